/*
 * Binds a location entry to a list row, showing its title resource and icon resource, with taps
 * passed to the shared item-click callback.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.controller.enums.LocationsEnums;

public class LocationVH extends BaseViewHolder {

    private ImageView iconImageView;
    private TextView titleTextView;

    public LocationVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        iconImageView = find(R.id.circleImage);
        titleTextView = find(R.id.txt);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);
        // Only LocationsEnums values can be drawn here; any other Listable throws
        // ClassCastException.
        LocationsEnums locationsEnums = (LocationsEnums) listable;
        fillView1(locationsEnums.title, locationsEnums.img, locationsEnums.textcolor);
    }

    /**
     * title and icon are resource ids: one string resource and one drawable resource.
     */
    private void fillView1(int title, int icon, int color) {
        titleTextView.setText(title);
        iconImageView.setImageResource(icon);
    }

}
