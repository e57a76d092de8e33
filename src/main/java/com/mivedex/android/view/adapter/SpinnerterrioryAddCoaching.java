/*
 * Lists Minibrick entries in a spinner, showing each entry's English name field in the
 * spinner_card_type row layout.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.report.Minibrick;

import java.util.List;

public class SpinnerterrioryAddCoaching extends BaseAdapter {
    private Context mContext;
    /**
     * Protected, so subclasses and classes in the same package can reach the list.
     */
    protected List<Minibrick> minibrickList;
    public SpinnerterrioryAddCoaching(Context context,List<Minibrick> minibrickList) {
        mContext = context;
        this.minibrickList=minibrickList;
    }

    @Override
    public int getCount()
    { return minibrickList.size(); }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = (LayoutInflater.from(mContext));
        convertView = inflter.inflate(R.layout.spinner_card_type, parent, false);

        TextView names = convertView.findViewById(R.id.event);
        // Only the English name field is shown; the row at a position maps to the entry at the
        // same index.
        names.setText(minibrickList.get(position).minibrickNameEn);

        return convertView;
    }
}
