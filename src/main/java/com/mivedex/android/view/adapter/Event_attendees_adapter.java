/*
 * Fills a list-style widget with a fixed ten rows from the event_attendees_adapter layout. No data
 * sits behind the rows; each is marked only by a coloured strip chosen from five colours by row
 * position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivedex.android.R;

public class Event_attendees_adapter extends BaseAdapter {

    private Context context;

    public Event_attendees_adapter(Context context) {
        this.context = context;
    }

    /**
     * The count is constant, so the widget always shows ten rows.
     */
    @Override
    public int getCount() {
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

        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call. With a null root, attachToRoot has no effect and
        // the inflated view itself is returned, without layout params from a parent.
        view = mInflater.inflate(R.layout.event_attendees_adapter, null, true);
        holder = new ViewHolder();
        holder.call_view = (View)view.findViewById(R.id.call_view);

        // i % 5 picks the colour; for example, row 8 gives 3 and matches row 3.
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



        return view;
    }

    class ViewHolder
    {
        private View call_view;
    }
}
