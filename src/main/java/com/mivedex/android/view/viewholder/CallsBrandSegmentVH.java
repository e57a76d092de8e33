/*
 * Shows one segment of a brand's call report: the segment name, then calls count, plan sum and
 * TCPA for four cycles. draw copies the strings from the first four cycle entries into fixed
 * views. When there is no cycle data it blanks all twelve views instead.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.CallBrandSegment;

public class CallsBrandSegmentVH extends BaseViewHolder {

    private TextView segmentTv;
    private TextView tvCycle1;
    private TextView tvCycle2;
    private TextView tvCycle3;
    private TextView tvCycle4;

    /**
     * Each cycle uses three views: the tvCycle view shows calls, the tNTextViewsum view shows
     * sum_plan and the tNTextViewtcpa view shows TCPA, where N is the cycle number and cycle index
     * N-1.
     */
    private TextView t1TextViewtcpa;
    private TextView t1TextViewsum;
    private TextView t4TextViewtcpa;
    private TextView t4TextViewsum;
    private TextView t3TextViewtcpa;
    private TextView t3TextViewsum;
    private TextView t2TextViewtcpa;
    private TextView t2TextViewsum;

    public CallsBrandSegmentVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);

        // The layout ids t1TextView to t4TextView hold the calls count for cycles 1 to 4.
        tvCycle1 = find(R.id.t1TextView);
        tvCycle2 = find(R.id.t2TextView);
        tvCycle3 = find(R.id.t3TextView);
        tvCycle4 = find(R.id.t4TextView);
        segmentTv = find(R.id.segmentTextView);
        t4TextViewsum = find(R.id.t4TextViewsum);
        t4TextViewtcpa = find(R.id.t4TextViewtcpa);
        t3TextViewsum = find(R.id.t3TextViewsum);
        t3TextViewtcpa = find(R.id.t3TextViewtcpa);
        t1TextViewsum = find(R.id.t1TextViewsum);
        t1TextViewtcpa = find(R.id.t1TextViewtcpa);
        t2TextViewsum = find(R.id.t2TextViewsum);
        t2TextViewtcpa = find(R.id.t2TextViewtcpa);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable item) {
        super.draw(item);

        // The item must be a CallBrandSegment, or the cast throws ClassCastException.
        CallBrandSegment callBrandSegment = (CallBrandSegment) item;
        segmentTv.setText(callBrandSegment.segmentNameEn);

        // When cycle is null or empty, the cycle views are cleared so they do not keep text
        // from an earlier item bound to this recycled holder.
        if (callBrandSegment.cycle != null && callBrandSegment.cycle.size() != 0) {

            // Only indexes 0 to 3 are read, so a non-empty cycle list needs at least four entries;
            // any entries after the fourth are ignored. The values are strings and are shown as
            // they are.
            tvCycle1.setText(callBrandSegment.cycle.get(0).callsCount);
            tvCycle2.setText(callBrandSegment.cycle.get(1).callsCount);
            tvCycle3.setText(callBrandSegment.cycle.get(2).callsCount);
            tvCycle4.setText(callBrandSegment.cycle.get(3).callsCount);
            // The sum and TCPA pairs are filled from cycle 4 down to cycle 1. Each view is
            // independent, so this order has no effect on the result.
            t4TextViewsum.setText(callBrandSegment.cycle.get(3).sum_plan);
            t4TextViewtcpa.setText(callBrandSegment.cycle.get(3).TCPA);
            t3TextViewsum.setText(callBrandSegment.cycle.get(2).sum_plan);
            t3TextViewtcpa.setText(callBrandSegment.cycle.get(2).TCPA);
            t2TextViewsum.setText(callBrandSegment.cycle.get(1).sum_plan);
            t2TextViewtcpa.setText(callBrandSegment.cycle.get(1).TCPA);
            t1TextViewsum.setText(callBrandSegment.cycle.get(0).sum_plan);
            t1TextViewtcpa.setText(callBrandSegment.cycle.get(0).TCPA);
        } else {
            tvCycle1.setText("");
            tvCycle2.setText("");
            tvCycle3.setText("");
            tvCycle4.setText("");
            t4TextViewsum.setText("");
            t4TextViewtcpa.setText("");
            t3TextViewsum.setText("");
            t3TextViewtcpa.setText("");
            t2TextViewsum.setText("");
            t2TextViewtcpa.setText("");
            t1TextViewsum.setText("");
            t1TextViewtcpa.setText("");
        }
    }
}
