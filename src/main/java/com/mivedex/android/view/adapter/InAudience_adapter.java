/*
 * Shows a list of InternalAudience entries in a list-style widget, one row per entry from the
 * attendence_field layout, each displaying the attendee's name.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.eventManagement.InternalAudience;

import java.util.ArrayList;

public class InAudience_adapter extends BaseAdapter {

    private Context context;
    ArrayList<InternalAudience> audience_list = new ArrayList<>();

    public InAudience_adapter(Context context, ArrayList<InternalAudience> audience_list) {
        this.context = context;
        this.audience_list = audience_list;
    }

    @Override
    public int getCount() {
        return audience_list.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    /**
     * Uses the position as the id, so ids are unique per row but change if entries move.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call inflates a fresh row. With a null root, attachToRoot is ignored and the
        // layout's own root view is returned.
        view = mInflater.inflate(R.layout.attendence_field, null, true);
        holder = new ViewHolder();

        // i runs from 0 to getCount()-1, so the entry always exists while the list is unchanged.
        InternalAudience audience = audience_list.get(i);

        holder.txt_name = (TextView) view.findViewById(R.id.txtName);
        holder.txt_name.setText(audience.getAttendeeName());


        return view;
    }

    class ViewHolder {
        private TextView txt_name;

    }
}
