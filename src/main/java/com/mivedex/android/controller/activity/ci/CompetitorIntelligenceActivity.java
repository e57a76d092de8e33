/*
 * Lists competitor intelligence cases and lets the user narrow them by date range, own brand,
 * category, status and a typed competitor brand. onCreate binds the views and sets a default date
 * range. onStart then picks the data source: case JSON passed in the intent, report mode, or
 * normal mode, and also loads categories followed by statuses. A filter tap turns the current
 * selections into id arrays and calls getCIReport or getCI. Their responses refill the shared
 * ci_getdetail list and rebuild CI_adapter. Tapping a row opens AddCI for that case, indexing
 * ci_getdetail by the row position.
 */
package com.mivedex.android.controller.activity.ci;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.CI.CI_Category;
import com.mivedex.android.model.CI.CI_Model;
import com.mivedex.android.model.CI.CI_Status;
import com.mivedex.android.model.report.ReadCIBrand;
import com.mivedex.android.model.report.ReportBrand;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.mivedex.android.view.custom.CustomTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance handles the clicks of every tappable header view and the floating button,
 * dispatching on the view id in onClick.
 */
@SuppressLint({ "NewApi", "SimpleDateFormat" })
public class CompetitorIntelligenceActivity extends BaseActivity implements View.OnClickListener {

