/*
 * Shows one activity report, chosen by the ActivityReports value passed in the "PARCELABLE"
 * argument, as a header row, a list of rows and, for actual days only, a totals row. onCreate
 * reads that value and starts the employee-list request behind a modal progress dialog.
 * onCreateView picks the layout for the report. onViewCreated sets up the headers and calls
 * loadReport once selectedEmpId is non-empty. loadReport posts the selected employee and a range
 * from the first day of the current quarter to today to the report's url, parses the reply with
 * Gson into listables and draws them, switching between the list and the no-data text.
 */
package com.mivedex.android.controller.fragment.report.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.ActivityReports;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.report.ActualDayEmployee;
import com.mivedex.android.model.report.AvgCallEmp;
import com.mivedex.android.model.report.AvgCallEmpResponse;
import com.mivedex.android.model.report.CallTeamValueList;
import com.mivedex.android.model.report.CallValueThree;
import com.mivedex.android.model.report.DistributionBrand;
import com.mivedex.android.model.report.DistributionBrandResponse;
import com.mivedex.android.model.report.FieldDays;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CallsActivityDetailsFragment extends BaseReportFragment {
    /**
     * Modal dialog shown while the employee list loads; it is dismissed by either request callback
     * or by onDestroy, whichever comes first.
     */
    private ProgressDialog pd;
    private ActivityReports activityReports;
    /**
     * Default layout for AVERAGE_CALLS and DIST_BRAND; onCreateView swaps it only for ACTUAL_DAYS.
     */
    private int layout = R.layout.fragment_total_calls;
    /**
     * Start of the report range, filled in by loadReport: monthOfYear is the first month of the
     * current quarter (1, 4, 7 or 10) and day is always 1.
     */
    private int day;
    private int monthOfYear;
    /**
     * Running sums that the response handler adds row values to; they start at zero, and nothing
     * in this class resets them between loadReport calls.
     */
    private Double count1 = 0.0;
    private Double count2 = 0.0;
    private Double count3 = 0.0;
    private Double count4 = 0.0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the argument, activityReports stays null and the employee list is not requested.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            activityReports = (ActivityReports) getArguments().getSerializable("PARCELABLE");
            loadEmployee();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The actual-days report has its own layout, which holds the totals row filled from the
        // reply.
        if (activityReports == ActivityReports.ACTUAL_DAYS)
            layout = R.layout.fragment_actual_day;
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // fillView writes into the header and total views, so it runs only after findViews.
        findViews();
        fillView();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps a dialog that is still showing from outliving the fragment when it
        // is destroyed before loadEmployee's reply arrives.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
        super.onDestroy();
    }

    private void fillView() {
        // Totals start hidden; only a successful ACTUAL_DAYS reply shows them again.
        totalLayout.setVisibility(View.GONE);
        getActivity().setTitle(activityReports.title);

        List<String> headers = new ArrayList<>(Arrays.asList(getResources().getStringArray(activityReports.array)));

        // The header count in the report's string array sets which header views are shown. With 4
        // or 5 entries the second entry (index 1) is skipped and the weight sum is the count minus
        // one. For example, 5 headers give weight sum 4 with headers 1, 3, 4 and 5 shown. With 6
        // entries all six are shown and the weights are left as they are. Any other count shows no
        // headers.
        switch (headers.size()) {
            case 4:
                layoutHeader.setWeightSum(3);
                totalLayout.setWeightSum(3);
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headers.get(0));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headers.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headers.get(3));
                break;
            case 5:
                layoutHeader.setWeightSum(4);
                totalLayout.setWeightSum(4);
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headers.get(0));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headers.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headers.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(headers.get(4));
                break;
            case 6:
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headers.get(0));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(headers.get(1));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headers.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headers.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(headers.get(4));
                header6TextView.setVisibility(View.VISIBLE);
                header6TextView.setText(headers.get(5));
                break;
        }

        // An empty id means no employee is chosen, so no report is requested yet.
        if (!selectedEmpId.equals("")) {
            loadReport();
        }

        // DIST_BRAND keeps the totals row hidden even if it was shown earlier.
        switch (activityReports) {
            case DIST_BRAND:
                totalLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void loadReport() {
        // The report range starts on the first day of the current quarter
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Maps the current month (Calendar months are 0-based, hence the +1) to its quarter's
        // first month. For example, May gives month 5, which falls in the 4–6 branch, so the range
        // starts at month 4, day 1.
        if (month == 1 || month == 2 || month == 3) {
            monthOfYear = 1;
            day = 1;
        }
        else if ((month == 4) || (month == 5) || (month == 6)) {
            monthOfYear = 4;
            day = 1;
        }
        else if ((month == 7) || (month == 8) || (month == 9)) {
            monthOfYear = 7;
            day = 1;
        }
        else if ((month == 10) || (month == 11) || (month == 12)) {
            monthOfYear = 10;
            day = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", selectedEmpId);
            switch (activityReports) {

                // ACTUAL_DAYS and AVERAGE_CALLS send the range as six separate numbers, but they
                // spell the login-id key differently: emp_login_id and empLoginId.
                case ACTUAL_DAYS:
                    jsonObject.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObject.put("yearFrom", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("monthFrom", monthOfYear);
                    jsonObject.put("dayFrom", day);
                    jsonObject.put("yearTo", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("monthTo", Calendar.getInstance().get(Calendar.MONTH) + 1);
                    jsonObject.put("dayTo", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    break;
                case AVERAGE_CALLS:
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObject.put("yearFrom", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("monthFrom", monthOfYear);
                    jsonObject.put("dayFrom", day);
                    jsonObject.put("yearTo", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("monthTo", Calendar.getInstance().get(Calendar.MONTH) + 1);
                    jsonObject.put("dayTo", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    break;
                case DIST_BRAND:
                    jsonObject.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
                    // DIST_BRAND sends the range as year-month-day strings with no zero padding.
                    // In May, for example, the range runs from year-4-1 to year-5-today.
                    jsonObject.put("dateFrom", Calendar.getInstance().get(Calendar.YEAR) + "-" + monthOfYear + "-" + day);
                    jsonObject.put("dateTo", Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                    break;
            }
            Log.e("sendingActivity", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest(activityReports.url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseActivity", response.toString());

                Gson gson = new Gson();
                Type type;
                // Each reply replaces the list, so rows from an earlier load are not kept.
                listables = new ArrayList<>();
                switch (activityReports) {
                    case AVERAGE_CALLS:
                        Log.e("AVERAGE_CALLS", "Done");
                        type = new TypeToken<AvgCallEmpResponse>() {
                        }.getType();
                        AvgCallEmpResponse avgCallEmpResponse = gson.fromJson(response.toString(), type);
                        if (avgCallEmpResponse != null && avgCallEmpResponse.avgCallEmp != null) {
                            for (AvgCallEmp avgCallEmp : avgCallEmpResponse.avgCallEmp) {
                                listables.add(new CallValueThree(avgCallEmp.name, null, avgCallEmp.actualAVCallsDay, avgCallEmp.targetAVCallsDay, null, null, null));
                                // The text is set once per row, so the last row's aVCallsDay is
                                // what stays shown.
                                cycle2TextView.setText(avgCallEmp.aVCallsDay);
                                // The actual and target values must be numeric strings, or
                                // Double.valueOf throws inside this listener.
                                double actualAVCallsDay = Double.valueOf(avgCallEmp.actualAVCallsDay);
                                count1 = count1 + actualAVCallsDay;
                                double targetAVCallsDay = Double.valueOf(avgCallEmp.targetAVCallsDay);
                                count2 = count2 + targetAVCallsDay;

                            }
                            drawItems(listables);
                            // Average calls show no totals row, even though the sums are
                            // collected.
                            totalLayout.setVisibility(View.GONE);
                        }
                        break;
                    case DIST_BRAND:
                        type = new TypeToken<DistributionBrandResponse>() {
                        }.getType();
                        DistributionBrandResponse distributionBrandResponse = gson.fromJson(response.toString(), type);
                        if (distributionBrandResponse != null && distributionBrandResponse.distributionBrand != null) {
                            for (DistributionBrand distributionBrand : distributionBrandResponse.distributionBrand) {
                                // Each brand row carries the three callWith values as its value
                                // columns, with no totals.
                                listables.add(new CallTeamValueList(distributionBrand.name, null, distributionBrand.callWith1, distributionBrand.callWith2, distributionBrand.callWith3, null, null));
                            }
                            totalLayout.setVisibility(View.GONE);
                            drawItems(listables);
                        }
                        break;
                    case ACTUAL_DAYS:
                        type = new TypeToken<FieldDays>() {
                        }.getType();
                        FieldDays fieldDays = gson.fromJson(response.toString(), type);
                        // If the reply or its employee list is null, nothing is drawn and
                        // listables stays empty, which leads to the no-data text below.
                        if (fieldDays != null && fieldDays.employees != null) {
                            for (ActualDayEmployee employee : fieldDays.employees) {
                                listables.add(new CallTeamValueList(employee.repName, null, String.valueOf(employee.daysInField), String.valueOf(employee.targetWorkingDays), String.valueOf(employee.percentage), null, null));
                                // The values may carry a percent sign, which is stripped before
                                // parsing. For example, "85%" becomes 85.0. The row itself keeps
                                // the original strings.
                                double daysInField = Double.valueOf(employee.daysInField.replace("%", ""));
                                count1 = count1 + daysInField;
                                double targetWorkingDays = Double.valueOf(employee.targetWorkingDays.replace("%", ""));
                                count2 = count2 + targetWorkingDays;
                                double percentage = Double.valueOf(employee.percentage.replace("%", ""));
                                count3 = count3 + percentage;


                            }
                            // The totals row shows the server's totals, not the local sums, so
                            // fieldDays.total must be present whenever employees is.
                            cycle1TextView.setText(fieldDays.total.daysInField);
                            cycle2TextView.setText(fieldDays.total.targetWorkingDays);
                            cycle3TextView.setText(fieldDays.total.percentage);
                            drawItems(listables);
                            totalLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                // Decided from the final row count, so any report that produced no rows falls back
                // to the no-data text.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request shows the same state as an empty reply, with the totals hidden
                // as well.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Runs from onCreate before any view exists. It asks for the employees visible to the
     * logged-in user and fills reportEmployeeList, with no effect on the report rows.
     */
    public void loadEmployee() {
        pd = new ProgressDialog(getActivity());
        pd.setMessage(getString(R.string.msg_please_wait));
        // Not cancelable, so the user waits until one of the two callbacks below dismisses it.
        pd.setCancelable(false);
        pd.show();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest("/rest/report/readEmployees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("responseTeamMember", response.toString());

                Gson gson = new Gson();
                Type type;
                listables = new ArrayList<>();
                type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readEmployees != null) {

                    List<ReportEmployee> readEmployees = readEmployee.readEmployees;
                    reportEmployeeList = new ArrayList<>();
                    ReportEmployee emp;
                    // The list starts with two placeholder entries, a blank one and "All". Both
                    // carry an empty empId, the same value fillView treats as no selection. Server
                    // employees follow from index 2.
                    emp = new ReportEmployee();
                    emp.empId = "";
                    emp.employeeName = "";
                    reportEmployeeList.add(emp);
                    emp = new ReportEmployee();
                    emp.empId = "";
                    emp.employeeName = "All";
                    reportEmployeeList.add(emp);
                    for (int i = 0; i < readEmployees.size(); i++) {
                        reportEmployeeList.add(readEmployees.get(i));
                    }
                    Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On error, reportEmployeeList keeps whatever it held before; only the dialog is
                // closed and the error logged.
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                Log.e("error", error.toString());
            }
        });

    }
}
