/*
 * Loads the logged-in employee's call history for the current account and shows it in four
 * vertical lists for brands, samples, internal attendees and materials. onCreate reads ids and
 * connectivity in findId, then sends one request to "/rest/calls/callsHistory" under a blocking
 * progress dialog, or shows a toast when offline. The success handler turns each call into one
 * HistroyBrand_model and binds all four RecyclerViews to that same historylist, each through its
 * own adapter. The error handler and onDestroy both dismiss the dialog.
 */
package com.mivedex.android.controller.activity.call;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.HistroyBrand_model;
import com.mivedex.android.view.adapter.CallHistoryAttendees_adapter;
import com.mivedex.android.view.adapter.CallHistoryMaterial_adapter;
import com.mivedex.android.view.adapter.CallHistroyBrand_adapter;
import com.mivedex.android.view.adapter.CallHistroySample_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CallHistoryNew extends BaseActivity implements View.OnClickListener {
    private TextView t_brand;
    private TextView tsample;
    private TextView t_interanl;
    private TextView t_material;
    private ImageView home;
    private TextView img_back;
    private Intent intent;
    private RecyclerView r_brand;
    private RecyclerView r_sample;
    private RecyclerView r_internal;
    private RecyclerView r_materail;
    private CallHistroySample_adapter historysamAdapter;
    private CallHistoryAttendees_adapter historyAttenAdapter;
    private CallHistoryMaterial_adapter historyMatAdapter;
    private CallHistroyBrand_adapter histroyAdapter;
    private LinearLayoutManager linearLayoutManager;
    private String Account_id;
    /**
     * Captured once in findId; onCreate decides from this value whether to request history at all.
     */
    private boolean isInternet = false;
    private String Emp_id;
    private ProgressDialog pd;
    private String hiscal_id;
    private String hiscal_name;
    private String hiscal_samname;
    private String hiscall_fname;
    private String hiscall_lname;
    private String hiscall_brandname;
    private String hiscall_name;
    private String hiscal_objname;
    private String hiscal_msgname;
    private String hiscal_indiname;
    /**
     * Shared by all four adapters, so each list shows one row per call with a different part of
     * the same model.
     */
    private ArrayList<HistroyBrand_model> historylist = new ArrayList<>();
    private ConnectionDetector cd;
    private LinearLayoutManager linearLayoutManager2;
    private LinearLayoutManager linearLayoutManager3;
    private LinearLayoutManager linearLayoutManager4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callhistory);
        findId();
        // When offline no request is made and the lists stay without adapters.
        if (isInternet) {
            CallHistoryAsynk();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void findId() {
        // Both ids come from preferences and form the request body in CallHistoryAsynk.
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        Account_id = BMSPrefs.getString(getApplicationContext(), "AccountId");
        // Uses the application context, so the check is not tied to this activity's lifecycle.
        cd = new ConnectionDetector(getApplicationContext());
        isInternet = cd.isConnectingToInternet();
        home = (ImageView) findViewById(R.id.home);
        img_back = (TextView) findViewById(R.id.img_back);
        t_brand = (TextView) findViewById(R.id.txt_brand);
        tsample = (TextView) findViewById(R.id.txt_sample);
        t_interanl = (TextView) findViewById(R.id.txt_internal);
        t_material = (TextView) findViewById(R.id.txt_materail);
        r_brand = (RecyclerView) findViewById(R.id.recy_brand);
        r_sample = (RecyclerView) findViewById(R.id.recy_sample);
        r_internal = (RecyclerView) findViewById(R.id.recy_attendees);
        r_materail = (RecyclerView) findViewById(R.id.recy_material);
        t_brand.setOnClickListener(this);
        tsample.setOnClickListener(this);
        t_interanl.setOnClickListener(this);
        t_material.setOnClickListener(this);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, then sends the request; the dialog is dismissed in
     * the success handler, the error handler or onDestroy.
     */
    private void CallHistoryAsynk() {

        pd = new ProgressDialog(CallHistoryNew.this);
        pd.setMessage("  Please wait...");
        pd.setCancelable(false);
        pd.show();
        // Set after show so the dialog window exists; it then spans the full screen width.
        pd.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("account_id", Account_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Request body carries "emp_id" and "account_id"; the success and error listeners below
        // handle the two outcomes.
        sendRequest("/rest/calls/callsHistory", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responce) {
                try {
                    // Each entry of "calls" becomes one HistroyBrand_model. Within each nested
                    // array, later entries overwrite earlier ones, so the model keeps the last
                    // entry's values. For example, with 3 brands only the third brand's name,
                    // objective, message and indication remain. These fields are reset per call,
                    // so a call with an empty array shows no values for it.
                    JSONObject jsonobject = new JSONObject(responce.toString());
                    JSONArray jarray = jsonobject.getJSONArray("calls");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        hiscal_name = hiscal_objname = hiscal_msgname = hiscal_indiname = hiscal_samname = hiscall_fname = hiscall_lname = hiscall_brandname = hiscall_name = null;
                        // Brands, strengths, internal attendees and promotions are read in turn
                        // from the same call entry, each filling its own group of fields.
                        JSONArray jsonArray1 = object.optJSONArray("brands");
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject object1 = jsonArray1.getJSONObject(j);
                            hiscal_name = object1.getString("name");
                            hiscal_objname = object1.getString("objective_name");
                            hiscal_msgname = object1.getString("msgs_name");
                            hiscal_indiname = object1.getString("indication_name");
                        }

                        // The strength's "name" becomes the sample shown for the call.
                        JSONArray jsonArray2 = object.optJSONArray("strengths");
                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject object1 = jsonArray2.getJSONObject(j);
                            hiscal_id = object1.getString("id");
                            hiscal_samname = object1.getString("name");
                        }

                        // Only the last attendee's first and last names reach the model, by the
                        // same last-entry rule.
                        JSONArray jsonArray3 = object.optJSONArray("internalAttendees");
                        for (int j = 0; j < jsonArray3.length(); j++) {
                            JSONObject object1 = jsonArray3.getJSONObject(j);
                            hiscall_fname = object1.getString("emp_first_name");
                            hiscall_lname = object1.getString("emp_last_name");
                        }

                        // Promotions supply the material name.
                        JSONArray jsonArray4 = object.optJSONArray("promotions");
                        for (int j = 0; j < jsonArray4.length(); j++) {
                            JSONObject object1 = jsonArray4.getJSONObject(j);
                            hiscall_brandname = object1.getString("brand_name");
                            hiscall_name = object1.getString("name");
                        }

                        // A fresh model per call, filled from the fields gathered above.
                        HistroyBrand_model brandItem = new HistroyBrand_model();

                        brandItem.setBrand_name(hiscal_name);
                        brandItem.setObjective_name(hiscal_objname);
                        brandItem.setMsgs_name(hiscal_msgname);
                        brandItem.setIndication_name(hiscal_indiname);
                        brandItem.setSample(hiscal_samname);
                        brandItem.setEmp_first_name(hiscall_fname);
                        brandItem.setEmp_last_name(hiscall_lname);
                        brandItem.setBrand_name(hiscall_brandname);
                        brandItem.setName(hiscall_name);
                        historylist.add(brandItem);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Outside the try, so the dialog closes and the lists bind even when parsing
                // throws; calls added before the failure are still shown.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                // Adapters and layout managers are built after parsing, each list with its own
                // LinearLayoutManager, since one manager cannot serve two RecyclerViews.
                histroyAdapter = new CallHistroyBrand_adapter(getApplicationContext(), historylist);
                linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                r_brand.setLayoutManager(linearLayoutManager);
                r_brand.setAdapter(histroyAdapter);
                // Samples list over the same historylist.
                historysamAdapter = new CallHistroySample_adapter(getApplicationContext(), historylist);
                linearLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                r_sample.setLayoutManager(linearLayoutManager2);
                r_sample.setAdapter(historysamAdapter);

                // Attendees list, reading the names stored per call.
                historyAttenAdapter = new CallHistoryAttendees_adapter(getApplicationContext(), historylist);
                linearLayoutManager3 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                r_internal.setLayoutManager(linearLayoutManager3);
                r_internal.setAdapter(historyAttenAdapter);

                // Materials list, reading the promotion names.
                historyMatAdapter = new CallHistoryMaterial_adapter(getApplicationContext(), historylist);
                linearLayoutManager4 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                r_materail.setLayoutManager(linearLayoutManager4);
                r_materail.setAdapter(historyMatAdapter);
            }
        }, new Response.ErrorListener() {
            // A failed request clears the dialog and shows a generic failure message; historylist
            // stays empty and no adapters are set.
            @Override
            public void onErrorResponse(VolleyError error) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                showToast(R.string.msg_failed_unknown_error);
            }
        });
    }

    /**
     * Dismisses a still-showing dialog before the activity goes away, so its window is not left
     * attached to a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }
}
