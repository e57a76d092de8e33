/*
 * Binds a list of speaker records to a RecyclerView, one row per speaker showing name,
 * organisation, specialty and payment. onCreateViewHolder inflates the row and the holder looks up
 * its four text views once; onBindViewHolder then fills them from the list entry at that position,
 * so holders are reused while scrolling.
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

public class SpeekerEvent_adapter extends RecyclerView.Adapter<SpeekerEvent_adapter.MyViewHolder> {
    ArrayList<Speeker> internal_list;
    private Context mContext;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.speeker_event_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the list directly; if the list shrinks without the adapter being
        // notified, get throws IndexOutOfBoundsException.
        Speeker movie = internal_list.get(position);
        holder.org.setText(movie.getSpeaker_org());
        holder.payment.setText(movie.getSpeaker_payment());
        holder.speekerName.setText(movie.getSpeakers());
        holder.special.setText(movie.getSpeaker_specialty());
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per created holder, so binding does not repeat findViewById on each
         * scroll.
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

    public SpeekerEvent_adapter(Context mContext, ArrayList<Speeker> internal_list) {
        this.mContext = mContext;
        // The caller's list is kept by reference, not copied, so later edits to it change what is
        // shown.
        this.internal_list = internal_list;
    }

    @Override
    public int getItemCount() {
        // Row count equals the list size; an empty list shows no rows.
        return internal_list.size();
    }
}
