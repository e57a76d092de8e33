/*
 * Lists external attendees, one row per Attendees record showing name, organisation and specialty.
 * Each getView call inflates a new attendees_adapter row, the layout Attendees_adapter also uses,
 * and fills its three TextViews from the record at that position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.eventManagement.Attendees;

import java.util.ArrayList;

public class Attendees_External_adapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, stored as given; its size is the row count and its
     * items fill the rows.
     */
    ArrayList<Attendees> external_list = new ArrayList<>();

    class ViewHolder
    {
        private TextView name,organization,specialty;
    }
    private Context context;
    public Attendees_External_adapter(Context context, ArrayList<Attendees> external_list){
        this.context=context;
        this.external_list=external_list;
    }
    @Override
    public int getCount() {
        return external_list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View vi;
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root LayoutInflater attaches nothing, so the row is returned unattached for
        // the ListView to place.
        vi = inflater.inflate(R.layout.attendees_adapter, null, true);
        holder = new ViewHolder();
        holder.name=(TextView) vi.findViewById(R.id.t_name);
        holder.organization=(TextView) vi.findViewById(R.id.t_org);
        holder.specialty=(TextView) vi.findViewById(R.id.t_specialty);
        // The record is read at fill time, so a change to the list shows on the next redraw of
        // that row.
        Attendees attendees=external_list.get(position);
        holder.name.setText(attendees.getAttendeeName());
        holder.organization.setText(attendees.getAttendeeOrg());
        holder.specialty.setText(attendees.getAttendeeSpecialty());

        return vi;
    }
}
