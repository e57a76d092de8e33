/*
 * Shows the signed-in employee's market intelligence cases as a list, and lets the user filter
 * them by date range, category and status. onCreate binds the views, reads the employee id and
 * checks connectivity once, then sets a default range from three months ago to today. Each onStart
 * loads rows from one of three sources: a JSON list passed in the intent, the report endpoint, or
 * the normal list endpoint. It then fetches the categories, and the statuses once the categories
 * have been handled. All row sources fill the shared ci_getdetail list, which backs
 * Market_adapter, and the filter button rebuilds the category and status arrays before requesting
 * again.
 */
package com.mivedex.android.controller.activity.ci;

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
import com.mivedex.android.model.CI.CI_Status;
import com.mivedex.android.model.CI.MarketIntellegenceModel;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.mivedex.android.view.custom.CustomTextView;
import com.bigkoo.pickerview.OptionsPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketIntelligenceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shared result list. Every loader clears or appends to this same instance, and each new
     * Market_adapter is given this reference, so the adapter reads it directly.
     */
    ArrayList<MarketIntellegenceModel> ci_getdetail = new ArrayList<>();
    /**
     * Replaced by a new adapter after every load that yields at least one row.
     */
    Market_adapter ci_adapter;
    /**
     * Stays null until the filter is applied. Android's JSONObject.put removes the key for a null
     * value, so early requests carry no category_list at all.
     */
    JSONArray arrayCatList;
    private FloatingActionButton fab;
    private TextView im_filter;
    /**
     * Set only through the date pickers. They are null until the user picks, and getText then
     * keeps the default strings from findId.
     */
    private Date fromDate, toDate;
    private ConnectionDetector cd;
    private TextView ciCategoryTextView;
    private TextView ciStatusTextView;
    /**
     * Zero means no choice has been made in the picker (the int default). The filter then sends
     * every loaded id instead of one.
     */
    int ci_category_id;
    int ci_status_id;
    /**
     * Computed once in findId. A connection that appears later is not seen by onStart until the
     * activity is created again.
     */
    private boolean isInternet = false;
    /**
     * These and the other per-row string fields below are scratch slots, overwritten for every
     * JSON row parsed by the three loaders.
     */
    private String Emp_name;
    private String title;
    private String case_id;
    /**
     * Logged-in employee id from BMSPrefs. It is sent as emp_id in every request and stored on
     * every parsed row.
     */
    private String Emp_id;
    /**
     * Request range strings. findId sets both to yyyy-MM-dd defaults, and getText replaces them
     * with DateTimeUtils.getDate output once dates are picked.
     */
    private String FromdateFull;
    private String TodateFull;
    private String Cat_id;
    private String Cat_name;
    private String creation_date;
    private String status_Id;
    private String status_name;
    private String status_color;
    private ListView ciMarket_list;
    private TextView txt_fromdate;
    private TextView txt_todate;
    private String case_box;
    private String CIEmpId;
    private TextView img_back, toolbarTxt;
    private CustomTextView txt_numOfCases;
    private Intent intent;
    private boolean filterFlag = false;
    private TextView noDataTextView;

    /**
     * Picker sources, filled by getCI_CATEGORY and getCI_Status. Picker indexes map straight into
     * these lists, so their order must match the label lists built in onClick.
     */
    ArrayList<CI_Category> ci_categoty = new ArrayList<>();
    ArrayList<CI_Status> ci_status = new ArrayList<>();

    /**
     * Starts empty rather than null, so the report branch in onStart can test its length.
     */
    JSONArray arrayStatusList = new JSONArray();
    /**
     * Picks the endpoint used by the filter, and is passed to AddMarketIntelligence when a row is
     * opened.
     */
    boolean isReport = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_intelligence);
        // Must run before onStart, because onStart reads isInternet and the views bound here.
        findId();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again whenever the activity returns to the foreground, for example back
        // from AddMarketIntelligence, so the list is reloaded each time.
        if (isInternet) {

            // When extras exist but carry neither quickView nor a true isReport, no row request is
            // made and only the categories are fetched.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("quickView") != null) {
                    try {
                        // The quick-view list arrives as a JSON string in the intent together with
                        // its count, so no request is made. ci_getdetail is cleared first, then
                        // the rows are appended to it.
                        ci_getdetail.clear();
                        setQuickCasesDetails(new JSONArray(getIntent().getExtras().getString("quickView")), getIntent().getExtras().getString("NumOfCases"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (getIntent().getExtras().getBoolean("isReport")) {
                    toolbarTxt.setText(getResources().getString(R.string.report_cimarket));
                    // The report branch takes effect only when the isReport extra is true. The
                    // title changes, and the add button is hidden in this mode.
                    isReport = getIntent().getExtras().getBoolean("isReport");
                    fab.setVisibility(View.GONE);
                    // The report view asks for status 3 only by default. It is added only while
                    // the status list is empty, so a status list built by the filter is kept.
                    if (arrayStatusList.length() == 0) {
                        arrayStatusList.put(3);
                    }
                    getCIMarketReport();
                }
            } else {
                // Without extras, the normal list is requested with the default date range, and
                // with no category list until the filter is used.
                getCIMarket();
            }
            // Runs on every connected start, in every branch, and chains to getCI_Status once its
            // response is handled.
            getCI_CATEGORY();
        } else {
            Toast.makeText(getApplicationContext(), "Not Connected", Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Posts the same body as getCIMarket, but to the report endpoint. The response keeps its rows
     * under a lowercase market_Intelligence key.
     */
    private void getCIMarketReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("from_date", FromdateFull);
            jsonObject.put("to_date", TodateFull);
            jsonObject.put("category_list", arrayCatList);
            jsonObject.put("status_list", arrayStatusList);
            Log.e("jsonObjectCIReport", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sendRequest is given only a success listener here. All list building and view switching
        // happen inside this callback.
        sendRequest("/rest/Competitor/getMarketIntelligenceReport", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Cleared before parsing, so a response that fails to parse leaves an empty list
                // and falls through to the no-data view.
                ci_getdetail.clear();
                try {
                    JSONObject j_obj = new JSONObject(response.toString());
                    Log.e("responseMarketInt", response.toString());
                    // getString throws if NumOfCases is missing. The catch then skips every row
                    // and the list stays empty.
                    txt_numOfCases.setText(j_obj.getString("NumOfCases"));
                    // A missing required key in any row throws and ends the loop there. Rows
                    // parsed before it are kept, and later rows are lost.
                    JSONArray jsonarray = j_obj.getJSONArray("market_Intelligence");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        case_id = jsonobject.getString("case_id");
                        title = jsonobject.getString("title");
                        Cat_id = jsonobject.getString("category_id");
                        case_box = jsonobject.getString("case_box");
                        CIEmpId = jsonobject.getString("emp_id");
                        Cat_name = jsonobject.getString("category_name");
                        Emp_name = jsonobject.getString("emp_name");
                        creation_date = jsonobject.getString("creation_date");
                        // The status fields use optString, so a missing key gives an empty string
                        // instead of aborting the row.
                        status_Id = jsonobject.optString("status_id");
                        status_name = jsonobject.optString("status_name");
                        status_color = jsonobject.optString("status_color");

                        MarketIntellegenceModel ci = new MarketIntellegenceModel();
                        ci.setCase_id(case_id);
                        ci.setCategory_id(Cat_id);
                        ci.setCategory_name(Cat_name);
                        ci.setCreation_date(creation_date);
                        ci.setStatus_id(status_Id);
                        ci.setEmp_id(Emp_id);
                        ci.setEmp_name(Emp_name);
                        ci.setStatus_color(status_color);
                        ci.setStatus_name(status_name);
                        ci.setTitle(title);
                        ci_getdetail.add(ci);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty list hides the ListView with INVISIBLE rather than GONE, so its layout
                // space is kept while the no-data text shows.
                if (ci_getdetail.size() > 0) {
                    ci_adapter = new Market_adapter(getApplicationContext(), ci_getdetail);
                    ciMarket_list.setAdapter(ci_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    ciMarket_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    ciMarket_list.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds rows from the intent's JSON instead of the network. onStart clears ci_getdetail just
     * before the call, so rows are not added twice across restarts.
     */
    private void setQuickCasesDetails(JSONArray arr, String NumOfCases) {
        txt_numOfCases.setText(NumOfCases);

        Log.e("QuickCasesDetails", arr.toString());
        for (int i = 0; i < arr.length(); i++) {
            // Unlike the network loaders, the try is per row, so one malformed row is skipped and
            // the rows after it are still added.
            try {
                JSONObject jsonobject = arr.getJSONObject(i);
                case_id = jsonobject.getString("case_id");
                title = jsonobject.getString("title");
                Cat_id = jsonobject.getString("category_id");
                case_box = jsonobject.getString("case_box");
                CIEmpId = jsonobject.getString("emp_id");
                Cat_name = jsonobject.getString("category_name");
                Emp_name = jsonobject.getString("emp_name");
                creation_date = jsonobject.getString("creation_date");
                status_Id = jsonobject.optString("status_id");
                status_name = jsonobject.optString("status_name");
                status_color = jsonobject.optString("status_color");

                MarketIntellegenceModel ci = new MarketIntellegenceModel();
                ci.setCase_id(case_id);
                ci.setCategory_id(Cat_id);
                ci.setCategory_name(Cat_name);
                ci.setCreation_date(creation_date);
                ci.setStatus_id(status_Id);
                ci.setEmp_id(Emp_id);
                ci.setEmp_name(Emp_name);
                ci.setStatus_color(status_color);
                ci.setStatus_name(status_name);
                ci.setTitle(title);
                ci_getdetail.add(ci);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ci_getdetail.size() > 0) {
            ci_adapter = new Market_adapter(getApplicationContext(), ci_getdetail);
            ciMarket_list.setAdapter(ci_adapter);
            noDataTextView.setVisibility(View.GONE);
            ciMarket_list.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.VISIBLE);
            ciMarket_list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ciCategoryTextView:
                // Labels are built in ci_categoty order, so options1 indexes both lists alike. For
                // example, choosing the second label takes the id of ci_categoty.get(1). If
                // categories have not loaded yet, the list is empty.
                final List<String> stringList = new ArrayList<>();
                for (CI_Category category : ci_categoty) {
                    stringList.add(category.getCategory_name());
                }
                showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ciCategoryTextView.setText(stringList.get(options1));
                        // Integer.parseInt throws NumberFormatException if the server sends a
                        // non-numeric category id.
                        ci_category_id = Integer.parseInt(ci_categoty.get(options1).getCategory_id());
                    }
                });
                break;

            case R.id.ciStatusTextView:
                final List<String> stringList2 = new ArrayList<>();
                for (CI_Status status : ci_status) {
                    stringList2.add(status.getCIStatus_name());
                }
                showPicker(stringList2, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ciStatusTextView.setText(stringList2.get(options1));
                        // Same index mapping as the category picker, applied to ci_status.
                        ci_status_id = Integer.parseInt(ci_status.get(options1).getCIStatus_id());
                    }
                });
                break;

            case R.id.fab:
                intent = new Intent(this, AddMarketIntelligence.class);
                // The result is not handled in onActivityResult. The list refreshes through
                // onStart when this activity returns to the front.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.filter:
                filterFlag = true;
                // getText copies any picked dates into the request strings, and it always returns
                // "success", so the branch below always runs.
                String result = getText();

                if (result.equals("success")) {
                    if (FromdateFull == null && TodateFull == null) {
                        Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_SHORT).show();
                    } else {
                        // Rebuilt on every filter click. A picked category sends one int id, for
                        // example [5]. With no pick, every loaded id is sent as a string, for
                        // example ["1","2","3"].
                        arrayCatList = new JSONArray();
                        if (ci_category_id != 0) {
                            arrayCatList.put(ci_category_id);
                        } else {
                            for (int i = 0; i < ci_categoty.size(); i++) {
                                arrayCatList.put(ci_categoty.get(i).getCategory_id());
                            }
                        }
                        arrayStatusList = new JSONArray();
                        // Replaces any default status list from the report branch, so after
                        // filtering the report uses the picked status or all of them.
                        if (ci_status_id != 0) {
                            arrayStatusList.put(ci_status_id);
                        } else {
                            for (int i = 0; i < ci_status.size(); i++) {
                                arrayStatusList.put(ci_status.get(i).getCIStatus_id());
                            }
                        }
                        // The filter reuses whichever endpoint this screen was opened for.
                        if (isReport) {
                            getCIMarketReport();
                        } else {
                            getCIMarket();
                        }
                    }
                }

                break;
            case R.id.img_back:
                // The result code is set before leaving, so the calling activity receives
                // REFRESH_FLAG.
                setResult(REFRESH_FLAG);
                onBackPressed();
                break;
            case R.id.t_fromdate:
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec, String AM_PM) {
                        // Picking a from day also moves the to day onto it, so the range becomes
                        // that single day until a to day is picked.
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
                // fromDate is set only by the from picker, so the default from date shown by
                // findId does not count here.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec, String AM_PM) {
                        // A to day earlier than the from day is rejected with a toast, and toDate
                        // keeps its previous value.
                        if (dateSelected.before(fromDate)) {
                            showToast(R.string.msg_please_select_valid_date);
                        } else {
                            toDate = dateSelected;
                            txt_todate.setText(DateTimeUtils.getDateYMD(toDate));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;



            default:
                break;
        }
    }

    /**
     * Reads the employee id and connectivity, binds the views and listeners, and fills in the
     * default date range. The fields it sets are needed by onStart.
     */
    private void findId() {
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        cd = new ConnectionDetector(getApplicationContext());
        isInternet = cd.isConnectingToInternet();

        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        img_back = findViewById(R.id.img_back);
        txt_fromdate = findViewById(R.id.t_fromdate);
        txt_todate = findViewById(R.id.t_todate);
        im_filter = findViewById(R.id.filter);
        ciCategoryTextView = findViewById(R.id.ciCategoryTextView);
        ciStatusTextView = findViewById(R.id.ciStatusTextView);
        toolbarTxt = findViewById(R.id.toolbarTxt);
        txt_numOfCases = findViewById(R.id.txt_numOfCases);
        ciMarket_list = findViewById(R.id.ciMarket_list);
        noDataTextView = findViewById(R.id.noDataTextView);
        ciStatusTextView.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_fromdate.setOnClickListener(this);
        txt_todate.setOnClickListener(this);
        im_filter.setOnClickListener(this);
        ciCategoryTextView.setOnClickListener(this);

        // The click reads ci_getdetail by position, not getItem (which returns null), so it
        // depends on that list still matching the adapter's rows.
        ciMarket_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                intent = new Intent(MarketIntelligenceActivity.this, AddMarketIntelligence.class);
                intent.putExtra("CaseID", ci_getdetail.get(position).getCase_id());
                intent.putExtra("isReport", isReport);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });

        // This format produces the default range strings sent as from_date and to_date until dates
        // are picked.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Date today = Calendar.getInstance().getTime();//getting date
        txt_todate.setText(df.format(today));
        TodateFull = txt_todate.getText().toString();
        Calendar calendar = Calendar.getInstance();
        // Subtracting three months goes through Calendar. A day that does not exist in the target
        // month is moved to that month's last day, for example the 31st becomes the 30th.
        calendar.add(Calendar.MONTH, -3);
        txt_fromdate.setText(df.format(calendar.getTime()));
        FromdateFull = txt_fromdate.getText().toString();
    }

    /**
     * A new holder is made on each getView call and is not set as a view tag, so it only groups
     * the lookups for one row.
     */
    class ViewHolder {
        private TextView txt_category_name;
        private TextView txt_empName;
        private TextView title;
        private TextView txt_creationDate;
        private View call_view;
    }

    /**
     * Draws each case with its category, employee name, title, the date part of its creation time,
     * and a bar colored by status.
     */
    public class Market_adapter extends BaseAdapter {

        Context context;
        ArrayList<MarketIntellegenceModel> ci_getDetail = new ArrayList<>();

        public Market_adapter(Context context, ArrayList<MarketIntellegenceModel> ci_getDetail) {
            this.context = context;
            // Keeps the caller's list reference, which is the activity's ci_getdetail, so a later
            // clear shows up here too.
            this.ci_getDetail = ci_getDetail;
        }

        @Override
        public int getCount() {
            return ci_getDetail.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row is inflated on every call, and convertView is ignored. With a null parent,
            // the root layout params from the XML are not applied.
            convertView = mInflater.inflate(R.layout.market_adapter, null, true);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.call_view = convertView.findViewById(R.id.call_view);
            viewHolder.txt_category_name = (TextView) convertView.findViewById(R.id.txt_category_name);
            viewHolder.txt_empName = (TextView) convertView.findViewById(R.id.txt_empName);
            viewHolder.title = (TextView) convertView.findViewById(R.id.txt_title);
            viewHolder.txt_creationDate = (TextView) convertView.findViewById(R.id.txt_creationDate);

            viewHolder.txt_category_name.setText(ci_getDetail.get(position).getCategory_name());
            viewHolder.txt_empName.setText(ci_getDetail.get(position).getEmp_name());
            viewHolder.title.setText(ci_getDetail.get(position).getTitle());
            // Keeps only the text before the first space. For example, "D T" shows "D", and a
            // value with no space is shown whole.
            String[] parts = ci_getDetail.get(position).getCreation_date().split(" ");
            viewHolder.txt_creationDate.setText(parts[0]);
            try {
                // Color.parseColor throws on an empty or malformed string, which includes a
                // missing status_color. The bar then keeps its layout color.
                viewHolder.call_view.setBackgroundColor(Color.parseColor(ci_getDetail.get(position).getStatus_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the base handling runs. Reloading is left to onStart.
        super.onActivityResult(requestCode, resultCode, data);

        int refreshFlag = REFRESH_FLAG;

    }

    /**
     * Formats any picked dates with DateTimeUtils.getDate and otherwise keeps the existing
     * strings. Its return value is the fixed string checked by the filter branch.
     */
    private String getText() {
        if (fromDate != null) {
            FromdateFull = DateTimeUtils.getDate(fromDate);
        }
        if (toDate != null) {
            TodateFull = DateTimeUtils.getDate(toDate);
        }

        return "success";
    }

    /**
     * Normal list request. Its body matches getCIMarketReport, but the rows come back under a
     * capitalized Market_Intelligence key.
     */
    private void getCIMarket() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("from_date", FromdateFull);
            jsonObject.put("to_date", TodateFull);
            jsonObject.put("category_list", arrayCatList);
            jsonObject.put("status_list", arrayStatusList);
            Log.e("jsonObjectCI", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback rebuilds ci_getdetail from scratch and switches between the list and the
        // no-data text, just as the report callback does.
        sendRequest("/rest/Competitor/getMarketIntelligence", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                ci_getdetail.clear();
                try {
                    JSONObject j_obj = new JSONObject(response.toString());
                    Log.e("responseMarketInt", response.toString());
                    txt_numOfCases.setText(j_obj.getString("NumOfCases"));
                    // The key case differs from the report endpoint. Swapping them would throw,
                    // and the screen would show no data.
                    JSONArray jsonarray = j_obj.getJSONArray("Market_Intelligence");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        case_id = jsonobject.getString("case_id");
                        title = jsonobject.getString("title");
                        Cat_id = jsonobject.getString("category_id");
                        case_box = jsonobject.getString("case_box");
                        CIEmpId = jsonobject.getString("emp_id");
                        Cat_name = jsonobject.getString("category_name");
                        Emp_name = jsonobject.getString("emp_name");
                        creation_date = jsonobject.getString("creation_date");
                        status_Id = jsonobject.optString("status_id");
                        status_name = jsonobject.optString("status_name");
                        status_color = jsonobject.optString("status_color");

                        MarketIntellegenceModel ci = new MarketIntellegenceModel();
                        ci.setCase_id(case_id);
                        ci.setCategory_id(Cat_id);
                        ci.setCategory_name(Cat_name);
                        ci.setCreation_date(creation_date);
                        ci.setStatus_id(status_Id);
                        ci.setEmp_id(Emp_id);
                        ci.setEmp_name(Emp_name);
                        ci.setStatus_color(status_color);
                        ci.setStatus_name(status_name);
                        ci.setTitle(title);
                        ci_getdetail.add(ci);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ci_getdetail.size() > 0) {
                    ci_adapter = new Market_adapter(getApplicationContext(), ci_getdetail);
                    ciMarket_list.setAdapter(ci_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    ciMarket_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    ciMarket_list.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Loads the status choices for the status picker. It is called only from the category
     * response, never on its own.
     */
    private void getCI_Status() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);

            Log.e("jsonObjectCI_Cat", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // sendRequestSample takes an error listener as well. A failed request is only logged, and
        // ci_status keeps its previous contents.
        sendRequestSample("/rest/Competitor/getcompetitive_intelligence_status", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Cleared inside the try, so a parse failure after this point leaves a partial
                    // or empty status list.
                    ci_status.clear();
                    JSONObject j_obj = new JSONObject(response.toString());

                    Log.e("response", response.toString());
                    JSONArray jsonarray = j_obj.getJSONArray("competitive_intelligence_status_List");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String ci_sts_id = jsonobject.getString("competitive_intelligence_status_id");
                        // Name and color may be missing and become empty strings. The id is
                        // required, and a missing id aborts the rest of the list.
                        String ci_sts_name = jsonobject.optString("status_name");
                        String ci_sts_color = jsonobject.optString("status_color");

                        CI_Status ci_status_list = new CI_Status();
                        ci_status_list.setCIStatus_id(ci_sts_id);
                        ci_status_list.setCIStatus_name(ci_sts_name);
                        ci_status_list.setCIStatus_color(ci_sts_color);
                        ci_status.add(ci_status_list);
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

    /**
     * Loads the category choices. When its response is handled, it starts the status request, so
     * the statuses always load after the categories.
     */
    private void getCI_CATEGORY() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);

            Log.e("jsonObjectCI_Cat", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequestSample("/rest/Competitor/getMakertIntelligenceCategory", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    // Cleared on each response, so repeated onStart calls do not duplicate the
                    // picker entries.
                    ci_categoty.clear();
                    JSONObject j_obj = new JSONObject(response.toString());

                    Log.e("response", response.toString());
                    JSONArray jsonarray = j_obj.getJSONArray("category_list");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String cat_id = jsonobject.getString("category_id");
                        String cat_name = jsonobject.optString("category_name");
                        Log.e("category_list", cat_id + cat_name);
                        CI_Category category_name = new CI_Category();
                        category_name.setCategory_id(cat_id);
                        category_name.setCategory_name(cat_name);
                        ci_categoty.add(category_name);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after the try, so statuses are still requested even when the category
                // parse fails. A network error goes to the error listener instead, and the
                // statuses are not fetched.
                getCI_Status();
            }


        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });

    }
}
