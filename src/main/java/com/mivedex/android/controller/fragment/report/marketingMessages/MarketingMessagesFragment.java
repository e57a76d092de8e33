/*
 * Lists the marketing-message reports the user may open in a two-column grid, and opens a detail
 * screen for the one tapped. It reads the same preferences file and key as the e-detailing list,
 * sorts the ids by number, and keeps only ids 29 and 30. Each kept id becomes a MarketingReport
 * tile via drawItems. A tap sends that constant to ReportDetailsActivity under the "PARCELABLE"
 * extra.
 */
package com.mivedex.android.controller.fragment.report.marketingMessages;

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
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.enums.Report;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public class MarketingMessagesFragment extends BaseListFragmentNew
{


    public static String filename ="Valustoringfile";
    SharedPreferences SP;

    ArrayList <String> marketingReportArray ;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_marketing_messages, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Each item takes one of the two spans, so there are always two items per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {

            @Override
            public int getSpanSize(int position)
            {
                return 1;
            }

        });

        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);
        // A null set here would fail in the ArrayList constructor, so the module ids must already
        // be stored.
        Set<String> ReportmoduleSet = SP.getStringSet("ReportModuleArray", null);
        marketingReportArray = new ArrayList<String>(ReportmoduleSet);

        // module ids are numeric strings; sort them by numeric value
        Collections.sort(marketingReportArray, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                // Every stored id must be an int string; for example "30", "29", "100" sort to 29,
                // 30, 100.
                return Integer.valueOf(lhs).compareTo(Integer.valueOf(rhs));
            }
        });

        fillView();


    }

    private void fillView()
    {
        getActivity().setTitle(Report.MARKETING_MESSAGES.title);

        List<Listable> listable = new ArrayList<>();

        Log.e("reportModuleArraymain",  marketingReportArray.toString());
        Log.e("listableee",  listable.toString());

        for (int i = 0; i < marketingReportArray.size(); i++) {

            // Id 29 maps to messages on customer and 30 to messages by employee; any other id is
            // skipped.
            if (marketingReportArray.get(i).equals("29"))
            {
                listable.add(MarketingReport.MESSAGE_ON_CUSTOMER);
            }

            else  if (marketingReportArray.get(i).equals("30")) {

                listable.add(MarketingReport.MESSAGE_BY_EMPLOYEE);
            }
        }

        Log.e("listableee2",  listable.toString());


        // With no matching ids the list stays empty and no tiles are drawn.
        drawItems(listable);
    }

    @Override
    public void onItemClicked(View v, Listable listable, int position)
    {
        super.onItemClicked(v, listable, position);
        // The cast holds because fillView adds only MarketingReport constants.
        MarketingReport report = (MarketingReport) listable;
        Intent i = new Intent(getContext(), ReportDetailsActivity.class);
        i.putExtra("PARCELABLE", report);
        getActivity().startActivity(i);
    }
}
