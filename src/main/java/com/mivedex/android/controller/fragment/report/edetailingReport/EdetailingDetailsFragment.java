/*
 * Shows one of several e-detailing reports, picked by the EdetailingReport value passed in the
 * arguments under "PARCELABLE", which sets the layout, title, column headers, request body and
 * URL. onCreate starts a chain: loadEmployee fills the team-member list and, on success, calls
 * loadbrand to fill the brand list. Choosing a brand calls loadPresentationList, and the Filter
 * button calls loadReport, which posts the chosen ids and a date range and turns the response into
 * rows passed to drawItems. The pickers, the filter and the report response all read and write the
 * shared selectedEmpId, selectedBrandId and selectedPresentationId, and every response handler
 * replaces the shared listables list.
 */
package com.mivedex.android.controller.fragment.report.edetailingReport;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.EdetailingReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.report.NumPreEmp7;
import com.mivedex.android.model.report.NumPres7;
import com.mivedex.android.model.report.PreTimeEmployeeList;
import com.mivedex.android.model.report.PresentationDropped;
import com.mivedex.android.model.report.PresentationTimeByEmployee;
import com.mivedex.android.model.report.PresentationsList;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportBrand;
import com.mivedex.android.model.report.ReportEmployee;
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
 * Report screen driven entirely by edetailingReport; the filter ids and header and total views it
 * uses are not declared here but are written by the pickers and read by loadReport.
 */
public class EdetailingDetailsFragment extends BaseReportFragment {

