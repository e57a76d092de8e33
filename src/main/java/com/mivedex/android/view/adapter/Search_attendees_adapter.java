/*
 * Provides ten attendee rows to an AdapterView, each with a coloured call_view strip chosen by its
 * position. No attendee data is bound: getView only inflates the row layout and picks one of five
 * colours in a repeating cycle.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivedex.android.R;

public class Search_attendees_adapter extends BaseAdapter {
    private Context context;

    public Search_attendees_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at ten rows regardless of any attendee data.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call and the recycled view passed in is never reused.
        View itemView = inflater.inflate(R.layout.event_attendees_adapter, null, true);
        ViewHolder holder = new ViewHolder();
        holder.call_view = itemView.findViewById(R.id.call_view);
        // The position modulo five picks the colour, so colours repeat every five rows: position 7
        // gives 7 % 5 = 2 and takes the third colour, the same as position 2. Positions are never
        // negative, so the five cases cover every row.
        switch (i % 5) {
            case 0:
                holder.call_view.setBackgroundColor(Color.parseColor("#4990e2"));
                break;
            case 1:
                holder.call_view.setBackgroundColor(Color.parseColor("#8d88ff"));
                break;
            case 2:
                holder.call_view.setBackgroundColor(Color.parseColor("#ff6678"));
                break;
            case 3:
                holder.call_view.setBackgroundColor(Color.parseColor("#fcab52"));
                break;
            case 4:
                holder.call_view.setBackgroundColor(Color.parseColor("#4fd2c2"));
                break;
        }
        return itemView;
    }


    class ViewHolder {
        private View call_view;

    }
}
