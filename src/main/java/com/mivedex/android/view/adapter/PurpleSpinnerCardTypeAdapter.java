/*
 * Spinner adapter that shows each string from the caller's list in the event TextView of a
 * purplespinner_card_type row.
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

public class PurpleSpinnerCardTypeAdapter extends BaseAdapter {
    private Context mContext;

    private ArrayList<String> cardTypes;

    public PurpleSpinnerCardTypeAdapter(Context context, ArrayList<String> cards){
        mContext = context;
        cardTypes = cards;
    }

    @Override
    public int getCount() {
        // Size of the caller's list, read live; a null list would make this throw.
        return cardTypes.size();
    }

    @Override
    public Object getItem(int i){
        // Always null, so the selected value must be taken from the caller's list by position.
        return null;
    }

    @Override
    public long getItemId(int i){
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated for every call. BaseAdapter's default getDropDownView calls
        // getView, so the open drop-down shows these same rows.
        View rowView = inflater.inflate(R.layout.purplespinner_card_type, viewGroup, false);

        TextView txtTerritory = (TextView) rowView.findViewById(R.id.event);
        txtTerritory.setText(cardTypes.get(i));


        return rowView;
    }
}
