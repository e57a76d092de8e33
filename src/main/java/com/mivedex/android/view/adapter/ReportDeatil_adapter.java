/*
 * Shows ten placeholder report-detail rows that are not backed by any data. Each row is inflated
 * from reportdetail_adapter and its call_view strip is given one of five colors by position modulo
 * 5; getItem returns null and getItemId returns 0 for every position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivedex.android.R;

public class ReportDeatil_adapter extends BaseAdapter {
    private Context context;

    public ReportDeatil_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Fixed at ten rows, whatever data the screen has.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position,View view, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Every call inflates a new row and ignores the recycled view. The null root drops the XML
        // root's layout parameters.
        View rowView = inflater .inflate(R.layout.reportdetail_adapter, null, true);
        ViewHolder holder=new ViewHolder();
        holder.call_view=(View)rowView.findViewById(R.id.call_view);

        // Position 9 gives 9 % 5 = 4, the fifth color; positions 0 to 9 run through the five
        // colors twice.
        switch (position%5) {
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

        return rowView;
    }
    /**
     * Created fresh for each row and never stored in a tag, so it only groups the lookup within
     * one call.
     */
    class ViewHolder {

        private View call_view;

    }
}
