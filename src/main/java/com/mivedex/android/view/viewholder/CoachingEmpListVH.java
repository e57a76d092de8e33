/*
 * Binds one employee line of a coaching list: the rep name goes into the first value view and the
 * coaching-days text into the second.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.CoachingEmp;

public class CoachingEmpListVH extends BaseViewHolder {

    private TextView label1ValueTextView;
    private TextView label2ValueTextView;

    /**
     * Only the two value views are kept. A tap anywhere on the row goes to the callback through
     * attachClickListener.
     */
    public CoachingEmpListVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        label1ValueTextView = find(R.id.label1ValueTextView);
        label2ValueTextView = find(R.id.label2ValueTextView);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);

        // Items of any other type are drawn only by the base class. A null field clears its view's
        // text.
        if (listable instanceof CoachingEmp) {
            CoachingEmp coachingEmp = (CoachingEmp) listable;

            // Setting "" instead of skipping the call stops a reused holder from still showing the
            // previous employee's value.
            if (coachingEmp.repName != null) {
                label1ValueTextView.setText(coachingEmp.repName);
            } else {
                label1ValueTextView.setText("");
            }

            if (coachingEmp.coachingDays != null) {
                label2ValueTextView.setText(coachingEmp.coachingDays);
            } else {
                label2ValueTextView.setText("");
            }
        }

    }
}
