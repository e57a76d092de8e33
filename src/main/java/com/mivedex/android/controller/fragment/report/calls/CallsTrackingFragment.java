/*
 * Shows a brand calls tracking report for the current calendar quarter and loads the employee list
 * for the logged-in user. When the view is created, the fragment binds its text views and works
 * out the quarter. It requests the report only if an employee is already selected, then sends a
 * separate employee request. The report response is parsed with Gson into the static callsTracking
 * field, and its brand rows are drawn as list items. The employee response rebuilds the inherited
 * reportEmployeeList. Both requests go through the hosting activity cast to BaseActivity, so the
 * fragment must be attached to one.
 */
package com.mivedex.android.controller.fragment.report.calls;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.views.GeneralStickyListAdapter;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.report.BrandCallsTracking;
import com.mivedex.android.model.report.CallsTracking;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * A simple {@link Fragment} subclass.
 */
public class CallsTrackingFragment extends BaseReportFragment {

    /**
     * Static, so it is shared by every instance and keeps the last parsed report; each successful
     * report response replaces it.
     */
    public static CallsTracking callsTracking;
    protected GeneralStickyListAdapter generalStickyListAdapter;
    /**
     * Quarter number as a string, "1" to "4"; fillView sets it and loadReport then sends it.
     */
    private String cycleId;
    private ProgressDialog pd;
    private TextView t0TextView, t1TextView, t2TextView, t3TextView,
            t4TextView, t5TextView, t6TextView, t7TextView, t8TextView,
            t9TextView, t10TextView;

    /**
     * Items handed to drawItems; each response handler assigns a fresh list rather than appending
     * to the old one.
     */
    private List<Listable> listables = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_tracking_calls, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound before fillView may send a request, so the response handlers find
        // noDataTextView and recyclerView ready.
        findViews();

        fillView();

        loadEmployee();
    }

    @Override
    protected void findViews() {
        // The base class binds its own views first; the lookups below go through its root view.
        super.findViews();


        t0TextView = (TextView) root.findViewById(R.id.t0TextView);
        t1TextView = (TextView) root.findViewById(R.id.t1TextView);
        t2TextView = (TextView) root.findViewById(R.id.t2TextView);
        t3TextView = (TextView) root.findViewById(R.id.t3TextView);
        t4TextView = (TextView) root.findViewById(R.id.t4TextView);
        t5TextView = (TextView) root.findViewById(R.id.t5TextView);
        t6TextView = (TextView) root.findViewById(R.id.t6TextView);
        t7TextView = (TextView) root.findViewById(R.id.t7TextView);
        t8TextView = (TextView) root.findViewById(R.id.t8TextView);
        t9TextView = (TextView) root.findViewById(R.id.t9TextView);
        t10TextView = (TextView) root.findViewById(R.id.t10TextView);
    }

    private void fillView() {
        // Quarter of the current month
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Calendar.MONTH counts from zero, hence the +1 above; in May it returns 4, month becomes
        // 5, and cycleId becomes "2".
        if (month == 1 || month == 2 || month == 3) cycleId = "1";
        else if (month == 4 || month == 5 || month == 6) cycleId = "2";
        else if (month == 7 || month == 8 || month == 9) cycleId = "3";
        else if (month == 10 || month == 11 || month == 12) cycleId = "4";

        // With no employee selected, no report request is made from here.
        if (!selectedEmpId.equals("")) {

            loadReport();


        }
    }

    @Override
    protected void loadReport() {
        getActivity().setTitle(CallsReport.CALLS_TRACKING.title);
        JSONObject reqJson = new JSONObject();
        try {
            // With no selection, this falls back to the logged-in employee's id stored under
            // "emp_id" and writes it back into selectedEmpId.
            if (selectedEmpId.equals("")) {
                selectedEmpId = BMSPrefs.getString(getContext(), "emp_id");

            }
            // emp_id is the employee being reported on, while empLoginId below is always the
            // logged-in user; year is the current calendar year.
            reqJson.put("emp_id", selectedEmpId);
            reqJson.put("cycleId", cycleId);
            reqJson.put("year", Calendar.getInstance().get(Calendar.YEAR));
            reqJson.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingTracking", reqJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest("/rest/report/brand_calls_tracking", reqJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTracking", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type listType = new TypeToken<CallsTracking>() {
                }.getType();
                // The whole response body is mapped onto CallsTracking, and the result is kept in
                // the shared static field.
                callsTracking = gson.fromJson(response.toString(), listType);

                // If the body has no brand list, listables stays empty and the no-data state is
                // shown below.
                if (callsTracking != null && callsTracking.brandCallsTracking != null) {
                    for (BrandCallsTracking bct : callsTracking.brandCallsTracking) {
                        listables.add(bct);
                    }
                    drawItems(listables);
                    // The selected employee is stored under "empSelectedId" only after a response
                    // that carried a brand list.
                    BMSPrefs.putString(getActivity(), "empSelectedId", selectedEmpId);
                }
                // Zero brands shows the no-data text and hides the list; one or more brands does
                // the reverse.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On any Volley error the no-data state is shown; listables and callsTracking keep
                // their previous values.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server for the employees visible to the logged-in user and copies them into the
     * inherited reportEmployeeList.
     */
    public void loadEmployee() {
        JSONObject reqJson = new JSONObject();
        try {
            reqJson.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", reqJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest("/rest/report/readEmployees", reqJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                // Replaces listables with an empty list without redrawing, so the items already on
                // screen stay as they are.
                listables = new ArrayList<>();
                ReadEmployee readEmployee = null;
                Type listType = new TypeToken<ReadEmployee>() {
                }.getType();
                readEmployee = gson.fromJson(response.toString(), listType);

                if (readEmployee != null && readEmployee.readEmployees != null) {
                    List<ReportEmployee> reportEmployees = readEmployee.readEmployees;
                    // The list is rebuilt from scratch on each response, so employees from an
                    // earlier call do not pile up.
                    reportEmployeeList = new ArrayList<>();
                    ReportEmployee reportEmployee = new ReportEmployee();
                    reportEmployee.empId = "";
                    reportEmployee.employeeName = "";

                    ReportEmployee reportAllEmployee = new ReportEmployee();
                    reportAllEmployee.empId = "";
                    reportAllEmployee.employeeName = "All";
                    // Employees are copied one by one in the order the server sent them.
                    for (int i = 0; i < reportEmployees.size(); i++) {
                        reportEmployeeList.add(reportEmployees.get(i));
                    }
                    Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged, and reportEmployeeList keeps whatever it held before.
                Log.e("error", error.toString());
            }
        });
    }
}
