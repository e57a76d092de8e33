/*
 * Shows call-history materials in a RecyclerView, one row per HistroyBrand_model with its brand
 * name, name and quantity. onCreateViewHolder inflates a row and its holder finds the three
 * TextViews once; onBindViewHolder writes the three values for a position into a held row.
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

public class CallHistoryMaterial_adapter extends RecyclerView.Adapter<CallHistoryMaterial_adapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, stored as given; its size is the
     * item count.
     */
    private ArrayList<HistroyBrand_model> materiallist=new ArrayList<>();
    private Context context;
    public CallHistoryMaterial_adapter(Context context,ArrayList<HistroyBrand_model> materiallist){
        this.context=context;
        this.materiallist=materiallist;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false with the parent gives correct layout params; RecyclerView attaches
        // the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.callhistorymaterial_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // All three fields are set on every bind, so a reused holder shows nothing from its
        // previous row.
        HistroyBrand_model histroyBrand_model=materiallist.get(position);
         holder.tv_brandname.setText(histroyBrand_model.getBrand_name());
         holder.tv_name.setText(histroyBrand_model.getName());
         holder.t_quantity.setText(histroyBrand_model.getQuantity());
    }

    @Override
    public int getItemCount() {
        return materiallist.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_brandname,tv_name,t_quantity;

        public MyViewHolder(View view) {
            super(view);
            // Assigning without a cast relies on the generic findViewById available from API level
            // 26.
            tv_brandname = view.findViewById(R.id.t_brandname);
            tv_name = view.findViewById(R.id.t_name);
            t_quantity=view.findViewById(R.id.t_quantity);

        }
    }

}
