/*
 * Adapts a list of TotReportDetailsModel items to RecyclerView rows. onCreateViewHolder inflates
 * item_tot_report_details, and the holder looks up its six text views once. onBindViewHolder then
 * copies the six fields of the item at the given position into those views. The row count follows
 * the list's size each time it is asked.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.report.TotReportDetailsModel;

import java.util.ArrayList;

/**
 * Binds TotReportDetailsModel rows: employee, ToT type, category, from, to and value.
 */
public class totReportDetailsAdapter extends RecyclerView.Adapter<totReportDetailsAdapter.MyViewHolder> {
    ArrayList<TotReportDetailsModel> details_list;
    private Context mContext;

    public totReportDetailsAdapter(Context mContext, ArrayList<TotReportDetailsModel> details_list) {
        this.mContext = mContext;
        // Kept by reference: rows the caller adds show after notifyDataSetChanged.
        this.details_list = details_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent so it gets the parent's layout params, but not attached,
        // since RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tot_report_details, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // RecyclerView passes a position below getItemCount(), so this get stays in range as long
        // as changes to the list are reported to the adapter.
        TotReportDetailsModel dt = details_list.get(position);

        holder.tvtEmpName.setText(dt.getEmpName());
        holder.tvtType.setText(dt.getTypeTot());
        holder.tvtCategory.setText(dt.getCategoryTot());
        holder.tvtFrom.setText(dt.getDateFrom());
        holder.tvtTo.setText(dt.getDateTo());
        holder.tvtValue.setText(dt.getTotValue());
    }

    @Override
    public int getItemCount() {
        return details_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tvtEmpName, tvtType, tvtCategory, tvtFrom, tvtTo, tvtValue;

        /**
         * The six lookups happen once per holder, and binding only sets text. The views t1 to t6
         * take employee, type, category, from, to and value, in that order.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tvtEmpName = itemView.findViewById(R.id.t1TextView);
            tvtType = itemView.findViewById(R.id.t2TextView);
            tvtCategory = itemView.findViewById(R.id.t3TextView);
            tvtFrom = itemView.findViewById(R.id.t4TextView);
            tvtTo = itemView.findViewById(R.id.t5TextView);
            tvtValue = itemView.findViewById(R.id.t6TextView);
        }
    }
}
