/*
 * Shows a CompetitorIntelligence_enums entry as an icon and a title; draw casts the item and hands
 * its resource ids to fillView1.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.controller.enums.CompetitorIntelligence_enums;

public class CIVH extends BaseViewHolder {
    private ImageView iconImageView;
    private TextView titleTextView;

    public CIVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        iconImageView = find(R.id.circleImage);
        titleTextView = find(R.id.txt);

        attachClickListener(itemView);
    }
    @Override
    public void draw(Listable item) {
        super.draw(item);
        // The item must be a CompetitorIntelligence_enums constant, or the cast throws
        // ClassCastException.
        CompetitorIntelligence_enums stc = (CompetitorIntelligence_enums)item;
        fillView1(stc.title,stc.img ,stc.textcolor);
    }
    private void fillView1(int title,int img,  int textcolor) {
        // title is an int, so setText looks it up as a string resource id rather than showing the
        // number. img is a drawable resource id.
        titleTextView.setText(title);
        iconImageView.setImageResource(img);
    }

}