    /**
     * Set once in onCreate from the arguments; onCreateView switches on it, so it must be non-null
     * by then, because a switch on a null enum throws NullPointerException.
     */
    private EdetailingReport edetailingReport;
    /**
     * Cached connectivity result, refreshed in fillView and on every Filter click before it is
     * used.
     */
    private boolean isInternet = false;
    private ConnectionDetector connectionDetector;
    /**
     * First month (1, 4, 7 or 10) of the current calendar quarter, computed by loadReport and sent
     * as the month of from_date.
     */
    private int monthOfYear;
    /**
     * Day of from_date; loadReport always sets it to 1.
     */
    private int day;
    /**
     * Presentation picker entries: null until the first brand is picked, then an empty list while
     * loading, then "All" (empty id) followed by the server's presentations.
     */
    protected List<PresentationsList> presList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this argument edetailingReport stays null and no employee or brand list is
        // requested.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            edetailingReport = (EdetailingReport) getArguments().getSerializable("PARCELABLE");
            // Starting the load here lets the employee and brand lists arrive while the view is
            // built, so the pickers usually have data by the time they are tapped.
            loadEmployee();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Three report types have their own layouts; AVG_PRESENTATION_BY_EMPLOYEE and any other
        // value use the generic details layout.
        switch (edetailingReport) {
            case NUM_PRESENTATION_ON_CUSTOMER:
                return inflater.inflate(R.layout.fragment_edetailing_numpre_customer, container, false);
            case NUM_PRESENTATION_BY_EMPLOYEE:
                return inflater.inflate(R.layout.fragment_edetailing_numpre_employee, container, false);
            case CUSTOMER_FEEDBACK_PER_MESSAGE:
                return inflater.inflate(R.layout.fragment_edetailing_customer_feedback, container, false);
            default:
                return inflater.inflate(R.layout.fragment_edetailing_details, container, false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be looked up before fillView, which writes to the header views and the filter
        // layouts.
        findViews();
        fillView();
    }

    /**
     * Requests the employees visible to the logged-in user and builds the team-member picker list;
     * on success it triggers the brand load.
     */
    public void loadEmployee() {
        JSONObject jsonObjectCall = new JSONObject();
        try {
            jsonObjectCall.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObjectCall.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readEmployees", jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response can arrive after the fragment is detached; returning early avoids
                // touching a missing activity and skips the brand load.
                if (getActivity() == null) return;
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();

                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee resultData = gson.fromJson(response.toString(), type);

                // If the response carries no readEmployees, reportEmployeeList keeps its old value
                // (null on first load), and the team-member picker then ignores clicks.
                if (resultData != null && resultData.readEmployees != null) {
                    List<ReportEmployee> employeelist = resultData.readEmployees;
                    reportEmployeeList = new ArrayList<>();
                    // Picker entries are built as a blank entry, then "All", then the server's
                    // employees, all in one order. Example: 3 employees give 5 entries, and
                    // picking index 2 selects the first server employee. Picking index 0 or 1
                    // sends an empty emp_id.
                    ReportEmployee reportEmployeeTmp = new ReportEmployee();
                    reportEmployeeTmp.empId = "";
                    reportEmployeeTmp.employeeName = "";
                    reportEmployeeList.add(reportEmployeeTmp);
                    ReportEmployee reportEmployeeall = new ReportEmployee();
                    reportEmployeeall.empId = "";
                    reportEmployeeall.employeeName = "All";
                    reportEmployeeList.add(reportEmployeeall);
                    for (int i = 0; i < employeelist.size(); i++) {
                        reportEmployeeList.add(employeelist.get(i));
                    }
                    Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
                }
                // Called whether or not employees parsed, but only on a successful response; after
                // an error no brand list is ever requested.
                loadbrand();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failure is only logged; the team-member and brand pickers stay without data.
                Log.e("error", error.toString());
            }
        });
    }

    private void fillView() {

        // The detector is created here, and the Filter click reuses it.
        connectionDetector = new ConnectionDetector(getContext());
        // Connectivity is read when the view is filled and again on each filter click.
        isInternet = connectionDetector.isConnectingToInternet();

        getActivity().setTitle(edetailingReport.title);
        // Column titles come from the string-array resource named by the enum; the number of
        // entries decides which headers are shown below.
        List<String> headers = new ArrayList<>(Arrays.asList(getResources().getStringArray(edetailingReport.array)));
        // Arrays of 5 or 7 entries are handled here; any other size shows no headers in this step
        // and relies on the per-report switch that follows. Only the 7-column case changes the
        // weight sum; with 5 the layout keeps its own.
        switch (headers.size()) {
            case 5:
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
                break;
            case 7:
                layoutHeader.setWeightSum(7);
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
                header7TextView.setVisibility(View.VISIBLE);
                header7TextView.setText(headers.get(6));
                break;
        }

        // Turns on the brand and presentation filters for the three reports that use them.
        // AVG_PRESENTATION_BY_EMPLOYEE and CUSTOMER_FEEDBACK_PER_MESSAGE read six headers, so
        // their arrays need at least six entries or get(5) throws IndexOutOfBoundsException.
        switch (edetailingReport) {
            case NUM_PRESENTATION_ON_CUSTOMER:
                brandFilter.setVisibility(View.VISIBLE);
                presentationLinearLayout.setVisibility(View.VISIBLE);
                break;
            case NUM_PRESENTATION_BY_EMPLOYEE:
                brandFilter.setVisibility(View.VISIBLE);
                presentationLinearLayout.setVisibility(View.VISIBLE);
                break;
            // This report shows no brand or presentation filter; the Filter click lets it load
            // without a brand.
            case AVG_PRESENTATION_BY_EMPLOYEE:
                layoutHeader.setWeightSum(3);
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
            case CUSTOMER_FEEDBACK_PER_MESSAGE:
                brandFilter.setVisibility(View.VISIBLE);
                presentationLinearLayout.setVisibility(View.VISIBLE);
                layoutHeader.setWeightSum(6);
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
        // selectedBrandId must be non-null here. With an empty id, as on first display, nothing
        // loads until the user picks a brand and taps Filter. With a brand already chosen, the
        // report loads as soon as the view is filled.
        if (!selectedBrandId.equals("")) {
            if (isInternet) {
                loadReport();
            } else {
                Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                // Show a warning message
            }
        }

    }

    @Override
    protected void loadReport() {
        // Calendar.MONTH is zero-based, hence +1. The branches map the month to the first month of
        // its quarter. Example: August gives month 8, so monthOfYear is 7 and day is 1, and
        // from_date becomes year-7-1. Month and day are not zero-padded.
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH) + 1;
        if (month == 1 || month == 2 || month == 3) {
            monthOfYear = 1;
            day = 1;
        } else if (month == 4 || month == 5 || month == 6) {
            monthOfYear = 4;
            day = 1;
        } else if (month == 7 || month == 8 || month == 9) {
            monthOfYear = 7;
            day = 1;
        } else if (month == 10 || month == 11 || month == 12) {
            monthOfYear = 10;
            day = 1;
        }
        // Each report sends the logged-in id as empLoginId and the picked employee as emp_id, with
        // "" meaning all employees. The other fields depend on the report.
        JSONObject jsonObjectCall = new JSONObject();
        try {
            switch (edetailingReport) {
                case NUM_PRESENTATION_ON_CUSTOMER:
                    jsonObjectCall.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObjectCall.put("emp_id", selectedEmpId);
                    jsonObjectCall.put("brand_id", selectedBrandId);
                    jsonObjectCall.put("presentation_id", selectedPresentationId);
                    // The range runs from the start of the current quarter to today. Each
                    // Calendar.getInstance call reads the clock again.
                    jsonObjectCall.put("from_date", Calendar.getInstance().get(Calendar.YEAR) + "-" + monthOfYear + "-" + day);
                    jsonObjectCall.put("to_date", Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    break;
                case NUM_PRESENTATION_BY_EMPLOYEE:
                    jsonObjectCall.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObjectCall.put("emp_id", selectedEmpId);
                    jsonObjectCall.put("brand_id", selectedBrandId);
                    jsonObjectCall.put("presentation_id", selectedPresentationId);
                    // This report sends only the current year as a string instead of a date range.
                    jsonObjectCall.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                    break;
                case CUSTOMER_FEEDBACK_PER_MESSAGE:
                    jsonObjectCall.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObjectCall.put("emp_id", selectedEmpId);
                    jsonObjectCall.put("presentation_id", selectedPresentationId);
                    jsonObjectCall.put("brand_id", selectedBrandId);
                    jsonObjectCall.put("from_date", Calendar.getInstance().get(Calendar.YEAR) + "-" + monthOfYear + "-" + day);
                    jsonObjectCall.put("to_date", Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    break;
                // No brand, presentation or dates are sent, matching the Filter click that loads
                // this report without a brand.
                case AVG_PRESENTATION_BY_EMPLOYEE:
                    jsonObjectCall.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObjectCall.put("emp_id", selectedEmpId);
                    break;
            }
            Log.e("sendingSample", jsonObjectCall.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample(edetailingReport.url, jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Same guard as the employee load: a detached fragment ignores the response.
                if (getActivity() == null) return;
                Log.e("responsePresentation", response.toString());
                Gson gson = new Gson();

                listables = new ArrayList<>();
                // Every response resets the team-member and presentation labels and clears their
                // ids. The brand id keeps its selected value.
                teamMemberTextView.setText(getResources().getString(R.string.team_member1));
                presentationTextView.setText(getResources().getString(R.string.report_presentation));
                // As a result, a second Filter click without new picks asks for all employees and
                // all presentations of the same brand.
                selectedEmpId = "";
                selectedPresentationId = "";

                // Cases fall through until CUSTOMER_FEEDBACK_PER_MESSAGE
                switch (edetailingReport) {
                    // Every case parses the whole response into the same
                    // PresentationTimeByEmployee model. Because of the fall-through, later cases
                    // parse it again, and each adds rows only when its own list field is present,
                    // so one response only fills the cases whose fields it carries.
                    case AVG_PRESENTATION_BY_EMPLOYEE:
                        Type type3 = new TypeToken<PresentationTimeByEmployee>() {
                        }.getType();
                        PresentationTimeByEmployee resultData3 = gson.fromJson(response.toString(), type3);
                        // Each dropped presentation becomes one row built from its first
                        // cyclesList entry, so every item needs at least one cycle entry. The
                        // totals are written inside the loop, once per row, with the same values.
                        if (resultData3.presentationDropped != null) {
                            for (PresentationDropped ns : resultData3.presentationDropped) {
                                if (ns.presentationName != null) {
                                    listables.add(new PreTimeEmployeeList(ns.presentationName, ns.cyclesList.get(0).cycle1, ns.cyclesList.get(0).cycle2, ns.cyclesList.get(0).cycle3, ns.cyclesList.get(0).cycle4));
                                }
                                if (resultData3.totalQuantity != null) {
                                    cycle1TextView.setText(resultData3.totalQuantity.cycle1);
                                    cycle2TextView.setText(resultData3.totalQuantity.cycle2);
                                    cycle3TextView.setText(resultData3.totalQuantity.cycle3);
                                    cycle4TextView.setText(resultData3.totalQuantity.cycle4);
                                    // A weight of 2 sizes the totals label against the cycle
                                    // columns of this layout.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);
                                    totalCalls.setLayoutParams(layoutParams);
                                }
                            }
                            // drawItems runs in every case that finds its list; if a response
                            // fills more than one list, it is called again with the grown list.
                            drawItems(listables);
                        }
                    // Per-customer rows with seven columns; only cycle4TextView shows the grand
                    // total, taken from totalQuantityNumPre.totalQty.
                    case NUM_PRESENTATION_ON_CUSTOMER:
                        Type type = new TypeToken<PresentationTimeByEmployee>() {
                        }.getType();
                        PresentationTimeByEmployee resultData = gson.fromJson(response.toString(), type);
                        // Only this case checks the parsed object for null before reading its
                        // list.
                        if (resultData != null && resultData.numberOfPreOnCustomerList != null) {
                            for (PresentationDropped ns : resultData.numberOfPreOnCustomerList) {
                                if (ns.customerName != null) {
                                    NumPres7 nns;
                                    listables.add(nns = new NumPres7(ns.customerName, ns.brandName, ns.specialtyEn, ns.segment, ns.areaEn, ns.presentationName, ns.samplesDropped));
                                }
                                if (resultData.totalQuantityNumPre != null) {
                                    cycle4TextView.setText(resultData.totalQuantityNumPre.totalQty);
                                }
                            }
                            drawItems(listables);
                        }
                    // Per-employee rows carrying four cycle counts; the four cycle totals come
                    // from totalQuantityNumPre, and the label weight is 4.2.
                    case NUM_PRESENTATION_BY_EMPLOYEE:
                        Type type5 = new TypeToken<PresentationTimeByEmployee>() {
                        }.getType();
                        PresentationTimeByEmployee resultData5 = gson.fromJson(response.toString(), type5);
                        if (resultData5.numberOfPreByEmployeeList != null) {
                            for (PresentationDropped ns : resultData5.numberOfPreByEmployeeList) {
                                if (ns.empName != null) {
                                    listables.add(new NumPreEmp7(ns.empName, ns.brandName, ns.presentationName, ns.cycle1, ns.cycle2, ns.cycle3, ns.cycle4));
                                }
                                if (resultData5.totalQuantityNumPre != null) {
                                    cycle1TextView.setText(resultData5.totalQuantityNumPre.cycle1);
                                    cycle2TextView.setText(resultData5.totalQuantityNumPre.cycle2);
                                    cycle3TextView.setText(resultData5.totalQuantityNumPre.cycle3);
                                    cycle4TextView.setText(resultData5.totalQuantityNumPre.cycle4);
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 4.2f);
                                    totalCalls.setLayoutParams(layoutParams);
                                }
                            }
                            drawItems(listables);
                        }
                    // Feedback items are added to listables directly, without a row wrapper. The
                    // like, neutral and dislike totals go into the first three cycle views, and
                    // the label weight is 3.9.
                    case CUSTOMER_FEEDBACK_PER_MESSAGE:
                        Type type2 = new TypeToken<PresentationTimeByEmployee>() {
                        }.getType();
                        PresentationTimeByEmployee resultData2 = gson.fromJson(response.toString(), type2);
                        if (resultData2.customerFeedbackList != null) {
                            listables.addAll(resultData2.customerFeedbackList);
                            if (resultData2.totalFeedback != null) {
                                cycle1TextView.setText(resultData2.totalFeedback.totalNumOfLike);
                                cycle2TextView.setText(resultData2.totalFeedback.totalNumOfNeutral);
                                cycle3TextView.setText(resultData2.totalFeedback.totalNumOfDisLike);
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 3.9f);
                                totalCalls.setLayoutParams(layoutParams);
                            }
                            drawItems(listables);
                        }
                        // Fall-through ends here, so every path leaves the switch after the
                        // feedback case.
                        break;
                }

                // Visibility is decided from the final row count. With zero rows the no-data text
                // shows and the list and totals are hidden.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
                totalLayout.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // An error shows the same empty state as zero rows, but it leaves listables, the
                // labels and the selected ids unchanged.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each picker's selection index is mapped back to the list it was built from; the Filter
        // button validates the brand and connectivity before loading.
        switch (v.getId()) {
            case R.id.teamMemberTextView:
                // Null until the employee load succeeds; until then the click does nothing.
                if (reportEmployeeList == null)
                    return;
                final List<String> teamMembers = new ArrayList<>();
                for (ReportEmployee s : reportEmployeeList)
                    teamMembers.add(s.employeeName);
                ((BaseActivity) getActivity()).showPicker(teamMembers, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(teamMembers.get(options1));
                        // teamMembers was built in the same order as reportEmployeeList, so
                        // options1 is a valid index into both.
                        selectedEmpId = reportEmployeeList.get(options1).empId;
                    }
                });
                break;

            case R.id.brandTextView:
                // Null until the brand load succeeds; until then the click does nothing.
                if (reportBrandList == null)
                    return;
                final List<String> brands = new ArrayList<>();
                for (ReportBrand s : reportBrandList)
                    brands.add(s.brandNameEn);
                ((BaseActivity) getActivity()).showPicker(brands, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        brandTextView.setText(brands.get(options1));
                        // A new brand resets the presentation label and reloads presentations for
                        // it. selectedPresentationId keeps its previous value until a new pick or
                        // a report response clears it.
                        selectedBrandId = reportBrandList.get(options1).brandId;
                        presentationTextView.setText(getResources().getString(R.string.report_presentation));
                        loadPresentationList();
                    }
                });
                break;

            case R.id.presentationTextView:
                // Presentations depend on the brand, so a dialog asks for a brand first.
                if (selectedBrandId.equals("")) {
                    new AlertDialog.Builder(getContext()).setIcon(android.R.drawable.ic_dialog_alert).setMessage("Brand must selected")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            }).show();
                } else {
                    // presList is null only before any brand was picked. After a pick it may be an
                    // empty list while loading or when the brand has no presentations.
                    if (presList == null) {
                        Log.e("presentationTextView", "null");
                        return;
                    }
                    Log.e("presentationTextView", "Done");
                    final List<String> presentations = new ArrayList<>();
                    for (PresentationsList s : presList)
                        presentations.add(s.presentationName);
                    ((BaseActivity) getActivity()).showPicker(presentations, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            presentationTextView.setText(presentations.get(options1));
                            // Index 0 is the "All" entry, so picking it sends an empty
                            // presentation_id.
                            selectedPresentationId = presList.get(options1).presentationID;
                            Log.e("selectedPresName", presentations.get(options1));
                            Log.e("selectedPresentationId", selectedPresentationId);
                        }
                    });

                }

                break;

            case R.id.filter:
                // Connectivity is checked again on every click, because it may have changed since
                // the view was filled.
                isInternet = connectionDetector.isConnectingToInternet();
                if (selectedBrandId.equals("")) {
                    // The average report needs no brand, so it loads here without a brand and
                    // without the connectivity check.
                    if (edetailingReport.equals(EdetailingReport.AVG_PRESENTATION_BY_EMPLOYEE)) {
                        loadReport();
                    } else {
                        new AlertDialog.Builder(getContext()).setIcon(android.R.drawable.ic_dialog_alert).setMessage("Brand must selected")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {

                                    }
                                }).show();
                    }
                } else {
                    // With a brand chosen, every report type loads only when connected; otherwise
                    // a toast is shown and nothing is sent.
                    if (isInternet) {
                        loadReport();
                    } else {
                        Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                        // Show a warning message
                    }
                    Log.e("selectedBrandId", "selectedBrandIderer");
                }

                break;
        }

    }


    /**
     * Requests the brands for the logged-in employee and stores them for the brand picker. Unlike
     * the other handlers, it has no check for a detached fragment.
     */
    public void loadbrand() {

        JSONObject jsonObjectCall = new JSONObject();
        try {
            jsonObjectCall.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readBrands", jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseAllBrand", response.toString());
                Gson gson = new Gson();

                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                // The ReadEmployee model is reused to parse the brand response; only its
                // readBrands field is read.
                ReadEmployee resultData = gson.fromJson(response.toString(), type);

                // Without readBrands, reportBrandList keeps its old value; while it is null, the
                // brand picker ignores clicks.
                if (resultData != null && resultData.readBrands != null) {
                    List<ReportBrand> brandList = resultData.readBrands;
                    reportBrandList = new ArrayList<>();
                    // Brands are copied in server order with no leading blank or "All" entry, so
                    // picker index i is brand i.
                    for (int i = 0; i < brandList.size(); i++) {
                        reportBrandList.add(brandList.get(i));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }


    /**
     * Loads the presentations of selectedBrandId, which the caller sets just before calling, into
     * presList for the presentation picker.
     */
    public void loadPresentationList() {
        // Emptying the list before the request keeps the previous brand's presentations from being
        // picked while this one loads.
        presList = new ArrayList<>();
        JSONObject jsonObjectCall = new JSONObject();
        try {
            jsonObjectCall.put("brand_id", selectedBrandId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/getPresentationsForBrand", jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("responsePresList", jsonObject.toString());
                Gson gson = new Gson();

                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee resultData = gson.fromJson(jsonObject.toString(), type);

                // Only a non-empty list replaces presList. Otherwise it stays empty from the start
                // of this method, and the picker opens with no entries.
                if (resultData != null && resultData.readPresentation != null && resultData.readPresentation.size() > 0) {

                    List<PresentationsList> presentationslist = resultData.readPresentation;
                    presList = new ArrayList<>();
                    // "All" with an empty id goes first, which shifts the server's entries by one:
                    // the first presentation is picker index 1.
                    PresentationsList presentationsList = new PresentationsList();
                    presentationsList.presentationID = "";
                    presentationsList.presentationName = "All";

                    presList.add(presentationsList);

                    for (int i = 0; i < presentationslist.size(); i++) {
                        presList.add(presentationslist.get(i));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure presList stays empty, so the presentation picker has nothing to offer
                // until another brand is picked.
                Log.e("error", error.toString());
            }
        });
    }
}
