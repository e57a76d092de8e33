/*
 * Spinner adapter that shows the getName() value of each Strengths object from the caller's list
 * in a redspinner_card_type row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.modelss.Strengths;

import java.util.List;

public class RedSampleCardTypeAdapter extends BaseAdapter {
    private Context mContext;

    private List<Strengths> cardTypes;

    public RedSampleCardTypeAdapter(Context context, List<Strengths> cards){
        mContext = context;
        cardTypes = cards;
    }

    @Override
    public int getCount() {
        // Follows the caller's list size, read live; a null list would make this throw.
        return cardTypes.size();
    }

    @Override
    public Object getItem(int i){
        // Always null; callers map a selected position back to the Strengths in their own list.
        return null;
    }

    @Override
    public long getItemId(int i){
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without reuse for each call; the drop-down uses this same view, through
        // BaseAdapter's default getDropDownView.
        View rowView = inflater.inflate(R.layout.redspinner_card_type, viewGroup, false);
        TextView txtTerritory = (TextView) rowView.findViewById(R.id.event);
        txtTerritory.setText(cardTypes.get(i).getName());


        return rowView;
    }
}
