/*
 * Lists the Attendees records held in national_list, one row per record showing name, organisation
 * and specialty. getView inflates a new attendees_adapter row on every call and fills its three
 * TextViews from the record at that position. Rows match those of Attendees_External_adapter and
 * differ only in the list they are given.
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

public class Attendees_adapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, stored as given; its size is the row count.
     */
    ArrayList<Attendees> national_list = new ArrayList<>();

    class ViewHolder
    {
        private TextView name,organization,specialty;
    }
    private Context context;
    public Attendees_adapter(Context context, ArrayList<Attendees> national_list){
        this.context=context;
        this.national_list=national_list;
    }
    @Override
    public int getCount() {
        return national_list.size();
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
        // A null root means nothing is attached, whatever attachToRoot says; the ListView adds the
        // row.
        vi = inflater.inflate(R.layout.attendees_adapter, null, true);
        holder = new ViewHolder();
        holder.name=(TextView) vi.findViewById(R.id.t_name);
        holder.organization=(TextView) vi.findViewById(R.id.t_org);
        holder.specialty=(TextView) vi.findViewById(R.id.t_specialty);
        // The record is read at fill time, so changes to the list show on the next redraw of that
        // row.
        Attendees attendees=national_list.get(position);
        holder.name.setText(attendees.getAttendeeName());
        holder.organization.setText(attendees.getAttendeeOrg());
        holder.specialty.setText(attendees.getAttendeeSpecialty());

        return vi;
    }
}
