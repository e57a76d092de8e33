/*
 * Shows one coaching report, picked by a CoachingReport value passed in the arguments under
 * "PARCELABLE". onCreate stores that value, and every later step switches on it: onCreateView
 * picks the layout, and fillView sets the title and header labels. loadReport then builds a JSON
 * body for that report and sends it through the hosting BaseActivity's sendRequest to the report's
 * url. The success callback parses the reply with Gson into listables and draws them, while the
 * error callback shows the no-data message. onCreate must therefore run before onCreateView for
 * coachingReport to be set.
 */
package com.mivedex.android.controller.fragment.report.coaching;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.report.CallValueList;
import com.mivedex.android.model.report.CallValueListS;
import com.mivedex.android.model.report.CoachingByDays;
import com.mivedex.android.model.report.CoachingCallsCoachDay;
import com.mivedex.android.model.report.CoachingCallsCoachDayResponse;
import com.mivedex.android.model.report.CoachingCallsDone;
import com.mivedex.android.model.report.CoachingCallsDoneResponse;
import com.mivedex.android.model.report.CoachingDaysResponse;
import com.mivedex.android.view.viewholder.ValueCallListVH;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class CoachingReportDetailsFragment extends BaseReportFragment {


    /**
     * The report being shown. It selects the layout, header labels, request body, URL and response
     * parser.
     */
    private CoachingReport coachingReport;

    /**
     * Start of the current quarter as a 1-based month and a day. loadReport sets these, and they
     * are sent only for COACHING_PER_DAY, as monthFrom and dayFrom.
     */
    private int monthOfYear;
    private int day;
    private int year;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The field is assigned only when the arguments exist and hold a "PARCELABLE" entry.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            coachingReport = (CoachingReport) getArguments().getSerializable("PARCELABLE");
        }

    }


    /**
     * The percentage and per-day reports each have their own layout. COACHING_CALLS_DONE and
     * COACHING_DAY share fragment_coaching_details.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        switch (coachingReport) {
            case COACHING_CALLS_PERCENTAGE:
                return inflater.inflate(R.layout.fragment_coaching_percentage_details, container, false);
            case COACHING_PER_DAY:
                return inflater.inflate(R.layout.fragment_coaching_per_day, container, false);
            default:
                return inflater.inflate(R.layout.fragment_coaching_details, container, false);

        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews is called before fillView, which reads layoutHeader and the header text views.
        findViews();
        fillView();
    }


    /**
     * Sets the activity title, labels the header row from the report's string array, then starts
     * the request. Layouts with no header1TextView skip labelling and go straight to loading.
     */
    private void fillView() {

        getActivity().setTitle(coachingReport.title);
        List<String> headers = new ArrayList<>(Arrays.asList(getResources().getStringArray(coachingReport.array)));
        if (header1TextView != null) {
            // The number of labels decides the header. Five labels fill all five columns with a
            // weight sum of 5. Four labels show columns 1, 3 and 4 with a weight sum of 3, so
            // headers.get(1) is not displayed. Any other count leaves the header as inflated.
            switch (headers.size()) {

                case 5:
                    layoutHeader.setWeightSum(5);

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
                case 4:

                    layoutHeader.setWeightSum(3);

                    header1TextView.setVisibility(View.VISIBLE);
                    header1TextView.setText(headers.get(0));

                    header3TextView.setVisibility(View.VISIBLE);
                    header3TextView.setText(headers.get(2));

                    header4TextView.setVisibility(View.VISIBLE);
                    header4TextView.setText(headers.get(3));
                    break;
            }
        }
        loadReport();
    }

    @Override
    protected void loadReport() {

        // Start of the current quarter (month numbers 1-12)
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, hence the +1. For example, MONTH 4 (May) gives case 5,
        // which sets monthOfYear to 4 and day to 1.
        switch (month + 1) {
            case 1:
            case 2:
            case 3:
                monthOfYear = 1;
                day = 1;
                break;
            case 4:
            case 5:
            case 6:

                monthOfYear = 4;
                day = 1;
                break;
            case 7:
            case 8:
            case 9:

                monthOfYear = 7;
                day = 1;
                break;
            case 10:
            case 11:
            case 12:


                monthOfYear = 10;
                day = 1;
                break;
        }

        // Three report types send the current year plus empLoginId from the "emp_id" preference.
        // COACHING_PER_DAY sends a range from the quarter start to today. On May 20 that is
        // yearFrom and yearTo set to the current year, monthFrom 4, dayFrom 1, monthTo 5 and dayTo
        // 20.
        JSONObject jsonObject = new JSONObject();
        try {


            switch (coachingReport) {
                case COACHING_CALLS_PERCENTAGE:
                    jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));

                    break;
                case COACHING_DAY:
                    jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    break;
                case COACHING_PER_DAY:
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObject.put("yearFrom", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("yearTo", Calendar.getInstance().get(Calendar.YEAR));

                    jsonObject.put("monthFrom", (monthOfYear));
                    jsonObject.put("monthTo", Calendar.getInstance().get(Calendar.MONTH) + 1);

                    jsonObject.put("dayFrom", (day));
                    jsonObject.put("dayTo", Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

                    break;
                case COACHING_CALLS_DONE:
                    jsonObject.put("year", Calendar.getInstance().get(Calendar.YEAR));
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    break;
            }

            Log.e("sendingCoaching", jsonObject.toString());

        } catch (Exception e) {
            // JSONObject.put can throw JSONException, which is only printed here. The request is
            // still sent with whatever fields were added before the failure.
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest(coachingReport.url, jsonObject, new Response.Listener<JSONObject>() {

            // Each branch parses the whole response string into the Gson type matching the report,
            // then turns its entries into rows.
            @Override
            public void onResponse(JSONObject response) {

                Log.e("responseCoaching", response.toString());

                Gson gson = new Gson();

                // A fresh list is built on each response, so reloading replaces the rows instead
                // of appending to them.
                listables = new ArrayList<>();

                switch (coachingReport) {
                    case COACHING_CALLS_DONE:

                        Type cField = new TypeToken<CoachingCallsDoneResponse>() {
                        }.getType();
                        CoachingCallsDoneResponse callsDoneResponse = gson.fromJson(response.toString(), cField);

                        // A null response or a missing array leaves listables empty, which later
                        // shows the no-data message.
                        if (callsDoneResponse != null && callsDoneResponse.coachingCallsDone != null) {
                            for (CoachingCallsDone callsDone : callsDoneResponse.coachingCallsDone) {
                                // Each entry becomes a row with the name and four cycle counts,
                                // the last two columns null. It is bound to item_value_list
                                // through ValueCallListVH.
                                CallValueList callVal = new CallValueList(callsDone.name, callsDone.callsCountCycle.cycle1, callsDone.callsCountCycle.cycle2, callsDone.callsCountCycle.cycle3, callsDone.callsCountCycle.cycle4, null, null);
                                callVal.holderClass = new HolderClass(ValueCallListVH.class, R.layout.item_value_list);
                                listables.add(callVal);
                                totalLayout.setVisibility(View.GONE);
                            }

                        }
                        break;
                    case COACHING_DAY:
                        Type daysType = new TypeToken<CoachingCallsCoachDayResponse>() {
                        }.getType();
                        CoachingCallsCoachDayResponse daysResponse = gson.fromJson(response.toString(), daysType);

                        if (daysResponse != null && daysResponse.coachingCallsCoachDay != null) {
                            for (CoachingCallsCoachDay day : daysResponse.coachingCallsCoachDay) {
                                // Entries with no name are skipped, so they produce no row.
                                if (day.name != null) {
                                    // Unlike COACHING_CALLS_DONE, the cycle values sit directly on
                                    // each entry rather than in a nested count object.
                                    CallValueListS callVal = new CallValueListS(day.name, day.cycle1, day.cycle2, day.cycle3, day.cycle4, null, null);
                                    callVal.holderClass = new HolderClass(ValueCallListVH.class, R.layout.item_value_list);
                                    listables.add(callVal);
                                    totalLayout.setVisibility(View.GONE);

                                }

                            }

                        }
                        break;
                    case COACHING_CALLS_PERCENTAGE:
                        Type callsType = new TypeToken<CoachingDaysResponse>() {
                        }.getType();
                        CoachingDaysResponse daysPerWeekResponse = gson.fromJson(response.toString(), callsType);
                        // Percentage entries are added exactly as parsed, with no wrapping or
                        // holder assignment here.
                        if (daysPerWeekResponse != null && daysPerWeekResponse.coachingDaysInFieldPercentage != null)
                            listables.addAll(daysPerWeekResponse.coachingDaysInFieldPercentage);
                        break;
                    case COACHING_PER_DAY:
                        Type daysPerDayType = new TypeToken<CoachingByDays>() {
                        }.getType();
                        CoachingByDays coachingByDays = gson.fromJson(response.toString(), daysPerDayType);
                        // Per-day entries are added exactly as parsed, the same way as the
                        // percentage entries.
                        if (coachingByDays != null && coachingByDays.coachingDaysRep != null)
                            listables.addAll(coachingByDays.coachingDaysRep);
                        break;
                }

                drawItems(listables);
                // An empty result shows the no-data text and hides the list. Otherwise the list is
                // shown and the text hidden.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
                if (totalLayout != null)
                    totalLayout.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);

                totalLayout.setVisibility(View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure, rows from an earlier load are not cleared. They are only hidden.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if (totalLayout != null)
                    totalLayout.setVisibility(View.GONE);
            }
        });
    }


}
