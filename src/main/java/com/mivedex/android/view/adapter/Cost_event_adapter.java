/*
 * Shows a list of Cost entries in a RecyclerView, one row per entry with the item name and its
 * price. onCreateViewHolder inflates the cost_event_adapter layout, and MyViewHolder looks up the
 * name and value TextViews once. onBindViewHolder then writes the entry at each position into
 * them.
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

public class Cost_event_adapter extends RecyclerView.Adapter<Cost_event_adapter.MyViewHolder> {

    private Context mContext;
    ArrayList<Cost> cost_list;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cost_event_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Cost cost = cost_list.get(position);
        holder.namePlanned.setText(cost.getItem());
        holder.valuePlanned.setText(cost.getPrice());


    }

    /**
     * Keeps the caller's list by reference; it must be non-null because getItemCount and
     * onBindViewHolder both read it.
     */
    public Cost_event_adapter(Context mContext, ArrayList<Cost> cost_list) {
        this.mContext = mContext;
        this.cost_list = cost_list;
    }

    @Override
    public int getItemCount() {
        return cost_list.size();
    }

    /**
     * Caches the row's name and value TextViews once per inflated row so that binding does not
     * repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView venue;
        TextView venueValue;
        TextView travel;
        TextView travelValue;
        TextView foodDrink;
        TextView foodDrinkValue;
        TextView accommodation;
        TextView accommodationValue;
        TextView otherCost;
        TextView otherCoastValue;
        TextView namePlanned;
        TextView valuePlanned;

        public MyViewHolder(View v) {
            super(v);

            namePlanned = (TextView)v.findViewById(R.id.name);
            valuePlanned = (TextView)v.findViewById(R.id.value);
        }
    }
}
