/*
 * Builds the menu of intelligence reports in a two-column grid and launches the matching screen
 * when one is tapped. The same stored set of module ids used by the calls menu is read from shared
 * preferences and sorted numerically. Only ids 22, 23 and 24 are turned into items. Each tap
 * starts one of three activities with the boolean extra isReport set to true.
 */
package com.mivedex.android.controller.fragment.report.ci;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elbeto.listable.fragments.BaseListFragmentNew;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.ci.AccountIntelligenceActivity;
import com.mivedex.android.controller.activity.ci.CompetitorIntelligenceActivity;
import com.mivedex.android.controller.activity.ci.MarketIntelligenceActivity;
import com.mivedex.android.controller.enums.CompetitorIntelligence_enums;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

/**
 * A simple {@link Fragment} subclass.
 */
public class CIReportFragment extends BaseListFragmentNew {

    ArrayList<String> reportModuleArray;
    SharedPreferences SP;
    public static String filename = "Valustoringfile";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_c_i_report, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The grid is looked up in this fragment's own layout by the id rv and held in a local
        // variable.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv);

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // Every item takes one of the two spans, so each row holds exactly two items.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        // Same file and key as MainCallsReportFragment; the ids stored there decide which items
        // each menu offers.
        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);
        Set<String> strings = SP.getStringSet("ReportModuleArray", null);
        reportModuleArray = new ArrayList<>(strings);
        // Numeric order, so "22" comes before "24" and "9" before "22", rather than following
        // string order.
        Collections.sort(reportModuleArray, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });

        fillView();
    }

    private void fillView() {
        List<Listable> listableList = new ArrayList<Listable>();
        // Ids other than "22", "23" and "24" are ignored; with all three stored, the order is
        // competitor, then account, then market intelligence.
        for (int i = 0; i < reportModuleArray.size(); i++) {
            if (reportModuleArray.get(i).equals("22"))
                listableList.add(CompetitorIntelligence_enums.COMPETITOR_INTELLIGENCE);
            else if (reportModuleArray.get(i).equals("23"))
                listableList.add(CompetitorIntelligence_enums.ACCOUNT_INTELLIGENCE);
            else if (reportModuleArray.get(i).equals("24"))
                listableList.add(CompetitorIntelligence_enums.MARKET_INTELLIGENCE);
        }

        Log.e("listableee2", listableList.toString());


        drawItems(listableList);
    }

    @Override
    public void onItemClicked(View view, Listable listable, int position) {
        super.onItemClicked(view, listable, position);

        // The cast holds because fillView draws only CompetitorIntelligence_enums constants.
        CompetitorIntelligence_enums competitorIntelligence_enums = (CompetitorIntelligence_enums) listable;

        // Each constant opens its own activity; the switch has no default, so any other constant
        // does nothing.
        switch (competitorIntelligence_enums) {
            case COMPETITOR_INTELLIGENCE:
                Intent intentCompetitor = new Intent(getActivity(), CompetitorIntelligenceActivity.class);
                // isReport true is passed to every screen launched from this menu.
                intentCompetitor.putExtra("isReport",true);
                startActivity(intentCompetitor);
                break;

            case ACCOUNT_INTELLIGENCE:
                Intent intentAccount = new Intent(getActivity(), AccountIntelligenceActivity.class);
                intentAccount.putExtra("isReport",true);
                startActivity(intentAccount);
                break;

            case MARKET_INTELLIGENCE:
                Intent intentMarket = new Intent(getActivity(), MarketIntelligenceActivity.class);
                intentMarket.putExtra("isReport",true);
                startActivity(intentMarket);
                break;
        }
    }
}
