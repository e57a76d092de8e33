/*
 * Draws one brand group of either coverage or average-call data: a header of three texts and a
 * nested list of segment items. draw copies the header from whichever of the two item types it
 * receives and gathers that type's segment list into listables. It then shows the list through a
 * new GeneralStickyListAdapter that shares this row's click callback.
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
import com.mivedex.android.model.report.AverageCallSegment;
import com.mivedex.android.model.report.Coverge;

import java.util.ArrayList;
import java.util.List;

public class CoverageVH extends BaseViewHolder {
    private TextView brandTextView;
    private TextView nameTextView;
    private TextView totalTextView;
    private RecyclerView recyclerView;
    private List<Listable> listables;
    /**
     * Passed on to each nested adapter, so segment rows report clicks to the same callback as this
     * row.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    public CoverageVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        brandTextView = find(R.id.brandTextView);
        nameTextView = find(R.id.nameTextView);
        totalTextView = find(R.id.totalTextView);
        recyclerView = find(R.id.rv);
        this.onItemClickCallback = onItemClickCallback;
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);
        listables = new ArrayList<>();

        // The two type checks are independent. An item of neither type leaves the three text views
        // as the previous draw set them and gives the nested list no rows.
        if (listable instanceof Coverge) {
            Coverge coverge = (Coverge) listable;
            brandTextView.setText(coverge.brandNameEn);
            nameTextView.setText(coverge.name);
            // Joins the localized label and the total with one space. For example, a label
            // "Total:" and a total of 12 read "Total: 12".
            totalTextView.setText(String.format("%s %s", getString(R.string.report_total), coverge.total));
            // addAll throws NullPointerException if segmentCovered is null.
            listables.addAll(coverge.segmentCovered);
        }

        if (listable instanceof AverageCallSegment) {
            AverageCallSegment AverageCallSegment = (AverageCallSegment) listable;
            brandTextView.setText(AverageCallSegment.brandNameEn);
            nameTextView.setText(AverageCallSegment.name);
            totalTextView.setText(String.format("%s %s", getString(R.string.report_total), AverageCallSegment.total));
            // addAll throws NullPointerException if segmentAvaregeCall is null.
            listables.addAll(AverageCallSegment.segmentAvaregeCall);
        }

        // A fresh adapter on each draw replaces the previous item's nested rows instead of adding
        // to them.
        GeneralStickyListAdapter stickyListAdapter = new GeneralStickyListAdapter(itemView.getContext(), listables, onItemClickCallback);
        recyclerView.setAdapter(stickyListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
