/*
 * Shows the current quarter's cumulative actual calls against the target as a bar chart, filtered
 * by employee, brand, territories, specialty and segment. When a CallsReport argument is present,
 * onCreate starts a chain of requests in which each success handler starts the next (employees,
 * brands, segments, specialties, minibricks), plus a separate request for the employee's
 * specialties. onClick opens pickers that store the chosen names and ids in shared fields. The
 * filter button, or fillView when an employee is already set, calls loadReport, which posts those
 * fields with a quarter-to-date month range and draws the response as four bars.
 */
package com.mivedex.android.controller.fragment.report.calls;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.modelss.Specialty;
import com.mivedex.android.model.report.CumulativeCallAchieved;
import com.mivedex.android.model.report.Minibrick;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportBrand;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.model.report.ReportPack;
import com.mivedex.android.model.report.ReportSegment;
import com.mivedex.android.model.report.ReportSpecialty;
import com.bigkoo.pickerview.OptionsPickerView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallsReportAchievedCummulitaveFragment extends BaseReportFragment {

    /**
     * Report descriptor from the "PARCELABLE" argument; loadReport posts to its url. It stays null
     * when that argument is absent.
     */
    private CallsReport callsReport;
    /**
     * Minibrick ids chosen in the territory dialog. It starts empty, so a report requested before
     * any choice sends an empty array, and it is rebuilt from scratch each time the dialog reports
     * a selection.
     */
    private JSONArray territoriesJsonArray = new JSONArray();
    private List<ReportSegment> segmentList;
    private CumulativeCallAchieved totalCallAchieved;
    /**
     * First month of the current quarter (1, 4, 7 or 10), set by loadReport and sent as monthFrom.
     */
    private int monthOfYear;
    BarChart chart;
    BarData BARDATA;
    BarDataSet  Bardataset ;

    /**
     * Chart entries, always four when built: a zero padding bar, the actual value, the planned
     * value and a second zero padding bar, at x indices 0 to 3.
     */
    ArrayList<BarEntry> BARENTRY ;

    /**
     * X-axis labels, one per entry in BARENTRY and in the same order.
     */
    ArrayList<String> BarEntryLabels ;

    /**
     * Specialty names shown by the specialty picker, kept index-aligned with specialistData
     * because loadSpecility appends to both in the same loop; a picked index therefore finds the
     * matching Specialty.
     */
    private ArrayList<String> specilaity = new ArrayList<>();
    ArrayList<Specialty> specialistData = new ArrayList<>();
    ReadEmployee  readEmployee;

    /**
     * Both lookup loads need the argument and an activity that is a BaseActivity, because each
     * request is sent through it and the responses arrive asynchronously.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            if (getArguments().getSerializable("PARCELABLE") != null) {
                callsReport = (CallsReport) getArguments().getSerializable("PARCELABLE");
                loadEmployee();
                loadSpecility();
            }
        }


        // Two colours for the bar set; the chart applies them by entry index, wrapping around, so
        // the four entries alternate yellow, sky, yellow, sky and the actual bar is sky while the
        // target bar is yellow.
        colors = new int[]{ContextCompat.getColor(getActivity(),R.color.yellow),ContextCompat.getColor(getActivity(),R.color.sky)};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_achieved_calls, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // findViews runs first so that root and the filter views exist before the chart lookup and
        // fillView use them.
        super.onViewCreated(view, savedInstanceState);
        findViews();
        chart = root.findViewById(R.id.chart1);

        fillView();
    }

    /**
     * Styles the chart and, only when an employee id is already selected, requests the report;
     * with an empty id the chart waits for the filter button. selectedEmpId must be non-null here
     * because equals is called on it.
     */
    private void fillView() {
        getActivity().setTitle(R.string.report_calls_cummulitave);

        chart.getXAxis().setDrawGridLines(false);
        // The left axis keeps neither labels nor grid lines, so bar heights are read from the axis
        // labels that AddValuesToBarEntryLabels builds.
        chart.getAxisLeft().setDrawLabels(false);   // no axis labels


        chart.getAxisRight().setDrawLabels(false);

        chart.getXAxis().setDrawLabels(true);

        chart.getAxisLeft().setDrawGridLines(false); // no grid lines



        YAxis yTwo = chart.getAxisRight();
        yTwo.setDrawGridLines(false);
        // The right axis stays enabled with six evenly spaced steps, but its labels are hidden
        // earlier and its grid lines here, so nothing from it is drawn as text.
        yTwo.setLabelCount(6, true);
        chart.getAxisRight().setEnabled(true);



        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setTextSize(14);


        chart.setDescription(null); // Hide the description
        chart.getLegend().setEnabled(false);   // Hide the legend
        // Touch is off, so the chart cannot be zoomed or dragged and always shows all four bars.
        chart.setTouchEnabled(false);

        // This is the View scale, not a chart zoom: the whole chart view is drawn at 80% of its
        // width around its pivot.
        chart.setScaleX(0.8f);


        if(!selectedEmpId.equals("")){
            loadReport();
        }


    }



    /**
     * Actual value text with a decimal comma changed to a point, kept for parsing in loadReport.
     */
    private String actual;

    /**
     * Builds the four labels that pair with BARENTRY: blank, actual, target, blank. It reads
     * totalCallAchievedByBrand and appends to BarEntryLabels, so it must run after both are set.
     * The raw server strings are used, so an actual of "12,5%" shows as "Actual   12,5%" even
     * though the bar is drawn from 12.5.
     */
    public void AddValuesToBarEntryLabels(){


        BarEntryLabels.add("");
        BarEntryLabels.add(getString(R.string.actual)+"   "+totalCallAchievedByBrand.cumulativeCallChieved.actual);
        BarEntryLabels.add(getString(R.string.target)+"   "+totalCallAchievedByBrand.cumulativeCallChieved.planned);
        BarEntryLabels.add("");

    }
    int colors[];

    /**
     * Each picker case only records the chosen text and id in fields; nothing is fetched until the
     * filter case calls loadReport.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teamMemberTextView:
                // The lookup lists arrive asynchronously; until the employee response has been
                // parsed the tap does nothing.
                if (reportEmployeeList == null) {
                    return;
                }
                final List<String> stringList = new ArrayList<>();
                for (ReportEmployee reportEmployee : reportEmployeeList) {
                    stringList.add(reportEmployee.employeeName);

                }


                ((BaseActivity) getActivity()).showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(stringList.get(options1));
                        // stringList was built from reportEmployeeList in the same order, so
                        // options1 indexes both. Picking the blank row or "All" sets an empty
                        // empId.
                        selectedEmpId = reportEmployeeList.get(options1).empId;

                    }
                });
                break;
            case R.id.territoryTextView:
                if (minibrickList == null) {
                    return;
                }



                // The dialog helper receives selectedList and the adapter of minibrick names; the
                // confirm listener below reads selectedList back after the user chooses.
                final ArrayList<String> selectedList = new ArrayList<>();
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                        android.R.layout.select_dialog_multichoice);

                for (Minibrick minibrick: minibrickList) {
                    adapter.add(minibrick.minibrickNameEn);

                }



                ((BaseActivity) getActivity()).buildListAlertWithSelected(getActivity(), adapter, selectedList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Shows the count rather than the names, for example "3 selected" after
                        // three ticks.
                        territoryTextView.setText(String.format(Locale.ENGLISH, "%d %s", selectedList.size(), getString(R.string.selected)));
                        // Names are mapped back to ids by matching minibrickNameEn against every
                        // minibrick, so two minibricks sharing a name would both add their id.
                        territoriesJsonArray = new JSONArray();
                        for (String selected : selectedList) {
                            for (Minibrick minibrick: minibrickList) {

                                if(selected.equals(minibrick.minibrickNameEn)){
                                    territoriesJsonArray.put(minibrick.minibrickId);

                                }
                            }



                        }
                    }
                });

                // These logs run as soon as the dialog is shown, before its listener fires, so
                // they print the array as it stood before this selection.
                Log.e("selectedListselecte", String.valueOf(territoriesJsonArray.length()));

                for (int i=0;i<territoriesJsonArray.length();i++) {
                    try {
                        Log.e("territoriesJsonArray",territoriesJsonArray.getString(i)) ;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // This case reads specilaity, which loadSpecility fills; until that response arrives
            // the list is empty. The id is taken from specialistData at the same index.
            case R.id.specialtyTextView:

                ((BaseActivity) getActivity()).showPicker(specilaity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        specialtyTextView.setText(specilaity.get(options1));
                        selectedSpecialtyId = specialistData.get(options1).id;

                    }
                });
                break;

            case R.id.brandTextView:
                if (reportBrandList == null) {
                    return;
                }
                final List<String> stringList2 = new ArrayList<>();
                for (ReportBrand reportBrand : reportBrandList) {
                    stringList2.add(reportBrand.brandNameEn);

                }

                ((BaseActivity) getActivity()).showPicker(stringList2, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        brandTextView.setText(stringList2.get(options1));
                        // Blank and "All" rows carry an empty brandId, which loadReport sends as
                        // is.
                        selectedBrandId = reportBrandList.get(options1).brandId;


                    }
                });
                break;

            case R.id.segmentTextView:
                if (segmentList == null) {
                    return;
                }
                final List<String> segment = new ArrayList<>();
                for (ReportSegment reportSegment : segmentList) {
                    segment.add(reportSegment.segmentName);

                }

                ((BaseActivity) getActivity()).showPicker(segment, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        segmentTextView.setText(segment.get(options1));
                        // As with brands, index 0 and index 1 both give an empty segment id.
                        selectedSegmentId = segmentList.get(options1).segmentId;
                    }
                });
                break;

            case R.id.fromDateTextView:
                ((BaseActivity) getActivity()).showDatePicker(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        // DatePicker months are zero-based, the same as Calendar.set expects, so
                        // the month is passed without adjustment.
                        calendar.set(year, monthOfYear, dayOfMonth);
                        fromDate = DateTimeUtils.getDateOnly(calendar.getTime());
                        fromDateTextView.setText(fromDate);
                    }
                });
                break;
            case R.id.toDateTextView:
                ((BaseActivity) getActivity()).showDatePicker(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, monthOfYear, dayOfMonth);
                        toDate = DateTimeUtils.getDateOnly(calendar.getTime());
                        toDateTextView.setText(toDate);
                    }
                });
                break;
            // Requests the report with whatever selections are stored at this moment.
            case R.id.filter:

                loadReport();

                break;


        }
    }

    /**
     * Last parsed report response; AddValuesToBarEntryLabels and the no-data check read it after
     * each load.
     */
    CumulativeCallAchieved totalCallAchievedByBrand;

    @Override
    protected void loadReport() {



        // Calendar months are zero-based, hence the +1. For May, month is 5, so monthOfYear
        // becomes 4 and the request covers months 4 to 5 of the current year.
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH) + 1;

        // first month of the current quarter
        if(month==1||month==2||month==3){
            monthOfYear =1;

        }else if(month==4||month==5||month==6){
            monthOfYear =4;

        }else if(month==7||month==8||month==9)

        {
            monthOfYear =7;

        }else if(month==10||month==11||month==12)

        {
            monthOfYear =10;
        }

        // Empty ids from the blank or "All" rows are sent as empty strings. yearFrom and yearTo
        // are both the current year, so the range never crosses a year.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", selectedEmpId);
            jsonObject.put("empLoginId",  BMSPrefs.getString(getContext(), "emp_id"));
            jsonObject.put("brandId", selectedBrandId);
            jsonObject.put("minibricks", territoriesJsonArray);
            jsonObject.put("yearFrom", Calendar.getInstance().get(Calendar.YEAR));
            jsonObject.put("yearTo", Calendar.getInstance().get(Calendar.YEAR));
            jsonObject.put("monthFrom", monthOfYear);
            jsonObject.put("monthTo", Calendar.getInstance().get(Calendar.MONTH) + 1);

            jsonObject.put("specialtyId", selectedSpecialtyId);
            jsonObject.put("segmentId", selectedSegmentId);

            Log.e("SendingCummulitave", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest(callsReport.url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("responseCummulitave", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<CumulativeCallAchieved>() {
                }.getType();

                // Gson maps the whole response body onto CumulativeCallAchieved; the chart is
                // rebuilt only when cumulativeCallChieved is present.
                totalCallAchievedByBrand = gson.fromJson(response.toString(), type);
                if (totalCallAchievedByBrand != null && totalCallAchievedByBrand.cumulativeCallChieved != null) {
                    Log.e("cumulativeCallChieved", totalCallAchievedByBrand.cumulativeCallChieved.actual);

                        BARENTRY=new ArrayList<>();

                        BarEntryLabels = new ArrayList<String>();
                        // BarEntry takes the value first and the x index second; this zero bar at
                        // index 0 and the one at index 3 flank the two real bars.
                        BARENTRY.add(new BarEntry(0, 0));

                        // Server values may use a decimal comma and a percent sign. "12,5%"
                        // becomes "12.5%" and then 12.5 once the sign is stripped. Text that still
                        // is not a number throws NumberFormatException from Float.valueOf.
                        if(totalCallAchievedByBrand.cumulativeCallChieved.actual.contains(",")){
                            actual=totalCallAchievedByBrand.cumulativeCallChieved.actual.replace(",",".");
                        }else {
                            actual=totalCallAchievedByBrand.cumulativeCallChieved.actual;
                        }
                        BARENTRY.add(new BarEntry(Float.valueOf(actual.replace("%","")), 1));
                        // The planned value gets the same comma and percent clean-up inline before
                        // becoming the bar at index 2.
                        BARENTRY.add(new BarEntry(Float.valueOf(totalCallAchievedByBrand.cumulativeCallChieved.planned.replace(",",".").replace("%","")), 2));

                        BARENTRY.add(new BarEntry(0, 3));

                        AddValuesToBarEntryLabels();

                        // The dataset label is not displayed because the legend is hidden in
                        // fillView.
                        Bardataset = new BarDataSet(BARENTRY, getString(R.string.actual));
                        Bardataset.setColors(colors);
                        // Leaves 20% of each slot as space between bars.
                        Bardataset .setBarSpacePercent(20f);
                        Bardataset.setValueTextSize(14f);


                        // Pairs the labels with the entries by x index, so BarEntryLabels must
                        // hold exactly as many items as there are x indices.
                        BARDATA = new BarData(BarEntryLabels, Bardataset);
                        chart.setData(BARDATA);

                        chart.animateY(2000);
                        // With a maximum of zero the chart draws no value text above the bars; the
                        // numbers appear only in the x-axis labels.
                        chart.setMaxVisibleValueCount(0);
                    }





                // The no-data view is shown when the parsed response has no cumulativeCallChieved
                // and hidden otherwise.
                noDataTextView.setVisibility(totalCallAchievedByBrand.cumulativeCallChieved == null ? View.VISIBLE : View.GONE);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a failed request the no-data view is shown and the totals layout is hidden;
                // the old chart data is left in place.
                noDataTextView.setVisibility(View.VISIBLE);
                totalLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * First link of the lookup chain. On success it always calls loadbrand, even if no employees
     * were parsed. On error the chain stops, so brands, segments, specialties and minibricks stay
     * unloaded and their pickers return early.
     */
    public void loadEmployee() {

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest("/rest/report/readEmployees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("responseTeamMember", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readEmployees != null) {
                    List<ReportEmployee> reportEmployees = readEmployee.readEmployees;


                    // Two placeholder rows with empty ids come first, a blank one and "All", so
                    // server employees start at index 2 and picking either placeholder clears the
                    // employee filter.
                    reportEmployeeList = new ArrayList<>();
                    ReportEmployee reportEmployee = new ReportEmployee();
                    reportEmployee.empId = "";
                    reportEmployee.employeeName = "";
                    reportEmployeeList .add(reportEmployee);

                    ReportEmployee reportEmployee1 = new ReportEmployee();
                    reportEmployee1.empId = "";
                    reportEmployee1.employeeName = "All";
                    reportEmployeeList .add(reportEmployee1);



                    for (int loop=0;loop<reportEmployees.size();loop++){

                        reportEmployeeList .add(reportEmployees.get(loop));
                    }
                    Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));

                }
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
     * Second link: brands come from the readPrimaryBrands field of the same ReadEmployee wrapper.
     * It gets the same blank and "All" prefix and then calls loadSegment whether or not brands
     * were found.
     */
    public void loadbrand() {


        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingBrands", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest("/rest/report/readPrimaryBrands", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readPrimaryBrands != null) {
                    List<ReportBrand> reportBrands = readEmployee.readPrimaryBrands;


                    reportBrandList = new ArrayList<>();


                    ReportBrand reportBrand = new ReportBrand();
                    reportBrand.brandId = "";
                    reportBrand.brandNameEn = "";
                    reportBrandList .add(reportBrand);

                    ReportBrand reportBrand1 = new ReportBrand();
                    reportBrand1.brandId = "";
                    reportBrand1.brandNameEn = "All";
                    reportBrandList .add(reportBrand1);



                    for (int loop=0;loop<reportBrands.size();loop++){

                        reportBrandList .add(reportBrands.get(loop));
                    }
                }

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
     * Fills packList for the currently selected brand with the same blank and "All" prefix. It
     * starts no further request.
     */
    public void loadbrandStrength() {


        final JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("brandId", selectedBrandId);

            jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingBrandStrength", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest("/rest/report/get_brand_strength_for_brand", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readBrandStrenghts != null) {
                    List<ReportPack> reportSegments = readEmployee.readBrandStrenghts;

                    packList = new ArrayList<>();
                    ReportPack reportEmployee = new ReportPack();
                    reportEmployee.packId = "";
                    reportEmployee.packEn = "";
                    packList .add(reportEmployee);
                    ReportPack reportEmployee1 = new ReportPack();
                    reportEmployee1.packId = "";
                    reportEmployee1.packEn = "All";
                    packList .add(reportEmployee1);


                    for (int loop=0;loop<reportSegments.size();loop++){

                        packList .add(reportSegments.get(loop));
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
     * Third link: loads segments with the blank and "All" prefix and then calls loadSpecialty,
     * whatever the result.
     */
    public void loadSegment() {


        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingSegment", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest("/rest/report/readSegments", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readSegment != null) {
                    List<ReportSegment> reportSegments = readEmployee.readSegment;




                    segmentList = new ArrayList<>();


                    ReportSegment reportEmployee = new ReportSegment();

                    reportEmployee.segmentId = "";
                    reportEmployee.segmentName = "";
                    segmentList.add(reportEmployee);

                    ReportSegment reportEmployee1 = new ReportSegment();
                    reportEmployee1.segmentId = "";
                    reportEmployee1.segmentName = "All";
                    segmentList .add(reportEmployee1);



                    for (int loop=0;loop<reportSegments.size();loop++){

                        segmentList .add(reportSegments.get(loop));
                    }
                }
                loadSpecialty();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());

            }
        });
    }

    /**
     * Fourth link: sends selectedBrandId as it stands when the chain reaches this step, fills
     * specialtyList with the blank and "All" prefix, then calls loadMinibrick.
     */
    public void loadSpecialty() {


        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            jsonObject.put("brand_id", selectedBrandId);
            Log.e("sendingSpecialty", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest("/rest/report/readSpecialities", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readSpecialities != null) {
                    List<ReportSpecialty> reportSegments = readEmployee.readSpecialities;




                    specialtyList = new ArrayList<>();


                    ReportSpecialty reportEmployee = new ReportSpecialty();
                    reportEmployee.specialty = "";
                    reportEmployee.specialtyEn = "";
                    specialtyList.add(reportEmployee);

                    ReportSpecialty reportEmployee1 = new ReportSpecialty();
                    reportEmployee1.specialty= "";
                    reportEmployee1.specialtyEn = "All";
                    specialtyList.add(reportEmployee1);



                    for (int loop=0;loop<reportSegments.size();loop++){

                        specialtyList.add(reportSegments.get(loop));
                    }
                }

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
     * Last link: the minibrick list is taken as returned, with no placeholder rows, so the
     * territory dialog lists only server names. If the response lacks readMinibricks,
     * minibrickList keeps its previous value.
     */
    public void loadMinibrick() {


        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empLoginId",BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingMinibrick", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest("/rest/report/readMinibricksForEmployee", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseMinibrick", response.toString());

                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null && readEmployee.readMinibricks != null) {


                    minibrickList = readEmployee.readMinibricks;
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
     * Runs alongside the chain, through sendRequest1, and fills the specialty picker's two
     * parallel lists. Items are appended without clearing, so a second call would duplicate every
     * entry. There are no placeholder rows, so index 0 is the first server specialty.
     */
    public void loadSpecility() {

        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }




        ((BaseActivity) getActivity()).sendRequest1("/rest/employee/specialtiesByEmp", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.e("responseresponse127", jsonObject.toString());

                try {
                    // A missing "specialties" key throws here and is caught, leaving both lists as
                    // they were. If a later element fails, the rows added before it are kept.
                    JSONArray specialtiesArray = jsonObject.getJSONArray("specialties");
                    for (int i = 0; i < specialtiesArray.length(); i++) {
                        JSONObject specilistdata = specialtiesArray.getJSONObject(i);
                        // optString returns an empty string for a missing key, so a specialty
                        // without a name still gets a picker row and keeps the two lists aligned.
                        specilaity.add(specilistdata.optString("name"));
                        Specialty  specialty= new Specialty();
                        specialty.setId(specilistdata.optString("id"));
                        specialty.setName(specilistdata.optString("name"));
                        specialty.setDescription(specilistdata.optString("description"));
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
