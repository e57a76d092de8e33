/*
 * Draws one rep group of a coaching-days report: a brand and nameFlsm header, the sum of the
 * employees' coaching days, and a nested vertical list of those employees. draw rebuilds the
 * employee list and adds up the days while copying. It then hands the list to a new
 * GeneralStickyListAdapter that shares this row's click callback.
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
import com.mivedex.android.model.report.CoachingDaysRep;
import com.mivedex.android.model.report.CoachingEmp;

import java.util.ArrayList;
import java.util.List;

public class CoachingPerDayVH extends BaseViewHolder {
    private TextView brandTextView;
    private TextView nameTextView;
    private TextView totalTextView;
    private RecyclerView recyclerView;
    private List<Listable> segments;
    /**
     * Kept so that rows in the nested adapter report clicks to the same callback as the outer row.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;

    private Double count1 = 0.0;
    private Double count2 = 0.0;

    public CoachingPerDayVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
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
        segments = new ArrayList<>();
        // the holder is reused, so the total starts over for each rep
        count1 = 0.0;
        // Throws ClassCastException if the bound item is not a CoachingDaysRep.
        CoachingDaysRep coachingDaysRep = (CoachingDaysRep) listable;
        brandTextView.setText(coachingDaysRep.brandNameEn);
        nameTextView.setText(coachingDaysRep.nameFlsm);

        // emp must be non-null. Each coachingDays must parse as a double: Double.valueOf throws
        // NumberFormatException for non-numeric text and NullPointerException for null. An empty
        // emp leaves the total at 0.0.
        for (CoachingEmp coachingEmp : coachingDaysRep.emp) {
            double countOfRep = Double.valueOf(coachingEmp.coachingDays);
            count1 = count1 + countOfRep;
            segments.add(coachingEmp);
        }

        // String.valueOf(double) always keeps a decimal part: days "2" and "3.5" give "5.5", and
        // "2" and "3" give "5.0".
        totalTextView.setText(String.valueOf(count1));

        // A new adapter and layout manager are built on every draw, so the nested list shows
        // exactly this rep's employees.
        GeneralStickyListAdapter stickyListAdapter = new GeneralStickyListAdapter(itemView.getContext(), segments, onItemClickCallback);
        recyclerView.setAdapter(stickyListAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }
}
