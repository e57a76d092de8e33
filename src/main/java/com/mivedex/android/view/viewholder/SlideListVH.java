/*
 * Binds a slide's feedback summary to a row of four labels: its note and its like, neutral and
 * dislike values. Every label is written on each bind of a SlideList.
 */
package com.mivedex.android.view.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.SlideList;

public class SlideListVH extends BaseViewHolder {
    private TextView label3ValueTextView;
    private TextView label4ValueTextView;
    private TextView label5ValueTextView;
    private TextView label6ValueTextView;

    public SlideListVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        label3ValueTextView = find(R.id.label3ValueTextView);
        label4ValueTextView = find(R.id.label4ValueTextView);
        label5ValueTextView = find(R.id.label5ValueTextView);
        label6ValueTextView = find(R.id.label6ValueTextView);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);

        // For a listable that is not a SlideList, nothing is written and the labels keep their
        // previous text.
        if (listable instanceof SlideList) {
            SlideList slideList = (SlideList) listable;
            // Each field is set only when present. A null field clears the text left from the previous
            // binding on a recycled row.
            if (slideList.note != null){
                Log.e("slideListNote","slideList.note" );
                label3ValueTextView.setText(slideList.note);
            } else {
                label3ValueTextView.setText("");
            }
            // The value is passed straight to setText with no conversion, in the same way as note.
            if (slideList.numOfLike != null){
                label4ValueTextView.setText(slideList.numOfLike);
            } else {
                label4ValueTextView.setText("");
            }
            if(slideList.numOfNeutral != null){
                label5ValueTextView.setText(slideList.numOfNeutral);
            } else {
                label5ValueTextView.setText("");
            }
            if(slideList.numOfDisLike != null) {
                label6ValueTextView.setText(slideList.numOfDisLike);
            } else {
                label6ValueTextView.setText("");
            }
        }
    }
}
