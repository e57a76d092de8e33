/*
 * Shows a vertical list of ToT detail rows for one employee, ToT type and cycle picked by the
 * screen that started it. onCreate wires the back button and the RecyclerView, then calls
 * loadReport once. loadReport builds the request body from intent extras and the current year,
 * posts it, and copies each returned item into detailsList before telling the adapter to redraw.
 * Failures are only logged.
 */
package com.mivedex.android.controller.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.model.report.TotReportDetailsModel;
import com.mivedex.android.model.report.TotReportDetailsmMod;
import com.mivedex.android.view.adapter.totReportDetailsAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class TotReportDetails extends BaseActivity {

    RecyclerView recycleDetails;
    totReportDetailsAdapter cardDetails;
    /**
     * Backing rows for the adapter; nothing clears it, so each response only appends to it.
     */
    ArrayList<TotReportDetailsModel> detailsList = new ArrayList<>();
    private TextView img_back,titleTextView;
    private String cycleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tot_report_details);

        titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("TOT details");

        img_back = (TextView) findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recycleDetails = (RecyclerView) findViewById(R.id.rv);
        // The adapter gets detailsList before any data arrives, so the list shows empty until the
        // response is parsed.
        cardDetails = new totReportDetailsAdapter(getApplicationContext(), detailsList);
        LinearLayoutManager llm = new LinearLayoutManager(TotReportDetails.this);
        llm.setOrientation(llm.VERTICAL);
        recycleDetails.setLayoutManager(llm);
        recycleDetails.setHasFixedSize(true);
        recycleDetails.setAdapter(cardDetails);
        // Runs after the adapter is attached, because the response callback notifies cardDetails
        // and needs it set.
        loadReport();
    }

    protected void loadReport() {

        Calendar cal = Calendar.getInstance();
        int month = (cal.get(Calendar.MONTH)) + 1;
        if (month == 1 || month == 2 || month == 3) {
            cycleId = "1";
        } else if (month == 4 || month == 5 || month == 6) {
            cycleId = "2";
        } else if (month == 7 || month == 8 || month == 9) {
            cycleId = "3";
        } else if (month == 10 || month == 11 || month == 12) {
            cycleId = "4";
        }

        JSONObject jsonObject = new JSONObject();
        // With no extras bundle, getExtras() returns null and the NullPointerException is caught
        // here; the request is still sent with only the keys put before the failure.
        try {
            // A missing extra key gives null, and JSONObject.put with a null value removes that
            // key, so it is left out of the body.
            jsonObject.put("empId", this.getIntent().getExtras().getString("selectedIdEmp"));
            // The year is the device's current calendar year, sent as a number rather than a
            // string.
            jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
            jsonObject.put("totType", this.getIntent().getExtras().getString("totTypeId"));
            jsonObject.put("cycleId", this.getIntent().getExtras().getString("cycleId"));
            Log.e("sendingToTReportDet", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/report/ToT_by_category_details", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseToTReportDet", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<TotReportDetailsmMod>() {
                }.getType();
                TotReportDetailsmMod demo = gson.fromJson(response.toString(), type);
                // If the body parses to null or has no totByCategoryDetails list, nothing is added
                // and the list stays as it was.
                if (demo == null) {
                } else if (demo.totByCategoryDetails == null) {
                } else {
                    ArrayList<TotReportDetailsModel> list = demo.totByCategoryDetails;
                    if (list != null) {
                        for (TotReportDetailsModel obj : list) {
                            // Each item is copied field by field into a fresh model, so only name,
                            // type, category, date range and value reach the adapter.
                            TotReportDetailsModel destId = new TotReportDetailsModel();
                            destId.setEmpName(obj.empName);
                            destId.setTypeTot(obj.typeTot);
                            destId.setCategoryTot(obj.categoryTot);
                            destId.setDateFrom(obj.dateFrom);
                            destId.setDateTo(obj.dateTo);
                            destId.setTotValue(obj.totValue);
                            detailsList.add(destId);
                            // Called once for each added row, so a reply of n items triggers n
                            // full refreshes.
                            cardDetails.notifyDataSetChanged();
                        }
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The user sees no message; the list keeps whatever it already held.
                Log.e("error", error.toString());
            }
        });
    }
}
