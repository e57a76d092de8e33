/*
 * Shows one of several calls reports, chosen by a CallsReport value passed in the fragment
 * arguments, and lets the user pick a team member before fetching per-cycle call figures from a
 * server. onCreate reads that value and requests the employee list behind a blocking progress
 * dialog. onCreateView picks a layout, and onViewCreated finds the views, sets the title and
 * column headers, and loads the report at once if an employee is already selected. A filter click
 * checks connectivity, and for brand and segment reports it also requires a chosen member, before
 * loadReport posts the login id, selected id and current year to the report's url. The response is
 * parsed with Gson into a type that depends on the report; rows and cycle totals are built from it
 * and the rows go to drawItems. selectedEmpId, reportEmployeeList, listables and the views are not
 * declared here, so they are inherited and shared by every method.
 */
package com.mivedex.android.controller.fragment.report.calls;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.report.CallValueList2;
import com.mivedex.android.model.report.CallsAchieved;
import com.mivedex.android.model.report.CallsBySegment;
import com.mivedex.android.model.report.CycleCallCount;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.model.report.Territory;
import com.mivedex.android.model.report.TotalCallAchieved;
import com.mivedex.android.model.report.TotalCallAchievedByBrand;
import com.mivedex.android.model.report.TotalCallAchievedByTerritory;
import com.mivedex.android.model.report.TotalCallsAchievedBrand;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

/**
 * Every step switches on callsReport, so the same class serves the team, brand, territory and
 * segment reports.
 */
public class CallsReportDetailsFragment extends BaseReportFragment {

    private TotalCallAchieved totalCallAchieved;
    private TotalCallAchievedByTerritory totalCallAchievedByTerritory;

    /**
     * Holds the column header labels that fillView reads from the report's string array resource;
     * only label counts of 5 or 6 change the headers.
     */
    List<String> stringList = new ArrayList<>();

    /**
     * Set only from the "PARCELABLE" argument in onCreate. fillView dereferences it and onClick
     * switches on it, so the fragment expects to be created with that argument.
     */
    private CallsReport callsReport;

    /**
     * Default layout for every report type except segments, which onCreateView swaps in before
     * inflating.
     */
    private int layout = R.layout.fragment_total_calls2;
    private ConnectionDetector connectionDetector;
    int itemCount;
    /**
     * Blocking dialog shown while the employee list loads; it is dismissed by either response
     * listener or by onDestroy, whichever runs first.
     */
    private ProgressDialog pd;

    private Double count1 ;
    private Double count2 ;
    private Double count3 ;
    private Double count4 ;

    private boolean isInternet = false;

    /**
     * Counters start at zero, and loadReport resets them again before each request.
     */
    public CallsReportDetailsFragment() {

        count1 = 0.0;
        count2 = 0.0;
        count3 = 0.0;
        count4 = 0.0;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both checks are needed because getArguments() itself may be null; without the argument
        // neither the report type nor the employee list is loaded.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            callsReport = (CallsReport) getArguments().getSerializable("PARCELABLE");
            loadEmployee();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter:
                // Connectivity is read again at click time, so a connection lost since the view
                // was built blocks the request.
                isInternet = connectionDetector.isConnectingToInternet();
                switch (callsReport)    {

                    case CALLS_BY_BRAND:
                    case CALLS_BY_SEGMENTS:

                            // Only the team report prepends entries with an empty id, so for brand
                            // and segment reports an empty id here means no member has been picked
                            // yet.
                            if (selectedEmpId.equals("")) {
                                new AlertDialog.Builder(getContext())
                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                        .setMessage("Team Member must selected")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            // OK only closes the dialog; no request is sent, and
                                            // the user must pick a member and tap filter again.
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        })
                                        .show();
                            } else {
                                if (isInternet){
                                    loadReport();

                                }else {
                                    Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                                }
                            }

                        break;
                    // Team and territory reports load with whatever id is selected, including the
                    // empty id carried by the blank and "All" entries of the team list.
                    default:

                        if (isInternet){
                            loadReport();

                        }else {
                            Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                        }

