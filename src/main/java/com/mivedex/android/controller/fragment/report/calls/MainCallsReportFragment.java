/*
 * Builds the menu of calls reports the user may open, shown as a two-column grid. Module ids are
 * read as a string set from shared preferences, sorted numerically, mapped to CallsReport
 * constants and drawn. Tapping an item opens ReportDetailsActivity with the chosen constant
 * attached.
 */
package com.mivedex.android.controller.fragment.report.calls;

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
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.enums.Report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class MainCallsReportFragment extends BaseListFragmentNew {
    ArrayList<String> callReportArray;
    SharedPreferences SP;
    /**
     * Name of the preferences file; CIReportFragment reads the same file and key, so one stored
     * set drives both menus.
     */
    public static String filename = "Valustoringfile";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Every item takes one of the two spans, so each row holds exactly two items.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);
        // The ids are kept as a set of strings; a set has no order, hence the sort below.
        Set<String> strings = SP.getStringSet("ReportModuleArray", null);
        callReportArray = new ArrayList<>(strings);
        Collections.sort(callReportArray, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                // Compares as integers, so "10" sorts after "7"; plain string order would put "10"
                // before "2".
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });

        fillView();
    }

    private void fillView() {
        getActivity().setTitle(Report.CALL.title);

        List<Listable> listableList = new ArrayList<Listable>();

        Log.e("callReportArray", callReportArray.toString());
        Log.e("listableee", listableList.toString());


        // Only ids "2" to "7" map to calls reports, and any other id is skipped; because the ids
        // are sorted, items appear in ascending id order, for example stored {"7","2"} gives
        // cumulative calls first and tracking last.
        for (int i = 0; i < callReportArray.size(); i++) {
            if (callReportArray.get(i).equals("2"))
                listableList.add(CallsReport.CALLS_ACHIEVED_CUMMULITAVE);
            else if (callReportArray.get(i).equals("3"))
                listableList.add(CallsReport.CALLS_BY_TEAM);
            else if (callReportArray.get(i).equals("4"))
                listableList.add(CallsReport.CALLS_BY_BRAND);
            else if (callReportArray.get(i).equals("5"))
                listableList.add(CallsReport.CALLS_BY_TOT);
            else if (callReportArray.get(i).equals("6"))
                listableList.add(CallsReport.CALLS_BY_SEGMENTS);
            else if (callReportArray.get(i).equals("7"))
                listableList.add(CallsReport.CALLS_TRACKING);
        }
        Log.e("listableee2", listableList.toString());


        drawItems(listableList);
    }

    @Override
    public void onItemClicked(View view, Listable listable, int position) {
        super.onItemClicked(view, listable, position);
        // The cast holds because fillView draws only CallsReport constants.
        CallsReport callsReport = (CallsReport) listable;

        Log.e("ReportMainCalls", callsReport.toString());


        Intent intent = new Intent(getContext(), ReportDetailsActivity.class);
        // The chosen report travels to the details screen under the extra key "PARCELABLE".
        intent.putExtra("PARCELABLE", callsReport);
        getActivity().startActivity(intent);
    }
}
