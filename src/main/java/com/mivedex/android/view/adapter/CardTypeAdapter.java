/*
 * Supplies rows to a list-style widget such as a spinner from a list of card-type strings, one row
 * per string, each drawn from the adapter_card_type layout.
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

public class CardTypeAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> cardTypes;

    public CardTypeAdapter(Context mContext, ArrayList<String> cardTypes) {
        this.mContext = mContext;
        this.cardTypes = cardTypes;
    }

    @Override
    public int getCount() {
        return cardTypes.size();
    }

    /**
     * Returns null for every position; getView reads the string straight from cardTypes instead,
     * so a caller that needs the value indexes the list itself.
     */
    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    // inflates a new row showing the card type at this position
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is looked up on each call and convertView is not reused, so every row is
        // built fresh.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.adapter_card_type, parent, false);
        TextView time = (TextView) rowView.findViewById(R.id.time);
        time.setText(cardTypes.get(position));
        return rowView;
    }

}
