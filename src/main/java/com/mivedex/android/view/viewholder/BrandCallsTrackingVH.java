/*
 * Shows one brand's call-tracking row. It adds up eleven numeric string columns over all of the
 * brand's segments, shows each total in the header text views, and then lists the segments
 * themselves in a nested vertical RecyclerView. The constructor looks up every view once and keeps
 * the click callback. draw then rebuilds the totals, the segment list and the nested adapter each
 * time the holder is bound.
 */
package com.mivedex.android.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.GeneralStickyListAdapter;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.BrandCallsTracking;

import java.util.ArrayList;
import java.util.List;

public class BrandCallsTrackingVH extends BaseViewHolder {

    /**
     * A new list is built on every draw and handed to the nested adapter, so rows from an earlier
     * bind never stay in it.
     */
    private List<Listable> segments;
    private TextView brandTextView;
    private TextView t0TextView;
    private TextView t1TextView;
    private TextView t2TextView;
    private TextView t3TextView;
    private TextView t4TextView;
    private TextView t5TextView;
    private TextView t6TextView;
    private TextView t7TextView;
    private TextView t8TextView;
    private TextView t9TextView;
    private TextView t10TextView;
    /**
     * Running totals for columns total0 through total10. They live in fields but only mean
     * something within one draw call.
     */
    private int sum0;
    private int sum1;
    private int sum2;
    private int sum3;
    private int sum4;
    private int sum5;
    private int sum6;
    private int sum7;
    private int sum8;
    private int sum9;
    private int sum10;
    private RecyclerView recyclerView;

    /**
     * Kept here as well as being passed to the base class, because draw needs it to build the
     * nested adapter.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    public BrandCallsTrackingVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        brandTextView = find(R.id.brandTextView);
        t0TextView = find(R.id.t0TextView);
        t1TextView = find(R.id.t1TextView);
        t2TextView = find(R.id.t2TextView);
        t3TextView = find(R.id.t3TextView);
        t4TextView = find(R.id.t4TextView);
        t5TextView = find(R.id.t5TextView);
        t6TextView = find(R.id.t6TextView);
        t7TextView = find(R.id.t7TextView);
        t8TextView = find(R.id.t8TextView);
        t9TextView = find(R.id.t9TextView);
        t10TextView = find(R.id.t10TextView);
        recyclerView = find(R.id.rv);
        this.onItemClickCallback = onItemClickCallback;
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable item) {
        super.draw(item);
        segments = new ArrayList<>();
        // The item must be a BrandCallsTracking; any other Listable makes this cast throw
        // ClassCastException.
        BrandCallsTracking brandCallsTracking = (BrandCallsTracking) item;
        brandTextView.setText(brandCallsTracking.brandNameEn);

        // These fields outlive a bind, so without this reset a recycled holder would add the new
        // brand's numbers onto the previous brand's totals.
        sum0 = 0;
        sum1 = 0;
        sum2 = 0;
        sum3 = 0;
        sum4 = 0;
        sum5 = 0;
        sum6 = 0;
        sum7 = 0;
        sum8 = 0;
        sum9 = 0;
        sum10 = 0;

        // Column totals across all segments of the brand
        for (int i = 0; i < brandCallsTracking.segment.size(); i++) {

            // Integer.parseInt throws NumberFormatException on a null, empty or non-numeric total,
            // which stops draw before any total is shown. For example, two segments with total0 of
            // "3" and "5" give sum0 = 8. A sum beyond the int range wraps around without warning.
            int total0 = Integer.parseInt(brandCallsTracking.segment.get(i).total0);
            sum0 = sum0 + total0;

            int total1 = Integer.parseInt(brandCallsTracking.segment.get(i).total1);
            sum1 = sum1 + total1;

            int total2 = Integer.parseInt(brandCallsTracking.segment.get(i).total2);
            sum2 = sum2 + total2;

            int total3 = Integer.parseInt(brandCallsTracking.segment.get(i).total3);
            sum3 = sum3 + total3;

            int total4 = Integer.parseInt(brandCallsTracking.segment.get(i).total4);
            sum4 = sum4 + total4;

            int total5 = Integer.parseInt(brandCallsTracking.segment.get(i).total5);
            sum5 = sum5 + total5;

            int total6 = Integer.parseInt(brandCallsTracking.segment.get(i).total6);
            sum6 = sum6 + total6;

            int total7 = Integer.parseInt(brandCallsTracking.segment.get(i).total7);
            sum7 = sum7 + total7;

            int total8 = Integer.parseInt(brandCallsTracking.segment.get(i).total8);
            sum8 = sum8 + total8;

            int total9 = Integer.parseInt(brandCallsTracking.segment.get(i).total9);
            sum9 = sum9 + total9;

            int total10 = Integer.parseInt(brandCallsTracking.segment.get(i).total10);
            sum10 = sum10 + total10;

        }

        // String.valueOf is needed because TextView.setText(int) would treat the sum as a string
        // resource id rather than text to show.
        t0TextView.setText(String.valueOf(sum0));
        t1TextView.setText(String.valueOf(sum1));
        t2TextView.setText(String.valueOf(sum2));
        t3TextView.setText(String.valueOf(sum3));
        t4TextView.setText(String.valueOf(sum4));
        t5TextView.setText(String.valueOf(sum5));
        t6TextView.setText(String.valueOf(sum6));
        t7TextView.setText(String.valueOf(sum7));
        t8TextView.setText(String.valueOf(sum8));
        t9TextView.setText(String.valueOf(sum9));
        t10TextView.setText(String.valueOf(sum10));
        // The segments are only added to the list after the totals are computed; the same model
        // objects become the nested rows.
        segments.addAll(brandCallsTracking.segment);
        // The outer click callback is passed on, so taps on nested segment rows reach the same
        // callback as taps on the brand row.
        GeneralStickyListAdapter generalStickyListAdapter =
                new GeneralStickyListAdapter(itemView.getContext(), segments, onItemClickCallback);
        recyclerView.setAdapter(generalStickyListAdapter);

        // A new vertical, non-reversed layout manager is attached on every bind, together with the
        // new adapter.
        LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(llm);
    }
}
