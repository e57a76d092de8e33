/*
 * Shows call-tracking rows for one brand and segment in a vertical list. onCreate wires the back
 * button and the RecyclerView, then calls loadReport once. loadReport mixes stored preferences,
 * intent extras and the quarter of the current month into one request body. Each item of the
 * response's BrandCallsTrackingdetails list is copied into detailsList, and the adapter is
 * refreshed. Errors are only logged.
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
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.report.TotReportDetailsModel;
import com.mivedex.android.model.report.TotReportDetailsmMod;
import com.mivedex.android.view.adapter.TrackReportDetailsAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONObject;

public class Track extends BaseActivity{

    RecyclerView recycleDetails;
    TrackReportDetailsAdapter cardTracking;
    ArrayList<TotReportDetailsModel> detailsList = new ArrayList<>();
    private TextView img_back;
    private String cycleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_track);


        img_back = (TextView) findViewById(R.id.img_back);
        recycleDetails = (RecyclerView) findViewById(R.id.rv);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recycleDetails = (RecyclerView) findViewById(R.id.rv);
        cardTracking = new TrackReportDetailsAdapter(getApplicationContext(), detailsList);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(llm.VERTICAL);
        recycleDetails.setLayoutManager(llm);
        recycleDetails.setHasFixedSize(true);
        recycleDetails.setAdapter(cardTracking);
        loadReport();

    }

    protected void loadReport() {

        // Calendar.MONTH is zero-based. In August it gives 7, plus one makes 8, which falls in 7
        // to 9 and sets cycleId to "3". Each month 1 to 12 matches exactly one branch.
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
        try {
            // emp_id and empLoginId are read from stored preferences, from the keys empSelectedId
            // and emp_id. Keep that mapping when editing.
            jsonObject.put("emp_id", BMSPrefs.getString(getApplicationContext(),"empSelectedId"));
            jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
            // numberOfCalls, segmentId and brandId come from intent extras. With no extras bundle
            // the exception is caught here, and the body goes out without the keys that follow,
            // cycleId included.
            jsonObject.put("numberOfCalls", this.getIntent().getExtras().getString("numberOfCalls"));
            jsonObject.put("segment_id", this.getIntent().getExtras().getString("segmentId"));
            // Unlike the intent-driven keys, cycleId is the quarter worked out above from the
            // device clock.
            jsonObject.put("cycleId", cycleId);
            jsonObject.put("brand_id", this.getIntent().getExtras().getString("brandId"));
            jsonObject.put("empLoginId", BMSPrefs.getString(getApplicationContext(),"emp_id"));
            Log.e("sendingCallTrackingDet", jsonObject.toString());
            Log.e("CALLS_TRACKING_DETAILS", "/rest/report/brand_calls_tracking_details");
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/report/brand_calls_tracking_details", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseCallTrackingDet", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<TotReportDetailsmMod>() {
                }.getType();
                // Uses the same wrapper type as the ToT details screen, but only its
                // BrandCallsTrackingdetails list is read here.
                TotReportDetailsmMod demo = gson.fromJson(response.toString(), type);
                if (demo == null) {
                } else if (demo.BrandCallsTrackingdetails == null) {
                } else {
                    ArrayList<TotReportDetailsModel> list = demo.BrandCallsTrackingdetails;
                    if (list != null) {
                        for (TotReportDetailsModel obj : list) {
                            // Only account name, segment name and the target, actual and pending
                            // call counts are copied into the row shown by
                            // TrackReportDetailsAdapter.
                            TotReportDetailsModel destId = new TotReportDetailsModel();
                            destId.setAccountName(obj.accountName);
                            destId.setSegmentNameEn(obj.segmentNameEn);
                            destId.setTargetCalls(obj.targetCalls);
                            destId.setActualCalls(obj.actualCalls);
                            destId.setPendingCalls(obj.pendingCalls);
                            Log.e("actualCalls", String.valueOf(obj.actualCalls));
                            Log.e("pendingCalls", String.valueOf(obj.pendingCalls));
                            detailsList.add(destId);
                            // Refreshes the whole adapter after every appended row rather than
                            // once after the loop.
                            cardTracking.notifyDataSetChanged();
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
