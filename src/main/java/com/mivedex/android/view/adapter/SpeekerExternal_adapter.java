/*
 * Binds the external speaker list to a RecyclerView, one row per speaker with name, organisation,
 * specialty and payment. It inflates the same speeker_event_adapter layout as the internal speaker
 * list, so both lists look identical. Holders find their text views once on creation and
 * onBindViewHolder refills them from the entry at each position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.eventManagement.Speeker;

import java.util.ArrayList;

public class SpeekerExternal_adapter extends RecyclerView.Adapter<SpeekerExternal_adapter.MyViewHolder> {
    private Context mContext;
    ArrayList<Speeker> external_list;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Attaching is left to the RecyclerView, so only the parent's layout params are taken from
        // it here.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.speeker_event_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reads the entry at the current position; the list must stay in step with the
        // adapter's notifications or get throws.
        Speeker movie = external_list.get(position);
        holder.org.setText(movie.getSpeaker_org());
        holder.payment.setText(movie.getSpeaker_payment());
        holder.speekerName.setText(movie.getSpeakers());
        holder.special.setText(movie.getSpeaker_specialty());
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached per holder so a reused row only needs setText calls when it is bound again.
         */
        TextView speekerName, org, special, payment;



        public MyViewHolder(View view) {
            super(view);

            speekerName = (TextView) view.findViewById(R.id.t_firstname);
            org = (TextView) view.findViewById(R.id.t_organization);
            special = (TextView) view.findViewById(R.id.t_special);
            payment = (TextView) view.findViewById(R.id.t_payment);

        }
    }

    public SpeekerExternal_adapter(Context mContext, ArrayList<Speeker> external_list) {
        this.mContext = mContext;
        // Stored by reference; the adapter shows whatever the caller's list holds when it is next
        // bound.
        this.external_list = external_list;
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return external_list.size();
    }
}
