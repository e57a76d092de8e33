/*
 * Shows a list of account competitor-intelligence cases for the employee id stored in preferences,
 * loaded from one of two REST endpoints or from a JSON array passed in the launching intent. The
 * date, organization-type and status controls fill the filter fields, and the filter button turns
 * them into the request body sent by getCIAccount or getCIAccountReport. Every load path clears
 * the shared ci_getdetail list, fills it with AccountCIModel rows and hands it to a new
 * Account_adapter, or shows the empty-state text instead. The org-type and status picker lists are
 * filled by getCompanyType, which runs getCI_Status only after its own response parses. Tapping a
 * row or the add button opens AddAccountIntelligence, and because loading happens in onStart the
 * list is requested again when the user comes back.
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
import com.mivedex.android.model.CI.AccountCIModel;
import com.mivedex.android.model.CI.CI_OrgType;
import com.mivedex.android.model.CI.CI_Status;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.mivedex.android.view.custom.CustomTextView;
import com.bigkoo.pickerview.OptionsPickerView;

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
 * Acts as the click listener for every clickable header view and the add button, so all their
 * handling goes through onClick's switch on view id.
 */
public class AccountIntelligenceActivity  extends BaseActivity implements View.OnClickListener {
    private TextView txt_fromdate, txt_todate,
            noDataTextView, toolbarTxt, ciAccountTypeTextView, ciStatusTextView, img_back, im_filter;
    private CustomTextView txt_numOfCases;
    private FloatingActionButton fab;
    private Intent intent;
    /**
     * Hold only dates picked in the dialogs; they stay null until the user picks one, even though
     * the date labels show defaults from findId.
     */
    private Date fromDate, toDate;
    private ListView ciAccount_list;
    private ConnectionDetector cd;
    private boolean isInternet = false;
    /**
     * Most of these are scratch values overwritten for each JSON row while parsing; FromdateFull
     * and TodateFull are the date strings actually sent in request bodies.
     */
    private String status_name, Emp_name, creation_date, TodateFull, FromdateFull, status_color, Emp_id, case_id,
            org_type_id, CIEmpId, status_Id, org_name = " ", org_id = " ",org_name_other, minibrick_id, minibrick_name_other, case_brief;
    Account_adapter ci_adapter;
    /**
     * Both stay null until the filter button is pressed, so earlier requests put null for org_list
     * and status_list, which org.json treats as removing the key.
     */
    JSONArray arrayOrgList, arrayStatusList;
    private boolean filterFlag = false;
    /**
     * Zero means no choice was made in the picker; the filter then sends every known id instead of
     * one.
     */
    int ci_status_id, ci_Org_id;

