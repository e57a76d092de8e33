/*
 * Shows ten identical rows inflated from promotional_matrail_adapter, with no data bound to them;
 * getItem returns null and getItemId returns 0 for every position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.mivedex.android.R;

public class Promotional_adapter extends BaseAdapter{
    private Context context;
    public Promotional_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on every call and the recycled view is ignored. The null root
        // means the XML root's layout parameters are not applied.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.promotional_matrail_adapter, null, true);
        ViewHolder holder=new ViewHolder();
        return rowView;
    }

    class ViewHolder {
        private View call_view;
    }
}
