/*
 * Binds report detail rows to a RecyclerView, each card showing customer name, segment, and
 * target, actual and pending calls. The list given to the context constructor is the only data
 * source; onCreateViewHolder inflates the card, the holder caches its five text views, and
 * onBindViewHolder copies one model's fields into them by position.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.TotReportDetails;
import com.mivedex.android.model.report.TotReportDetailsModel;

import java.util.ArrayList;

public class TrackReportDetailsAdapter extends RecyclerView.Adapter<TrackReportDetailsAdapter.MyViewHolder> {
    /**
     * Starts as an empty list so an adapter built with the second constructor reports zero rows
     * instead of failing on null.
     */
    ArrayList<TotReportDetailsModel> details_list = new ArrayList<>();
    private Context mContext;

    public TrackReportDetailsAdapter(Context mContext, ArrayList<TotReportDetailsModel> details_list) {
        this.mContext = mContext;
        // Replaces the default list with the caller's, kept by reference; a null argument would
        // make getItemCount throw.
        this.details_list = details_list;
    }

    // Keeps the empty list and no context; the arguments are ignored.
    public TrackReportDetailsAdapter(TotReportDetails details, ArrayList list) {
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_track_report_details, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The position indexes the list directly, so the list must match the count last reported
        // to the RecyclerView.
        TotReportDetailsModel dt =details_list.get(position);

        holder.tvtCustomerName.setText(dt.getAccountName());
        holder.tvtSegment.setText(dt.getSegmentNameEn());
        holder.tvtTarget.setText(dt.getTargetCalls());
        holder.tvtActual.setText(dt.getActualCalls());
        holder.tvtPending.setText(dt.getPendingCalls());

    }

    @Override
    public int getItemCount() {
        // Zero for an adapter built with the second constructor, since its list stays empty.
        return details_list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Maps in order to t1 through t5: customer name, segment, target, actual and pending.
         */
        private TextView tvtCustomerName, tvtSegment, tvtTarget, tvtActual, tvtPending;
        private CardView card;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvtCustomerName = itemView.findViewById(R.id.t1TextView);
            tvtSegment = itemView.findViewById(R.id.t2TextView);
            tvtTarget = itemView.findViewById(R.id.t3TextView);
            tvtActual = itemView.findViewById(R.id.t4TextView);
            tvtPending = itemView.findViewById(R.id.t5TextView);
            // Cast because the lookup is typed to the card class.
            card = (CardView) itemView.findViewById(R.id.cvdet);
        }
    }
}