    /**
     * Shared by all three load paths and by the adapter, which keeps this same list object, and
     * read by the row click handler to find the tapped case.
     */
    ArrayList<AccountCIModel> ci_getdetail = new ArrayList<>();
    /**
     * Filled by getCompanyType and getCI_Status; they supply both the picker labels and the ids
     * used when the filter sends all types or statuses.
     */
    ArrayList<CI_OrgType> ci_org = new ArrayList<>();
    ArrayList<CI_Status> ci_status = new ArrayList<>();
    /**
     * Set from the launching intent; it decides which endpoint the filter calls and is forwarded
     * to AddAccountIntelligence when a row is tapped.
     */
    boolean isReport = false;
    String minibrick_name = " ";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_intelligence);
        // Views, listeners, the connectivity flag and the default date range must be ready before
        // onStart reads them.
        findId();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // isInternet is checked once in findId, so a connection change after creation is not seen
        // here.
        if (isInternet) {
            // With extras present, a quickView string wins; otherwise only an isReport of true
            // loads anything, so extras without either leave the list empty.
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().getString("quickView") != null) {
                    try {
                        // The array is parsed from the string extra and shown directly, with no
                        // request; a malformed string is only logged.
                        setQuickCasesDetails(new JSONArray(getIntent().getExtras().getString("quickView")), getIntent().getExtras().getString("NumOfCases"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (getIntent().getExtras().getBoolean("isReport")) {
                        toolbarTxt.setText(getResources().getString(R.string.report_ciaccount));
                        isReport = getIntent().getExtras().getBoolean("isReport");
                        fab.setVisibility(View.GONE);
                        getCIAccountReport();
                    }
                }
            } else {
                // With no extras the plain endpoint is called using the default three-month range
                // and no org or status lists.
                getCIAccount();
            }
            // Runs on every online path so the pickers have options whichever way the list was
            // loaded.
            getCompanyType();
        } else {
            Toast.makeText(getApplicationContext(), "Not Connected", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Posts the current filter fields to the report endpoint and rebuilds the list from the
     * reply's NumOfCases and Competitor_Intelligence array.
     */
    private void getCIAccountReport() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("from_date", FromdateFull);
            jsonObject.put("to_date", TodateFull);
            jsonObject.put("org_list", arrayOrgList);
            jsonObject.put("status_list", arrayStatusList);
            Log.e("jsonObjectCIReport", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list and count change only inside this callback, after the reply arrives; no error
        // listener is passed here.
        sendRequest("/rest/Competitor/getAccountCompetitorIntelligenceReport", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                // Cleared before parsing so a reply replaces the earlier rows rather than adding
                // to them.
                ci_getdetail.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("responseAccountREport", response.toString());
                    txt_numOfCases.setText(jsonObject.getString("NumOfCases"));
                    JSONArray jsonArray = jsonObject.getJSONArray("Competitor_Intelligence");
                    // The try covers the whole loop, so a row missing a required key stops parsing
                    // there; rows already added are still shown below.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        case_id = jsonObject1.getString("case_id");
                        org_type_id = jsonObject1.getString("org_type_id");
                        org_name_other = jsonObject1.getString("org_name_other");
                        minibrick_id = jsonObject1.getString("minibrick_id");
                        minibrick_name_other = jsonObject1.getString("minibrick_name_other");
                        minibrick_name = jsonObject1.getString("minibrik_name");
                        case_brief = jsonObject1.getString("case_brief");
                        CIEmpId = jsonObject1.getString("emp_id");
                        creation_date = jsonObject1.getString("creation_date");
                        Emp_name = jsonObject1.getString("emp_name");
                        // Status and organization fields use optString here, so a missing key
                        // gives an empty string instead of ending the loop.
                        status_Id = jsonObject1.optString("status_id");
                        status_name = jsonObject1.optString("status_name");
                        status_color = jsonObject1.optString("status_color");
                        String orgType = jsonObject1.getString("org_type_name");
                        org_id = jsonObject1.optString("org_id");
                        org_name = jsonObject1.optString("org_name");
                        AccountCIModel competitive_intelligence = new AccountCIModel();
                        competitive_intelligence.setCase_id(case_id);
                        competitive_intelligence.setOrg_type_id(org_type_id);
                        competitive_intelligence.setOrg_name_other(org_name_other);
                        competitive_intelligence.setCreation_date(creation_date);
                        competitive_intelligence.setStatus_id(status_Id);
                        competitive_intelligence.setEmp_id(Emp_id);
                        competitive_intelligence.setEmp_name(Emp_name);
                        competitive_intelligence.setStatus_color(status_color);
                        competitive_intelligence.setStatus_name(status_name);
                        competitive_intelligence.setMinibrick_id(minibrick_id);
                        competitive_intelligence.setMinibrick_name(minibrick_name);
                        competitive_intelligence.setCase_brief(case_brief);
                        competitive_intelligence.setOrg_id(org_id);
                        competitive_intelligence.setOrg_name(org_name);
                        competitive_intelligence.setOrg_type_name(orgType);
                        ci_getdetail.add(competitive_intelligence);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A fresh adapter is set each time; an empty result or a parse failure before any
                // row hides the list and shows the no-data text.
                if (ci_getdetail.size() > 0) {
                    ci_adapter = new Account_adapter(getApplicationContext(), ci_getdetail);
                    ciAccount_list.setAdapter(ci_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    ciAccount_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    ciAccount_list.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Builds the list from a case array handed over by the launching screen, using the count
     * string passed alongside instead of one from a reply.
     */
    private void setQuickCasesDetails(JSONArray jsonArray, String noOfCases) {
        ci_getdetail.clear();
        txt_numOfCases.setText(noOfCases);
        Log.e("QuickCasesDetails", jsonArray.toString());
        for (int i = 0; i < jsonArray.length(); i++) {
            // Unlike the network paths, the try sits inside the loop, so one row with a missing
            // required key is skipped and the rest are still added.
            try {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                case_id = jsonObject1.getString("case_id");
                org_type_id = jsonObject1.getString("org_type_id");
                org_name_other = jsonObject1.getString("org_name_other");
                minibrick_id = jsonObject1.getString("minibrick_id");
                minibrick_name_other = jsonObject1.getString("minibrick_name_other");
                minibrick_name = jsonObject1.getString("minibrik_name");
                case_brief = jsonObject1.getString("case_brief");
                CIEmpId = jsonObject1.getString("emp_id");
                creation_date = jsonObject1.getString("creation_date");
                Emp_name = jsonObject1.getString("emp_name");
                status_Id = jsonObject1.optString("status_id");
                status_name = jsonObject1.optString("status_name");
                status_color = jsonObject1.optString("status_color");
                String orgType = jsonObject1.getString("org_type_name");
                org_id = jsonObject1.optString("org_id");
                org_name = jsonObject1.optString("org_name");
                AccountCIModel competitive_intelligence = new AccountCIModel();
                competitive_intelligence.setCase_id(case_id);
                competitive_intelligence.setOrg_type_id(org_type_id);
                competitive_intelligence.setOrg_name_other(org_name_other);
                competitive_intelligence.setCreation_date(creation_date);
                competitive_intelligence.setStatus_id(status_Id);
                competitive_intelligence.setEmp_id(Emp_id);
                competitive_intelligence.setEmp_name(Emp_name);
                competitive_intelligence.setStatus_color(status_color);
                competitive_intelligence.setStatus_name(status_name);
                competitive_intelligence.setMinibrick_id(minibrick_id);
                competitive_intelligence.setMinibrick_name(minibrick_name);
                competitive_intelligence.setCase_brief(case_brief);
                competitive_intelligence.setOrg_id(org_id);
                competitive_intelligence.setOrg_name(org_name);
                competitive_intelligence.setOrg_type_name(orgType);
                ci_getdetail.add(competitive_intelligence);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (ci_getdetail.size() > 0) {
            ci_adapter = new Account_adapter(getApplicationContext(), ci_getdetail);
            ciAccount_list.setAdapter(ci_adapter);
            noDataTextView.setVisibility(View.GONE);
            ciAccount_list.setVisibility(View.VISIBLE);
        } else {
            noDataTextView.setVisibility(View.VISIBLE);
            ciAccount_list.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // REFRESH_FLAG is returned as the result code so the calling screen receives it
                // when this one closes.
                setResult(REFRESH_FLAG);
                onBackPressed();
                break;
            case R.id.t_fromdate:
                // Choosing a start date also sets the end date to the same day, so the range
                // starts as a single day until an end date is picked.
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName,
                                      int monthNumber, int date, String weekDayFullName,
                                      String weekDayShortName, int hour24,
                                      int hour12, int min, int sec, String AM_PM) {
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
                // The end date needs a start date picked in this session; the default label text
                // does not count because fromDate is still null.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName,
                                      int monthNumber, int date, String weekDayFullName,
                                      String weekDayShortName, int hour24,
                                      int hour12, int min, int sec, String AM_PM) {
                        // An end date before the start date is refused with a toast and the
                        // earlier end date is kept; the same day is accepted since before() is
                        // strict.
                        if (dateSelected.before(fromDate)) {
                            showToast(R.string.msg_please_select_valid_date);
                            return;
                        }
                        toDate = dateSelected;
                        txt_todate.setText(DateTimeUtils.getDateYMD(toDate));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.fab:
                intent = new Intent(AccountIntelligenceActivity.this, AddAccountIntelligence.class);
                // Request code 0; onActivityResult adds nothing, so the refresh on return comes
                // from onStart.
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.filter:
                filterFlag = true;
                // getText copies any picked dates into FromdateFull and TodateFull before they are
                // read; it returns "success" in every case.
                if (getText().equals("success")) {
                    if (FromdateFull != null || TodateFull != null) {
                        arrayOrgList = new JSONArray();
                        // A single chosen type is put as an int; with no choice, every loaded type
                        // id is put as the string the model holds. If ci_org is still empty the
                        // array stays empty.
                        if (ci_Org_id != 0) {
                            arrayOrgList.put(ci_Org_id);
                        } else {
                            for (int j = 0; j < ci_org.size(); j++) {
                                arrayOrgList.put(ci_org.get(j).getOrg_type_id());
                            }
                        }
                        // Statuses follow the same rule: the one chosen id, or every loaded status
                        // id when ci_status_id is zero.
                        arrayStatusList = new JSONArray();
                        if (ci_status_id != 0) {
                            arrayStatusList.put(ci_status_id);
                        } else {
                            for (int j = 0; j < ci_status.size(); j++) {
                                arrayStatusList.put(ci_status.get(j).getCIStatus_id());
                            }
                        }
                        // The same filter body goes to whichever endpoint the screen was opened
                        // for.
                        if (isReport) {
                            getCIAccountReport();
                        } else {
                            getCIAccount();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select date", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ciAccountTypeTextView:
                // Labels are built in ci_org order, so the picker index options1 points at the
                // matching model below.
                List<String> stringList = new ArrayList<>();
                for (CI_OrgType org_type : ci_org) {
                    stringList.add(org_type.getOrg_type_name_en());
                }
                showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ciAccountTypeTextView.setText(stringList.get(options1));
                        // Integer.parseInt throws if the server id is not numeric, and nothing
                        // here catches it.
                        ci_Org_id = Integer.parseInt(ci_org.get(options1).getOrg_type_id());
                    }
                });
                break;
            case R.id.ciStatusTextView:
                // Built in ci_status order so the selected index maps back to the same CI_Status
                // entry.
                List<String> CI_Status = new ArrayList<>();
                for (CI_Status competitive_intelligence_status : ci_status) {
                    CI_Status.add(competitive_intelligence_status.getCIStatus_name());
                }
                showPicker(CI_Status, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        ciStatusTextView.setText(CI_Status.get(options1));
                        ci_status_id = Integer.parseInt(ci_status.get(options1).getCIStatus_id());
                    }
                });
                break;
        }
    }

    /**
     * Reads the employee id, checks connectivity once, binds views and listeners and fills the
     * default date range.
     */
    private void findId() {
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        cd = new ConnectionDetector(getApplicationContext());
        isInternet = cd.isConnectingToInternet();
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        img_back = (TextView) findViewById(R.id.img_back);
        txt_fromdate = (TextView) findViewById(R.id.t_fromdate);
        txt_todate = (TextView) findViewById(R.id.t_todate);
        im_filter = (TextView) findViewById(R.id.filter);
        ciAccountTypeTextView = (TextView) findViewById(R.id.ciAccountTypeTextView);
        ciAccount_list = (ListView) findViewById(R.id.ciAccount_list);
        ciStatusTextView = (TextView) findViewById(R.id.ciStatusTextView);
        noDataTextView = (TextView) findViewById(R.id.noDataTextView);
        toolbarTxt = (TextView) findViewById(R.id.toolbarTxt);
        txt_numOfCases = (CustomTextView) findViewById(R.id.txt_numOfCases);
        img_back.setOnClickListener(this);
        txt_fromdate.setOnClickListener(this);
        txt_todate.setOnClickListener(this);
        im_filter.setOnClickListener(this);
        ciAccountTypeTextView.setOnClickListener(this);
        ciStatusTextView.setOnClickListener(this);
        // Each row opens the editor for its case, looked up by position in ci_getdetail, which
        // matches the adapter's list.
        ciAccount_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                intent = new Intent(AccountIntelligenceActivity.this, AddAccountIntelligence.class);
                intent.putExtra("CaseID", ci_getdetail.get(position).getCase_id());
                intent.putExtra("isReport", isReport);
                startActivityForResult(intent, 0);
                overridePendingTransition(R.anim.enter, R.anim.exit);
            }
        });


        // Both defaults use yyyy-MM-dd and are read back from the labels, so the request strings
        // equal the displayed text.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = Calendar.getInstance().getTime();
        txt_todate.setText(dateFormat.format(date));
        TodateFull = txt_todate.getText().toString();

        Calendar c = Calendar.getInstance();
        // Calendar.add clamps the day when the target month is shorter, so the 31st three months
        // on from a 30-day month gives the 30th.
        c.add(Calendar.MONTH, -3);
        txt_fromdate.setText(dateFormat.format(c.getTime()));
        FromdateFull = txt_fromdate.getText().toString();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Converts any dates picked in the dialogs with DateTimeUtils.getDate, leaving the default
     * strings in place for dates not picked.
     */
    private String getText() {
        String str = "success";
        if (fromDate != null) {
            FromdateFull = DateTimeUtils.getDate(fromDate);
        }
        if (toDate != null) {
            TodateFull = DateTimeUtils.getDate(toDate);
        }
        return str;
    }

    /**
     * Renders each AccountCIModel as one row showing employee, minibrick, organization,
     * organization type, creation day and a status color stripe.
     */
    public class Account_adapter extends BaseAdapter {
        Context context;
        ArrayList<AccountCIModel> ci_getDetail = new ArrayList<>();

        public Account_adapter(Context context, ArrayList<AccountCIModel> ci_getdetail) {
            this.context = context;
            // Keeps the list object it is given, the activity's ci_getdetail, so later clears and
            // adds change what this adapter reports until a new one is set.
            this.ci_getDetail = ci_getdetail;
        }

        @Override
        public int getCount() {
            return ci_getDetail.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are read by position straight from the list, so getItem and getItemId are not
            // used for lookup.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and convertView is ignored; the ViewHolder
            // only groups the lookups and is not attached to the view.
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = inflater.inflate(R.layout.account_ci_adapter,
                    null, true);
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.call_view = gridView.findViewById(R.id.call_view);
            viewHolder.txt_empName = (TextView) gridView.findViewById(R.id.txt_empName);
            viewHolder.txt_account = (TextView) gridView.findViewById(R.id.txt_account);
            viewHolder.txt_minibraik = (TextView) gridView.findViewById(R.id.txt_minibraik);
            viewHolder.txt_orgName = (TextView) gridView.findViewById(R.id.txt_orgName);
            viewHolder.txt_creationDate = (TextView) gridView.findViewById(R.id.txt_creationDate);
            viewHolder.txt_empName.setText(ci_getDetail.get(position).getEmp_name());
            viewHolder.txt_minibraik.setText(ci_getDetail.get(position).getMinibrick_name());
            viewHolder.txt_account.setText(ci_getDetail.get(position).getOrg_name());
            viewHolder.txt_orgName.setText(ci_getDetail.get(position).getOrg_type_name());
            // Only the text before the first space is shown, so a value like "D T" displays "D"; a
            // value with no space is shown whole.
            String str[] = ci_getDetail.get(position).getCreation_date().split(" ");
            viewHolder.txt_creationDate.setText(str[0]);
            // Color.parseColor throws on an empty or badly formed color, which happens when
            // status_color was missing; the stripe then keeps its layout default.
            try {
                viewHolder.call_view.setBackgroundColor(Color.parseColor(ci_getDetail.get(position).getStatus_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            return gridView;
        }

        /**
         * Holds the row's views for the binding in getView.
         */
        class ViewHolder {
            private View call_view;
            private TextView txt_orgName, txt_creationDate, txt_account, txt_empName, txt_minibraik;
        }
    }

    /**
     * Posts the filter fields to the non-report endpoint and rebuilds the list the same way as
     * getCIAccountReport.
     */
    private void getCIAccount() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("from_date", FromdateFull);
            jsonObject.put("to_date", TodateFull);
            jsonObject.put("org_list", arrayOrgList);
            jsonObject.put("status_list", arrayStatusList);
            Log.e("jsonObjectCIAccount", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/Competitor/getAccountCompetitorIntelligence", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                ci_getdetail.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("responseAccountCI", response.toString());
                    txt_numOfCases.setText(jsonObject.getString("NumOfCases"));
                    JSONArray jsonArray = jsonObject.getJSONArray("Competitor_Intelligence");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        case_id = jsonObject1.getString("case_id");
                        org_type_id = jsonObject1.getString("org_type_id");
                        org_name_other = jsonObject1.getString("org_name_other");
                        minibrick_id = jsonObject1.getString("minibrick_id");
                        minibrick_name_other = jsonObject1.getString("minibrick_name_other");
                        case_brief = jsonObject1.getString("case_brief");
                        CIEmpId = jsonObject1.getString("emp_id");
                        creation_date = jsonObject1.getString("creation_date");
                        Emp_name = jsonObject1.getString("emp_name");
                        // Here the status and organization fields use getString, so a row missing
                        // any of them ends the loop, keeping only earlier rows.
                        status_Id = jsonObject1.getString("status_id");
                        status_name = jsonObject1.getString("status_name");
                        status_color = jsonObject1.getString("status_color");
                        String orgType = jsonObject1.getString("org_type_name");
                        org_name = jsonObject1.getString("org_name");
                        org_id = jsonObject1.getString("org_id");
                        minibrick_name = jsonObject1.getString("minibrik_name");
                        AccountCIModel competitive_intelligence = new AccountCIModel();
                        competitive_intelligence.setCase_id(case_id);
                        competitive_intelligence.setOrg_type_id(org_type_id);
                        competitive_intelligence.setOrg_name_other(org_name_other);
                        competitive_intelligence.setCreation_date(creation_date);
                        competitive_intelligence.setStatus_id(status_Id);
                        competitive_intelligence.setEmp_id(Emp_id);
                        competitive_intelligence.setEmp_name(Emp_name);
                        competitive_intelligence.setStatus_color(status_color);
                        competitive_intelligence.setStatus_name(status_name);
                        competitive_intelligence.setMinibrick_id(minibrick_id);
                        competitive_intelligence.setMinibrick_name(minibrick_name);
                        competitive_intelligence.setCase_brief(case_brief);
                        competitive_intelligence.setOrg_id(org_id);
                        competitive_intelligence.setOrg_name(org_name);
                        competitive_intelligence.setOrg_type_name(orgType);
                        ci_getdetail.add(competitive_intelligence);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (ci_getdetail.size() > 0) {
                    ci_adapter = new Account_adapter(getApplicationContext(), ci_getdetail);
                    ciAccount_list.setAdapter(ci_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    ciAccount_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    ciAccount_list.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Loads the organization types for the type picker, then starts the status request; on a parse
     * failure or an error reply the status list is not requested.
     */
    private void getCompanyType() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonCI_CompanyType", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/ReadOrganizationType", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    ci_org.clear();
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("responseCompanyType", response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("Organization_Type");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String org_type_id = jsonObject1.getString("org_type_id");
                        String org_type_name = jsonObject1.optString("org_type_name_en");
                        String org_status = jsonObject1.optString("organization_type_status");
                        CI_OrgType model = new CI_OrgType();
                        model.setOrg_type_id(org_type_id);
                        model.setOrg_type_name_en(org_type_name);
                        model.setOrganization_type_status(org_status);
                        ci_org.add(model);
                    }
                    // Called only after every type row parsed, so both picker lists are filled in
                    // order from one chain.
                    getCI_Status();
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
     * Loads the status options used by the status picker and by the filter when no status is
     * chosen.
     */
    private void getCI_Status() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Status", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getcompetitive_intelligence_status", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                try {
                    ci_status.clear();
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("responseCI_Status", response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("competitive_intelligence_status_List");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // The id is required and ends the loop if missing; name and color fall
                        // back to empty strings.
                        String competitive_intelligence_status_id = jsonObject1.getString("competitive_intelligence_status_id");
                        String status_name = jsonObject1.optString("status_name");
                        String status_color = jsonObject1.optString("status_color");
                        CI_Status competitive_intelligence_status = new CI_Status();
                        competitive_intelligence_status.setCIStatus_id(competitive_intelligence_status_id);
                        competitive_intelligence_status.setCIStatus_name(status_name);
                        competitive_intelligence_status.setCIStatus_color(status_color);
                        ci_status.add(competitive_intelligence_status);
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
}
