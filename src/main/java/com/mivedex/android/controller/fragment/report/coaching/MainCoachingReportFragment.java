/*
 * Lists the coaching reports available to the user as a two-column grid of CoachingReport tiles.
 * The available report module ids are read from the shared preferences file named by filename,
 * under "ReportModuleArray". Ids are sorted numerically and mapped to reports in fillView. Tapping
 * a tile opens ReportDetailsActivity with the chosen report under "PARCELABLE", the same key
 * CoachingReportDetailsFragment reads.
 */
package com.mivedex.android.controller.fragment.report.coaching;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbeto.listable.fragments.BaseListFragmentNew;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetailsActivity;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.enums.Report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class MainCoachingReportFragment extends BaseListFragmentNew {

    /**
     * Report module ids from preferences, sorted numerically in onViewCreated before fillView
     * reads them.
     */
    ArrayList<String> coachingReportArray;
    public static String filename = "Valustoringfile";
    SharedPreferences SP;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager mGridLayoutManager;
        mGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mGridLayoutManager);
        // Every position spans one of the two columns, so each row holds two tiles.
        mGridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The stored set decides which reports appear. The set is unordered, which is why the ids
        // are sorted next.
        Set<String> set = SP.getStringSet("ReportModuleArray", null);
        coachingReportArray = new ArrayList<>(set);
        // Report module ids are numeric strings; sort them numerically
        Collections.sort(coachingReportArray, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // For example, "9" sorts before "17", whereas plain string order would put "17"
                // first. Integer.valueOf throws NumberFormatException on any id that is not
                // numeric.
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });

        fillView();


    }

    private void fillView() {

        final List<Listable> listables = new ArrayList<>();
        getActivity().setTitle(Report.COACHING.title);


        Log.e("reportModuleArraymain", coachingReportArray.toString());
        Log.e("listableee", listables.toString());


        // Ids "17" to "20" map to the four coaching reports, and any other id is ignored. Tile
        // order follows the sorted ids, and ids come from a Set, so no report is added twice.
        for (int s = 0; s < coachingReportArray.size(); s++) {
            if (coachingReportArray.get(s).equals("17"))
                listables.add(CoachingReport.COACHING_CALLS_PERCENTAGE);
            else if (coachingReportArray.get(s).equals("18"))
                listables.add(CoachingReport.COACHING_CALLS_DONE);
            else if (coachingReportArray.get(s).equals("19"))
                listables.add(CoachingReport.COACHING_DAY);
            else if (coachingReportArray.get(s).equals("20"))
                listables.add(CoachingReport.COACHING_PER_DAY);
        }

        Log.e("listableee2", listables.toString());

        drawItems(listables);
    }

    @Override
    public void onItemClicked(View view, Listable listable, int position) {
        super.onItemClicked(view, listable, position);
        // This cast holds because fillView only adds CoachingReport values.
        CoachingReport selectedReport = ((CoachingReport) listable);
        Intent intent = new Intent(getContext(), ReportDetailsActivity.class);
        // The extra key must match the one CoachingReportDetailsFragment reads in onCreate.
        intent.putExtra("PARCELABLE", selectedReport);
        getActivity().startActivity(intent);
    }


}