                        break;
                }

                break;
            case R.id.teamMemberTextView:
                // The list stays null until the employee request succeeds, so tapping the member
                // field before then does nothing.
                if (reportEmployeeList == null) return;
                // Names are copied in the same order as reportEmployeeList, so the picker index
                // maps to the same employee in both lists; the local is final so the listener
                // below can read it.
                final List<String> stringList = new ArrayList<>();
                for (ReportEmployee employee : reportEmployeeList) {
                    stringList.add(employee.employeeName);
                }
                ((BaseActivity) getActivity()).showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(stringList.get(options1));
                        // Example: in the team report the list is ["", "All", members...]; picking
                        // index 1 shows "All" and sets selectedEmpId to the empty string.
                        selectedEmpId = reportEmployeeList.get(options1).empId;
                    }
                });
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Fragment lifecycle runs onCreate before onCreateView, so callsReport is already set here
        // whenever the argument was given.
        if (callsReport == CallsReport.CALLS_BY_SEGMENTS){
            layout = R.layout.fragment_calls_by_segments;
        }


        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run first because fillView writes to the header and total views it binds.
        findViews();
        fillView();
    }

    @Override
    public void onDestroy() {
        // Dismissing here stops the dialog from outliving the fragment when it is destroyed while
        // the employee request is still pending.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    private void fillView() {

        // The detector is created only here, so onClick depends on the view having been built
        // first.
        connectionDetector = new ConnectionDetector(getContext());
        // Connectivity is checked when the view is built and again on each filter click.
        isInternet = connectionDetector.isConnectingToInternet();

        if (callsReport == CallsReport.CALLS_BY_TEAM) {
            getActivity().setTitle(R.string.report_calls_by_team);

        } else  if (callsReport == CallsReport.CALLS_BY_BRAND) {
            getActivity().setTitle(R.string.report_calls_by_brand);


        } else if (callsReport == CallsReport.CALLS_BY_TOT) {
            getActivity().setTitle(R.string.report_calls_by_tot);

        } else if (callsReport == CallsReport.CALLS_BY_SEGMENTS) {
            getActivity().setTitle(R.string.report_calls_by_segments);

        } else {
            // Report types without a dedicated title string take their title from the enum value.
            getActivity().setTitle(callsReport.title);
        }
        // Wrapped in a new ArrayList because Arrays.asList returns a fixed-size list.
        stringList = new ArrayList(Arrays.asList(getResources().getStringArray(callsReport.array)));
        // Label counts other than 5 or 6 leave all headers as the layout defines them.
        switch (stringList.size()) {
            case 5:

                layoutHeader.setWeightSum(5F);
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(stringList.get(0));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(stringList.get(1));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(stringList.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(stringList.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(stringList.get(4));

                break;

            // With six labels the second label, index 1, is skipped here; only the segment report
            // shows it, in the switch below.
            case 6:

                layoutHeader.setWeightSum(5F);
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(stringList.get(0));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(stringList.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(stringList.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(stringList.get(4));
                header6TextView.setVisibility(View.VISIBLE);
                header6TextView.setText(stringList.get(5));

                break;
        }

        switch (callsReport) {
            case CALLS_BY_SEGMENTS:

                // Example: a segment array with six labels first shows headers 1 and 3–6 with
                // weight sum 5; this step adds header 2 and raises the sum to 6 so six columns
                // share the width. Index 1 is read, so the array needs at least two labels.
                layoutHeader.setWeightSum(6F);
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(stringList.get(1));

                break;
            default:
                break;

        }
        // When an employee id is already set, the report loads as soon as the view is built,
        // without waiting for the filter button.
        if (!selectedEmpId.equals("")) {
            loadReport();
        }
    }

    @Override
    protected void loadReport() {

         // Counters return to zero before every request, so values from an earlier report never
         // carry over.
         count1 = 0.0;

         count2 = 0.0;

         count3 = 0.0;

         count4 = 0.0;

        // The body holds the logged-in id from preferences, the picked member's id and the current
        // calendar year.
        JSONObject jsonObject = new JSONObject();
        // If a put throws, the stack trace is printed and the request is still sent with whatever
        // keys were added before the failure.
        try {
            jsonObject.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
            jsonObject.put("emp_id", selectedEmpId);
            jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
            Log.e("jsonObjectCall", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequest(callsReport.url, jsonObject, new Response.Listener<JSONObject>() { @Override
        public void onResponse(JSONObject response) {
            // 0 is the value of View.VISIBLE, so the totals row ends up visible whenever at least
            // one row was added.
            int hideItem = 0;

            Log.e("response", response.toString());

            Gson gson = new Gson();
            // A fresh list for each response, so rows from a previous request are not mixed into
            // this one.
            listables = new ArrayList<>();

            Type type;

            switch (callsReport) {
                case CALLS_BY_TEAM:

                    // The team report hides the brand filter; the other report types leave its
                    // visibility as it is.
                    brandFilter.setVisibility(View.GONE);

                    type = new TypeToken<TotalCallAchieved>() {}.getType();
                    TotalCallAchieved totalCallAchieved = gson.fromJson(response.toString(), type);

                    if (totalCallAchieved != null && totalCallAchieved.callsAchieved != null) {

                        for (CallsAchieved achieved : totalCallAchieved.callsAchieved) {

                            // Each rep row takes cycles 0 through 3 in order as plan, TCPA and
                            // call count, so every cycleList must hold at least four entries or
                            // get throws.
                            listables.add(new CallValueList2(achieved.repName,
                                    achieved.cycleList.get(0).sum_plan, achieved.cycleList.get(0).TCPA, achieved.cycleList.get(0).callsCount,
                                    achieved.cycleList.get(1).sum_plan, achieved.cycleList.get(1).TCPA, achieved.cycleList.get(1).callsCount,
                                    achieved.cycleList.get(2).sum_plan, achieved.cycleList.get(2).TCPA, achieved.cycleList.get(2).callsCount,
                                    achieved.cycleList.get(3).sum_plan, achieved.cycleList.get(3).TCPA, achieved.cycleList.get(3).callsCount));

                            // The totals are written again on every iteration with the same
                            // values, so they are set only when at least one row exists, and
                            // cycleTotal must be non-null at that point.
                            cycle1TextView.setText(totalCallAchieved.cycleTotal.totalSumCycle1);
                            cycle2TextView.setText(totalCallAchieved.cycleTotal.totalSumCycle2);
                            cycle3TextView.setText(totalCallAchieved.cycleTotal.totalSumCycle3);
                            cycle4TextView.setText(totalCallAchieved.cycleTotal.totalSumCycle4);

                            cycle1SumPlan.setText(totalCallAchieved.cycleTotal.totalSumPlanCycle1);
                            cycle2SumPlan.setText(totalCallAchieved.cycleTotal.totalSumPlanCycle2);
                            cycle3SumPlan.setText(totalCallAchieved.cycleTotal.totalSumPlanCycle3);
                            cycle4SumPlan.setText(totalCallAchieved.cycleTotal.totalSumPlanCycle4);

                            cycle1SumTCPA.setText(totalCallAchieved.cycleTotal.totalSumTCPACycle1);
                            cycle2SumTCPA.setText(totalCallAchieved.cycleTotal.totalSumTCPACycle2);
                            cycle3SumTCPA.setText(totalCallAchieved.cycleTotal.totalSumTCPACycle3);
                            cycle4SumTCPA.setText(totalCallAchieved.cycleTotal.totalSumTCPACycle4);


                        }

                        Log.e("itemCountitemCount", String.valueOf(itemCount));

                        Log.e("count1count1", String.valueOf(count1));

                        // drawItems runs only when parsing produced a non-null list; otherwise
                        // listables stays empty and the no-data state is shown below.
                        drawItems(listables);
                    }
                    break;
                case CALLS_BY_BRAND:

                    // The brand report follows the same steps as the team report but reads the
                    // brand-specific field names and labels each row with the brand name.
                    type = new TypeToken<TotalCallAchievedByBrand>() {}.getType();
                    TotalCallAchievedByBrand totalCallAchievedByBrand = gson.fromJson(response.toString(), type);

                    if (totalCallAchievedByBrand != null && totalCallAchievedByBrand.totalCallsAchievedBrand != null) {

                        Log.e("Brand", "HJHJHJ");
                        CallValueList2 callValueList;
                        for (TotalCallsAchievedBrand call : totalCallAchievedByBrand.totalCallsAchievedBrand) {
                            listables.add(
                                    callValueList= new CallValueList2(call.brandNameEn,
                                            call.cycleList.get(0).sumPlanBrand, call.cycleList.get(0).tcpaBrand, call.cycleList.get(0).callsCount2,
                                            call.cycleList.get(1).sumPlanBrand, call.cycleList.get(1).tcpaBrand, call.cycleList.get(1).callsCount2,
                                            call.cycleList.get(2).sumPlanBrand, call.cycleList.get(2).tcpaBrand, call.cycleList.get(2).callsCount2,
                                            call.cycleList.get(3).sumPlanBrand, call.cycleList.get(3).tcpaBrand, call.cycleList.get(3).callsCount2));

                            cycle1TextView.setText(totalCallAchievedByBrand.cycleTotal.totalSumCycle1);
                            cycle2TextView.setText(totalCallAchievedByBrand.cycleTotal.totalSumCycle2);
                            cycle3TextView.setText(totalCallAchievedByBrand.cycleTotal.totalSumCycle3);
                            cycle4TextView.setText(totalCallAchievedByBrand.cycleTotal.totalSumCycle4);

                            cycle1SumPlan.setText(totalCallAchievedByBrand.cycleTotal.totalSumPlanCycle1);
                            cycle2SumPlan.setText(totalCallAchievedByBrand.cycleTotal.totalSumPlanCycle2);
                            cycle3SumPlan.setText(totalCallAchievedByBrand.cycleTotal.totalSumPlanCycle3);
                            cycle4SumPlan.setText(totalCallAchievedByBrand.cycleTotal.totalSumPlanCycle4);

                            cycle1SumTCPA.setText(totalCallAchievedByBrand.cycleTotal.totalSumTCPACycle1);
                            cycle2SumTCPA.setText(totalCallAchievedByBrand.cycleTotal.totalSumTCPACycle2);
                            cycle3SumTCPA.setText(totalCallAchievedByBrand.cycleTotal.totalSumTCPACycle3);
                            cycle4SumTCPA.setText(totalCallAchievedByBrand.cycleTotal.totalSumTCPACycle4);

                        }

                        drawItems(listables);
                    }
                    break;
                case CALLS_BY_TOT:


                    CallValueList2 callValueList2 = null;

                    type = new TypeToken<TotalCallAchievedByTerritory>() {}.getType();
                    // Territory rows are labelled with minibrickNameEn and use the same per-cycle
                    // field names as the team report.
                    TotalCallAchievedByTerritory totalCallAchievedByTerritory = gson.fromJson(response.toString(), type);

                    if (totalCallAchievedByTerritory != null && totalCallAchievedByTerritory.territory != null) {

                        for (Territory territory : totalCallAchievedByTerritory.territory) {

                            listables.add(
                                    callValueList2=new CallValueList2(territory.minibrickNameEn,
                                            territory.cycleList.get(0).sum_plan, territory.cycleList.get(0).TCPA, territory.cycleList.get(0).callsCount,
                                            territory.cycleList.get(1).sum_plan, territory.cycleList.get(1).TCPA, territory.cycleList.get(1).callsCount,
                                            territory.cycleList.get(2).sum_plan, territory.cycleList.get(2).TCPA, territory.cycleList.get(2).callsCount,
                                            territory.cycleList.get(3).sum_plan, territory.cycleList.get(3).TCPA, territory.cycleList.get(3).callsCount));

                            cycle1TextView.setText(totalCallAchievedByTerritory.cycleTotal.totalSumCycle1);
                            cycle2TextView.setText(totalCallAchievedByTerritory.cycleTotal.totalSumCycle2);
                            cycle3TextView.setText(totalCallAchievedByTerritory.cycleTotal.totalSumCycle3);
                            cycle4TextView.setText(totalCallAchievedByTerritory.cycleTotal.totalSumCycle4);

                            cycle1SumPlan.setText(totalCallAchievedByTerritory.cycleTotal.totalSumPlanCycle1);
                            cycle2SumPlan.setText(totalCallAchievedByTerritory.cycleTotal.totalSumPlanCycle2);
                            cycle3SumPlan.setText(totalCallAchievedByTerritory.cycleTotal.totalSumPlanCycle3);
                            cycle4SumPlan.setText(totalCallAchievedByTerritory.cycleTotal.totalSumPlanCycle4);

                            cycle1SumTCPA.setText(totalCallAchievedByTerritory.cycleTotal.totalSumTCPACycle1);
                            cycle2SumTCPA.setText(totalCallAchievedByTerritory.cycleTotal.totalSumTCPACycle2);
                            cycle3SumTCPA.setText(totalCallAchievedByTerritory.cycleTotal.totalSumTCPACycle3);
                            cycle4SumTCPA.setText(totalCallAchievedByTerritory.cycleTotal.totalSumTCPACycle4);
                        }

                        drawItems(listables);

                    }
                    break;

                case CALLS_BY_SEGMENTS:

                    type = new TypeToken<CallsBySegment>() {}.getType();
                    CallsBySegment callBySegment = gson.fromJson(response.toString(), type);
                    if (callBySegment != null && callBySegment.brand != null) {

                        // Segment brand entries are added to listables as they are, with no
                        // conversion to CallValueList2.
                        listables.addAll(callBySegment.brand);

                        drawItems(listables);
                    }

                    // Grand totals are checked separately from the brand rows, so they are filled
                    // in even when the row list is missing.
                    if (callBySegment != null && callBySegment.grandTotals != null) {


                        // The final visibility step still hides this layout when no brand rows
                        // were added, so a response with grand totals but no rows ends with the
                        // totals hidden.
                        totalLayout.setVisibility(View.VISIBLE);

                        cycle1TextView.setText(callBySegment.grandTotals.grandTotalCycle1);
                        cycle2TextView.setText(callBySegment.grandTotals.grandTotalCycle2);
                        cycle3TextView.setText(callBySegment.grandTotals.grandTotalCycle3);
                        cycle4TextView.setText(callBySegment.grandTotals.grandTotalCycle4);

                        cycle1SumPlan.setText(callBySegment.grandTotals.grandTotalSumPlanCycle1);
                        cycle2SumPlan.setText(callBySegment.grandTotals.grandTotalSumPlanCycle2);
                        cycle3SumPlan.setText(callBySegment.grandTotals.grandTotalSumPlanCycle3);
                        cycle4SumPlan.setText(callBySegment.grandTotals.grandTotalSumPlanCycle4);

                        cycle1SumTCPA.setText(callBySegment.grandTotals.grandTotalSumTCPACycle1);
                        cycle2SumTCPA.setText(callBySegment.grandTotals.grandTotalSumTCPACycle2);
                        cycle3SumTCPA.setText(callBySegment.grandTotals.grandTotalSumTCPACycle3);
                        cycle4SumTCPA.setText(callBySegment.grandTotals.grandTotalSumTCPACycle4);
                    }
                    break;
            }

            // Example: with 0 rows the no-data text is shown and the list and totals are hidden;
            // with 3 rows the list is shown and the totals take hideItem, which is visible.
            noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
            totalLayout.setVisibility(listables.size() == 0 ? View.GONE : hideItem);
        }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request shows the no-data state; listables is not changed by this
                // listener.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            } });
    }

    /**
     * Writes each cycle as its label string, " : ", and callsCount2 for entries 0 through 3, so
     * the list needs at least four entries.
     */
    private void loadView(List<CycleCallCount> cycleCallCounts) {

        cycle1TextView.setText(String.format("%s : %s", getString(R.string.report_c1), cycleCallCounts.get(0).callsCount2));
        cycle2TextView.setText(String.format("%s : %s", getString(R.string.report_c2), cycleCallCounts.get(1).callsCount2));
        cycle3TextView.setText(String.format("%s : %s", getString(R.string.report_c3), cycleCallCounts.get(2).callsCount2));
        cycle4TextView.setText(String.format("%s : %s", getString(R.string.report_c4), cycleCallCounts.get(3).callsCount2));
    }

    /**
     * Called from onCreate before the view exists, so it uses the activity for the dialog and
     * fills only the employee list, not any views.
     */
    public void loadEmployee() {

        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.msg_please_wait));
        // Not cancelable, so the user waits until one of the listeners or onDestroy dismisses it.
        pd.setCancelable(false);
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            // The employee request sends only the logged-in id stored in preferences.
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequest("/rest/report/readEmployees", jsonObject, new Response.Listener<JSONObject>() { @Override
        public void onResponse(JSONObject response) {
            // The dialog is dismissed before parsing, so it closes even if the code below fails.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }

            Log.e("responseTeamMember", response.toString());
            Gson gson = new Gson();
            // listables is reset here as well, so the employee response clears any report rows
            // held in that list.
            listables = new ArrayList<>();
            Type type = new TypeToken<ReadEmployee>() {}.getType();
            ReadEmployee employee = gson.fromJson(response.toString(), type);
            // If the response has no employee list, reportEmployeeList keeps its previous value,
            // possibly null, which keeps the member picker inactive.
            if (employee != null && employee.readEmployees != null) {
                List<ReportEmployee> mamberName = employee.readEmployees;
                // Rebuilt from scratch on each response, so a repeated load does not duplicate
                // entries.
                reportEmployeeList = new ArrayList<>();
                switch (callsReport) {
                    case CALLS_BY_TEAM:
                        // Blank and "All" entries precede the real team members
                        ReportEmployee reportEmployee = new ReportEmployee();
                        // Both extra entries carry an empty id, so picking either one leaves
                        // selectedEmpId empty, and the team report then sends an empty emp_id.
                        reportEmployee.empId = "";
                        reportEmployee.employeeName = "";
                        reportEmployeeList.add(reportEmployee);

                        reportEmployee = new ReportEmployee();
                        reportEmployee.empId = "";
                        reportEmployee.employeeName = "All";
                        reportEmployeeList.add(reportEmployee);
                        break;
                }

                // Server members are appended after any prepended entries in their received order,
                // so picker indices line up with this list.
                for (int i = 0; i < mamberName.size(); i++) {
                    reportEmployeeList.add(mamberName.get(i));
                }

                Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
            }
        }
        }, new Response.ErrorListener() { @Override
        public void onErrorResponse(VolleyError error) {
            // On failure the dialog is closed and the error logged; reportEmployeeList is left as
            // it was.
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            Log.e("error", error.toString());
        } });
    }
}
