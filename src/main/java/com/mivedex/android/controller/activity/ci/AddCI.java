/*
 * Runs a screen for creating, editing, viewing or deleting a competitor-intelligence case against
 * a REST backend. onCreate binds the views and starts a chain of requests: categories, then
 * statuses, then assignable employees, then brands. Each request starts the next from its success
 * listener, so a network error stops the chain there. When the brands arrive and the launching
 * intent has extras, the screen switches to edit mode or read-only report mode and calls
 * fillDetailsView. That method selects spinner items by matching the case against the lists the
 * chain filled. Spinner listeners turn positions into ids in shared fields, and sendForm and
 * deleteCI read those fields when Save or Delete is clicked.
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
import com.mivedex.android.model.CI.CI_Category;
import com.mivedex.android.model.CI.CI_Emp;
import com.mivedex.android.model.CI.CI_Status;
import com.mivedex.android.model.CI.PicVideoModel;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportBrand;
import com.mivedex.android.view.adapter.PicVideoAdapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on BaseActivity for sendRequest, sendRequestSample, showToast, the isInternet flag and
 * REFRESH_FLAG, none of which are declared here.
 */
public class AddCI extends BaseActivity implements View.OnClickListener {


    /**
     * Case fields filled from the details response. caseID is first set from the intent extra in
     * loadbrand and then overwritten by the server's case_id; a non-null caseID makes sendForm add
     * case_id, note and status_id.
     */
    String brandId, brandName, emp_name, case_brief, assign_to, note, competitorBrand, competitor_company, creation_date, Cat_id, Cat_name, status_Id, caseID;
    private ConnectionDetector cd;
    TextView img_back;
    private TextView toolbarTxt;
    TextView t_save, t_del;
    EditText et_caseBrief, et_note, edt_brandname, edt_Companyname;
    RecyclerView rv_pic, rv_video;
    private String res;
    private String msg;
    Spinner sp_brands, sp_status, sp_category, sp_assignedTo;
    /**
     * Built in loadbrand in the same order as reportBrandListstring, so a brand spinner position
     * indexes the matching ReportBrand.
     */
    private List<ReportBrand> reportBrandList;
    private String selectedBrandId;
    /**
     * Each model list is filled in the same loop as its String list below, so index i is the same
     * entry in both. The String list feeds the spinner adapter, and the listener maps the chosen
     * position back through the model list.
     */
    ArrayList<CI_Category> ci_categoty = new ArrayList<>();
    ArrayList<CI_Emp> ci_AssignedEmp = new ArrayList<>();
    ArrayList<CI_Status> ci_status = new ArrayList<>();
    ArrayList<String> reportBrandListstring = new ArrayList<>();
    ArrayList<String> CategoryListstring = new ArrayList<>();
    ArrayList<String> EmployeeListstring = new ArrayList<>();
    ArrayList<String> statusListstring = new ArrayList<>();

