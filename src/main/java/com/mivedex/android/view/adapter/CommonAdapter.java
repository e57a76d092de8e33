/*
 * Supplies rows to a list-style widget such as a spinner from a list of strings, drawing each from
 * the purplespinner_card_type layout and writing the string into its event TextView.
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

public class CommonAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> cardTypes;

    public CommonAdapter(Context mContext,  List<String> cardTypes) {
        this.mContext = mContext;
        this.cardTypes = cardTypes;
    }

    @Override
    public int getCount() {
        return cardTypes.size();
    }

    /**
     * Always null; getView takes the row text from cardTypes by position.
     */
    @Override
    public Object getItem(int pos) {
        return null;
    }

    /**
     * Every position reports id 0, so ids do not tell rows apart.
     */
    @Override
    public long getItemId(int pos) {
        return 0;
    }

    // inflates a new row showing the entry at this position
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row and ignores convertView.
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.purplespinner_card_type, parent, false);
        TextView time = (TextView) rowView.findViewById(R.id.event);
        time.setText(cardTypes.get(position));
        return rowView;
    }

}
