/*
 * RecyclerView adapter that lists one text per PrimaryAccount_model, setting the brandname view of
 * the shared accountsegment_adapter layout to the model's key opinion value.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.PrimaryAccount_model;

import java.util.ArrayList;

public class Accountkeyopinionadapter extends RecyclerView.Adapter<Accountkeyopinionadapter.MyViewHolder> {
    private Context context;
    ArrayList<PrimaryAccount_model> account_models = new ArrayList<>();


    /**
     * Keeps the caller's list instead of copying it, and this replaces the empty default; a null
     * list makes getItemCount throw, and changes to the list appear only after a notify call.
     */
    public Accountkeyopinionadapter(Context context, ArrayList<PrimaryAccount_model> a_list) {
        this.context = context;
        this.account_models = a_list;
    }

    @Override
    public Accountkeyopinionadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attach set to false gives the row the parent's layout
        // params while leaving the attaching to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.accountsegment_adapter, parent, false);
        return new Accountkeyopinionadapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final Accountkeyopinionadapter.MyViewHolder holder, int position) {
        PrimaryAccount_model account_model = account_models.get(position);
        // Binding sets only this text, so a recycled holder always has its text overwritten for
        // the new position.
        holder.tbrand_name.setText(account_model.getKeyOpinion());

    }

    @Override
    public int getItemCount() {
        return account_models.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tbrand_name;

        public MyViewHolder(View view) {
            super(view);
            tbrand_name = (TextView) view.findViewById(R.id.brandname);

        }
    }
}
