/*
 * Shows a list of strings in a spinner after dropping one single-space entry from it, one text row
 * per item, in the spinner_card_type row layout.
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

public class SpinnerCardTypeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String>cardTypes;
    public SpinnerCardTypeAdapter(Context context, ArrayList<String>cardTypes) {
        mContext = context;
         // List.remove(Object) drops only the first element equal to " " and changes the caller's
         // own list: ["A", " ", "B"] becomes ["A", "B"] and the count becomes 2, while a second "
         // " would remain. An empty string does not match.
         cardTypes.remove(" ");
        this.cardTypes = cardTypes;

    }

    @Override
    public int getCount() {
        // Counts the list after the removal done in the constructor.
        return cardTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = (LayoutInflater.from(mContext));
        // Each call inflates a new row against the parent without attaching it.
        convertView = inflter.inflate(R.layout.spinner_card_type, parent, false);

        TextView names = convertView.findViewById(R.id.event);
        names.setText(cardTypes.get(position));

        return convertView;
    }
}
