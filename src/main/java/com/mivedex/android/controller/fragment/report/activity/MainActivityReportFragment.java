/*
 * Lists the activity reports that are enabled in local preferences as a two-column grid, and opens
 * the chosen one in ReportDetailsActivity. onViewCreated reads the enabled module ids from shared
 * preferences, sorts them by number and calls fillView. fillView maps ids 9, 10 and 11 to report
 * entries and draws them. A click passes the chosen enum under the "PARCELABLE" extra, the key
 * CallsActivityDetailsFragment reads.
 */
package com.mivedex.android.controller.fragment.report.activity;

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
import com.mivedex.android.controller.enums.ActivityReports;
import com.mivedex.android.controller.enums.Report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class MainActivityReportFragment extends BaseListFragmentNew {
    ArrayList<String> activityReportArray;
    /**
     * Name of the private shared-preferences file that holds the enabled report ids.
     */
    public static String filename = "Valustoringfile";
    SharedPreferences SP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_list, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {


                // Every cell takes one of the two columns, so reports fill the grid two per row.
                return 1;
            }
        });
        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);

        // The set must already be stored, because a null result makes the copy below throw.
        Set<String> dbPropertyArray = SP.getStringSet("ReportModuleArray", null);

        activityReportArray = new ArrayList<>(dbPropertyArray);


        // Sorts by numeric value rather than as text, so "9" comes before "10". Every id must
        // parse as an int.
        Collections.sort(activityReportArray, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
            }
        });


        fillView();
    }


    private void fillView() {
        getActivity().setTitle(Report.ACTIVITY.title);

        List<Listable> listables = new ArrayList<>();
        Log.e("activityReportArray", activityReportArray.toString());
        Log.e("listableee", listables.toString());
        for (int i = 0; i < activityReportArray.size(); i++) {

            //active with id 9,10,11
            if (activityReportArray.get(i).equals("9")) {

                //show Actual Days
                listables.add(ActivityReports.ACTUAL_DAYS);
            } else if (activityReportArray.get(i).equals("10")) {
                //show Average Call
                listables.add(ActivityReports.AVERAGE_CALLS);
            } else if (activityReportArray.get(i).equals("11")) {
                //show Distribution by Brand
                listables.add(ActivityReports.DIST_BRAND);
            }
        }
        Log.e("listableee2", listables.toString());
        drawItems(listables);
    }


    @Override
    public void onItemClicked(View v, Listable listable, int position) {
        super.onItemClicked(v, listable, position);
        // Every item drawn by fillView is an ActivityReports value, so the cast holds for any
        // click.
        ActivityReports s = (ActivityReports) listable;
        Intent intent = new Intent(getContext(), ReportDetailsActivity.class);
        intent.putExtra("PARCELABLE", s);
        getActivity().startActivity(intent);
    }
}
