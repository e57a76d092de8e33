/*
 * Shows a form for creating, editing or viewing a single account intelligence case, and loads its
 * choice lists from the server in a fixed chain before any case data. onCreate binds the views and
 * fetches account types. The types reply requests the statuses, and the statuses reply requests
 * the assignable employees. Only after that last list arrives, and only when the launching intent
 * carries extras, are the case details fetched and matched against the loaded lists to preset the
 * spinners. Picking an account type reloads the accounts, and picking an account sets the ids that
 * are saved. Save posts the form to an add or update endpoint, delete posts the case id, and on
 * success both set REFRESH_FLAG as the result and close.
 */
package com.mivedex.android.controller.activity.ci;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.CI.CI_Emp;
import com.mivedex.android.model.CI.CI_Org;
import com.mivedex.android.model.CI.CI_OrgType;
import com.mivedex.android.model.CI.CI_Status;
import com.mivedex.android.model.CI.PicVideoModel;
import com.mivedex.android.view.adapter.PicVideoAdapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener itself, so the back, save and delete views share the single
 * onClick handler that findID registers on each of them.
 */
public class AddAccountIntelligence extends BaseActivity implements View.OnClickListener {
    RecyclerView rv_pic, rv_video;
    TextView img_back, t_save, t_del;
    private TextView toolbarTxt;
    private ConnectionDetector cd;
    /**
     * Emp_id is the signed-in employee read from preferences in findID and sent in every request
     * body. caseID first comes from the intent's CaseID extra and is then replaced by the case_id
     * of the details reply. Its being non-null is what makes sendForm add the note and status.
     */
    private String Emp_id, caseID;
    LinearLayout llStatus, llNote, ll_pic, ll_video;
    /**
     * Status id of the current sp_status selection, sent with the form only when a case id is
     * present.
     */
    String ci_statusId;
    /**
     * ci_empAssign_id, minibrickID and orgID follow the current assignee and account selections
     * and become the saved form. caseOrgID is the org_id of the loaded case and is used only to
     * reselect that case's account.
     */
    private String ci_empAssign_id, minibrickID, orgID, caseOrgID;
    /**
     * Case id returned by a successful add, handed to the media screen as its CaseID extra.
     */
    String addcaseID;
    EditText edt_minibrick, et_casebrief, et_note;
    Spinner sp_accounttype, sp_account, sp_assignedTo, sp_status;
    /**
     * Each model list runs parallel to the string list of the same kind below. Both are appended
     * in the same loop iteration, so a spinner position indexes the matching model. Example: if
     * the third type name is picked, position 2 reads its id from ci_accountType.get(2).
     */
    ArrayList<CI_OrgType> ci_accountType = new ArrayList<>();
    ArrayList<CI_Org> ci_account = new ArrayList<>();
    ArrayList<CI_Emp> ci_AssignedEmp = new ArrayList<>();
    ArrayList<CI_Status> ci_status = new ArrayList<>();
    ArrayList<String> AccountTypeListString = new ArrayList<>();
    ArrayList<String> AccountListstring = new ArrayList<>();
    ArrayList<String> EmployeeListstring = new ArrayList<>();
    ArrayList<String> statusListstring = new ArrayList<>();
    /**
     * Backing lists of the two media recycler views. The adapters built in findID hold these same
     * list objects, and fillDetailsView appends to them in place.
     */
    ArrayList<PicVideoModel> picArrayList = new ArrayList<>();
    ArrayList<PicVideoModel> videoArrayList = new ArrayList<>();
    PicVideoAdapter picAdapter, videoAdapter;
    /**
     * Case details kept from the details reply. org_type_name_en and status_name are matched
     * against spinner labels, and assign_to is matched against employee ids.
     */
    String creation_date, emp_name, minibrick_Name, case_brief, org_type_name_en,
            status_Id,status_name,status_color;
    /**
     * Employee the loaded case is assigned to. When it differs from Emp_id, the status spinner and
     * the note are locked.
     */
    private String assign_to;
    /**
     * Id of the selected account type. The type listener sets it before getAccount reads it, and
     * it is sent again on save.
     */
    private String ci_orgtypeID;
    /**
     * Message and response code of the last save or delete reply. A code of "0" counts as success.
     */
    private String msg;
    private String res;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_account_intelligence);
        // findID must run first: it reads Emp_id, binds the views and registers the spinner
        // listeners, and every reply handler below relies on all three.
        findID();
        // Starts the request chain: types, then statuses, then employees, then the case details
        // when editing or viewing.
        getCompanyType();

    }
    //Get Competitor Account Type
    private void getCompanyType() {
        final JSONObject jsonObjectCategory = new JSONObject();
        try {
            jsonObjectCategory.put("emp_id", Emp_id);
            Log.e("jsonCompanyType",jsonObjectCategory.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply appends to the type lists without clearing them. onCreate is the only caller,
        // so each list is filled once per activity.
        sendRequestSample("/rest/Competitor/ReadOrganizationType", jsonObjectCategory, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(response.toString());
                    Log.e("responseReadOrgType",response.toString());
                    // getJSONArray throws when the key is missing; the catch then skips the
                    // adapter, but the status request below still runs.
                    JSONArray jsonArray = jsonObject.getJSONArray("Organization_Type");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String org_type_id = jsonObj.getString("org_type_id");
                        String org_type_name_en = jsonObj.optString("org_type_name_en");
                        String organization_type_status = jsonObj.optString("organization_type_status");
                        CI_OrgType ci_orgType = new CI_OrgType();
                        ci_orgType.setOrg_type_id(org_type_id);
                        ci_orgType.setOrg_type_name_en(org_type_name_en);
                        ci_orgType.setOrganization_type_status(organization_type_status);
                        ci_accountType.add(ci_orgType);
                        AccountTypeListString.add(org_type_name_en);
                    }
                    // Setting a non-empty adapter makes the spinner select position 0. That fires
                    // the type listener from findID, which loads the first type's accounts through
                    // getAccount.
                    sp_accounttype.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), AccountTypeListString));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called outside the try, so statuses are still requested when this reply cannot
                // be parsed. On a network error, though, the chain stops at the error listener,
                // and neither later list nor the case details load.
                getCI_Status();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                showToast(R.string.msg_failed_unknown_error);
            }
        });

    }

    //Get Account Name
    private void getAccount() {
        final JSONObject jsonObjectAccount = new JSONObject();
        try {
            jsonObjectAccount.put("emp_id", Emp_id);
            // ci_orgtypeID was set by the type listener from the position just selected, so the
            // accounts match the visible type.
            jsonObjectAccount.put("org_type_id", ci_orgtypeID);
            Log.e("jsonObjectCI_Account",jsonObjectAccount.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getOrganization", jsonObjectAccount, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(response.toString());
                    Log.e("responseGetOrg",response.toString());
                    // The minibrick field is blanked to a single space before the new accounts
                    // replace it. If the reply holds no accounts, nothing gets selected and the
                    // field stays blank.
                    edt_minibrick.setText(" ");
                    JSONArray jsonArray = jsonObject.getJSONArray("Organization");
                    // Both account lists are cleared when the reply arrives, just before they are
                    // refilled, so the spinner never shows a list emptied under it and accounts of
                    // earlier types do not pile up.
                    AccountListstring.clear();
                    ci_account.clear();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String org_type_id = jsonObj.getString("org_type_id");
                        String org_type_name = jsonObj.optString("org_type_name");
                        String organization_status = jsonObj.optString("organization_status");
                        String minibrick_name = jsonObj.optString("minibrick_name");
                        String org_id = jsonObj.optString("org_id");
                        String minibrick_id = jsonObj.optString("minibrick_id");
                        String org_name = jsonObj.optString("org_name");
                        String org_name_ar = jsonObj.optString("org_name_ar");
                        String org_description = jsonObj.optString("org_description");

                        CI_Org ci_org = new CI_Org();
                        ci_org.setOrg_type_id(org_type_id);
                        ci_org.setOrg_id(org_id);
                        ci_org.setOrg_name(org_name);
                        ci_org.setMinibrick_id(minibrick_id);
                        ci_org.setMinibrick_name(minibrick_name);
                        ci_account.add(ci_org);
                        AccountListstring.add(org_name);

                    }
                    // As with types, a non-empty adapter selects position 0. Its listener copies
                    // that account's org and minibrick ids and shows its minibrick name.
                    sp_account.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), AccountListstring));
                    // An edited case's own account is selected instead, once its type's accounts arrive.
                    selectCaseAccount();
                    // The account spinner stays disabled from findID until the first accounts
                    // arrive, and stays disabled in report mode, where the type spinner is too.
                    sp_account.setEnabled(sp_accounttype.isEnabled());

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.msg_failed_unknown_error);
            }
        });

    }

    // Selects the edited case's own account, if the accounts shown hold it.
    private void selectCaseAccount() {
        for (int i = 0; i < ci_account.size(); i++) {
            // caseOrgID stays null until the details reply sets it, so in create mode nothing is
            // reselected. If two accounts share an id, the later one wins because the loop does
            // not stop.
            if (ci_account.get(i).getOrg_id().equals(caseOrgID)) sp_account.setSelection(i);
        }
    }

    //Get Case View
    private void fillDetailsView() {
        final JSONObject jsonViewDetails = new JSONObject();
        try {
            jsonViewDetails.put("emp_id", Emp_id);
            // caseID here is the CaseID extra read in getAssignedToEmployee.
            jsonViewDetails.put("case_id", caseID);
            Log.e("jsonObjectCIDetails", jsonViewDetails.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs only from getAssignedToEmployee, after the type, status and employee lists are in
        // place, so the name and id lookups below can find their positions.
        sendRequest("/rest/Competitor/getAccountIntelligenceDetails", jsonViewDetails, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject jsonObject =new JSONObject(response.toString());
                    Log.e("responseAccountDetails",response.toString());
                    JSONObject jsonData = jsonObject.getJSONObject("getAccountIntelligenceDetails");
                    // The reply's case_id replaces the extra's value. getString throws if case_id
                    // is absent, and then the rest of this reply is skipped.
                    caseID = jsonData.getString("case_id");
                    emp_name = jsonData.optString("emp_name");
                    creation_date = jsonData.optString("creation_date");
                    minibrick_Name = jsonData.optString("minibrik_name");
                    case_brief = jsonData.optString("case_brief");
                    org_type_name_en = jsonData.optString("org_type_name");
                    assign_to = jsonData.optString("assign_to");
                    et_note.setText(jsonData.optString("note"));
                    status_Id = jsonData.optString("status_id");
                     status_name = jsonData.optString("status_name");
                    status_color = jsonData.optString("status_color");
                    String org_type_id =jsonData.optString("org_type_id");
                    String org_name_other = jsonData.optString("org_name_other");
                    String minibrick_id = jsonData.optString("minibrick_id");
                    String org_name = jsonData.optString("org_name");
                    String minibrick_name_other = jsonData.optString("minibrick_name_other");
                    // Stored rather than applied, because the accounts for the case's type may not
                    // be loaded yet. getAccount and the call further down both read it.
                    caseOrgID = jsonData.optString("org_id");
                    //Set data to fields
                    edt_minibrick.setText(minibrick_Name);
                    et_casebrief.setText(case_brief);

                    //Image Video
                    ll_pic.setVisibility(View.VISIBLE);
                    ll_video.setVisibility(View.VISIBLE);
                    // Pictures and videos go into the lists the recycler adapters already hold.
                    // setIspic marks which kind each item is, so one adapter class serves both.
                    JSONArray media_Image = jsonData.getJSONArray("picture_list");
                    if (media_Image.length() != 0) {
                        for (int k = 0; k < media_Image.length(); k++) {
                            JSONObject objImg = media_Image.getJSONObject(k);
                            PicVideoModel picVideoModel = new PicVideoModel();
                            picVideoModel.setMedia_id(objImg.optString("media_id"));
                            picVideoModel.setMedia_name(objImg.optString("media_name"));
                            picVideoModel.setIspic(true);
                            picArrayList.add(picVideoModel);
                        }
                    }

                    JSONArray media_Video = jsonData.getJSONArray("video_list");
                    if (media_Video.length() != 0) {
                        for (int k = 0; k < media_Video.length(); k++) {
                            JSONObject objVid = media_Video.getJSONObject(k);
                            PicVideoModel picVideoModel = new PicVideoModel();
                            picVideoModel.setMedia_id(objVid.optString("media_id"));
                            picVideoModel.setMedia_name(objVid.optString("media_name"));
                            picVideoModel.setIspic(false);
                            videoArrayList.add(picVideoModel);
                        }
                    }

                    //Status Spinner
                    int selectedPosition = -1;
                    if (statusListstring != null) {
                        for (int i = 0; i < statusListstring.size(); i++) {
                            if (statusListstring.get(i).equals(status_name)) {
                                selectedPosition = i;
                                break;
                            }
                        }
                    }
                    if (selectedPosition != -1) {
                        sp_status.setSelection(selectedPosition);
                    }

                    //Assigned To Spinner
                    int selectedPositionAssignedTo = -1;
                    if (EmployeeListstring != null) {
                        for (int i = 0; i < EmployeeListstring.size(); i++) {
                            if (ci_AssignedEmp.get(i).getEmp_id().equals(assign_to)) {
                                selectedPositionAssignedTo = i;
                                break;
                            }
                        }
                    }
                    if (selectedPositionAssignedTo != -1) {
                        sp_assignedTo.setSelection(selectedPositionAssignedTo);
                    }

                    //Org Type
                    int selectedPositionTypeCat = -1;
                    if (AccountTypeListString != null) {
                        for (int j = 0; j < AccountTypeListString.size(); j++) {
                            if (AccountTypeListString.get(j).equals(org_type_name_en)) {
                                Log.e("Cat_namethatSeleted", org_type_name_en);
                                Log.e("Cat_namethatSeleted1", AccountTypeListString.get(j));
                                selectedPositionTypeCat = j;
                                break;
                            }
                        }
                    }
                    if (selectedPositionTypeCat != -1) {
                        sp_accounttype.setSelection(selectedPositionTypeCat);
                    }
                    // When the type's accounts are already here, picking the same type again brings
                    // no new reply, so the case's own account is selected now.
                    selectCaseAccount();
                    // When the case is assigned to someone other than the signed-in employee,
                    // status and note become read-only. assign_to is not null here, because
                    // optString gives an empty string for a missing key.
                    if (!assign_to.equals(Emp_id)) {
                        sp_status.setEnabled(false);
                        et_note.setFocusable(false);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showToast(R.string.msg_failed_unknown_error);
                // Without the details the form cannot be saved meaningfully, so the save button is
                // hidden; delete keeps the state set before.
                t_save.setVisibility(View.GONE);
            }
        });

    }

    //Get Case Status
    private void getCI_Status() {
        final JSONObject jsonObjectCategory = new JSONObject();
        try {
            jsonObjectCategory.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Cat",jsonObjectCategory.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Statuses are requested only after the account types reply, continuing the chain.
        sendRequestSample("/rest/Competitor/getcompetitive_intelligence_status", jsonObjectCategory, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

               try {
                    JSONObject jsonObject =new JSONObject(response.toString());
                    Log.e("responseGetCI_Status",response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("competitive_intelligence_status_List");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String competitive_intelligence_status_id = jsonObj.getString("competitive_intelligence_status_id");
                        String status_name = jsonObj.optString("status_name");
                        String status_color = jsonObj.optString("status_color");
                        CI_Status ciStatus = new CI_Status();
                        ciStatus.setCIStatus_id(competitive_intelligence_status_id);
                        ciStatus.setCIStatus_name(status_name);
                        ciStatus.setCIStatus_color(status_color);
                        ci_status.add(ciStatus);
                        statusListstring.add(status_name);
                    }
                    // Setting the adapter also selects position 0, so ci_statusId holds the first
                    // status until a case's own status is applied.
                    sp_status.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), statusListstring));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, like the status call in getCompanyType, so employees still load
                // after a parse failure here.
                getAssignedToEmployee();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                showToast(R.string.msg_failed_unknown_error);
            }
        });

    }

    //FindID
    private void findID() {
        // Read from stored preferences once; every request body below includes it.
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled here and again on each click.
        isInternet = cd.isConnectingToInternet();
        img_back = (TextView) findViewById(R.id.img_back);
        t_save = (TextView) findViewById(R.id.t_save);
        toolbarTxt = (TextView) findViewById(R.id.toolbarTxt);
        t_del = (TextView) findViewById(R.id.t_del);
        edt_minibrick = findViewById(R.id.edt_minibrick);
        et_casebrief = findViewById(R.id.et_casebrief);
        et_note = findViewById(R.id.et_note);
        llStatus = findViewById(R.id.llStatus);
        llNote = findViewById(R.id.llNote);
        sp_accounttype = findViewById(R.id.sp_accounttype);
        sp_account = findViewById(R.id.sp_account);
        sp_assignedTo = findViewById(R.id.sp_assignedTo);
        sp_status = findViewById(R.id.sp_status);
        rv_pic=findViewById(R.id.rv_pic);
        rv_video= findViewById(R.id.rv_video);
         ll_pic = findViewById(R.id.ll_pic);
         ll_video = findViewById(R.id.ll_video);
        // Kept disabled until getAccount has filled it with the selected type's accounts.
        sp_account.setEnabled(false);
        img_back.setOnClickListener(this);
        t_save.setOnClickListener(this);
        t_del.setOnClickListener(this);
        // Account Status
        sp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position maps into ci_status, whose order matches the labels given to the
                // adapter.
                ci_statusId = ci_status.get(position).getCIStatus_id();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_accounttype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every type selection, including the automatic first one and the one set from
                // case details, triggers a fresh account request.
                ci_orgtypeID =ci_accountType.get(position).getOrg_type_id();
                Log.e("sp_accounttypeID",ci_orgtypeID);
                Log.e("sp_accounttypeName",ci_accountType.get(position).getOrg_type_name_en());
                getAccount();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_account.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // These ids become org_id and minibrick_id in the saved form, and the field
                // mirrors the chosen account's minibrick name.
                minibrickID =ci_account.get(position).getMinibrick_id();
                orgID =ci_account.get(position).getOrg_id();
                edt_minibrick.setText(ci_account.get(position).getMinibrick_name());
                Log.e("sp_account_minibrickID",minibrickID);
                Log.e("sp_account_OrgName",ci_account.get(position).getOrg_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_assignedTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The position maps into ci_AssignedEmp. The id becomes assign_to in the saved
                // form, and for a new case the first employee is preselected.
                ci_empAssign_id = ci_AssignedEmp.get(position).getEmp_id();
                Log.e("sp_assignedToName",ci_AssignedEmp.get(position).getEmployee_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each adapter is given the same list object that fillDetailsView later appends media to.
        picAdapter = new PicVideoAdapter(this, picArrayList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(layoutManager);
        rv_pic.setAdapter(picAdapter);
        videoAdapter = new PicVideoAdapter(this, videoArrayList);
        LinearLayoutManager layoutManagerVideo = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_video.setLayoutManager(layoutManagerVideo);
        rv_video.setAdapter(videoAdapter);

    }

    //Get Assigned To Employees
    private void getAssignedToEmployee() {
        final JSONObject jsonObjectAssignedTo = new JSONObject();
        try {
            jsonObjectAssignedTo.put("emp_id", Emp_id);
            Log.e("AssignedToEmployee",jsonObjectAssignedTo.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getAllEmployee", jsonObjectAssignedTo, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject =new JSONObject(response.toString());
                    Log.e("responseGetCI_Employee",response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("Employee_List");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        String emp_id = jsonObj.getString("emp_id");
                        String employee_name = jsonObj.optString("employee_name");
                        CI_Emp ciEmp = new CI_Emp();
                        ciEmp.setEmp_id(emp_id);
                        ciEmp.setEmployee_name(employee_name);
                        ci_AssignedEmp.add(ciEmp);
                        EmployeeListstring.add(employee_name);
                    }
                    Log.e("CategoryListstring",EmployeeListstring.toString());
                    sp_assignedTo.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), EmployeeListstring));
                    // Extras mark an existing case. Without them the form is for a new case: no
                    // details are fetched, and the status and note rows stay as laid out.
                    if (getIntent().getExtras() != null) {
                        caseID = getIntent().getExtras().getString("CaseID");

                        // isReport turns the screen into a read-only report: every input is
                        // disabled, and save and delete are hidden. Otherwise delete is made
                        // visible for editing.
                        if (getIntent().getExtras().getBoolean("isReport")) {

                            toolbarTxt.setText(getResources().getString(R.string.report_ciaccount));
                            edt_minibrick.setFocusable(false);
                            sp_assignedTo.setEnabled(false);
                            et_casebrief.setFocusable(false);
                            et_note.setFocusable(false);
                            sp_status.setEnabled(false);
                            sp_accounttype.setEnabled(false);
                            sp_account.setEnabled(false);
                            t_save.setVisibility(View.GONE);
                            t_del.setVisibility(View.GONE);
                        } else {
                            t_del.setVisibility(View.VISIBLE);
                        }
                        llStatus.setVisibility(View.VISIBLE);
                        llNote.setVisibility(View.VISIBLE);
                        // Details are requested last, so the lookups in fillDetailsView see all
                        // three lists filled.
                        fillDetailsView();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                showToast(R.string.msg_failed_unknown_error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Connectivity is re-read on every click, so a connection change since findID is reflected
        // before any request is sent.
        isInternet = cd.isConnectingToInternet();
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.t_save:
                if (isInternet) {
                    // Same test that getAssignedToEmployee uses to enter edit mode: no extras
                    // means add, any extras mean update.
                    if (getIntent().getExtras() == null) {
                        sendForm("/rest/Competitor/AddAccountCompetitorIntelligence");
                    } else {
                        sendForm("/rest/Competitor/updateAccountIntelligence");
                    }
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.t_del:
                if (isInternet) {
                    // Delete carries only the case id and employee id; deleteCI builds the body.
                    deleteCI("/rest/Competitor/deleteAccountIntelligence");
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    //Send & Update FORM
    private void sendForm(String APIURL) {
        Log.e("Config.SubmitCI", APIURL);
        final JSONObject jsonObject = new JSONObject();
        try {
            // case_id, note and status_id are sent only when a case id exists, that is when
            // editing; a new case sends none of them.
            if (caseID != null) {
                jsonObject.put("case_id", caseID);
                jsonObject.put("note", et_note.getText().toString());
                jsonObject.put("status_id", ci_statusId);
            }
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("case_brief", et_casebrief.getText().toString());
            jsonObject.put("org_type_id", ci_orgtypeID);
            jsonObject.put("assign_to", ci_empAssign_id);
            jsonObject.put("org_id", orgID);
            jsonObject.put("minibrick_id", minibrickID);
            // The free-text account and minibrick names are always sent empty, and so are both
            // media arrays. Media is offered afterwards through AddImageCompetitor.
            jsonObject.put("org_name_other","");
            jsonObject.put("minibrick_name_other","");
            jsonObject.put("pictures", new JSONArray());
            jsonObject.put("vidoes", new JSONArray());

            Log.e("jsonObjectSendAccount",jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(APIURL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("ResponseCI_Account", response.toString());
                JSONObject object = null;
                try {
                    // The reply nests its outcome under response. A response_code of "0" is
                    // success, and message is shown as a toast in every outcome except the
                    // new-case dialog.
                    object = response.getJSONObject("response");
                    res = object.getString("response_code");
                    msg = object.getString("message");
                    if (res.equalsIgnoreCase("0")) {

                        // A top-level case_id marks a newly created case, and the user is offered
                        // the media screen for it with CaseType "2". The dialog has only a
                        // Continue button and cannot be dismissed.
                        if (response.has("case_id")) {
                            addcaseID = response.getString("case_id");
                            new AlertDialog.Builder(AddAccountIntelligence.this)
                                    .setMessage("  Do you want to add image or video ?")
                                    .setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                            Intent i= new Intent(AddAccountIntelligence.this, AddImageCompetitor.class);
                                            i.putExtra("CaseID", addcaseID);
                                            i.putExtra("CaseType","2");
                                            startActivity(i);
                                            finish();

                                        }
                                    }).setCancelable(false).show();
                        }else{
                            Toast.makeText(AddAccountIntelligence.this, msg, Toast.LENGTH_SHORT).show();
                            // Edits close with REFRESH_FLAG as the result, so the calling screen
                            // can tell that its data changed.
                            setResult(REFRESH_FLAG);
                            finish();
                        }
                    }else {
                        // On a non-zero code the screen stays open with the form intact, so the
                        // user can correct it and save again.
                        Toast.makeText(AddAccountIntelligence.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });

    }

    /**
     * Deletes the current case by caseID, which is set whenever extras are present. Success shows
     * the server message, sets REFRESH_FLAG and closes.
     */
    private void deleteCI(String APIURL) {
        Log.e("Config.DeleteCI", APIURL);
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("case_id", caseID);
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObjectCIDelete",jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(APIURL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONObject object = null;
                try {
                    // Same reply shape as sendForm: the code and message sit under response, and
                    // "0" means the case was deleted.
                    object = response.getJSONObject("response");
                    res = object.getString("response_code");
                    msg = object.getString("message");
                    if (res.equalsIgnoreCase("0")) {
                        Toast.makeText(AddAccountIntelligence.this, msg, Toast.LENGTH_SHORT).show();
                        setResult(REFRESH_FLAG);
                        finish();
                    }else {
                        // On failure the message is shown and the screen stays open, so the case
                        // can still be edited or deleted again.
                        Toast.makeText(AddAccountIntelligence.this, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

}
