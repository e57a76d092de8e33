/*
 * Shows PrimaryAccount_model records in a RecyclerView, one row per account with its name, type
 * name and city. RecyclerView calls onCreateViewHolder to inflate a row and look up its three
 * TextViews once, then onBindViewHolder to fill a held row for a position. Binding sets all three
 * fields, so a reused row shows none of its previous account's text.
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

public class Address_adapter extends RecyclerView.Adapter<Address_adapter.MyViewHolder> {
 /**
  * The empty list is replaced by the constructor's argument, which is stored as given; changes to
  * it reach getItemCount and onBindViewHolder.
  */
 ArrayList<PrimaryAccount_model> account_models = new ArrayList<>();
    private Context context;
    public Address_adapter(Context context, ArrayList<PrimaryAccount_model> account_models){
        this.context=context;
        this.account_models=account_models;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView org_name,org_type,city_name;

        public MyViewHolder(View view) {
            super(view);
            // org_name is looked up by the et_typename id and is the field that shows the account
            // name.
            org_name=(TextView) view.findViewById(R.id.et_typename);
            org_type=(TextView)view.findViewById(R.id.et_orgType);
            city_name=(TextView) view.findViewById(R.id.et_city);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.address_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        PrimaryAccount_model account_model = account_models.get(position);
        // Each bind reads the model at this position fresh, so the holder keeps no model between
        // binds.
        holder.city_name.setText(account_model.getCity());
        holder.org_type.setText(account_model.getType_name());
        holder.org_name.setText(account_model.getName());
    }

    @Override
    public int getItemCount() {
        return account_models.size();
    }
}