    private TextView img_back, txt_fromdate, txt_todate, im_filter,toolbarTxt;
    private FloatingActionButton fab;
    // Brand id chosen in the brand picker. It stays 0 until a pick is made, and 0 makes the filter
    // send every loaded brand id instead.
    int selectedBrandId;
    private TextView ourBrandTextView, ciCategoryTextView, ciStatusTextView;
    // Status and category ids chosen in their pickers. As with selectedBrandId, 0 means nothing
    // was picked, so the filter sends every loaded id.
    int ci_status_id, ci_category_id;
    private CustomTextView txt_numOfCases;
    private Intent intent;
    private ListView ci_list;
    // Per-row scratch value, overwritten for each case while a response is parsed and then copied
    // into a CI_Model.
    private String  brandId ;
    // Scratch copies of one case's fields. Each parse loop overwrites them row by row before
    // building that row's CI_Model.
    private String case_id,CIEmpId, Emp_id, Emp_name, brandName, Cat_id, Cat_name, creation_date, competitor_company,
            case_brief, status_name, status_color, From_date, To_date, assign_to, competitorBrand, status_Id;
    private ConnectionDetector cd;
    private boolean isInternet = false;
    // Backing list for both the adapter and the item click. It is cleared and refilled in place by
    // every case load, so a row position always indexes the same CI_Model the adapter shows.
    ArrayList<CI_Model> ci_getdetail = new ArrayList<>();
    // Date strings sent as from_date and to_date. findId sets them to yyyy-MM-dd defaults, and
    // getText replaces them with the picked dates on a filter tap.
    private String FromdateFull, TodateFull;
    private EditText brandNameTextView;
    // Brands offered in the brand picker. It stays null until loadbrand or loadReportbrand gets a
    // response, and the picker does nothing while it is null.
    protected List<ReportBrand> reportBrandList;
    private boolean filterFlag = false;
    // Category and status lookups filled by getCI_CATEGORY and getCI_Status. The pickers read from
    // them, and the filter falls back to sending all of their ids.
    ArrayList<CI_Category> ci_categoty = new ArrayList<>();
    ArrayList<CI_Status> ci_status = new ArrayList<>();
    // Id arrays built only on a filter tap, so they are still null for the first request from
    // onStart. Android's JSONObject.put drops a key whose value is null, so those keys are left
    // out of that request.
    JSONArray arrayCatList, arrayBrandList, arrayStatusList;
    private TextView noDataTextView;
    // Dates picked in the dialogs, null until chosen. The to-date picker refuses to open until
    // fromDate is set.
    private Date fromDate,toDate;
    CI_adapter ci_adapter;
    // Set only in onStart from the intent extras. It chooses the report endpoint on a filter tap
    // and is forwarded to AddCI when a row is opened.
    boolean isReport =false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // findId must run after setContentView because it looks up views in the inflated layout.
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_competitor_intelligence);
        findId();


    }

    // Posts the current filter state to the report endpoint and rebuilds the list from the reply.
    // The body is identical to getCI's; only the path differs.
    private void getCIReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("from_date", FromdateFull);
            jsonObject.put("to_date", TodateFull);
            jsonObject.put("brand_list", arrayBrandList);
            jsonObject.put("category_list", arrayCatList);
            jsonObject.put("status_list", arrayStatusList);
            // The company filter is always sent empty; only the typed competitor brand narrows by
            // competitor.
            jsonObject.put("competitor_company", "");
            // Free text from the brand field is sent as typed, and an empty field sends an empty
            // string.
            jsonObject.put("competitor_brand", brandNameTextView.getText().toString());
            Log.e("jsonObjectCI", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/Competitor/getReportCompetitorIntelligence", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // The list is cleared before parsing, so a reply that fails to parse leaves it
                // empty and the no-data view is shown.
                ci_getdetail.clear();
                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    // getString throws when NumOfCases is missing. Control then jumps to the catch
                    // and no rows are added.
                    txt_numOfCases.setText(jsonObject.getString("NumOfCases"));

                    // All rows share one try block, so a row without case_id stops the loop. Rows
                    // parsed before that row stay in the list, and the rest are dropped. The
                    // optString reads give an empty string for a missing key instead.
                    JSONArray competitor_Intelligence = jsonObject.getJSONArray("Competitor_Intelligence");
                    for (int i = 0; i < competitor_Intelligence.length(); i++) {

                        JSONObject jsonObject2 = competitor_Intelligence.getJSONObject(i);
                        case_id = jsonObject2.getString("case_id");
                        CIEmpId = jsonObject2.optString("emp_id");
                        Emp_name = jsonObject2.optString("emp_name");
                        brandId = jsonObject2.optString("brand_id");
                        brandName = jsonObject2.optString("brand_name");
                        competitorBrand = jsonObject2.optString("competitor_brand");
                        Cat_id = jsonObject2.optString("category_id");
                        Cat_name = jsonObject2.optString("category_name");
                        creation_date = jsonObject2.optString("creation_date");
                        competitor_company = jsonObject2.optString("competitor_company");
                        case_brief = jsonObject2.optString("case_brief");
                        assign_to = jsonObject2.optString("assign_to");
                        status_Id = jsonObject2.optString("status_id");
                        status_name = jsonObject2.optString("status_name");
                        status_color = jsonObject2.optString("status_color");
                        From_date = jsonObject2.optString("from_date");
                        To_date = jsonObject2.optString("to_date");

                        // A fresh model per row; the scratch fields only carry values from the
                        // JSON object into these setters.
                        CI_Model ci_model = new CI_Model();

                        ci_model.setCase_id(case_id);
                        ci_model.setAssign_to(assign_to);
                        ci_model.setBrand_id(brandId);
                        ci_model.setBrand_name(brandName);
                        ci_model.setCase_brief(case_brief);
                        ci_model.setCategory_id(Cat_id);
                        ci_model.setCategory_name(Cat_name);
                        ci_model.setCompetitor_brand(competitorBrand);
                        ci_model.setCreation_date(creation_date);
                        ci_model.setStatus_id(status_Id);
                        ci_model.setCompetitor_company(competitor_company);
                        ci_model.setEmp_id(CIEmpId);
                        ci_model.setEmp_name(Emp_name);
                        ci_model.setStatus_color(status_color);
                        ci_model.setStatus_name(status_name);
                        ci_getdetail.add(ci_model);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A new adapter is built over the same list on every load. INVISIBLE keeps the
                // list's layout space while the no-data text is shown.
                if (ci_getdetail.size() > 0) {
                    ci_adapter = new CI_adapter(getApplicationContext(), ci_getdetail);
                    ci_list.setAdapter(ci_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    ci_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    ci_list.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    // Fills the list from the cases passed in the launching intent, without a request. The count
    // text is shown as given, even if some rows fail to parse. Rows replace the current contents
    // of ci_getdetail.
    private void setQuickCasesDetails(JSONArray quickView, String numOfCases){

                    // Clearing first means a passed array with no parsable rows leaves the no-data
                    // view showing.
                    ci_getdetail.clear();
                    txt_numOfCases.setText(numOfCases);
                    JSONArray competitor_Intelligence = quickView;
                    for (int i = 0; i < competitor_Intelligence.length(); i++) {

                        // Unlike the network loads, each row has its own try block, so a malformed
                        // row is skipped and later rows still load.
                        JSONObject jsonObject2 = null;
                        try {
                            jsonObject2 = competitor_Intelligence.getJSONObject(i);
                            case_id = jsonObject2.getString("case_id");
                            CIEmpId = jsonObject2.optString("emp_id");
                            Emp_name = jsonObject2.optString("emp_name");
                            brandId = jsonObject2.optString("brand_id");
                            brandName = jsonObject2.optString("brand_name");
                            competitorBrand = jsonObject2.optString("competitor_brand");
                            Cat_id = jsonObject2.optString("category_id");
                            Cat_name = jsonObject2.optString("category_name");
                            creation_date = jsonObject2.optString("creation_date");
                            competitor_company = jsonObject2.optString("competitor_company");
                            case_brief = jsonObject2.optString("case_brief");
                            assign_to = jsonObject2.optString("assign_to");
                            status_Id = jsonObject2.optString("status_id");
                            status_name = jsonObject2.optString("status_name");
                            status_color = jsonObject2.optString("status_color");
                            From_date = jsonObject2.optString("from_date");
                            To_date = jsonObject2.optString("to_date");

                            CI_Model ci_model = new CI_Model();

                            ci_model.setCase_id(case_id);
                            ci_model.setAssign_to(assign_to);
                            ci_model.setBrand_id(brandId);
                            ci_model.setBrand_name(brandName);
                            ci_model.setCase_brief(case_brief);
                            ci_model.setCategory_id(Cat_id);
                            ci_model.setCategory_name(Cat_name);
                            ci_model.setCompetitor_brand(competitorBrand);
                            ci_model.setCreation_date(creation_date);
                            ci_model.setStatus_id(status_Id);
                            ci_model.setCompetitor_company(competitor_company);
                            ci_model.setEmp_id(CIEmpId);
                            ci_model.setEmp_name(Emp_name);
                            ci_model.setStatus_color(status_color);
                            ci_model.setStatus_name(status_name);
                            ci_getdetail.add(ci_model);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                    // The same show-or-hide logic as the network loads: the list for one or more
                    // rows, the no-data text otherwise.
                    if (ci_getdetail.size() > 0) {
                        ci_adapter = new CI_adapter(getApplicationContext(), ci_getdetail);
                        ci_list.setAdapter(ci_adapter);
                        noDataTextView.setVisibility(View.GONE);
                        ci_list.setVisibility(View.VISIBLE);
                    } else {
                        noDataTextView.setVisibility(View.VISIBLE);
                        ci_list.setVisibility(View.INVISIBLE);
                    }


    }



    // Reads the employee id from preferences and takes one connectivity reading, which onStart
    // checks on every later start. It also binds the views, registers the click handlers and
    // writes the default date range into both the labels and the request strings.
    private void findId() {

        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");

        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled only here, so a later change in the network is not seen by
        // onStart while the activity lives.
        isInternet = cd.isConnectingToInternet();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);
        // The button tint is set from code using a fixed hex colour.
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));

        ourBrandTextView = (TextView) findViewById(R.id.ourBrandTextView);
        ciCategoryTextView = (TextView) findViewById(R.id.ciCategoryTextView);
        ciStatusTextView = (TextView) findViewById(R.id.ciStatusTextView);
        img_back = (TextView) findViewById(R.id.img_back);
        txt_fromdate = (TextView) findViewById(R.id.t_fromdate);
        txt_todate = (TextView) findViewById(R.id.t_todate);
        im_filter = (TextView) findViewById(R.id.filter);
        brandNameTextView = (EditText) findViewById(R.id.brandNameTextView);
        txt_numOfCases = (CustomTextView) findViewById(R.id.txt_numOfCases);
        ci_list = (ListView) findViewById(R.id.ci_list);
        noDataTextView = (TextView) findViewById(R.id.noDataTextView);
        toolbarTxt = (TextView) findViewById(R.id.toolbarTxt);

        img_back.setOnClickListener(this);
        txt_fromdate.setOnClickListener(this);
        txt_todate.setOnClickListener(this);
        im_filter.setOnClickListener(this);
        ourBrandTextView.setOnClickListener(this);
        ciCategoryTextView.setOnClickListener(this);
        ciStatusTextView.setOnClickListener(this);

        // position indexes ci_getdetail directly. This is valid because the adapter shows that
        // same list in the same order.
        ci_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                intent = new Intent(CompetitorIntelligenceActivity.this, AddCI.class);
                intent.putExtra("CaseID", ci_getdetail.get(position).getCase_id());
                intent.putExtra("EmpID", ci_getdetail.get(position).getEmp_id());
                intent.putExtra("isReport", isReport);
                // Request code 0. onStart runs again when AddCI returns, which reloads the data.
                startActivityForResult(intent, 0);

                overridePendingTransition(R.anim.enter, R.anim.exit);

            }
        });

        // Default range: the last three months up to today
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Both labels and request strings use yyyy-MM-dd. Only fromDate and toDate are left null
        // here, so the to-date picker still asks for a from date first.
        Date date = Calendar.getInstance().getTime();
        txt_todate.setText(dateFormat.format(date));
        // The request string is read back from the label, so the first request matches the dates
        // shown.
        TodateFull = txt_todate.getText().toString();

        Calendar cal = Calendar.getInstance();
        // Calendar.add clamps the day. For example, day 31 of a month whose third-previous month
        // has 30 days becomes day 30.
        cal.add(Calendar.MONTH, -3);
        Date date1 = cal.getTime();
        txt_fromdate.setText(dateFormat.format(date1));
        FromdateFull = txt_fromdate.getText().toString();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.t_fromdate:

                 // Picking a from date also sets the to date to the same day, giving a one-day
                 // range until a to date is picked. This also satisfies the fromDate check of the
                 // to-date picker.
                 showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String dateShortName, String dateFullName, int hour24, int hour12, int min, int sec, String AM_PM) {
                        fromDate = dateSelected;
                        txt_fromdate.setText(DateTimeUtils.getDateYMD(fromDate));
                        toDate = dateSelected;
                        txt_todate.setText(DateTimeUtils.getDateYMD(toDate));
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;

            case R.id.t_todate:

                // The default dates from findId do not count; a from date has to be picked in the
                // dialog first.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }

                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String dateShortName, String dateFullName, int hour24, int hour12, int min, int sec, String AM_PM) {
                        // before() is strict, so a to date on the same day as the from date is
                        // accepted.
                        if(dateSelected.before(fromDate)){
                            showToast(R.string.msg_please_select_valid_date);
                            return;
                        } else {
                            toDate = dateSelected;
                            txt_todate.setText(DateTimeUtils.getDateYMD(dateSelected));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

                break;

            case R.id.img_back:
                // Signals the caller to refresh before leaving, using REFRESH_FLAG from
                // BaseActivity.
                setResult(REFRESH_FLAG);
                onBackPressed();
                break;
            case R.id.fab:
                // Opens AddCI with no extras, so it has no case id to load. This is the path for a
                // new case.
                intent = new Intent(this, AddCI.class);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.ourBrandTextView:

                // The brand list is still loading, or the load failed, so the tap is ignored.
                if (reportBrandList == null) {
                    return;
                }

                // The names are added in reportBrandList order, so the selected index also picks
                // the matching ReportBrand.
                final List<String> stringList = new ArrayList<>();

                for (ReportBrand r : reportBrandList) {
                    stringList.add(r.brandNameEn);
                }

                showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ourBrandTextView.setText(stringList.get(options1));
                        // The brand id is held as a string and parsed here. A value that is not
                        // numeric would throw inside the picker callback.
                        selectedBrandId = Integer.parseInt(reportBrandList.get(options1).brandId);
                    }
                });

                break;

            case R.id.filter:
                filterFlag = true;
                // Copies the picked dates into the request strings. Dates not picked keep their
                // earlier values.
                String ret = getText();
                if (ret.equals("success")) {
                    if(FromdateFull == null && TodateFull == null){
                        Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_SHORT).show();
                        break;

                    }

                    // With nothing selected, every known id is sent
                    arrayBrandList = new JSONArray();
                    // When nothing is picked, every loaded id is sent. For example, with no brand
                    // picked and three brands loaded, the array holds those three id strings. A
                    // picked brand sends a single int instead, so the element type depends on the
                    // branch.
                    if (selectedBrandId != 0) {
                        arrayBrandList.put(selectedBrandId);
                    } else if (reportBrandList != null && reportBrandList.size() > 0 ) {
                        for (int i = 0; i < reportBrandList.size(); i++) {
                            arrayBrandList.put(reportBrandList.get(i).brandId);
                        }
                    }

                    // The same rule as brands: the picked category id alone, or every id from
                    // ci_categoty. The array stays empty if categories never loaded.
                    arrayCatList = new JSONArray();
                    if (ci_category_id != 0) {
                        arrayCatList.put(ci_category_id);
                    } else if (ci_categoty != null && ci_categoty.size() > 0 ) {
                        for (int i = 0; i < ci_categoty.size(); i++) {
                            arrayCatList.put(ci_categoty.get(i).getCategory_id());
                        }
                    }

                    // Status works the same way: the picked id alone, or every id loaded by
                    // getCI_Status.
                    arrayStatusList = new JSONArray();
                    if (ci_status_id != 0) {
                        arrayStatusList.put(ci_status_id);
                    } else if (ci_status != null && ci_status.size() > 0 ) {
                        for (int i = 0; i < ci_status.size(); i++) {
                            arrayStatusList.put(ci_status.get(i).getCIStatus_id());
                        }
                    }

                    // Report mode and normal mode post the same body to different endpoints.
                    if(isReport){
                        getCIReport();

                    }else {
                        getCI();

                    }


                }
                break;


            case R.id.ciCategoryTextView:

                // Names are collected in ci_categoty order, so options1 indexes both lists alike.
                // The list is never null, but it stays empty until the category load succeeds.
                final List<String> stringList1 = new ArrayList<>();

                for (CI_Category r : ci_categoty) {
                    stringList1.add(r.getCategory_name());
                }

                showPicker(stringList1, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ciCategoryTextView.setText(stringList1.get(options1));
                        // The category id string is parsed to an int; 0 would make the filter
                        // treat it as no category picked.
                        ci_category_id = Integer.parseInt(ci_categoty.get(options1).getCategory_id());


                    }
                });

                break;

            case R.id.ciStatusTextView:

                 // Built in ci_status order so the picked index maps back to the same CI_Status.
                 final List<String> stringList3 = new ArrayList<>();

                for (CI_Status r : ci_status) {
                    stringList3.add(r.getCIStatus_name());
                }

                showPicker(stringList3, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ciStatusTextView.setText(stringList3.get(options1));
                        // Like the category id, a status id that parses to 0 is treated as no
                        // status picked.
                        ci_status_id = Integer.parseInt(ci_status.get(options1).getCIStatus_id());

                    }
                });

                break;


            default:
                break;
        }

    }

    // Copies each picked date into its request string using DateTimeUtils.getDate and keeps the
    // earlier value for any date not picked. It always returns "success".
    private String getText() {
        if (fromDate != null) {
            FromdateFull = DateTimeUtils.getDate(fromDate);
        }

        if (toDate != null) {
            TodateFull = DateTimeUtils.getDate(toDate);
        }

        return "success";
    }


    // Normal-mode load with the same body and parsing as getCIReport, posted to the non-report
    // endpoint. In normal mode onStart calls it first, before any filter arrays exist.
    private void getCI() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("from_date", FromdateFull);
            jsonObject.put("to_date", TodateFull);
            jsonObject.put("brand_list", arrayBrandList);
            jsonObject.put("category_list", arrayCatList);
            jsonObject.put("status_list", arrayStatusList);
            jsonObject.put("competitor_company", "");
            jsonObject.put("competitor_brand", brandNameTextView.getText().toString());
            Log.e("jsonObjectCI", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/Competitor/getCompetitorIntelligence", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                ci_getdetail.clear();
                try {

                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    txt_numOfCases.setText(jsonObject.getString("NumOfCases"));

                    JSONArray competitor_Intelligence = jsonObject.getJSONArray("Competitor_Intelligence");
                    for (int i = 0; i < competitor_Intelligence.length(); i++) {

                        JSONObject jsonObject2 = competitor_Intelligence.getJSONObject(i);
                        case_id = jsonObject2.getString("case_id");
                        CIEmpId = jsonObject2.optString("emp_id");
                        Emp_name = jsonObject2.optString("emp_name");
                        brandId = jsonObject2.optString("brand_id");
                        brandName = jsonObject2.optString("brand_name");
                        competitorBrand = jsonObject2.optString("competitor_brand");
                        Cat_id = jsonObject2.optString("category_id");
                        Cat_name = jsonObject2.optString("category_name");
                        creation_date = jsonObject2.optString("creation_date");
                        competitor_company = jsonObject2.optString("competitor_company");
                        case_brief = jsonObject2.optString("case_brief");
                        assign_to = jsonObject2.optString("assign_to");
                        status_Id = jsonObject2.optString("status_id");
                        status_name = jsonObject2.optString("status_name");
                        status_color = jsonObject2.optString("status_color");
                        From_date = jsonObject2.optString("from_date");
                        To_date = jsonObject2.optString("to_date");

                        CI_Model ci_model = new CI_Model();

                        ci_model.setCase_id(case_id);
                        ci_model.setAssign_to(assign_to);
                        ci_model.setBrand_id(brandId);
                        ci_model.setBrand_name(brandName);
                        ci_model.setCase_brief(case_brief);
                        ci_model.setCategory_id(Cat_id);
                        ci_model.setCategory_name(Cat_name);
                        ci_model.setCompetitor_brand(competitorBrand);
                        ci_model.setCreation_date(creation_date);
                        ci_model.setStatus_id(status_Id);
                        ci_model.setCompetitor_company(competitor_company);
                        ci_model.setEmp_id(CIEmpId);
                        ci_model.setEmp_name(Emp_name);
                        ci_model.setStatus_color(status_color);
                        ci_model.setStatus_name(status_name);
                        ci_getdetail.add(ci_model);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ci_getdetail.size() > 0) {
                    ci_adapter = new CI_adapter(getApplicationContext(), ci_getdetail);
                    ci_list.setAdapter(ci_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    ci_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    ci_list.setVisibility(View.INVISIBLE);
                }
            }

        });
    }

    // Loads the category lookup with the employee id. A successful reply, even one that fails to
    // parse, goes on to the status load. A failed request only logs, so statuses are then never
    // requested.
    private void getCI_CATEGORY() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Cat", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequestSample("/rest/Competitor/getCompetitorIntelligenceCategory", jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            // Clearing inside the try means a reply whose text cannot be parsed
                            // leaves the list empty, not stale.
                            ci_categoty.clear();
                            JSONObject jsonObject = new JSONObject(response.toString());

                            Log.e("response", response.toString());
                            JSONArray category_list = jsonObject.getJSONArray("category_list");
                            for (int i = 0; i < category_list.length(); i++) {
                                JSONObject jsonObject2 = category_list.getJSONObject(i);
                                // getString throws on a row without category_id. That ends the
                                // loop, keeping only the categories parsed before it.
                                String category_id = jsonObject2.getString("category_id");
                                String category_name = jsonObject2.optString("category_name");
                                Log.e("category_list", category_id + category_name);
                                CI_Category ci_category = new CI_Category();
                                ci_category.setCategory_id(category_id);
                                ci_category.setCategory_name(category_name);
                                ci_categoty.add(ci_category);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Statuses are loaded once the categories have been handled
                        getCI_Status();

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());

            }
        });
    }


    // Loads the status lookup with the employee id; it is called only from the category response.
    // On success it replaces ci_status. A row whose id fails to parse stops the loop, keeping the
    // rows before it.
    private void getCI_Status() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Cat", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getcompetitive_intelligence_status", jsonObject,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            ci_status.clear();
                            JSONObject jsonObject = new JSONObject(response.toString());

                            Log.e("response", response.toString());
                            // The status reply uses its own array key and id key, unlike the
                            // category and case replies.
                            JSONArray status_list = jsonObject.getJSONArray("competitive_intelligence_status_List");
                            for (int i = 0; i < status_list.length(); i++) {
                                JSONObject jsonObject2 = status_list.getJSONObject(i);
                                String status_id = jsonObject2.getString("competitive_intelligence_status_id");
                                String status_name = jsonObject2.optString("status_name");
                                String status_color = jsonObject2.optString("status_color");

                                // Colour is stored with each status alongside its id and name.
                                CI_Status ci_status1 = new CI_Status();
                                ci_status1.setCIStatus_id(status_id);
                                ci_status1.setCIStatus_name(status_name);
                                ci_status1.setCIStatus_color(status_color);
                                ci_status.add(ci_status1);

                            }
                        } catch (Exception e) {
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

    // Adapter over a list of cases. It keeps the reference passed in, not a copy, so clearing
    // ci_getdetail also empties what the adapter shows.
    public class CI_adapter extends BaseAdapter {

        Context context;
        /**
         * The initial empty list is replaced by the constructor argument.
         */
        ArrayList<CI_Model> ci_getDetail = new ArrayList<>();

        public CI_adapter(Context context, ArrayList<CI_Model> List){
            super();

            this.context = context;
            this.ci_getDetail = List;
        }
        /**
         * A new holder is filled on every getView call and is not attached to the row as a tag.
         */
        class ViewHolder{
            private TextView txt_competitor_brand, txt_catName, txt_empName, txt_competitor_company, txt_creationDate, txt_brand_name;
            private View call_view;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call and convertView is not reused, so scrolling
            // inflates a layout per shown row.
            convertView = inflater.inflate(R.layout.ci_adapter, null, true);

            ViewHolder holder = new ViewHolder();
            holder.call_view = (View) convertView.findViewById(R.id.call_view);
            holder.txt_competitor_brand = (TextView) convertView.findViewById(R.id.txt_competitor_brand);
            holder.txt_catName = (TextView) convertView.findViewById(R.id.txt_catName);
            holder.txt_empName = (TextView) convertView.findViewById(R.id.txt_empName);
            holder.txt_competitor_company = (TextView) convertView.findViewById(R.id.txt_competitor_company);
            holder.txt_creationDate = (TextView) convertView.findViewById(R.id.txt_creationDate);
            holder.txt_brand_name = (TextView) convertView.findViewById(R.id.txt_brand_name);

            holder.txt_competitor_brand.setText(ci_getDetail.get(position).getCompetitor_brand());
            holder.txt_catName.setText(ci_getDetail.get(position).getCategory_name());
            holder.txt_empName.setText(ci_getDetail.get(position).getEmp_name());
            holder.txt_competitor_company.setText(ci_getDetail.get(position).getCompetitor_company());

            // Only the date part of the creation timestamp is shown
            String str_creationData = ci_getDetail.get(position).getCreation_date();
            // Keeps the text before the first space. For example, "2020-01-05 10:30" shows
            // "2020-01-05". A value with no space is shown whole, and the empty string optString
            // gives for a missing date shows as empty.
            String[] separated = str_creationData.split(" ");

            holder.txt_creationDate.setText(separated[0]);
            holder.txt_brand_name.setText(ci_getDetail.get(position).getBrand_name());

            try {
                // Color.parseColor throws on an empty or unknown colour string. The catch keeps
                // the row's default background in that case.
                holder.call_view.setBackgroundColor(Color.parseColor(ci_getDetail.get(position).getStatus_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        @Override
        public int getCount() {
            // The row count is the current size of the shared list, so it follows every clear and
            // refill.
            return ci_getDetail.size();
        }

        @Override
        public Object getItem(int position) {
            // The item click reads ci_getdetail directly and does not call this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == REFRESH_FLAG) {

        }
    }

    // Normal-mode brand load: posts an empty body and maps the reply with Gson into ReadCIBrand.
    // When readBrands is present, it replaces reportBrandList with a new list. Otherwise the old
    // value is kept, which is null on first load. Errors are only logged.
    public void loadbrand() {
        sendRequestSample("/rest/Competitor/ReadBrandList", new JSONObject(), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("ResponseBrand", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadCIBrand>() {
                }.getType();
                ReadCIBrand brandsList = gson.fromJson(response.toString(), type);
                if (brandsList != null && brandsList.readBrands != null) {
                    List<ReportBrand> list = brandsList.readBrands;
                    // A fresh list is built and filled, so the brand picker never sees a
                    // half-filled list.
                    reportBrandList = new ArrayList<ReportBrand>();
                    for (int i = 0; i < list.size(); i++) {
                        reportBrandList.add(list.get(i));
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

    // Report-mode brand load: like loadbrand, but it posts the employee id read fresh from
    // preferences to the employee brand endpoint.
    public void loadReportbrand() {


        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getApplicationContext(), "emp_id"));
            Log.e("sendingBrands", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequestSample("/rest/Competitor/getEmployeeBrandList",jsonObject , new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("ResponseReportBrand", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadCIBrand>() {
                }.getType();
                ReadCIBrand brandsList = gson.fromJson(response.toString(), type);
                if (brandsList != null && brandsList.readBrands != null) {
                    List<ReportBrand> list = brandsList.readBrands;
                    reportBrandList = new ArrayList<ReportBrand>();
                    for (int i = 0; i < list.size(); i++) {
                        reportBrandList.add(list.get(i));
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



    // Runs on every start, including each return from AddCI, so the cases and lookups reload each
    // time. Quick-view extras fill the list from the intent. An isReport extra switches to report
    // mode. With no extras, normal-mode cases and brands load. Extras holding neither load no
    // cases or brands. Categories, and then statuses, load in every connected case.
    @Override
    protected void onStart() {
        super.onStart();
        if (isInternet) {
            if(getIntent().getExtras() != null){
                // Quick view shows the passed cases and count without a request; the brand list is
                // not loaded on this path.
                if(getIntent().getExtras().getString("quickView")!= null){

                    try {
                        // A quick-view string that is not a JSON array throws here and is only
                        // logged, leaving the list as it was.
                        setQuickCasesDetails(new JSONArray(getIntent().getExtras().getString("quickView")), getIntent().getExtras().getString("NumOfCases"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else if(getIntent().getExtras().getBoolean("isReport")){
                    toolbarTxt.setText(getResources().getString(R.string.report_cicompetitor));
                    // The flag is set only here, so it stays false on the quick-view and normal
                    // paths.
                    isReport = getIntent().getExtras().getBoolean("isReport");
                    // Report mode hides the add button, so no new case can be started from it.
                    fab.setVisibility(View.GONE);
                    getCIReport();
                    loadReportbrand();

                }

            } else {
                getCI();
                loadbrand();
            }


            getCI_CATEGORY();

        } else

        {
            // With no connection at creation, nothing loads on any start and only this message is
            // shown.
            Toast.makeText(getApplicationContext(), "Not Connected", Toast.LENGTH_LONG).show();
        }
    }


}
