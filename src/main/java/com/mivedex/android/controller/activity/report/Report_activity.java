package com.mivedex.android.controller.activity.report;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.elbeto.listable.fragments.BaseListFragmentNew;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.enums.SamplesReport;
import com.mivedex.android.controller.enums.TotReport;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.report.ToTByCategoryResponse;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

/**
 * My Report: one tile for each report category whose id is in the stored ReportModuleArray set.
 * A tile opens ReportDetailsActivity with its Report under "PARCELABLE". SAMPLES and TOT have no
 * menu fragment of their own, so ReportDetailsActivity shows this fragment again with that Report
 * as "PARCELABLE" argument: SAMPLES lists its SamplesReport tiles, TOT the ToT-by-category rows.
 */
public class Report_activity extends BaseListFragmentNew implements View.OnClickListener {

    ArrayList<String> reportModuleArray;
    SharedPreferences SP;
    public static String filename = "Valustoringfile";
    private ImageView home;
    private TextView img_back;
    private Intent intent;
    /**
     * Null on the home tile; SAMPLES or TOT when ReportDetailsActivity hosts this list.
     */
    private Report report;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            report = (Report) getArguments().getSerializable("PARCELABLE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_report, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Tiles sit two per row; ToT rows take the whole width.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), report == Report.TOT ? 1 : 2));

        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);
        Set<String> strings = SP.getStringSet("ReportModuleArray", null);
        reportModuleArray = new ArrayList<>(strings);
        Collections.sort(reportModuleArray, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Integer.valueOf(o1).compareTo(Integer.valueOf(o2));
            }
        });

        findId();
        fillView();
    }

    private void findId() {
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        img_back.setOnClickListener(this);
        home.setOnClickListener(this);
        // Inside ReportDetailsActivity the action bar carries the title.
        if (report != null) {
            view.findViewById(R.id.header).setVisibility(View.GONE);
        }
    }

    private void fillView() {
        List<Listable> listableList = new ArrayList<Listable>();

        if (report == Report.TOT) {
            getActivity().setTitle(TotReport.TOT_BY_CATEGORY.title);
            loadTot();
            return;
        } else if (report == Report.SAMPLES) {
            getActivity().setTitle(Report.SAMPLES.title);
            // Ids 13 and 14 follow the samples category id 12.
            for (int i = 0; i < reportModuleArray.size(); i++) {
                if (reportModuleArray.get(i).equals("13"))
                    listableList.add(SamplesReport.DROPPED_ON_CUSTOMER);
                else if (reportModuleArray.get(i).equals("14"))
                    listableList.add(SamplesReport.DROPPED_BY_EMPLOYEE);
            }
        } else {
            // Category ids: each is the id just before its reports' ids (calls 2-7, activity
            // 9-11, samples 13-14, coaching 17-20, CI 22-24, promotional 26-27, messages 29-30,
            // e-detailing 32-35); ToT 15 is a single report.
            for (int i = 0; i < reportModuleArray.size(); i++) {
                if (reportModuleArray.get(i).equals("1"))
                    listableList.add(Report.CALL);
                else if (reportModuleArray.get(i).equals("8"))
                    listableList.add(Report.ACTIVITY);
                else if (reportModuleArray.get(i).equals("12"))
                    listableList.add(Report.SAMPLES);
                else if (reportModuleArray.get(i).equals("15"))
                    listableList.add(Report.TOT);
                else if (reportModuleArray.get(i).equals("16"))
                    listableList.add(Report.COACHING);
                else if (reportModuleArray.get(i).equals("21"))
                    listableList.add(Report.CI);
                else if (reportModuleArray.get(i).equals("25"))
                    listableList.add(Report.PROMOTIONAL_ITEMS);
                else if (reportModuleArray.get(i).equals("28"))
                    listableList.add(Report.MARKETING_MESSAGES);
                else if (reportModuleArray.get(i).equals("31"))
                    listableList.add(Report.EDETAILING);
            }
        }
        Log.e("listableee2", listableList.toString());

        drawItems(listableList);
    }

    /**
     * Posts the login id and the current year; each row holds one employee's personal and
     * business ToT per cycle, and its cells open TotReportDetails (ToTByCategoryVH).
     */
    private void loadTot() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
            jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingToTReport", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest(TotReport.TOT_BY_CATEGORY.url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseToTReport", response.toString());
                ToTByCategoryResponse totResponse = new Gson().fromJson(response.toString(), ToTByCategoryResponse.class);
                if (totResponse != null && totResponse.toTByCategory != null) {
                    drawItems(new ArrayList<Listable>(totResponse.toTByCategory));
                }
            }
        });
    }

    @Override
    public void onItemClicked(View view, Listable listable, int position) {
        super.onItemClicked(view, listable, position);
        // ToT rows open their details from their own cells.
        if (report == Report.TOT) return;

        // Report and SamplesReport values are enums, so they travel as Serializable.
        intent = new Intent(getContext(), ReportDetailsActivity.class);
        intent.putExtra("PARCELABLE", (Serializable) listable);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.home) {
            intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (i == R.id.img_back) {
            AppCompatActivity.class.cast(getActivity()).getSupportActionBar().hide();
            getActivity().onBackPressed();
        }
    }
}
