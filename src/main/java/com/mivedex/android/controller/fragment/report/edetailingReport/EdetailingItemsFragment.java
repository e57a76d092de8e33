/*
 * Lists the e-detailing reports the user may open in a two-column grid, and opens a detail screen
 * for the one tapped. onViewCreated reads the stored set of report module ids and sorts it by
 * number. fillView then maps each known id to an EdetailingReport constant and passes the list to
 * drawItems. A tap casts the item back to EdetailingReport and sends it to ReportDetailsActivity
 * as the "PARCELABLE" extra. fillView relies on edetailingReportArray, so it must run after the
 * list is built and sorted.
 */
package com.mivedex.android.controller.fragment.report.edetailingReport;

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
import com.mivedex.android.controller.enums.EdetailingReport;
import com.mivedex.android.controller.enums.Report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class EdetailingItemsFragment extends BaseListFragmentNew
{


    /**
     * Preferences file name; MarketingMessagesFragment reads the same file and the same
     * "ReportModuleArray" key.
     */
    public static String filename ="Valustoringfile";
    SharedPreferences SP;

    ArrayList<String>  edetailingReportArray ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_edetailing_items, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Every position returns span 1 out of 2, so items always sit two per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {

            @Override
            public int getSpanSize(int position)
            {
                return 1;
            }

        });

        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);
        // getStringSet returns null when nothing is stored under this key, and the ArrayList
        // constructor needs a non-null collection, so the set must be saved before this screen
        // opens.
        Set<String> ReportmoduleSet = SP.getStringSet("ReportModuleArray", null);
        edetailingReportArray = new ArrayList<String>(ReportmoduleSet);

        // module ids are numeric strings; sort them by numeric value
        Collections.sort(edetailingReportArray, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Each id must parse as an int; for example "4", "32", "10" end up as 4, 10, 32
                // rather than the text order 10, 32, 4.
                return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
            }
        });

        fillView();


    }

    private void fillView()
    {
        getActivity().setTitle(Report.EDETAILING.title);
        List<Listable> listable = new ArrayList<>();
        Log.e("reportModuleArraymain",  edetailingReportArray.toString());

        Log.e("listableee",  listable.toString());

        for (int i = 0; i <  edetailingReportArray.size(); i++) {

            // Only ids 32 to 35 add a tile; any other id in the set adds nothing, so tiles appear
            // in the ids' numeric order.
            if (edetailingReportArray.get(i).equals("32"))
            {
                listable.add(EdetailingReport.AVG_PRESENTATION_BY_EMPLOYEE);
            }

            else  if (edetailingReportArray.get(i).equals("33")) {

                listable.add(EdetailingReport.NUM_PRESENTATION_ON_CUSTOMER);
            }

            else if (edetailingReportArray.get(i).equals("34")) {
                listable.add(EdetailingReport.NUM_PRESENTATION_BY_EMPLOYEE);
            }

            else if (edetailingReportArray.get(i).equals("35"))
            {
                listable.add(EdetailingReport.CUSTOMER_FEEDBACK_PER_MESSAGE);
            }
        }

        drawItems(listable);
    }



    @Override
    public void onItemClicked(View v, Listable listable, int position)
    {
        super.onItemClicked(v, listable, position);
        // The cast holds because fillView adds only EdetailingReport constants to the list.
        EdetailingReport report = (EdetailingReport) listable;
        Intent i = new Intent(getContext(), ReportDetailsActivity.class);
        i.putExtra("PARCELABLE", report);
        getActivity().startActivity(i);
    }
}