    /**
     * Logged-in employee id from BMSPrefs; sent with every request and compared with the case's
     * assign_to.
     */
    String Emp_id;
    /**
     * Ids held by the spinner listeners; each stays null until its spinner reports a selection and
     * is sent to the server as is.
     */
    private String ci_category_id;
    private String ci_empAssign_id;
    LinearLayout llStatus, llNote, ll_pic, ll_video;
    String ci_status_id;
    PicVideoAdapter picAdapter;
    PicVideoAdapter videoAdapter;
    /**
     * Backing lists handed to the picture and video adapters in findID; fillDetailsView appends
     * the case's media to them.
     */
    ArrayList<PicVideoModel> picArrayList = new ArrayList<>();
    ArrayList<PicVideoModel> videoArrayList = new ArrayList<>();
    String status_name;
    String status_color;
    /**
     * case_id returned by the add endpoint, passed to AddImageCompetitor as the CaseID extra.
     */
    String addcaseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_c_i);
        // findID must run first: the request chain that follows sets adapters on the spinners it
        // binds.
        findID();
        getCI_CATEGORY();


    }


    /**
     * Loads one case for editing or viewing by posting emp_id and caseID. Called only from
     * loadbrand, after the category, status, employee and brand lists are filled, so the spinner
     * lookups below have entries to match. Brand, category and status are matched by display name
     * and the assignee by emp_id. Where nothing matches, the position stays -1 and the spinner
     * keeps its current selection.
     */
    private void fillDetailsView() {
        JSONObject jsonObjectCIDetails = new JSONObject();
        try {
            jsonObjectCIDetails.put("emp_id", Emp_id);
            jsonObjectCIDetails.put("case_id", caseID);
            Log.e("jsonObjectCIDetails", jsonObjectCIDetails.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/Competitor/getCompetitorIntelligenceDetails", jsonObjectCIDetails, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject responseDetails = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    //case id
                    JSONObject jsonObject_getCIDetails = responseDetails.getJSONObject("getCompetitorIntelligenceDetails");
                    // getString throws when case_id is missing. The catch below then skips the
                    // whole response, so no field or view is updated.
                    caseID = jsonObject_getCIDetails.getString("case_id");
                    //EMP_NAME
                    emp_name = jsonObject_getCIDetails.optString("emp_name");
                    //BRAND ID
                    brandId = jsonObject_getCIDetails.optString("brand_id");
                    //BRAND NAME
                    brandName = jsonObject_getCIDetails.optString("brand_name");
                    //COMPETITOR BRAND
                    competitorBrand = jsonObject_getCIDetails.optString("competitor_brand");
                    //CATEGORY ID
                    Cat_id = jsonObject_getCIDetails.optString("category_id");
                    //CATEGORY NAME
                    Cat_name = jsonObject_getCIDetails.optString("category_name");
                    //CREATION DATE
                    creation_date = jsonObject_getCIDetails.optString("creation_date");
                    //COMPETITOR COMPANY
                    competitor_company = jsonObject_getCIDetails.optString("competitor_company");
                    //CASE BRIEF
                    case_brief = jsonObject_getCIDetails.optString("case_brief");
                    //ASSIGN_TO
                    assign_to = jsonObject_getCIDetails.optString("assign_to");
                    //NOTE
                    note = jsonObject_getCIDetails.optString("note");
                    //STATUS ID
                    status_Id = jsonObject_getCIDetails.optString("status_id");
                    //STATUS NAME
                    status_name = jsonObject_getCIDetails.optString("status_name");
                    //STATUS COLOR
                    status_color = jsonObject_getCIDetails.optString("status_color");
                    et_note.setText(jsonObject_getCIDetails.optString("note"));
                    edt_brandname.setText(competitorBrand);
                    edt_Companyname.setText(competitor_company);
                    et_caseBrief.setText(case_brief);
                    // The media sections are revealed only for an existing case.
                    ll_pic.setVisibility(View.VISIBLE);
                    ll_video.setVisibility(View.VISIBLE);
                    // getJSONArray throws if picture_list or video_list is absent. The catch then
                    // leaves the text fields filled but skips the spinner selection and the edit
                    // lock below.
                    JSONArray pictureArray = jsonObject_getCIDetails.getJSONArray("picture_list");
                    if (pictureArray.length() != 0) {
                        for (int i = 0; i < pictureArray.length(); i++) {
                            JSONObject pictureObject = pictureArray.getJSONObject(i);
                            PicVideoModel picModel = new PicVideoModel();
                            picModel.setMedia_id(pictureObject.optString("media_id"));
                            picModel.setMedia_name(pictureObject.optString("media_name"));
                            // The ispic flag separates the two media kinds that share the
                            // PicVideoModel type.
                            picModel.setIspic(true);
                            picArrayList.add(picModel);
                        }
                    }

                    JSONArray videoArray = jsonObject_getCIDetails.getJSONArray("video_list");
                    if (videoArray.length() != 0) {
                        for (int i = 0; i < videoArray.length(); i++) {
                            JSONObject videoObject = videoArray.getJSONObject(i);
                            PicVideoModel videoModel = new PicVideoModel();
                            videoModel.setMedia_id(videoObject.optString("media_id"));
                            videoModel.setMedia_name(videoObject.optString("media_name"));
                            videoModel.setIspic(false);
                            videoArrayList.add(videoModel);
                        }
                    }


                    //set Spinner Brand
                    int BrandPosition = -1;
                    if (reportBrandListstring != null) {
                        for (int i = 0; i < reportBrandListstring.size(); i++) {
                            if (reportBrandListstring.get(i).equals(brandName)) {
                                Log.e("brand_namethatSeleted", brandName);
                                Log.e("brand_namethatSeleted1", reportBrandListstring.get(i));
                                BrandPosition = i;
                                break;
                            }
                        }
                    }
                    if (BrandPosition != -1) {
                        sp_brands.setSelection(BrandPosition);
                    }
                    //set Spinner Category
                    int categoryPosition = -1;
                    if (CategoryListstring != null) {
                        for (int i = 0; i < CategoryListstring.size(); i++) {
                            if (CategoryListstring.get(i).equals(Cat_name)) {
                                Log.e("Cat_namethatSeleted", Cat_name);
                                Log.e("Cat_namethatSeleted1", CategoryListstring.get(i));
                                categoryPosition = i;
                                break;
                            }
                        }
                    }
                    if (categoryPosition != -1) {
                        sp_category.setSelection(categoryPosition);
                    }
                    //set Spinner Status
                    int statuspos = -1;
                    if (statusListstring != null) {
                        for (int i = 0; i < statusListstring.size(); i++) {
                            if (statusListstring.get(i).equals(status_name)) {
                                statuspos = i;
                                break;
                            }
                        }
                    }
                    if (statuspos != -1) {
                        sp_status.setSelection(statuspos);
                    }
                    //set Spinner Assigned Emp
                    int assignToPos = -1;
                    if (EmployeeListstring != null) {
                        for (int i = 0; i < EmployeeListstring.size(); i++) {
                            if (ci_AssignedEmp.get(i).getEmp_id().equals(assign_to)) {
                                assignToPos = i;
                                break;
                            }
                        }
                    }
                    if (assignToPos != -1) {
                        sp_assignedTo.setSelection(assignToPos);

                    }
                    // When the case is assigned to someone other than the logged-in employee, that
                    // user cannot change its status or edit its note. optString gives a non-null
                    // string, so equals can be called on it.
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
                // A failed details load hides Save, so a case whose data never arrived cannot be
                // submitted.
                showToast(R.string.msg_failed_unknown_error);
                t_save.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Reads the employee id, binds every view, wires the click and spinner listeners, and attaches
     * the media lists to their RecyclerViews. Makes no network call.
     */
    private void findID() {
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is sampled when the screen is created and again on each click.
        isInternet = cd.isConnectingToInternet();
        img_back = (TextView) findViewById(R.id.img_back);
        toolbarTxt = (TextView) findViewById(R.id.toolbarTxt);
        t_save = (TextView) findViewById(R.id.t_save);
        t_del = (TextView) findViewById(R.id.t_del);
        edt_brandname = (EditText) findViewById(R.id.edt_brandname);

        et_caseBrief = (EditText) findViewById(R.id.et_caseBrief);
        edt_Companyname = (EditText) findViewById(R.id.edt_Companyname);

        et_note = (EditText) findViewById(R.id.et_note);

        sp_brands = (Spinner) findViewById(R.id.sp_brands);
        sp_status = (Spinner) findViewById(R.id.sp_status);
        sp_category = (Spinner) findViewById(R.id.sp_category);
        sp_assignedTo = (Spinner) findViewById(R.id.sp_assignedTo);
        //linear Layout
        llStatus = (LinearLayout) findViewById(R.id.llStatus);
        llNote = (LinearLayout) findViewById(R.id.llNote);
        rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
        rv_video = (RecyclerView) findViewById(R.id.rv_video);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
//onclicklistener
        img_back.setOnClickListener(this);
        t_save.setOnClickListener(this);
        t_del.setOnClickListener(this);

        //Spinner selection
        sp_brands.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // reportBrandList is assigned in loadbrand before sp_brands gets its adapter, so
                // it is non-null when this listener fires.
                selectedBrandId = reportBrandList.get(i).brandId;
                Log.e("sp_brandID", selectedBrandId);
                Log.e("sp_brandName", reportBrandList.get(i).brandNameEn);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ci_category_id = ci_categoty.get(i).getCategory_id();
                Log.e("sp_categoryID", ci_category_id);
                Log.e("sp_categoryName", ci_categoty.get(i).getCategory_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Sent with updates only, because sendForm adds status_id only when caseID is set.
                ci_status_id = ci_status.get(i).getCIStatus_id();

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        sp_assignedTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The id, not the name, is sent as assign_to in sendForm.
                ci_empAssign_id = ci_AssignedEmp.get(i).getEmp_id();
                Log.e("ci_empAssign_id", ci_AssignedEmp.get(i).getEmp_id());
                Log.e("ci_empAssign_Name", ci_AssignedEmp.get(i).getEmployee_name());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Both lists use a vertical LinearLayoutManager. They start empty and are filled only by
        // fillDetailsView.
        picAdapter = new PicVideoAdapter(this, picArrayList);
        LinearLayoutManager linearLayoutManagerpic = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_pic.setLayoutManager(linearLayoutManagerpic);
        rv_pic.setAdapter(picAdapter);

        videoAdapter = new PicVideoAdapter(this, videoArrayList);
        LinearLayoutManager linearLayoutManagervideo = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_video.setLayoutManager(linearLayoutManagervideo);
        rv_video.setAdapter(videoAdapter);

    }

    @Override
    public void onClick(View view) {
        // Connectivity is sampled again here, so Save and Delete act on the current state rather
        // than the state at creation.
        isInternet = cd.isConnectingToInternet();
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.t_save:
                if (isInternet) {
                    // Having no extras means a new case, so any extras at all select the update
                    // endpoint.
                    if (getIntent().getExtras() == null) {
                        sendForm("/rest/Competitor/AddCompetitorIntelligence");
                    } else {
                        sendForm("/rest/Competitor/updateCompetitorIntelligence");
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.t_del:
                //delete case
                if (isInternet) {
                    // Sends caseID, which comes from the CaseID extra read in loadbrand and from
                    // the details response.
                    deleteCI("/rest/Competitor/deleteCompetitorIntelligence");
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.no_internet_connection),
                            Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    /**
     * Builds the add or update payload from the spinner ids and text fields and posts it to
     * configUrl. A success carrying case_id leads to the media screen; other successes close this
     * screen with REFRESH_FLAG, and failures only show the server's message.
     */
    private void sendForm(String configUrl) {
        Log.e("Config.SubmitCI", configUrl);

        JSONObject sendFormCI = new JSONObject();
        try {
            // These three keys are sent only when editing. A new case has no id, note or status
            // yet.
            if (caseID != null) {
                sendFormCI.put("case_id", caseID);
                sendFormCI.put("note", et_note.getText().toString());
                sendFormCI.put("status_id", ci_status_id);
            }
            sendFormCI.put("emp_id", Emp_id);
            sendFormCI.put("brand_id", selectedBrandId);
            sendFormCI.put("competitor_brand", edt_brandname.getText().toString());
            sendFormCI.put("category_id", ci_category_id);
            sendFormCI.put("assign_to", ci_empAssign_id);
            sendFormCI.put("case_brief", et_caseBrief.getText().toString());
            sendFormCI.put("competitor_company", edt_Companyname.getText().toString());


            // Media is never sent from here: pictures and vidoes always go as empty arrays, and
            // media is added on the AddImageCompetitor screen.
            JSONArray jsonPics = new JSONArray();
            JSONArray jsonVideos = new JSONArray();
            sendFormCI.put("pictures", jsonPics);
            sendFormCI.put("vidoes", jsonVideos);
            Log.e("sendFormCI", sendFormCI.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(configUrl, sendFormCI, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("ResponseCI", response.toString());
                try {
                    JSONObject jObjres = response.getJSONObject("response");
                    res = jObjres.getString("response_code");

                    msg = jObjres.getString("message");

                    // A response_code of "0" is success. If case_id is present at the top level of
                    // the response, the add endpoint created a new case.
                    if (res.equalsIgnoreCase("0")) {
                        if (response.has("case_id")) {
                            addcaseID = response.getString("case_id");
                            AlertDialog.Builder finishalert = new AlertDialog.Builder(AddCI.this);
                            // The dialog cannot be dismissed and has only a Continue button. The
                            // only way on is AddImageCompetitor, and this screen finishes behind
                            // it.
                            finishalert.setCancelable(false);
                            finishalert.setMessage("  Do you want to add image or video ?").setPositiveButton("Continue", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent addimage = new Intent(AddCI.this, AddImageCompetitor.class);
                                    addimage.putExtra("CaseID", addcaseID);
                                    // The CaseType extra is always the string "1" from this
                                    // screen.
                                    addimage.putExtra("CaseType", "1");
                                    startActivity(addimage);
                                    finish();
                                }
                            }).show();
                        } else {
                            Toast.makeText(AddCI.this, msg, Toast.LENGTH_SHORT).show();
                            // REFRESH_FLAG goes back to the calling activity before finish, on an
                            // update success without case_id.
                            setResult(REFRESH_FLAG);
                            finish();
                        }

                    } else
                        Toast.makeText(AddCI.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Deletes the current case by posting caseID and emp_id. On a "0" response code it shows the
     * message, returns REFRESH_FLAG and closes; otherwise it only shows the message.
     */
    private void deleteCI(String configUrl) {
        Log.e("Config.DeleteCI", configUrl);

        JSONObject jsonObjectCIDelete = new JSONObject();
        try {
            jsonObjectCIDelete.put("case_id", caseID);
            jsonObjectCIDelete.put("emp_id", Emp_id);
            Log.e("jsonObjectCIDelete", jsonObjectCIDelete.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest(configUrl, jsonObjectCIDelete, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject jObjres = response.getJSONObject("response");
                    res = jObjres.getString("response_code");

                    msg = jObjres.getString("message");

                    // On failure the screen stays open and the server's message is shown.
                    if (res.equalsIgnoreCase("0")) {
                        Toast.makeText(AddCI.this, msg, Toast.LENGTH_SHORT).show();
                        setResult(REFRESH_FLAG);
                        finish();

                    } else
                        Toast.makeText(AddCI.this, msg, Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * First link of the loading chain. Fills ci_categoty and CategoryListstring from category_list
     * and sets the category adapter.
     */
    private void getCI_CATEGORY() {

        JSONObject jsonObjectCI_Cat = new JSONObject();
        try {
            jsonObjectCI_Cat.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Cat", jsonObjectCI_Cat.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getCompetitorIntelligenceCategory", jsonObjectCI_Cat, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject responseDetails = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    // If an item lacks category_id, getString throws. Earlier items stay in the
                    // lists, but the adapter is not set for this load.
                    JSONArray Category_listArray = responseDetails.getJSONArray("category_list");
                    for (int i = 0; i < Category_listArray.length(); i++) {
                        JSONObject Category_DetailsObject = Category_listArray.getJSONObject(i);
                        String Category_id = Category_DetailsObject.getString("category_id");
                        String Category_name = Category_DetailsObject.optString("category_name");
                        Log.e("category_list", Category_id + Category_name);
                        CI_Category Category_details = new CI_Category();
                        Category_details.setCategory_id(Category_id);
                        Category_details.setCategory_name(Category_name);
                        ci_categoty.add(Category_details);
                        CategoryListstring.add(Category_name);
                    }
                    Log.e("CategoryListstring", CategoryListstring.toString());
                    sp_category.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), CategoryListstring));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Called after the try/catch, so the chain continues even when parsing fails. Only
                // the error listener ends it.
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

    /**
     * Second link. Fills ci_status and statusListstring, including each status colour, from
     * competitive_intelligence_status_List, then starts the employee request.
     */
    private void getCI_Status() {
        JSONObject jsonObjectCI_Cat = new JSONObject();
        try {
            jsonObjectCI_Cat.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Cat", jsonObjectCI_Cat.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getcompetitive_intelligence_status", jsonObjectCI_Cat, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject responseDetails = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    JSONArray Status_listArray = responseDetails.getJSONArray("competitive_intelligence_status_List");
                    for (int i = 0; i < Status_listArray.length(); i++) {
                        JSONObject Status_DetailsObject = Status_listArray.getJSONObject(i);
                        // The id key here is competitive_intelligence_status_id, while the case
                        // details use status_id.
                        String Status_id = Status_DetailsObject.getString("competitive_intelligence_status_id");
                        String Status_name = Status_DetailsObject.optString("status_name");
                        String Status_color = Status_DetailsObject.optString("status_color");
                        CI_Status Status_details = new CI_Status();
                        Status_details.setCIStatus_id(Status_id);
                        Status_details.setCIStatus_name(Status_name);
                        Status_details.setCIStatus_color(Status_color);
                        ci_status.add(Status_details);
                        statusListstring.add(Status_name);
                    }
                    sp_status.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), statusListstring));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // As in getCI_CATEGORY, the next request starts even if parsing threw.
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

    /**
     * Third link. Fills ci_AssignedEmp and EmployeeListstring from Employee_List and sets the
     * assignee adapter.
     */
    private void getAssignedToEmployee() {

        JSONObject jsonObjectCI_Cat = new JSONObject();
        try {
            jsonObjectCI_Cat.put("emp_id", Emp_id);
            Log.e("jsonObjectCI_Cat", jsonObjectCI_Cat.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/Competitor/getAllEmployee", jsonObjectCI_Cat, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject responseDetails = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    JSONArray Category_listArray = responseDetails.getJSONArray("Employee_List");
                    for (int i = 0; i < Category_listArray.length(); i++) {
                        JSONObject Category_DetailsObject = Category_listArray.getJSONObject(i);
                        // This local Emp_id shadows the field for the rest of the loop body. The
                        // logged-in employee id stored in the field is not changed.
                        String Emp_id = Category_DetailsObject.getString("emp_id");
                        String Emp_name = Category_DetailsObject.optString("employee_name");

                        CI_Emp Emp_details = new CI_Emp();
                        Emp_details.setEmp_id(Emp_id);
                        Emp_details.setEmployee_name(Emp_name);

                        ci_AssignedEmp.add(Emp_details);
                        EmployeeListstring.add(Emp_name);
                    }
                    Log.e("CategoryListstring", EmployeeListstring.toString());
                    sp_assignedTo.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), EmployeeListstring));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Brands load last, because loadbrand is what switches the screen into edit or
                // report mode.
                loadbrand();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                showToast(R.string.msg_failed_unknown_error);
            }
        });
    }
/*read brands*/

    public void loadbrand() {
        // Reads emp_id from BMSPrefs directly; this is the same key findID stores in Emp_id.
        JSONObject reportBrandJson = new JSONObject();
        try {
            reportBrandJson.put("emp_id", BMSPrefs.getString(getApplicationContext(), "emp_id"));
            Log.e("sendingBrands", reportBrandJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequestSample("/rest/report/readBrands", reportBrandJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                // Gson maps the whole response onto ReadEmployee, and only its readBrands list is
                // used here.
                ReadEmployee readAllEmployeeData = gson.fromJson(response.toString(), type);
                // When the body or readBrands is null, it returns before setting the brand
                // adapter. Edit or report mode is then never set up and fillDetailsView is not
                // called.
                if (null == readAllEmployeeData || null == readAllEmployeeData.readBrands) {
                    return;
                }
                List<ReportBrand> reportBrandList_tem = readAllEmployeeData.readBrands;
                // A new list replaces reportBrandList each time, while reportBrandListstring is
                // appended to.
                reportBrandList = new ArrayList<>();
                for (int i = 0; i < reportBrandList_tem.size(); i++) {
                    reportBrandList.add(reportBrandList_tem.get(i));
                    //spinner value
                    reportBrandListstring.add(reportBrandList_tem.get(i).brandNameEn);
                }
                Log.e("reportBrandListstring", reportBrandListstring.toString());
                sp_brands.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), reportBrandListstring));
                // editing an existing case: load its details
                if (getIntent().getExtras() != null) {
                    caseID = getIntent().getExtras().getString("CaseID");
                    // getBoolean returns false when isReport is absent, so callers that only pass
                    // CaseID get edit mode.
                    Boolean is_Fromreport = getIntent().getExtras().getBoolean("isReport");
                    // Report mode makes every input read-only and hides both Save and Delete, so
                    // the case can only be viewed.
                    if (is_Fromreport) {
                        toolbarTxt.setText(getResources().getString(R.string.report_cicompetitor));
                        sp_brands.setEnabled(false);
                        edt_brandname.setFocusable(false);
                        edt_Companyname.setFocusable(false);
                        sp_category.setEnabled(false);
                        sp_assignedTo.setEnabled(false);
                        et_caseBrief.setFocusable(false);
                        et_note.setFocusable(false);
                        sp_status.setEnabled(false);
                        t_save.setVisibility(View.GONE);
                        t_del.setVisibility(View.GONE);
                    } else {
                        // Delete is shown only in edit mode, where caseID is set for deleteCI to
                        // send.
                        t_del.setVisibility(View.VISIBLE);
                    }
                    // Status and note exist only for an existing case, so their rows are revealed
                    // in both edit and report mode.
                    llStatus.setVisibility(View.VISIBLE);
                    llNote.setVisibility(View.VISIBLE);

                    fillDetailsView();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A brand-load error leaves the brand spinner without an adapter and skips loading
                // the case.
                Log.e("error", error.toString());
                showToast(R.string.msg_failed_unknown_error);
            }
        });


    }
}
