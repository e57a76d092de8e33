/*
 * Lists the promotional reports the user may open, as a two-column grid built from module ids
 * stored in SharedPreferences. Tapping an item opens ReportDetailsActivity with that
 * PromotionalReport under "PARCELABLE", the same key PromotionalDetailsFragment reads from its
 * arguments.
 */
package com.mivedex.android.controller.fragment.report.promotionalItems;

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
import com.mivedex.android.controller.enums.PromotionalReport;
import com.mivedex.android.controller.enums.Report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class PromotionalItemsFragment extends BaseListFragmentNew {

    /**
     * Opened on the file named by filename with mode 0, which is Context.MODE_PRIVATE.
     */
    SharedPreferences SP;
    public static String filename = "Valustoringfile";

    ArrayList<String> promotionalReportArray;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotional_items, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Every item spans one of the two columns, so two reports share each row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        SP = getActivity().getSharedPreferences(filename, 0);

        // A Set has no defined order, so the ids are copied into a list and sorted below.
        Set<String> strSet = SP.getStringSet("ReportModuleArray", null);

        promotionalReportArray = new ArrayList<>(strSet);

        // Module ids are numeric strings, sort them by their numeric value
        Collections.sort(promotionalReportArray, new Comparator<String>() {
            @Override
            public int compare(String s1, String s2) {
                // Every stored id must parse as an int, or the sort throws NumberFormatException;
                // for ids "26", "10" and "2" the order is 2, 10, 26, whereas string order would
                // put "10" first.
                return Integer.valueOf(s1).compareTo(Integer.valueOf(s2));
            }
        });
        fillView();
    }

    private void fillView() {
        getActivity().setTitle(Report.PROMOTIONAL_ITEMS.title);

        List<Listable> listables = new ArrayList<>();

        Log.e("reportModuleArraymain", promotionalReportArray.toString());
        Log.e("listableee", listables.toString());
        // Only ids "26" and "27" add an entry, and any other id is skipped; because the list is
        // sorted, the "26" report always comes before the "27" report.
        for (int i = 0; i < promotionalReportArray.size(); i++) {


            if (promotionalReportArray.get(i).equals("26")) {
                listables.add(PromotionalReport.PROMOTIONAL_DROPPED_ON_CUSTOMER);
            } else if (promotionalReportArray.get(i).equals("27")) {
                listables.add(PromotionalReport.PROMOTIONAL_DROPPED_BY_EMPLOYEE);
            }

        }

        Log.e("listableee2", listables.toString());

        drawItems(listables);
    }

    @Override
    public void onItemClicked(View view, Listable listable, int position) {
        super.onItemClicked(view, listable, position);
        // fillView adds only PromotionalReport values, so this cast matches every item it drew.
        PromotionalReport promotionalReport = (PromotionalReport) listable;

        Intent intent = new Intent(getContext(), ReportDetailsActivity.class);
        // PromotionalReport is an enum and so Serializable, which lets the details fragment read
        // it back with getSerializable.
        intent.putExtra("PARCELABLE", promotionalReport);
        getActivity().startActivity(intent);
    }
}
