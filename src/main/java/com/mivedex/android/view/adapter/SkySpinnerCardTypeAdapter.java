/*
 * Feeds a list of strings into a spinner, one text row per entry, using the skyspinner_card_type
 * row layout.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;

import java.util.ArrayList;

public class SkySpinnerCardTypeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String>cardTypes;
    public SkySpinnerCardTypeAdapter(Context context,ArrayList<String>cardTypes) {
        mContext = context;
        this.cardTypes = cardTypes;
    }

    @Override
    public int getCount() {
        // The row count follows the caller's list, which is kept by reference, so later changes to
        // it show once the adapter is notified.
        return cardTypes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null and id 0 for every row, so a selected value has to be read from the list by
        // position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = (LayoutInflater.from(mContext));
        // Inflating against the parent without attaching applies the parent's layout params; any
        // recycled view is replaced on each call.
        convertView = inflter.inflate(R.layout.skyspinner_card_type, parent, false);

        TextView names = convertView.findViewById(R.id.event);
        names.setText(cardTypes.get(position));

        return convertView;
    }
}
