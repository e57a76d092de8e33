/*
 * Spinner adapter that shows each string from the caller's list in the event TextView of a
 * redspinner_card_type row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;

import java.util.List;

public class RedSpinnerCardTypeAdapter extends BaseAdapter {
    private Context mContext;

    private List<String> cardTypes;

    public RedSpinnerCardTypeAdapter(Context context, List<String> cards){
        mContext = context;
        cardTypes = cards;
    }

    @Override
    public int getCount() {
        // Follows the caller's list, read live on each call; a null list would make this throw.
        return cardTypes.size();
    }

    @Override
    public Object getItem(int i){
        // Always null; the chosen string must be read from the caller's list at the selected
        // position.
        return null;
    }

    @Override
    public long getItemId(int i){
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated for every call. The parent supplies layout parameters without the
        // row being attached to it.
        View rowView = inflater.inflate(R.layout.redspinner_card_type, viewGroup, false);

        TextView txtTerritory = (TextView) rowView.findViewById(R.id.event);
        txtTerritory.setText(cardTypes.get(i));


        return rowView;
    }
}
