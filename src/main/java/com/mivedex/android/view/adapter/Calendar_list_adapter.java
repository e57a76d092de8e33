/*
 * Gives a RecyclerView ten rows inflated from calendar_list_adapter and binds nothing to them, so
 * each row shows the layout's own default content.
 */
package com.mivedex.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivedex.android.R;

public class Calendar_list_adapter  extends RecyclerView.Adapter<Calendar_list_adapter.MyViewHolder> {


    /**
     * Keeps no view references, since nothing is bound.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {


        public MyViewHolder(View view) {
            super(view);

        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.calendar_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count is fixed at ten; no data list backs it.
        return 10;
    }
}
