/*
 * Draws a fixed list of twenty rows from the attendees_event_adapter layout with no data behind
 * them. The only thing set per row is the background colour of its call_view, picked from five
 * fixed colour strings by row position. Each getView call inflates a new row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivedex.android.R;

public class AttendeesEvent_adapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Intent intent;

    public AttendeesEvent_adapter(Context context) {
        this.context = context;
    }

    /**
     * Holds the coloured view only while getView runs; it is not attached to the row.
     */
    class ViewHolder {
        private View task_view;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final View vi;
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        vi = inflater.inflate(R.layout.attendees_event_adapter, null, true);
        holder = new ViewHolder();
        int m;
        holder.task_view = (View) vi.findViewById(R.id.call_view);
        // Colours cycle every five rows
        m = position % 5;


        // For example, position 7 gives 7 % 5 = 2, the third colour, shared with positions 2, 12
        // and 17; a position never falls outside cases 0 to 4 because positions are not negative.
        switch (m) {
            case 0:
                holder.task_view.setBackgroundColor(Color.parseColor("#4990e2"));
                break;
            case 1:
                holder.task_view.setBackgroundColor(Color.parseColor("#8d88ff"));
                break;
            case 2:
                holder.task_view.setBackgroundColor(Color.parseColor("#ff6678"));
                break;
            case 3:
                holder.task_view.setBackgroundColor(Color.parseColor("#fcab52"));
                break;
            case 4:
                holder.task_view.setBackgroundColor(Color.parseColor("#4fd2c2"));
                break;

        }
        return vi;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    public int getCount() {
        // The row count is fixed at twenty, so positions run from 0 to 19 and each of the five
        // colours appears four times.
        return 20;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
