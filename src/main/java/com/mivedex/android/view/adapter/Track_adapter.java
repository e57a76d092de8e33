/*
 * Adapter for call-segment rows that reports no rows, so an AdapterView bound to it stays empty.
 * getView would inflate item_calls_segment and look up its first text view, and onClick logs a
 * message when a view with that id is clicked.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;

public class Track_adapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Intent intent;

    public Track_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
     // With a count of 0 the AdapterView never asks for a row, so getView is not reached.
     return 0;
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
        // Inflated without a parent, so the XML root's layout params are not applied.
        View itemView = inflater.inflate(R.layout.item_calls_segment, null, true);
        ViewHolder holder = new ViewHolder();
        holder.t1TextView=(TextView)itemView.findViewById(R.id.t1TextView);
        return itemView;
    }

    class ViewHolder{
        public TextView t1TextView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t1TextView:
                // Logs at error level under the tag t1TextView and takes no other action.
                Log.e("t1TextView", "Done");

        }
    }


}
