/*
 * Shows call-history attendees in a RecyclerView, one row per HistroyBrand_model with the
 * employee's first and last name in separate TextViews. onCreateViewHolder inflates a row and its
 * holder finds both TextViews once; onBindViewHolder then writes the names for a position into a
 * held row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.HistroyBrand_model;

import java.util.ArrayList;

public class CallHistoryAttendees_adapter extends RecyclerView.Adapter<CallHistoryAttendees_adapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, stored as given; its size is the
     * item count.
     */
    private ArrayList<HistroyBrand_model> attendeeslist=new ArrayList<>();
    private Context context;
    public CallHistoryAttendees_adapter(Context context,ArrayList<HistroyBrand_model> attendeeslist){
        this.context=context;
        this.attendeeslist=attendeeslist;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false with the parent gives correct layout params while leaving attachment
        // to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callhistoryattendees_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
       // Both names are set on every bind, so a reused holder shows no names from its previous
       // row.
       HistroyBrand_model histroyBrand_model=attendeeslist.get(position);
       holder.tv_fname.setText(histroyBrand_model.getEmp_first_name());
       holder.tv_lname.setText(histroyBrand_model.getEmp_last_name());
    }

    @Override
    public int getItemCount() {
        return attendeeslist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_fname,tv_lname;

        public MyViewHolder(View view) {
            super(view);
            // Assigning without a cast relies on the generic findViewById available from API level
            // 26.
            tv_fname =view.findViewById(R.id.t_fname);
            tv_lname=view.findViewById(R.id.t_lname);

        }
    }
}
