/*
 * Shows one brand in a calls-by-segment report. It sets the brand name, fills a totals row of
 * calls, plan sums and TCPA for four cycles from the brand's precomputed cycleTotal, and lists the
 * brand's segments in a nested vertical RecyclerView. While building that list, draw tags each
 * segment with the holder class and layout for its row. The totals row appears only when at least
 * one segment carries cycle data.
 */
package com.mivedex.android.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.model.HolderClass;
import com.elbeto.listable.views.GeneralStickyListAdapter;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.BrandSegment;
import com.mivedex.android.model.report.CallBrandSegment;

import java.util.ArrayList;
import java.util.List;

public class CallsBySegmentVH extends BaseViewHolder {

    /**
     * Rebuilt on every draw from brandSegment.segment and handed to the nested adapter.
     */
    private List<Listable> segments;
    private TextView brandTextView;
    private RecyclerView recyclerView;
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    /**
     * The container for the whole totals row, so hiding it hides all twelve totals views together.
     */
    private LinearLayout layoutTotal1;
    private TextView t1TextView;
    private TextView t2TextView;
    private TextView t3TextView;
    private TextView t4TextView;

    private TextView t1TextViewtcpa;
    private TextView t1TextViewsum;
    private TextView t4TextViewtcpa;
    private TextView t4TextViewsum;
    private TextView t3TextViewtcpa;
    private TextView t3TextViewsum;
    private TextView t2TextViewtcpa;
    private TextView t2TextViewsum;

    public CallsBySegmentVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);

        brandTextView = find(R.id.brandTextView);
        recyclerView = find(R.id.rv);

        // The totals views use the same id names as in CallsBrandSegmentVH, so the totals line up
        // with the per-segment cycle columns.
        layoutTotal1 = find(R.id.layout_total1);
        t1TextView = find(R.id.t1TextView);
        t2TextView = find(R.id.t2TextView);
        t3TextView = find(R.id.t3TextView);
        t4TextView = find(R.id.t4TextView);
        t4TextViewsum = find(R.id.t4TextViewsum);
        t4TextViewtcpa = find(R.id.t4TextViewtcpa);
        t3TextViewsum = find(R.id.t3TextViewsum);
        t3TextViewtcpa = find(R.id.t3TextViewtcpa);
        t1TextViewsum = find(R.id.t1TextViewsum);
        t1TextViewtcpa = find(R.id.t1TextViewtcpa);
        t2TextViewsum = find(R.id.t2TextViewsum);
        t2TextViewtcpa = find(R.id.t2TextViewtcpa);

        this.onItemClickCallback = onItemClickCallback;
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable item) {
        super.draw(item);

        segments = new ArrayList<>();

        // The item must be a BrandSegment, or the cast throws ClassCastException.
        BrandSegment brandSegment = (BrandSegment) item;
        brandTextView.setText(brandSegment.brandNameEn);

        // The totals row is hidden first on each bind, then set to VISIBLE here. One segment with
        // cycle data is enough to show it, so a recycled holder does not keep a row it no longer
        // needs.
        layoutTotal1.setVisibility(View.GONE);
        // If even one segment has a non-empty cycle list, the row becomes visible. Segments
        // without cycles still go into the nested list.
        for (CallBrandSegment callBrandSegment : brandSegment.segment) {
            if (callBrandSegment.cycle != null && callBrandSegment.cycle.size() != 0) {
                layoutTotal1.setVisibility(View.VISIBLE);
            }

            // This writes onto the shared model object on every bind. Each segment is paired with
            // CallsSegmentVH and the item_calls_brand_by_segment layout before it reaches the
            // nested GeneralStickyListAdapter.
            callBrandSegment.holderClass = new HolderClass(CallsSegmentVH.class, R.layout.item_calls_brand_by_segment);

            segments.add(callBrandSegment);
        }

        // These totals are taken ready-made from cycleTotal rather than summed here, and they are
        // set even when the row stays hidden. cycleTotal must be non-null, or these calls throw
        // NullPointerException.
        t1TextView.setText(brandSegment.cycleTotal.totalCallsCount1);
        t2TextView.setText(brandSegment.cycleTotal.totalCallsCount2);
        t3TextView.setText(brandSegment.cycleTotal.totalCallsCount3);
        t4TextView.setText(brandSegment.cycleTotal.totalCallsCount4);
        t1TextViewsum.setText(brandSegment.cycleTotal.totalSumPlanCycle1);
        t2TextViewsum.setText(brandSegment.cycleTotal.totalSumPlanCycle2);
        t3TextViewsum.setText(brandSegment.cycleTotal.totalSumPlanCycle3);
        t4TextViewsum.setText(brandSegment.cycleTotal.totalSumPlanCycle4);
        t1TextViewtcpa.setText(brandSegment.cycleTotal.totalSumTCPACycle1);
        t2TextViewtcpa.setText(brandSegment.cycleTotal.totalSumTCPACycle2);
        t3TextViewtcpa.setText(brandSegment.cycleTotal.totalSumTCPACycle3);
        t4TextViewtcpa.setText(brandSegment.cycleTotal.totalSumTCPACycle4);



        // A new adapter is built on each bind with the outer click callback, so taps on segment
        // rows go to the same handler as the brand row.
        GeneralStickyListAdapter generalStickyListAdapter =
                new GeneralStickyListAdapter(itemView.getContext(), segments, onItemClickCallback);
        recyclerView.setAdapter(generalStickyListAdapter);

        // A new vertical, non-reversed layout manager is set on each bind, after the adapter.
        LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
    }
}
