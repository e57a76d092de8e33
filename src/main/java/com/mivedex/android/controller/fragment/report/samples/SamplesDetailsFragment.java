/*
 * Shows one of two sample-drop reports, chosen by the SamplesReport passed in the fragment
 * arguments, with picker filters for brand, pack, team member, territory, segment and specialty.
 * onCreate starts two independent request chains through the host BaseActivity: employees, then
 * brands, then, for the DROPPED_ON_CUSTOMER report only, segments and then minibricks; specialties
 * load on their own. Each picker writes a label and the matching selected id into fields inherited
 * from BaseReportFragment. A filter tap requires a brand and then calls loadReport, which builds a
 * request body for the report type and turns the response into listables rows and totals.
 */
package com.mivedex.android.controller.fragment.report.samples;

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
import com.mivedex.android.controller.enums.SamplesReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.modelss.Specialty;
import com.mivedex.android.model.report.CallValueListS;
import com.mivedex.android.model.report.DroppedByEachEmployee;
import com.mivedex.android.model.report.Minibrick;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportBrand;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.model.report.ReportPack;
import com.mivedex.android.model.report.ReportSegment;
import com.mivedex.android.model.report.ReportSpecialty;
import com.mivedex.android.model.report.SamplesDropped;
import com.mivedex.android.model.report.SamplesDroppedResponse;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SamplesDetailsFragment extends BaseReportFragment {

    /**
     * Chooses the title, header string array, URL, visible filters, request keys and response
     * parsing. It is set only when the arguments carry it, and fillView reads samplesReport.title
     * without a null check, so the argument must be present before the view is created.
     */
    private SamplesReport samplesReport;
    private JSONArray territoriesJsonArray = new JSONArray();
    private ConnectionDetector connectionDetector;
    /**
     * Last connectivity result, set in fillView and again on each filter tap.
     */
    private boolean isInternet = false;
    /**
     * Specialty names for the picker, kept index-aligned with specialistData: a picker index is
     * looked up in both lists, and loadSpecility appends to both in the same iteration.
     */
    private ArrayList<String> specilaity = new ArrayList<>();
    ArrayList<Specialty> specialistData = new ArrayList<>();
    /**
     * Start of the current quarter, computed in loadReport and read only by the
     * DROPPED_ON_CUSTOMER dateFrom value.
     */
    private int day, monthOfYear;

    /**
     * onCreate runs before onViewCreated, so the lookup requests are already in flight when the
     * filters are drawn. The pickers then guard against lists that have not arrived yet.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the argument, samplesReport stays null and no lookup request is sent.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            samplesReport = (SamplesReport) getArguments().getSerializable("PARCELABLE");
            loadEmployee();
            loadSpecility();
        }
    }

    /**
     * Dispatches on the tapped view id: the filter button runs the report and each label opens a
     * picker over its loaded list. Picker callbacks store both the shown text and the id at the
     * same index.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.filter:

                // An empty selectedBrandId means no brand has been picked. The dialog's OK handler
                // only closes the dialog, so the report does not run.
                if (selectedBrandId.equals("")) {

                    new AlertDialog.Builder(getContext())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Brand must selected")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {


                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }

                            })
                            .show();
                } else {
                    // Connectivity is checked again at tap time because the value from fillView
                    // may be stale.
                    isInternet = connectionDetector.isConnectingToInternet();
                    if (isInternet)
                        loadReport();
                    else
                        Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();

                    Log.e("selectedBrandId", "selectedBrandIderer");
                }

                break;

            case R.id.brandTextView:
                // Until loadbrand has stored a list, a brand tap does nothing. The same applies if
                // that request failed or the employee request before it failed.
                if (reportBrandList == null)
                    return;
                // Labels are built in the same order as reportBrandList, so the picker index
                // selects the matching brand. For example, index 1 shows stringList.get(1) and
                // stores reportBrandList.get(1).brandId.
                final List stringList = new ArrayList();
                for (ReportBrand reportBrand : reportBrandList)
                    stringList.add(reportBrand.brandNameEn);

                ((BaseActivity) getActivity()).showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        brandTextView.setText((CharSequence) stringList.get(options1));
                        selectedBrandId = reportBrandList.get(options1).brandId;
                        // Picking a brand resets the pack, which belongs to the old brand, and
                        // reloads the pack list for it.
                        packTextView.setText(getResources().getString(R.string.samples_pack));
                        selectedPackId = "";
                        // The request replaces packList when its response arrives, so a pack tap
                        // made before then still shows the previous brand's packs.
                        loadbrandStrength();
                    }
                });

                break;

            case R.id.territoryTextView:
                // minibrickList is set only by loadMinibrick, which is reached only in the
                // DROPPED_ON_CUSTOMER chain.
                if (minibrickList == null)
                    return;
                final List minibrickArray = new ArrayList();
                for (Minibrick minibrick : minibrickList)
                    minibrickArray.add(minibrick.minibrickNameEn);

                ((BaseActivity) getActivity()).showPicker(minibrickArray, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        territoryTextView.setText((CharSequence) minibrickArray.get(options1));
                        selectedTerritoryId = minibrickList.get(options1).minibrickId;

                    }
                });

                break;
            // There is no guard here. specilaity starts as an empty list and fills when the
            // loadSpecility response arrives.
            case R.id.specialtyTextView:
                ((BaseActivity) getActivity()).showPicker(specilaity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        specialtyTextView.setText(String.valueOf(specilaity.get(options1)));
                        // The same index is used in specialistData, which holds only server
                        // entries. Unlike the other lists, there is no blank or "All" entry before
                        // them.
                        selectedSpecialtyId = specialistData.get(options1).id;

                    }
                });
                break;
            case R.id.segmentTextView:
                // segmentList is filled by loadSegment, so a tap does nothing until that response
                // has been parsed.
                if (segmentList == null)
                    return;
                final List stringListSegment = new ArrayList();
                for (ReportSegment reportSegment : segmentList)
                    stringListSegment.add(reportSegment.segmentName);

                ((BaseActivity) getActivity()).showPicker(stringListSegment, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        segmentTextView.setText((CharSequence) stringListSegment.get(options1));
                        selectedSegmentId = segmentList.get(options1).segmentId;
                    }
                });
                break;
            case R.id.teamMemberTextView:
                // Entries 0 and 1 are the blank and "All" rows added by loadEmployee. Both have an
                // empty empId, so choosing either sends an empty emp_id.
                if (reportEmployeeList == null)
                    return;
                final List rEList = new ArrayList();
                for (ReportEmployee reportEmployee : reportEmployeeList)
                    rEList.add(reportEmployee.employeeName);

                ((BaseActivity) getActivity()).showPicker(rEList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText((CharSequence) rEList.get(options1));
                        selectedEmpId = reportEmployeeList.get(options1).empId;
                    }
                });
                break;
            case R.id.packTextView:
                // packList is filled only after a brand is picked and loadbrandStrength answers.
                if (packList == null)
                    return;
                final List rPList = new ArrayList();
                for (ReportPack reportPack : packList)
                    rPList.add(reportPack.packEn);

                ((BaseActivity) getActivity()).showPicker(rPList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        packTextView.setText((CharSequence) rPList.get(options1));

                        // The blank and "All" entries both carry an empty packId, which is the
                        // same value as "no pack selected".
                        selectedPackId = packList.get(options1).packId;

                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout. Views are looked up later in onViewCreated through findViews.
        final View view = inflater.inflate(R.layout.samples_employee, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // findViews must run first because fillView writes to the header and filter views it
        // binds.
        findViews();
        fillView();
    }

    /**
     * Sets up connectivity, the title, the table headers and the visible filters, and loads the
     * report at once if a brand is already selected.
     */
    private void fillView() {
        // Connectivity is checked here and again on each filter tap.
        connectionDetector = new ConnectionDetector(getContext());
        isInternet = connectionDetector.isConnectingToInternet();

        // Set Title
        getActivity().setTitle(samplesReport.title);

        // Load Layout Header String Array
        List tableHeaderArray = new ArrayList<>(Arrays.asList(getResources().getStringArray(samplesReport.array)));
        // The header count of the report's string array decides how many header cells become
        // visible. Any count other than 4, 5 or 6 leaves all headers as the layout defines them.
        // Only the six-column case also sets the header weight sum, to 6.
        switch (tableHeaderArray.size()) {
            case 4:
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(String.valueOf(tableHeaderArray.get(0)));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(String.valueOf(tableHeaderArray.get(1)));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(String.valueOf(tableHeaderArray.get(2)));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(String.valueOf(tableHeaderArray.get(3)));
                break;
            case 5:
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(String.valueOf(tableHeaderArray.get(0)));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(String.valueOf(tableHeaderArray.get(1)));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(String.valueOf(tableHeaderArray.get(2)));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(String.valueOf(tableHeaderArray.get(3)));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(String.valueOf(tableHeaderArray.get(4)));
                break;
            case 6:
                layoutHeader.setWeightSum(6);
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(String.valueOf(tableHeaderArray.get(0)));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(String.valueOf(tableHeaderArray.get(1)));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(String.valueOf(tableHeaderArray.get(2)));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(String.valueOf(tableHeaderArray.get(3)));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(String.valueOf(tableHeaderArray.get(4)));
                header6TextView.setVisibility(View.VISIBLE);
                header6TextView.setText(String.valueOf(tableHeaderArray.get(5)));
                break;
        }



        // Show Type Of Filter View
        switch (samplesReport) {
            // The employee report shows only the brand and pack filters here. Other filter rows
            // keep their layout visibility.
            case DROPPED_BY_EMPLOYEE:
                brandFilter.setVisibility(View.VISIBLE);
                packLinearLayout.setVisibility(View.VISIBLE);
                break;


            // The customer report uses all the filters that this method switches on, and it is the
            // only report whose chain loads segments and minibricks.
            case DROPPED_ON_CUSTOMER:
                specialtyLinearLayout.setVisibility(View.VISIBLE);
                packLinearLayout.setVisibility(View.VISIBLE);
                territoryLinearLayout.setVisibility(View.VISIBLE);
                segmentLinearLayout.setVisibility(View.VISIBLE);
                brandFilter.setVisibility(View.VISIBLE);
                break;
        }

        // The report loads immediately only when selectedBrandId already holds a brand id.
        // Otherwise it waits for a filter tap, which enforces the same brand rule.
        if (!selectedBrandId.equals("")) {
            if (isInternet) {
                loadReport();
            } else {
                Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds the request body from the current selections, posts it to samplesReport.url and
     * renders the rows and totals from the response.
     */
    @Override
    protected void loadReport() {
        // cal supplies the year and today's date for the body. The quarter is derived from a
        // separate Calendar instance created a moment earlier.
        final Calendar cal = Calendar.getInstance();
        // First day of the current quarter
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Calendar.MONTH is zero-based, so 1 is added. For example, in May month is 5, which falls
        // in the second branch and sets monthOfYear to 4 and day to 1.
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


        // The two report types use different key names for the logged-in employee ("empLoginId"
        // and "emp_login_id"). Empty selected ids are sent as empty strings.
        JSONObject jsonObject = new JSONObject();
        try {
            switch (samplesReport) {
                case DROPPED_BY_EMPLOYEE:
                    jsonObject.put("emp_id", selectedEmpId);
                    jsonObject.put("brand_id", selectedBrandId);
                    // The employee report sends only the year, with no date range.
                    jsonObject.put("year", cal.get(Calendar.YEAR));
                    jsonObject.put("strength_id", selectedPackId);
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    break;



                case DROPPED_ON_CUSTOMER:
                    jsonObject.put("emp_id", selectedEmpId);
                    jsonObject.put("brand_id", selectedBrandId);
                    jsonObject.put("strength_id", selectedPackId);
                    jsonObject.put("specialty_id", selectedSpecialtyId);
                    jsonObject.put("minibrick_id", selectedTerritoryId);
                    jsonObject.put("segment_id", selectedSegmentId);
                    // The parts are not zero-padded. In the fourth quarter dateFrom is YEAR-10-1,
                    // and on the fifth of March dateTo is YEAR-3-5.
                    jsonObject.put("dateFrom", cal.get(Calendar.YEAR) + "-" + monthOfYear + "-" + day);
                    // dateTo is today, so the range covers the current quarter up to and including
                    // today.
                    jsonObject.put("dateTo", cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH));
                    jsonObject.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
                    break;


            }

            // If a put throws, the exception is only printed, and the request below still goes out
            // with the keys put so far.
            Log.e("sendingSample", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample(samplesReport.url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The response can arrive after the fragment has detached. getResources would then
                // throw, so the callback returns early.
                if (getActivity() == null) return;
                Log.e("responseSampleHJ28", response.toString());
                Gson gson = new Gson();
                // listables is rebuilt for every response, so earlier rows never carry into a new
                // result.
                listables = new ArrayList<>();

                // After each response the team member and pack labels go back to their default
                // text, and their selected ids are cleared with them.
                teamMemberTextView.setText(getResources().getString(R.string.team_member));
                packTextView.setText(getResources().getString(R.string.samples_pack));
                selectedEmpId = "";
                selectedPackId = "";


                switch (samplesReport) {
                    case DROPPED_ON_CUSTOMER:
                        Type type1 = new TypeToken<SamplesDroppedResponse>() {
                        }.getType();
                        SamplesDroppedResponse samplesDroppedResponse = gson.fromJson(response.toString(), type1);
                        if (samplesDroppedResponse != null && samplesDroppedResponse.samplesDropped != null) {
                            List<SamplesDropped> samplesDroppedArray = samplesDroppedResponse.samplesDropped;

                            for (SamplesDropped samplesDropped : samplesDroppedArray) {
                                // Rows without a customer name are skipped, but the loop still
                                // goes on to the totals step for them.
                                if (samplesDropped.customerName != null) {
                                    // Row columns for the customer report: customer, pack,
                                    // specialty, segment, area and quantity.
                                    listables.add(new CallValueListS(samplesDropped.customerName, samplesDropped.packEn, samplesDropped.specialtyEn, samplesDropped.segment, samplesDropped.areaEn, samplesDropped.samplesDropped, null));
                                }

                                // The total is written inside the loop, so it only updates when at
                                // least one row came back. An empty row list leaves the previous
                                // total on screen.
                                if (samplesDroppedResponse.totalQuantity != null) {
                                    cycle4TextView.setText(samplesDroppedResponse.totalQuantity.totalQty);
                                }

                            }
                            // drawItems runs whenever samplesDropped is present, even if every row
                            // was skipped. An empty list is drawn in that case.
                            drawItems(listables);
                        }
                        break;

                    // The employee report reads a different wrapper, with per-cycle columns and a
                    // totalSample object.
                    case DROPPED_BY_EMPLOYEE:
                        Type type = new TypeToken<DroppedByEachEmployee>() {
                        }.getType();
                        DroppedByEachEmployee droppedByEachEmployee = gson.fromJson(response.toString(), type);

                        if (droppedByEachEmployee.samplesDropped != null) {
                            List<SamplesDropped> samplesDroppedEmpArray = droppedByEachEmployee.samplesDropped;

                            for (SamplesDropped samplesDropped : samplesDroppedEmpArray) {
                                if (samplesDropped.customerNameEMp != null) {
                                    // Row columns: customer name, pack, then the four cycle
                                    // values, all read from the employee-specific fields of
                                    // SamplesDropped.
                                    listables.add(new CallValueListS(samplesDropped.customerNameEMp, samplesDropped.packEnEmp, samplesDropped.cycle1, samplesDropped.cycle2, samplesDropped.cycle3, samplesDropped.cycle4, null));
                                }

                                if (droppedByEachEmployee.totalSample != null) {
                                    cycle1TextView.setText(droppedByEachEmployee.totalSample.cycle1);
                                    cycle2TextView.setText(droppedByEachEmployee.totalSample.cycle2);
                                    cycle3TextView.setText(droppedByEachEmployee.totalSample.cycle3);
                                    cycle4TextView.setText(droppedByEachEmployee.totalSample.cycle4);
                                    // The totals row is given weight sum 6, and the totals label
                                    // gets weight 2 with zero width, so the label takes a third of
                                    // the row next to the cycle totals.
                                    totalLayout.setWeightSum(6);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2);
                                    totalCalls.setLayoutParams(params);
                                }

                            }
                            drawItems(listables);
                        }
                        break;


                }

                // Visibility depends only on the row count. A null or unparsed response leaves
                // listables empty and shows the no-data state.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
                totalLayout.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // On failure the no-data state is shown. The earlier listables and total texts
                // stay in their fields.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First step of the lookup chain: it posts the logged-in emp_id and, on success, continues
     * with loadbrand.
     */
    public void loadEmployee() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readEmployees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) return;
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                // listables is reset here, and in the other lookup responses, as well as in
                // loadReport.
                listables = new ArrayList<>();

                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readEmployees != null) {
                    List<ReportEmployee> reportEmployees = readEmployee.readEmployees;
                    // The list is rebuilt with a blank row at index 0 and "All" at index 1, then
                    // the server entries. For example, three employees from the server give five
                    // entries, and picker index 2 is the first server employee.
                    reportEmployeeList= new ArrayList<>();
                    // Blank entry followed by "All" before the server entries
                    ReportEmployee reportEmployee = new ReportEmployee();
                    reportEmployee.empId = "";
                    reportEmployee.employeeName = "";
                    reportEmployeeList.add(reportEmployee);
                    ReportEmployee reportAll = new ReportEmployee();
                    reportAll.empId = "";
                    reportAll.employeeName = "All";
                    reportEmployeeList.add(reportAll);

                    for (int i = 0; i < reportEmployees.size(); i++) {
                        reportEmployeeList.add(reportEmployees.get(i));
                    }
                    Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
                }


                // The chain continues after any successful response, even one without employees. A
                // failed request stops the chain, so brands are never requested.
                loadbrand();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());

            }
        });


    }

    /**
     * Loads the brands for the logged-in employee. For the customer report it then continues to
     * segments.
     */
    public void loadbrand() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));


            Log.e("sendingBrands", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readBrands", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) return;
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();

                // Every lookup response is parsed into ReadEmployee, and each method reads a
                // different list field from it.
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee !=null &&readEmployee.readBrands != null) {
                    List<ReportBrand> reportBrands = readEmployee.readBrands;
                    // Brands get no blank or "All" entries, so picker indices map directly to
                    // server order. A brand must be picked before the report can run.
                    reportBrandList = new ArrayList<>();
                    for (int i = 0; i < reportBrands.size(); i++) {
                        reportBrandList.add(reportBrands.get(i));
                    }

                }
                // Only the customer report shows the segment and territory filters, so the
                // employee report ends its chain here.
                if (samplesReport.equals(SamplesReport.DROPPED_ON_CUSTOMER))
                    loadSegment();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }

    /**
     * Loads the packs (strengths) for the just-selected brand and the logged-in employee.
     */
    public void loadbrandStrength() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("brandId", selectedBrandId);
            jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));


            Log.e("sendingBrandStrength", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/get_brand_strength_for_brand", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                // packList is replaced only when strengths come back. On failure or a missing
                // field it keeps the previous brand's packs.
                if (readEmployee !=null &&readEmployee.readBrandStrenghts != null) {
                    List<ReportPack> reportPack = readEmployee.readBrandStrenghts;
                    packList = new ArrayList<>();
                    // Same layout as the employee list: a blank row, then "All", both with an
                    // empty packId, then the server packs.
                    ReportPack reportPack1= new ReportPack();
                    reportPack1.packId = "";
                    reportPack1.packEn = "";
                    packList.add(reportPack1);
                    ReportPack reportAll = new ReportPack();
                    reportAll.packId = "";
                    reportAll.packEn = "All";
                    packList.add(reportAll);

                    for (int i = 0; i < reportPack.size(); i++) {
                        packList.add(reportPack.get(i));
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
     * Loads the segments for the logged-in employee. After any successful response it continues to
     * loadMinibrick.
     */
    public void loadSegment() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingSegment", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readSegments", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (getActivity() == null) return;
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();

                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee !=null &&readEmployee.readSegment != null) {
                    List<ReportSegment> reportSegment = readEmployee.readSegment;
                    // Index 0 is blank and index 1 is "All", both with an empty segmentId, then
                    // the server segments.
                    segmentList = new ArrayList<>();
                    ReportSegment reportSegment1= new ReportSegment();
                    reportSegment1.segmentId = "";
                    reportSegment1.segmentName = "";
                    segmentList.add(reportSegment1);
                    ReportSegment reportAll = new ReportSegment();
                    reportAll.segmentId = "";
                    reportAll.segmentName = "All";
                    segmentList.add(reportAll);

                    for (int i = 0; i < reportSegment.size(); i++) {
                        segmentList.add(reportSegment.get(i));
                    }




                }
                // Minibricks are requested even if no segment list was parsed. A segment request
                // error ends the chain.
                loadMinibrick();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }

    /**
     * Loads specialties for the logged-in employee and the selected brand into specialtyList. It
     * uses the same blank and "All" prefix as the other lookups, with empty ids.
     */
    public void loadSpecialty() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            jsonObject.put("brand_id", selectedBrandId);


            Log.e("sendingSpecialty", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readSpecialities", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee !=null &&readEmployee.readSpecialities != null) {
                    List<ReportSpecialty> reportSpecialty = readEmployee.readSpecialities;
                    specialtyList = new ArrayList<>();
                    ReportSpecialty reportSpecialty1= new ReportSpecialty();
                    reportSpecialty1.specialty = "";
                    reportSpecialty1.specialtyEn = "";
                    specialtyList.add(reportSpecialty1);
                    ReportSpecialty reportAll = new ReportSpecialty();
                    reportAll.specialty = "";
                    reportAll.specialtyEn = "All";
                    specialtyList.add(reportAll);

                    for (int i = 0; i < reportSpecialty.size(); i++) {
                        specialtyList.add(reportSpecialty.get(i));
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
     * Last step of the customer-report chain. It fills minibrickList, which the territory picker
     * reads.
     */
    public void loadMinibrick() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingMinibrick", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readMinibricks", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseMinibrick", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();

                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee !=null &&readEmployee.readMinibricks != null) {
                    List<Minibrick> minibricks = readEmployee.readMinibricks;
                    // Index 0 is blank and index 1 is "All", both with an empty minibrickId, so
                    // choosing either sends an empty minibrick_id.
                    minibrickList = new ArrayList<>();
                    Minibrick minibrick = new Minibrick();
                    minibrick.minibrickId = "";
                    minibrick.minibrickNameEn = "";
                    minibrickList.add(minibrick);
                    Minibrick minibrick1 = new Minibrick();
                    minibrick1.minibrickId = "";
                    minibrick1.minibrickNameEn = "All";
                    minibrickList.add(minibrick1);


                    for (int i = 0; i < minibricks.size(); i++) {
                        minibrickList.add(minibricks.get(i));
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
     * Fills the specialty picker from a different endpoint, sent through sendRequest1, and parses
     * the response with org.json instead of Gson. Entries are appended to the existing lists, not
     * replacing them.
     */
    public void loadSpecility() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));

            Log.e("jsonObjectCall", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequest1("/rest/employee/specialtiesByEmp", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseresponse127", response.toString());
                try {
                    // If "specialties" is missing, getJSONArray throws a JSONException, which is
                    // caught. The lists then keep whatever was appended before.
                    JSONArray jsonArray = response.getJSONArray("specialties");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        // The name and the Specialty object are appended in the same iteration,
                        // which keeps specilaity and specialistData index-aligned. optString
                        // returns an empty string for a missing key.
                        specilaity.add(jsonObject2.optString("name"));
                        Specialty specialty = new Specialty();
                        specialty.setId(jsonObject2.optString("id"));
                        specialty.setName(jsonObject2.optString("name"));
                        specialty.setDescription(jsonObject2.optString("description"));

                        specialistData.add(specialty);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }


}
