/*
 * Binds a list of Cost entries to a RecyclerView, one row per cost showing its item name and its
 * price. Holders find the name and value text views once on creation, and onBindViewHolder fills
 * them from the entry at each row's position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.eventManagement.Cost;

import java.util.ArrayList;

public class costActualAdapter extends RecyclerView.Adapter<costActualAdapter.MyViewHolder> {
    private Context mContext;
    ArrayList<Cost> cost_list;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cost_event_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Each bind reads the entry at the current position; the list must stay in step with the
        // adapter's notifications.
        Cost cost = cost_list.get(position);
        // The item name goes into the name view and the price into the value view, in the
        // cost_event_adapter row.
        holder.namePlanned.setText(cost.getItem());
        holder.valuePlanned.setText(cost.getPrice());



    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView accommodation, accommodationValue, foodDrink, foodDrinkValue, travel, travelValue, venue, venueValue, otherCost, otherCoastValue,namePlanned,valuePlanned;


        public MyViewHolder(View view) {
            super(view);
            // Looked up by the ids name and value once per holder.
            namePlanned = (TextView) view.findViewById(R.id.name);
            valuePlanned = (TextView) view.findViewById(R.id.value);

        }
    }

    public costActualAdapter(Context mContext, ArrayList<Cost> cost_list) {
        this.mContext = mContext;
        // Kept by reference, so the caller's later edits change the rows shown after a notify.
        this.cost_list = cost_list;
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return cost_list.size();
    }
}
