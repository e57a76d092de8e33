/*
 * Binds two kinds of segment statistics to the same two-label row: covered counts and average call
 * counts. Each kind shows its English segment name and its value.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.SegmentAvaregeCall;
import com.mivedex.android.model.report.SegmentCovered;

public class SegmentCoveredVH extends BaseViewHolder {

    private TextView label1ValueTextView;
    private TextView label2ValueTextView;

    public SegmentCoveredVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        label1ValueTextView = find(R.id.label1ValueTextView);
        label2ValueTextView = find(R.id.label2ValueTextView);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);

        // The two instanceof checks select the field shown in the second label: covered for
        // SegmentCovered, avgCalls for SegmentAvaregeCall.
        if (listable instanceof SegmentCovered) {
            SegmentCovered segmentCovered = (SegmentCovered) listable;
            label1ValueTextView.setText(segmentCovered.segmentNameEn);
            // String.valueOf gives setText a CharSequence; TextView.setText(int) would instead
            // look the number up as a string resource.
            label2ValueTextView.setText(String.valueOf(segmentCovered.covered));
        }

        if (listable instanceof SegmentAvaregeCall) {
            SegmentAvaregeCall segmentAvaregeCall = (SegmentAvaregeCall) listable;
            label1ValueTextView.setText(segmentAvaregeCall.segmentNameEn);
            label2ValueTextView.setText(String.valueOf(segmentAvaregeCall.avgCalls));
        }
    }
}
