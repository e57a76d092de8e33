/*
 * Shows one of two promotional-item reports, picked by the PromotionalReport passed in the
 * fragment arguments under "PARCELABLE". The fragment first sends two requests through the host
 * BaseActivity, one after the other: the team members for the employee picker, then, once that
 * succeeds, the brands with their promotions for the brand and promotion pickers. The pickers in
 * onClick write selectedEmpId, selectedBrandId and selectedPromotionId, which are inherited from
 * BaseReportFragment. loadReport sends those ids to the report's URL, with a quarter-to-date range
 * or the year, and turns the response into ValueList7 rows and totals. A report is loaded only
 * when a brand is chosen and the device is connected.
 */
package com.mivedex.android.controller.fragment.report.promotionalItems;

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
import com.mivedex.android.controller.enums.PromotionalReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.pramotions.Brand;
import com.mivedex.android.model.pramotions.PramotionData;
import com.mivedex.android.model.pramotions.Promotion;
import com.mivedex.android.model.report.PromotionalDropped;
import com.mivedex.android.model.report.PromotionalDroppedByEachEmployee;
import com.mivedex.android.model.report.PromotionalDroppedResponse;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.model.report.ValueList7;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class PromotionalDetailsFragment extends BaseReportFragment {
    /**
     * Filled by the RestPromoAsynck response; while it is null, the brand and promotion pickers
     * return without opening.
     */
    PramotionData pramotionData;
    /**
     * The chosen report; it supplies the title, the header string array, the request URL and the
     * branch taken in fillView and loadReport.
     */
    private PromotionalReport promotionalReport;

    private ConnectionDetector connectionDetector;
    private boolean isInternet = false;
    /**
     * Start-of-range month and day, recomputed by loadReport on every call; where set, day is
     * always 1.
     */
    private int monthOfYear;
    private int day;


    /**
     * Brand names in server order, appended on each promo response; samplelist1 holds the
     * promotion names of all brands flattened into one list.
     */
    private ArrayList<String> samplelist = new ArrayList<>();
    private ArrayList<String> samplelist1 = new ArrayList<>();

    /**
     * Position of the selected brand in pramotionData.getBrands(), set by the brand picker and
     * read by the promotion picker; it starts at 0.
     */
    int sampleIndex = 0;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the report argument no request is sent, and promotionalReport stays null.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            promotionalReport = (PromotionalReport) getArguments().getSerializable("PARCELABLE");
            // Starts the request chain; loadEmployee itself triggers the promo request on success.
            loadEmployee();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_promotional_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findViews must run before fillView, because fillView writes to the header views and
        // filter layouts it binds.
        findViews();
        fillView();
    }


    /**
     * Posts the logged-in emp_id from BMSPrefs to /rest/report/readEmployees and builds
     * reportEmployeeList for the team picker. Then it calls RestPromoAsynck. On error it only
     * logs, so brands are never requested and the brand and promotion pickers stay closed.
     */
    public void loadEmployee() {
        JSONObject jsonObject = new JSONObject();
        // JSONObject.put can throw JSONException; it is caught and printed, and the request is
        // still sent with whatever fields were put.
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readEmployees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseLoadTeamMember) {
                // The response can arrive after the fragment is detached; stopping here also skips
                // the promo request.
                if (getActivity() == null) return;
                Log.e("responseTeamMember", responseLoadTeamMember.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();

                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee someResponse = gson.fromJson(responseLoadTeamMember.toString(), type);

                // If the response or its list is null, reportEmployeeList keeps its earlier value,
                // but the promo request below still runs.
                if (someResponse != null && someResponse.readEmployees != null) {
                    List<ReportEmployee> reportEmployee = someResponse.readEmployees;
                    reportEmployeeList = new ArrayList<>();

                    // Picker index 0 is a blank-named entry with an empty id, so choosing it sends
                    // the same empty emp_id as "All".
                    ReportEmployee selectTeamEmployee = new ReportEmployee();
                    selectTeamEmployee.empId = "";
                    selectTeamEmployee.employeeName = "";
                    reportEmployeeList.add(selectTeamEmployee);

                    // Index 1 is "All"; the empty empId is what loadReport sends when no single
                    // employee is chosen.
                    ReportEmployee AllEmployee = new ReportEmployee();
                    AllEmployee.empId = "";
                    AllEmployee.employeeName = "All";
                    reportEmployeeList.add(AllEmployee);

                    // Server employees follow at offset 2; for a response [A, B] the list becomes
                    // [blank, All, A, B], indexes 0 to 3.
                    for (int i = 0; i < reportEmployee.size(); i++) {
                        reportEmployeeList.add(reportEmployee.get(i));
                    }
                    Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
                }
                // Chained here so brands are fetched only after the employee call succeeds, never
                // in parallel with it.
                RestPromoAsynck();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }

    /**
     * Posts the logged-in id, under the key "empId" here rather than "emp_id", to
     * /rest/calls/promo and parses the result into PramotionData. On error it only logs, and
     * pramotionData stays null.
     */
    private void RestPromoAsynck() {

        JSONObject promo = new JSONObject();
        try {
            promo.put("empId", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("sendingPromotional", promo.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample("/rest/calls/promo", promo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                Log.e("responcePromotional", data.toString());

                Gson gson = new Gson();
                // Once this is assigned, the brand and promotion pickers in onClick can open.
                pramotionData = gson.fromJson(data.toString(), PramotionData.class);
                // For brands X (promotions p1, p2) and Y (p3), samplelist gets [X, Y] and
                // samplelist1 gets [p1, p2, p3]; each response appends to what earlier responses
                // added.
                for (int i = 0; i < pramotionData.getBrands().size(); i++) {
                    Brand brand = pramotionData.getBrands().get(i);
                    samplelist.add(brand.getName());
                    for (Promotion promotion : brand.getPromotions()) {
                        samplelist1.add(promotion.getName());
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
     * promotionalReport must have been set in onCreate, because the title, the header labels and
     * the visible filters all come from it.
     */
    private void fillView() {
        connectionDetector = new ConnectionDetector(getContext());
        // Connectivity is read per view creation and again on each filter click.
        isInternet = connectionDetector.isConnectingToInternet();

        getActivity().setTitle(promotionalReport.title);

        // The string array resource named by the report holds the column labels; how many there
        // are decides how many header columns are shown.
        List<String> headerList = new ArrayList<>(Arrays.asList(getResources().getStringArray(promotionalReport.array)));
        // Only sizes 4 to 7 are handled. Sizes 6 and 7 also set layoutHeader's weight sum to the
        // column count; for any other size this method makes no header visible.
        switch (headerList.size()) {
            case 4:
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headerList.get(0));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(headerList.get(1));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headerList.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headerList.get(3));
                break;
            case 5:
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headerList.get(0));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(headerList.get(1));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headerList.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headerList.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(headerList.get(4));
                break;
            case 6:
                layoutHeader.setWeightSum(6);
                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headerList.get(0));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(headerList.get(1));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headerList.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headerList.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(headerList.get(4));
                header6TextView.setVisibility(View.VISIBLE);
                header6TextView.setText(headerList.get(5));
                break;

            case 7:
                layoutHeader.setWeightSum(7);

                header1TextView.setVisibility(View.VISIBLE);
                header1TextView.setText(headerList.get(0));
                header2TextView.setVisibility(View.VISIBLE);
                header2TextView.setText(headerList.get(1));
                header3TextView.setVisibility(View.VISIBLE);
                header3TextView.setText(headerList.get(2));
                header4TextView.setVisibility(View.VISIBLE);
                header4TextView.setText(headerList.get(3));
                header5TextView.setVisibility(View.VISIBLE);
                header5TextView.setText(headerList.get(4));
                header6TextView.setVisibility(View.VISIBLE);
                header6TextView.setText(headerList.get(5));
                header7TextView.setVisibility(View.VISIBLE);
                header7TextView.setText(headerList.get(6));
                break;
        }

        // Both reports show the same two filters, the brand picker and the promotional-item
        // picker.
        switch (promotionalReport) {
            case PROMOTIONAL_DROPPED_ON_CUSTOMER:
                promotionalLinearLayout.setVisibility(View.VISIBLE);
                brandFilter.setVisibility(View.VISIBLE);
                break;

            case PROMOTIONAL_DROPPED_BY_EMPLOYEE:
                brandFilter.setVisibility(View.VISIBLE);
                promotionalLinearLayout.setVisibility(View.VISIBLE);
                break;
        }
            // A report loads at once only if a brand id is already set on the fragment; otherwise
            // the user must pick a brand and press the filter.
            if (!selectedBrandId.equals("")) {
                if (isInternet) {
                    loadReport();
                } else {
                    Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                }
            }

        }


    /**
     * Builds the request body for the chosen report and posts it to promotionalReport.url. On
     * success it clears the employee and promotion filters, draws the rows and totals, and toggles
     * the empty state.
     */
    @Override
    protected void loadReport() {

        // Calendar.MONTH is zero-based, so 1 is added to get 1 to 12.
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;

        // The report starts at the first day of the current quarter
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
        // With the current month 8 and day 14, the branch for months 7 to 9 gives dateFrom
        // "<year>-7-1" and dateTo "<year>-8-14"; month and day are not zero-padded.
        JSONObject data = new JSONObject();
        try {

            // The two reports use different keys for the logged-in id (emp_login_id and
            // empLoginId); the by-employee report sends only the year, with no date range.
            switch (promotionalReport) {
                case PROMOTIONAL_DROPPED_ON_CUSTOMER:
                    data.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
                    // An empty emp_id or promotion_id comes from the "All" or blank picker
                    // entries, or from the reset after a successful load.
                    data.put("emp_id", selectedEmpId);
                    data.put("brand_id", selectedBrandId);
                    data.put("promotion_id", selectedPromotionId);
                    data.put("dateFrom", Calendar.getInstance().get(Calendar.YEAR) + "-" + monthOfYear + "-" + day);
                    data.put("dateTo", Calendar.getInstance().get(Calendar.YEAR) + "-" + (Calendar.getInstance().get(Calendar.MONTH) + 1) + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                    break;

                case PROMOTIONAL_DROPPED_BY_EMPLOYEE:
                    data.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    data.put("emp_id", selectedEmpId);
                    data.put("brand_id", selectedBrandId);
                    data.put("promotion_id", selectedPromotionId);
                    data.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
                    break;
            }
            Log.e("sendingSample", data.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getActivity()).sendRequestSample(promotionalReport.url, data, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // Skips all view updates if the fragment was detached while the request was
                // running.
                if (getActivity() == null) return;

                Log.e("responsePromotion", data.toString());
                Gson gson = new Gson();
                // Rows are rebuilt from scratch on each response, so earlier results never carry
                // over.
                listables = new ArrayList<>();
                // Every successful load resets both labels and clears selectedEmpId and
                // selectedPromotionId, so the next request covers all team members and promotions.
                // selectedBrandId is kept.
                teamMemberTextView.setText(getResources().getString(R.string.team_member1));
                selectedEmpId = "";
                promotionalTextView.setText(getResources().getString(R.string.report_promotional_items));
                selectedPromotionId = "";

                switch (promotionalReport) {
                    case PROMOTIONAL_DROPPED_ON_CUSTOMER:

                        Type type8 = new TypeToken<PromotionalDroppedResponse>() {
                        }.getType();
                        PromotionalDroppedResponse someResponse4 = gson.fromJson(data.toString(), type8);
                        // By-customer rows have seven columns from customer, brand, specialty,
                        // segment, area, promotion and dropped count; entries with no customerName
                        // are skipped, and the total quantity goes to cycle4TextView.
                        if (someResponse4 != null && someResponse4.samplesDropped != null) {
                            List<PromotionalDropped> examples5 = someResponse4.samplesDropped;
                            for (PromotionalDropped example : examples5) {

                                if (example.customerName != null) {

                                    listables.add(new ValueList7
                                            (example.customerName,
                                                    example.brandNameEn,example.specialtyEn, example.segment,
                                                    example.areaEn,
                                                    example.promotionName,
                                                    example.samplesDropped));
                                }
                                if (someResponse4.totalQuantity != null) {
                                    cycle4TextView.setText(someResponse4.totalQuantity.totalQty);
                                }

                            }
                            drawItems(listables);
                        }
                        break;

                    case PROMOTIONAL_DROPPED_BY_EMPLOYEE:
                        Type type7 = new TypeToken<PromotionalDroppedByEachEmployee>() {
                        }.getType();
                        PromotionalDroppedByEachEmployee someResponse3 = gson.fromJson(data.toString(), type7);
                        // By-employee rows hold the name, brand, promotion and four cycle values,
                        // and the response totals fill the four cycle TextViews.
                        if (someResponse3.samplesDropped != null) {
                            List<PromotionalDropped> examples4 = someResponse3.samplesDropped;
                            for (PromotionalDropped example : examples4) {
                                if (example.customerNameEMp != null) {
                                    listables.add(new ValueList7
                                            (example.customerNameEMp,
                                                    example.brandName,
                                                    example.promotionName,
                                                    example.cycle1,
                                                    example.cycle2,
                                                    example.cycle3,
                                                    example.cycle4));
                                }

                                if (someResponse3.totalQuantity != null) {
                                    cycle1TextView.setText(someResponse3.totalQuantity.cycle1);
                                    cycle2TextView.setText(someResponse3.totalQuantity.cycle2);
                                    cycle3TextView.setText(someResponse3.totalQuantity.cycle3);
                                    cycle4TextView.setText(someResponse3.totalQuantity.cycle4);

                                    // A zero width with weight 3.0 makes LinearLayout size
                                    // totalCalls from its weight share of the row rather than from
                                    // its content.
                                    LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(0,
                                            LinearLayout.LayoutParams.WRAP_CONTENT, (float) 3.0);

                                    totalCalls.setLayoutParams(params7);
                                }
                            }
                            drawItems(listables);
                        }

                        break;
                }

                // When the response has no list, drawItems is not called, listables is empty, and
                // only the no-data text is shown.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
                totalLayout.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request shows the same empty state, but it does not reset the filters,
                // so the labels keep the user's selection.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.teamMemberTextView:
                // The list is null until readEmployees succeeds; the picker then does not open.
                if (reportEmployeeList == null) return;
                // Names are taken in the same order as reportEmployeeList, so the picker's
                // options1 indexes both lists; index 1 is "All", and index 2 is the first server
                // employee.
                List<String> reportEmployeeTemp = new ArrayList<>();
                for (ReportEmployee reportEmployee : reportEmployeeList) {
                    reportEmployeeTemp.add(reportEmployee.employeeName);
                }
                ((BaseActivity) getActivity()).showPicker(reportEmployeeTemp, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(reportEmployeeTemp.get(options1));
                        selectedEmpId = reportEmployeeList.get(options1).empId;

                    }
                });
                break;

            case R.id.brandTextView:
                // Returns while the promo response has not arrived, which keeps the brand index
                // below in range.
                if (pramotionData == null || pramotionData.getBrands() == null) return;

                List<String> name = new ArrayList<>();
                for (Brand brand : pramotionData.getBrands()) {
                    name.add(brand.getName());
                }
                ((BaseActivity) getActivity()).showPicker(name, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        brandTextView.setText(name.get(options1));
                        // The promotion resets to all promotions, as the other brand's promotion
                        // does not apply to this one.
                        selectedBrandId = pramotionData.getBrands().get(options1).getBrandId();

                        promotionalTextView.setText(getResources().getString(R.string.report_promotional_items));
                        selectedPromotionId = "";

                        // Finds the first brand with the chosen id; as options1 is already that
                        // brand's position, sampleIndex ends equal to options1 unless an earlier
                        // brand has the same id.
                        for (int i = 0; i < pramotionData.getBrands().size(); i++) {
                            if (pramotionData.getBrands().get(i).getBrandId().equals(selectedBrandId)){
                                sampleIndex = i;
                                break;
                            }
                        }

                    }
                });
                break;

            case R.id.promotionalTextView:
                // Promotions are listed per brand, so the picker opens only after a brand is
                // chosen.
                if (selectedBrandId.equals("")) {
                    new AlertDialog.Builder(getContext())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Brand must selected")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .show();
                } else {

                    if (pramotionData == null) return;

                    List<String> promotionNames = new ArrayList<>();

                    List<Promotion> promotions = new ArrayList<>();
                    // A synthetic "All" entry with an empty id sits at index 0, ahead of the
                    // brand's promotions; for promotions [p1, p2] the names are [All, p1, p2], and
                    // picking 2 stores p2's id.
                    Promotion promotion1 = new Promotion();
                    promotion1.setName("All");
                    promotion1.setId("");
                    promotions.add(promotion1);
                    // Uses sampleIndex, so the list shows the promotions of the brand chosen last
                    // in the brand picker.
                    promotions.addAll(pramotionData.getBrands().get(sampleIndex).getPromotions());

                    for (Promotion promotion : promotions) {
                        promotionNames.add(promotion.getName());
                    }

                    ((BaseActivity) getActivity()).showPicker(promotionNames, new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            promotionalTextView.setText(promotionNames.get(options1));
                            selectedPromotionId = promotions.get(options1).getId();
                            Log.e("TESTHJHJ", promotionNames.get(options1));
                            Log.e("TESTHJHJ", selectedPromotionId);

                        }
                    });
                }
                break;

            case R.id.filter:
                // The report needs a brand.
                isInternet = connectionDetector.isConnectingToInternet();
                if (selectedBrandId.equals("")) {
                    new AlertDialog.Builder(getContext())
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Brand must selected")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .show();
                } else {
                    // Connectivity is checked only after the brand check passes, so a missing
                    // brand shows the dialog even when offline.
                    if (isInternet) {
                        loadReport();
                    } else {
                        Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                    }
                }
                Log.e("selectedBrandId", "selectedBrandIderer");
                break;
        }
    }
}
