/*
 * Feeds a RecyclerView with one row per HistroyBrand_model, showing its brand, message, indication
 * and objective text. RecyclerView calls onCreateViewHolder to inflate a row and have MyViewHolder
 * look up its four TextViews once. It then calls onBindViewHolder to copy the model's strings into
 * them for each position, with getItemCount bounding the positions it asks for.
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

public class CallHistroyBrand_adapter extends RecyclerView.Adapter<CallHistroyBrand_adapter.MyViewHolder> {

    private Context context;
    private ArrayList<HistroyBrand_model> brandlist = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_brand_name;
        private TextView tv_message;
        private TextView tv_indication;
        private TextView tv_objective;

        public MyViewHolder(View view) {
            super(view);
            tv_brand_name=(TextView)view.findViewById(R.id.t_brand);
            tv_message=(TextView)view.findViewById(R.id.t_msg);
            tv_indication=(TextView)view.findViewById(R.id.t_indication);
            tv_objective=(TextView)view.findViewById(R.id.t_objective);
        }
    }

    /**
     * Keeps the caller's list by reference in place of the empty default, so it must be non-null.
     * Changes the caller makes to it appear once the adapter is notified.
     */
    public CallHistroyBrand_adapter(Context context, ArrayList<HistroyBrand_model> brandlist) {
        this.context = context;
        this.brandlist = brandlist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callhistorybrand_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // Positions run from 0 to getItemCount()-1, for example 0 to 2 for a three-entry list.
        HistroyBrand_model brand_model=brandlist.get(position);

        holder.tv_brand_name.setText(brand_model.getBrand_name());
        holder.tv_message.setText(brand_model.getMsgs_name());
        holder.tv_indication.setText(brand_model.getIndication_name());
        holder.tv_objective.setText(brand_model.getObjective_name());

    }

    @Override
    public int getItemCount() {
        return brandlist.size();
    }
}
