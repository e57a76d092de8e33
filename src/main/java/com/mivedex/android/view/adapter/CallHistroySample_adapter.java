/*
 * Feeds a RecyclerView with one row per HistroyBrand_model from a sample list, showing the sample,
 * strength name and delivery text. Rows are inflated from their own layout, and MyViewHolder looks
 * up their three TextViews once. onBindViewHolder then fills those views for each position
 * RecyclerView requests, up to getItemCount.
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

public class CallHistroySample_adapter extends RecyclerView.Adapter<CallHistroySample_adapter.MyViewHolder> {

    private Context context;
    private ArrayList<HistroyBrand_model> samplelist = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_sample_name;
        private TextView tv_product;
        private TextView tv_delivered;

        public MyViewHolder(View view) {
            super(view);

            tv_product=(TextView)view.findViewById(R.id.tv_product);
            tv_sample_name=(TextView)view.findViewById(R.id.tv_sample);
            tv_delivered=(TextView)view.findViewById(R.id.tv_delivered);

        }
    }

    /**
     * Stores the passed list itself rather than a copy, so it must be non-null because
     * getItemCount reads its size.
     */
    public CallHistroySample_adapter(Context context, ArrayList<HistroyBrand_model> samplelist) {
        this.context = context;
        this.samplelist = samplelist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callhistorysample_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        HistroyBrand_model brand_model = samplelist.get(position);

        holder.tv_sample_name.setText(brand_model.getSample());
        // The view named for the product is filled from getStrengthname.
        holder.tv_product.setText(brand_model.getStrengthname());
        holder.tv_delivered.setText(brand_model.getDelivery());
    }

    @Override
    public int getItemCount() {
        return samplelist.size();
    }

    }
