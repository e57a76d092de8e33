package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;

import java.util.List;

/**
 * String-list adapter with greenspinner_card_type rows. getItem returns null and getItemId returns
 * 0, so callers read choices by position from their own list.
 */
public class GreenSpinnerCardTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> cardTypes;

    public GreenSpinnerCardTypeAdapter(Context mContext,  List<String> cardTypes) {
        this.mContext = mContext;
        this.cardTypes = cardTypes;
    }

    @Override
    public int getCount() {
        // Size is read from the shared list on every call, so changes appear after
        // notifyDataSetChanged.
        return cardTypes.size();
    }

    @Override
    public Object getItem(int pos) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    // inflates a new row showing the entry at this position
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.greenspinner_card_type, parent, false);
        TextView time = (TextView) rowView.findViewById(R.id.event);
        time.setText(cardTypes.get(position));
        return rowView;
    }

}
