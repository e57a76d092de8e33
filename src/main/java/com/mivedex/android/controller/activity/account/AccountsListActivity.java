/*
 * Shows a filterable list of primary accounts and lets the user pick several of them to plan
 * calls. Online, it loads territories and posts the current filters to
 * /rest/account/primaryAccounts. Offline, it parses the cached response stored under that same
 * path through offline(). Both parsers fill account_models plus index-aligned label and id lists
 * for the specialty and segment pickers, and the inner Account_adapter shows account_models and
 * writes selection flags back into it. Tapping a row's detail area adds the account to
 * planCall_modelArrayList and callDataStore with a slot counted from 09:00 in 30-minute steps by
 * click. The plan button hands both lists to Popup_activity.
 */
package com.mivedex.android.controller.activity.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.NewCustomerCall2_activity;
import com.mivedex.android.controller.activity.NewCustomerCall_activity;
import com.mivedex.android.controller.activity.call.Popup_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.activity.specialties;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.PlanCall_model;
import com.mivedex.android.model.PrimaryAccount_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.report.Minibrick;
import com.mivedex.android.model.report.ReadEmployee;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that acts as the single click listener for every header view; its spinner selection
 * callbacks are empty.
 */
public class AccountsListActivity extends BaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    private ListView plan_list;
    private PopupWindow mpopupWindow;
    /**
     * Specialties_ID and Segmentt_ID start at "0" and are sent unchanged in the account request
     * until a picker sets them.
     */
    private String Specialties_name, Segmentt_ID = "0", Location_ID = "0", Segment_name, Location_name, SDr_name,
            SP_NAME, Specialties_Id, Specialties_ID = "0";
    private String Saccount_code, Snote, Scomment, Sprofile;
    private String Semail, Smobile, Sspecialty, Slandline, SbestTime, SkeyOpinion, Ssocial, Ssegment;
    View view;
    String[] abc;
    private TextView img_back, plancall;
    ArrayList<String> namelist = new ArrayList<>();
    private String Account_id;
    private String ssaccount_id;
    private String Acc_first_name;
    private String Acc_lastname;
    private String Acc_Specialty;
    private String Acc_segment;
    private TextView tv_location, noDataTextView;
    private TextView tv_segment;
    private TextView filter;
    private EditText eName;
    private String accountName;
    private TextView tv_specialties;
    private String Brand_id;
    private String Brand_name;
    private RelativeLayout mRelativeLayout;
    private ImageView home, delete;
    private ConnectionDetector cd;
    /**
     * Set once by findId and read straight after it in onCreateView; nothing rechecks connectivity
     * later.
     */
    private boolean isInternet = false;
    private String Emp_id;
    private FloatingActionButton fab;
    private String Segment_ID, sp_Specialties_ID = " ", sp_Location_ID = " ", sp_Segment_ID = " ", sp_account_name = " ";
    private String MinibricksId;
    private String MinibricksName;
    private String Type_name, org_name, city, country;
    /**
     * Holds the AM/PM suffix of the most recently added slot only; the plan button passes it to
     * the popup.
     */
    String TimeAMPM;
    private Intent intent;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private TextView txt_date;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // findId must run before the isInternet test, because it reads connectivity and binds
        // every view that both branches below touch.
        view = inflater.inflate(R.layout.activity_account_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        findId();
        // Online path: loadMinibrick fills territories for the location filter. getAllEmployee
        // fetches accounts, but filter1 is still 0, so its response leaves the list hidden until
        // the filter button is pressed.
        if (isInternet) {
            loadMinibrick();
            plan_list.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
            getAllEmployee();
        } else {
            // Offline path: the cached response for the same path getAllEmployee posts to is
            // parsed by offline(), which shows rows without waiting for a filter press. A cache
            // that is not valid JSON is only logged.
            if (mDatabaseHelper.getDataCount() != 0) {
                try {
                    Log.e("Account_List_Size", String.valueOf(mDatabaseHelper.getDataCount()));
                    Log.e("Acount_List_Response", mDatabaseHelper.getData("/rest/account/primaryAccounts").getResponse());
                    // notesList is cleared first, so offline() reads the current cached entry.
                    notesList.clear();
                    notesList.add(mDatabaseHelper.getData("/rest/account/primaryAccounts"));
                    Log.e("Account_List", notesList.get(0).getResponse());
                    JSONObject jsonObject = new JSONObject(notesList.get(0).getResponse());
                    Log.e("Account_res_offline", jsonObject.toString());
                    offline(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // With an empty cache nothing is parsed and the list gets no adapter.
                Log.e("mDatabaseHelper", String.valueOf(mDatabaseHelper.getDataCount()));
            }
        }


        return view;
    }

    /**
     * Binds the views, registers this fragment as their click listener, reads connectivity into
     * isInternet and reads the employee id used by every request from BMSPrefs.
     */
    private void findId() {
        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        eName = (EditText) view.findViewById(R.id.et_name);
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        plan_list = (ListView) view.findViewById(R.id.plan_list);
        img_back = (TextView) view.findViewById(R.id.img_back);
        plancall = (TextView) view.findViewById(R.id.plancall);
        noDataTextView = (TextView) view.findViewById(R.id.noDataTextView);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.r2);
        home = (ImageView) view.findViewById(R.id.home);
        tv_location = (TextView) view.findViewById(R.id.tv_location);
        tv_segment = (TextView) view.findViewById(R.id.tv_segment);
        tv_specialties = (TextView) view.findViewById(R.id.tv_specialties);
        filter = (TextView) view.findViewById(R.id.filter);
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);
        plancall.setOnClickListener(this);
        filter.setOnClickListener(this);
        home.setOnClickListener(this);
        tv_specialties.setOnClickListener(this);
        tv_segment.setOnClickListener(this);
        tv_location.setOnClickListener(this);

        tv_location.setVisibility(View.VISIBLE);
        tv_segment.setVisibility(View.VISIBLE);
        tv_specialties.setVisibility(View.VISIBLE);

    }

    /**
     * account_models backs the adapter and is shared with it by reference. specialistData and
     * SegmentlistData stay index-aligned with the specilaity and segment label lists that the
     * pickers show.
     */
    ArrayList<PrimaryAccount_model> account_models = new ArrayList<PrimaryAccount_model>();
    ArrayList<PrimaryAccount_model> specialistData = new ArrayList<PrimaryAccount_model>();
    ArrayList<PrimaryAccount_model> LocationlistData = new ArrayList<PrimaryAccount_model>();
    ArrayList<PrimaryAccount_model> SegmentlistData = new ArrayList<PrimaryAccount_model>();
    ArrayList<PrimaryAccount_model> AccountNamelistData = new ArrayList<PrimaryAccount_model>();

    private Account_adapter account_adapter;
    private ProgressDialog pd;

    private String Jsondata = "";
    /**
     * Planned calls in selection order; it survives reloads, so isInPlan can re-tick rows after
     * each parse.
     */
    final ArrayList<PlanCall_model> planCall_modelArrayList = new ArrayList<>();

    /**
     * Trims the name field into accountName and always returns "success"; getAllEmployee reads the
     * field itself without trimming.
     */
    private String getText() {
        accountName = eName.getText().toString().trim();
        return "success";
    }

    /**
     * Minutes past 09:00 of the latest planned slot; 0 means no slot yet, and the first selection
     * raises it to 30.
     */
    private int click = 0;
    String sLocation_id = "";

    /**
     * One handler for all header views, switched on view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;

            case R.id.fab:
                intent = new Intent(getActivity(), NewCustomerCall2_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.plancall:
                // Nothing is handed on until at least one row has been selected into
                // callDataStore.
                if (callDataStore.size() == 0) {
                    showToast(R.string.msg_select_accounts);
                } else {
                    String AccountId = "";

                    // Builds a comma-joined id string with a trailing comma, so ids 7 and 9 give
                    // "7,9,"; name and time are read for each entry.
                    if (planCall_modelArrayList.size() > 0) {
                        for (int i = 0; i < planCall_modelArrayList.size(); i++) {
                            PlanCall_model tempPlan = planCall_modelArrayList.get(i);
                            AccountId = AccountId + tempPlan.getAccount_id() + ",";
                            String name = tempPlan.getcName();
                            String time = tempPlan.getcTime();
                        }
                    }
                    // The popup receives both selection lists and the last AM/PM suffix. It
                    // replaces the content of R.id.frame with the action bar hidden, and the back
                    // stack entry lets Back return here.
                    final AppCompatActivity appActivity = (AppCompatActivity) getActivity();
                    Popup_activity popup_activity = new Popup_activity();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("callDataStore", callDataStore);
                    bundle.putSerializable("planCalls", planCall_modelArrayList);
                    bundle.putString("AM/PM", TimeAMPM);
                    popup_activity.setArguments(bundle);
                    appActivity.getSupportActionBar().hide();
                    appActivity.getSupportFragmentManager().beginTransaction().replace(
                            R.id.frame, popup_activity).addToBackStack(null).commit();
                }
                break;
            case R.id.filter:    //on filter button click
                // Setting filter1 to 1 is what lets getAllEmployee's response attach the adapter.
                // The request uses whatever specialty, segment, territories and name are set at
                // this moment.
                noDataTextView.setVisibility(View.GONE);
                filter1 = 1;
                getAllEmployee();
                break;

            case R.id.tv_specialties:  //on filter specilaity click

                // options1 indexes both specilaity and specialistData, which loadSpecility fills
                // together, so label and id match. The chosen id takes effect only on the next
                // filter press.
                showPicker(specilaity, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_specialties.setText(specilaity.get(options1));
                        Specialties_ID = specialistData.get(options1).getSpecialities_id();
                        Specialties_name = specialistData.get(options1).getSpecialty_name();
                        BMSPrefs.putString(getActivity(), "spName", Specialties_name);
                    }
                });
                break;
            case R.id.tv_segment: //on filter segment click

                // Same pairing for segment and SegmentlistData, both filled from the second
                // element of the response's segments array onward.
                showPicker(segment, new OptionsPickerView.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tv_segment.setText(segment.get(options1));
                        Segmentt_ID = SegmentlistData.get(options1).getSegment_id();
                        Segment_name = SegmentlistData.get(options1).getSegment_name();
                        BMSPrefs.putString(getActivity(), "segmentName", Segment_name);

                    }
                });
                break;
            case R.id.tv_location://on filter location click

                // minibrickList stays null until loadMinibrick's response arrives with
                // readMinibricks, so before that, and always offline, the location filter does
                // nothing.
                if (minibrickList == null) {
                    return;
                }
                final ArrayList<String> selectedList = new ArrayList<>();
                // The dialog lists names in minibrickList order, so the synthetic "All" entry
                // comes first.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                        android.R.layout.select_dialog_multichoice);
                for (Minibrick minibrick : minibrickList) {
                    adapter.add(minibrick.minibrickNameEn);
                }
                buildListAlertWithSelected(getActivity(), adapter, selectedList, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // One pick shows its own name and any other count shows the count: 3 picks
                        // give "3 selected" and none gives "0 selected".
                        if (selectedList.size() != 1) {
                            tv_location.setText(String.format(Locale.ENGLISH, "%d %s",
                                    selectedList.size(), getString(R.string.selected)));
                        } else {
                            tv_location.setText(selectedList.get(0));
                        }
                        // Names are mapped back to ids by matching minibrickNameEn, and the array
                        // is rebuilt from scratch so earlier picks do not linger. Two territories
                        // with the same name would both add their ids.
                        territoriesJsonArray = new JSONArray();
                        for (String selectedName : selectedList) {
                            for (Minibrick minibrick : minibrickList) {
                                if (selectedName.equals(minibrick.minibrickNameEn)) {
                                    territoriesJsonArray.put(minibrick.minibrickId);
                                }
                            }
                        }
                        // "All" is not a real territory id, so it is not sent
                        try {
                            // Only index 0 is checked, and it holds "All" when that name is first
                            // in selectedList. With no picks the array is empty, getString(0)
                            // throws, and the catch leaves an empty location_list.
                            if (territoriesJsonArray.getString(0).equals("All")) {
                                territoriesJsonArray.remove(0);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK starts MainActivity as the only activity of a
                // fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    private ArrayList<String> name = new ArrayList<String>();

    /**
     * Posts the current filters and rebuilds every list from the response. The response handler
     * also calls loadSpecility, so the specialty picker is refilled after each fetch.
     */
    private void getAllEmployee() {

        // Right after the clear the size is always 0, so the list is hidden and the placeholder
        // shown while the request is in flight.
        account_models.clear();
        if (account_models.size() <= 0) {
            plan_list.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }

        accountName = eName.getText().toString();
        JSONObject jsonObject = new JSONObject();
        try {
            // territoriesJsonArray goes out as location_list and is [] when no territory was
            // chosen; specialty and segment default to "0".
            jsonObject.put("specialty", Specialties_ID);
            jsonObject.put("segment", Segmentt_ID);
            jsonObject.put("location_list", territoriesJsonArray);
            jsonObject.put("account_name", accountName);
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only a success listener is given here, unlike the two loaders below, which also pass an
        // error listener that logs.
        sendRequest("/rest/account/primaryAccounts", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response", response.toString());

                // Lists are cleared before parsing, so a parse that throws midway leaves them
                // holding only the entries read before the failure.
                account_models.clear();
                specialistData.clear();
                LocationlistData.clear();
                SegmentlistData.clear();
                AccountNamelistData.clear();
                name.clear();
                specilaity.clear();
                segment.clear();
                location.clear();

                try {

                    JSONArray jsonArray = response.getJSONArray("accounts");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);

                        // Overwritten for each account, so after the loop the pref holds the last
                        // account's id.
                        BMSPrefs.putString(getActivity(), "account_id", jo.optString("account_id"));
                        name.add(jo.optString("first_name"));

                        // optJSONArray returns null when the key is missing or not an array. The
                        // length() call then throws, and the outer catch ends the whole parse,
                        // skipping loadSpecility, segments and locations.
                        JSONArray jsONArray = jo.optJSONArray("organizationsList");
                        // Only the last organization's values survive this loop. These are fields,
                        // not locals, so they are reset for each account; an account with an empty
                        // organizationsList keeps them null.
                        Type_name = MinibricksId = MinibricksName = city = country = org_name = null;
                        Brand_id = Brand_name = Segment_ID = Segment_name = null;
                        for (int j = 0; j < jsONArray.length(); j++) {
                            JSONObject innerObj = jsONArray.getJSONObject(j);
                            Type_name = innerObj.optString("type_name");
                            MinibricksId = innerObj.optString("minibricks_id");
                            MinibricksName = innerObj.optString("minibricks");
                            city = innerObj.optString("city");
                            country = innerObj.optString("country");
                            org_name = innerObj.optString("name");

                        }

                        JSONArray jsONArray1 = jo.optJSONArray("brands");
                        // Likewise, only the last brand sets the brand and segment stored on the
                        // model. An account with no brands keeps them null.
                        for (int j = 0; j < jsONArray1.length(); j++) {
                            JSONObject innerObj = jsONArray1.getJSONObject(j);

                            Brand_id = innerObj.optString("brand_id");
                            Brand_name = innerObj.optString("name");
                            Segment_ID = innerObj.optString("segmentId");
                            Segment_name = innerObj.optString("segmentName");

                        }

                        PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                        primaryAccount_model.setAccount_id(jo.optString("account_id"));
                        primaryAccount_model.setFirst_name(jo.optString("first_name"));
                        primaryAccount_model.setLast_name(jo.optString("last_name"));
                        primaryAccount_model.setSpecialty_name(jo.optString("specialty_name"));
                        primaryAccount_model.setBrand_id(Brand_id);
                        primaryAccount_model.setBrand_name(Brand_name);
                        primaryAccount_model.setSegment_id(Segment_ID);
                        primaryAccount_model.setSegment_name(Segment_name);
                        primaryAccount_model.setProfile_name(jo.optString("profile_name"));
                        primaryAccount_model.setAccount_code(jo.optString("account_code"));
                        primaryAccount_model.setKey_opinion(jo.optString("key_opinion"));
                        primaryAccount_model.setSocial(jo.optString("ss_name"));
                        primaryAccount_model.setLandline(jo.optString("landline"));
                        primaryAccount_model.setMobile(jo.optString("mobile"));
                        primaryAccount_model.setEmail(jo.optString("email"));
                        primaryAccount_model.setBest_time_visit(jo.optString("best_time_visit"));
                        primaryAccount_model.setNote(jo.optString("note"));
                        primaryAccount_model.setComment(jo.optString("comment"));
                        primaryAccount_model.setMinibricks(MinibricksName);
                        primaryAccount_model.setType_name(Type_name);
                        primaryAccount_model.setCity(city);
                        primaryAccount_model.setCountry(country);
                        primaryAccount_model.setName(org_name);
                        primaryAccount_model.setBrandsArray(jo.optJSONArray("brands"));
                        primaryAccount_model.setOrgArray(jo.optJSONArray("organizationsList"));
                        // isInPlan re-marks accounts still in planCall_modelArrayList, so a
                        // refetch keeps their checkboxes ticked.
                        primaryAccount_model.setSelected(isInPlan(jo.optString("account_id")));

                        account_models.add(primaryAccount_model);
                        AccountNamelistData.add(primaryAccount_model);

                    }
                    // Reached only after every account parsed; its response appends to specilaity
                    // and specialistData, which were cleared above.
                    loadSpecility();
                    // getJSONArray throws if "segments" is missing, which also skips the locations
                    // section.
                    JSONArray segmentJsonArray = response.getJSONArray("segments");

                    // Starts at 1, so the first server segment is never offered, and picker index
                    // 0 is the server's second entry.
                    for (int i = 1; i < segmentJsonArray.length(); i++) {
                        JSONObject jo = segmentJsonArray.getJSONObject(i);
                        segment.add(jo.optString("name"));
                        PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                        primaryAccount_model.setSegment_id(jo.optString("id"));
                        primaryAccount_model.setSegment_name(jo.optString("name"));
                        SegmentlistData.add(primaryAccount_model);
                    }


                    JSONArray LocationJsonArray = response.getJSONArray("locations");
                    // Locations also skip element 0; the location filter dialog itself is built
                    // from minibrickList.
                    for (int i = 1; i < LocationJsonArray.length(); i++) {
                        JSONObject jo = LocationJsonArray.getJSONObject(i);
                        location.add(jo.optString("name"));
                        PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                        primaryAccount_model.setLocation_ID(jo.optString("id"));
                        primaryAccount_model.setLocation_name(jo.optString("name"));
                        LocationlistData.add(primaryAccount_model);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The list appears only after the filter button has set filter1, so the first
                // fetch from onCreateView fills account_models but keeps the placeholder. A new
                // adapter is made each time, and ticks come from the models' selected flags.
                if (account_models.size() > 0 && filter1 == 1) {
                    account_adapter = new Account_adapter(getActivity(), account_models);
                    plan_list.setAdapter(account_adapter);
                    noDataTextView.setVisibility(View.GONE);
                    plan_list.setVisibility(View.VISIBLE);
                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    plan_list.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Returns 09:00 plus cTime minutes as 24-hour HH:mm: 30 gives "09:30", 180 gives "12:00", and
     * since the format wraps at midnight, 900 gives "00:00".
     */
    private String addTime(int cTime) {

        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date d1 = null;
        try {
            d1 = sdf.parse("09:00");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        cal.add(Calendar.MINUTE, cTime);
        String newTime = sdf.format(cal.getTime());
        return newTime;
    }

    /**
     * Linear scan by account id. It runs for every parsed account, so a reload makes accounts
     * times planned calls comparisons.
     */
    private boolean isInPlan(String accountId) {
        for (PlanCall_model plan : planCall_modelArrayList) {
            if (plan.getAccount_id().equals(accountId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the employee's minibrick_id into sLocation_id and Location_ID, then refetches
     * accounts. A null id is only logged and triggers no refetch.
     */
    private void GetLocationProfile() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", Emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/employeeProfile",
                jsonObject,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONObject Json = new JSONObject(response.toString());
                            JSONObject jo = Json.getJSONObject("employee");

                            if (!jo.isNull("minibrick_id")) {
                                sLocation_id = jo.getString("minibrick_id");
                                Log.e("sLocation_id111111111", String.valueOf(sLocation_id));
                                Location_ID = sLocation_id;
                                Log.e("Location_ID222222222222", String.valueOf(Location_ID));
                                getAllEmployee();

                            } else {
                                Log.e("minibrick_id", "nuuuuuuulllllll");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * 0 until the filter button is pressed; getAllEmployee attaches its adapter only at 1, and
     * offline() ignores it.
     */
    private int filter1 = 0;

    /**
     * Adapter over the list passed in. It keeps that same reference, so the selected flags it sets
     * are the ones the fragment's account_models holds.
     */
    public class Account_adapter extends BaseAdapter {
        private Intent intent;
        ArrayList<PrimaryAccount_model> account_models = new ArrayList<PrimaryAccount_model>();
        Integer selected_position = -1;
        Context context;

        public Account_adapter(Context applicationContext, ArrayList<PrimaryAccount_model> account_models) {
            this.context = applicationContext;
            this.account_models = account_models;
        }

        @Override
        public int getCount() {
            return account_models.size();
        }

        /**
         * getItem and getItemId return constants; rows read their data from account_models by
         * position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertview, final ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View gridView = inflater.inflate(R.layout.account_adapter, null, true);
            final ViewHolder holder = new ViewHolder();
            holder.call_view = (View) gridView.findViewById(R.id.call_view);
            holder.t_drfname = (TextView) gridView.findViewById(R.id.txt_drfname);
            holder.t_drlname = (TextView) gridView.findViewById(R.id.txt_drlname);
            holder.txt_speciality = (TextView) gridView.findViewById(R.id.txt_speciality);
            holder.txt_segment = (TextView) gridView.findViewById(R.id.txt_segment);
            holder.txt_location = (TextView) gridView.findViewById(R.id.txt_location);
            holder.linear_dr_detail = (LinearLayout) gridView.findViewById(R.id.l_dr_detail);
            holder.cb = (CheckBox) gridView.findViewById(R.id.checkbox);

            // The checkbox mirrors the model's selected flag, which the detail-area click below
            // keeps in step.
            holder.cb.setId(position);
            holder.cb.setChecked(account_models.get(position).isSelected());

            // A name tap opens NewCustomerCall_activity with callInfo "1" and the account id, then
            // copies this account's fields into BMSPrefs under the keys read elsewhere.
            holder.t_drfname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    ssaccount_id = account_models.get(position).getAccount_id();

                    final AppCompatActivity appActivity = (AppCompatActivity) getActivity();
                    NewCustomerCall_activity newCustomerCall_activity = new NewCustomerCall_activity();
                    Bundle bundle = new Bundle();
                    bundle.putString("callInfo", "1");
                    bundle.putString("ssaccount_id", ssaccount_id);
                    newCustomerCall_activity.setArguments(bundle);
                    appActivity.getSupportActionBar().hide();
                    appActivity.getSupportFragmentManager().beginTransaction().replace(
                            R.id.frame, newCustomerCall_activity).addToBackStack(null).commit();

                    BMSPrefs.putString(getActivity(), "account_Id", account_models.get(position).getAccount_id());
                    BMSPrefs.putString(getActivity(), "first_name", account_models.get(position).getFirst_name());
                    BMSPrefs.putString(getActivity(), "dr_lname", account_models.get(position).getLast_name());
                    BMSPrefs.putString(getActivity(), "profile", account_models.get(position).getProfile_name());
                    BMSPrefs.putString(getActivity(), "account_code", account_models.get(position).getAccount_code());
                    BMSPrefs.putString(getActivity(), "specialty", account_models.get(position).getSpecialty_name());
                    BMSPrefs.putString(getActivity(), "mobile", account_models.get(position).getMobile());
                    BMSPrefs.putString(getActivity(), "landline", account_models.get(position).getLandline());
                    BMSPrefs.putString(getActivity(), "call_email", account_models.get(position).getEmail());
                    BMSPrefs.putString(getActivity(), "besttime", account_models.get(position).getBest_time_visit());
                    BMSPrefs.putString(getActivity(), "keyleader", account_models.get(position).getKey_opinion());
                    BMSPrefs.putString(getActivity(), "Socail_style", account_models.get(position).getSocial());
                    BMSPrefs.putString(getActivity(), "call_note", account_models.get(position).getNote());
                    BMSPrefs.putString(getActivity(), "comment", account_models.get(position).getComment());
                    BMSPrefs.putString(getActivity(), "type_name", account_models.get(position).getType_name());
                    BMSPrefs.putString(getActivity(), "location", account_models.get(position).getMinibricks());
                    BMSPrefs.putString(getActivity(), "orgni_name", account_models.get(position).getName());
                    BMSPrefs.putString(getActivity(), "cityname", account_models.get(position).getCity());
                    BMSPrefs.putString(getActivity(), "country", account_models.get(position).getCountry());
                    // brands and organizationsList are stored as the JSON text of the arrays kept
                    // on the model.
                    BMSPrefs.putString(getActivity(), "brands", account_models.get(position).getBrandsArray().toString());
                    BMSPrefs.putString(getActivity(), "organizationsList", account_models.get(position).getOrgArray().toString());

                }
            });


            // The colour stripe cycles through five colours by position: row 7 gives 7 % 5 = 2,
            // which selects the third colour.
            if (position % 5 == 0) {
                holder.call_view.setBackgroundColor(Color.parseColor("#4990e2"));
            } else if (position % 5 == 1) {
                holder.call_view.setBackgroundColor(Color.parseColor("#8d88ff"));
            } else if (position % 5 == 2) {
                holder.call_view.setBackgroundColor(Color.parseColor("#ff6678"));
            } else if (position % 5 == 3) {
                holder.call_view.setBackgroundColor(Color.parseColor("#fcab52"));
            } else if (position % 5 == 4) {
                holder.call_view.setBackgroundColor(Color.parseColor("#4fd2c2"));
            }

            gridView.setTag(holder);
            // First and last name are joined with a space and underlined over the whole length;
            // the separate last-name view is left as inflated.
            String strValue = account_models.get(position).getFirst_name() + " " + account_models.get(position).getLast_name();
            SpannableString content = new SpannableString(strValue);
            content.setSpan(new UnderlineSpan(), 0, strValue.length(), 0);

            holder.t_drfname.setText(content);
            holder.txt_speciality.setText(account_models.get(position).getSpecialty_name());
            holder.txt_segment.setText(account_models.get(position).getSegment_name());
            holder.txt_location.setText(account_models.get(position).getMinibricks());


            // One map and one plan model per rendered row, captured by the listener. Deselecting
            // removes them from the lists, so reselecting on the same row view adds the same
            // objects again with a new time.
            final HashMap<String, String> mapdata = new HashMap<>();
            final PlanCall_model planCall_model = new PlanCall_model();

            holder.linear_dr_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checkbox flips first, and the branch then follows the model's flag,
                    // which the checkbox was initialised from.
                    holder.cb.setChecked(!holder.cb.isChecked());
                    String AccountId = account_models.get(position).getAccount_id();
                    int index = -1;


                    // Selected accounts are removed from the plan, others are added 30 minutes apart from 09:00
                    if (account_models.get(position).isSelected()) {
                        int PlanSize = -1;
                        // click is one counter shared by every row. Each selection adds 30 minutes,
                        // so times follow selection order. Removing the account in the latest slot
                        // steps the counter back 30; removing any other leaves it, so the next
                        // selection never reuses a slot still in the plan.
                        String newTime = addTime(click);
                        account_models.get(position).setSelected(false);
                        // Removes the first callDataStore entry with this id; a row adds one entry
                        // per selection, so there is normally just one.
                        for (int i = 0; i < callDataStore.size(); i++) {
                            if (callDataStore.get(i).get("account_id").equals(AccountId)) {
                                index = i;
                                break;
                            }
                        }

                        if (index != -1) {
                            callDataStore.remove(index);
                        }

                        for (int i = 0; i < planCall_modelArrayList.size(); i++) {
                            if (planCall_modelArrayList.get(i).getAccount_id().equals(AccountId)) {
                                PlanSize = i;
                                break;
                            } else
                                PlanSize = -1;
                        }

                        if (PlanSize != -1) {
                            // Plan times are stored without the AM/PM suffix, so they compare
                            // directly with addTime's output. With A at 09:30 and B at 10:00
                            // (click 60), removing B matches and click returns to 30. Removing A
                            // leaves click at 60, so the next pick gets 10:30.
                            if (newTime.equals(planCall_modelArrayList.get(PlanSize).getcTime()))
                                click = click - 30;
                            planCall_modelArrayList.remove(PlanSize);
                        }
                    } else {
                        // The counter moves before formatting, so the first pick is 09:30 and the
                        // second 10:00.
                        click = click + 30;
                        String newTime = addTime(click);

                        mapdata.put("cName", account_models.get(position).getFirst_name() + " " + account_models.get(position).getLast_name());
                        mapdata.put("cTime", newTime + "");

                        // The hour comes from the 24-hour string, so 12:00 and later get PM while
                        // the digits stay 24-hour, as in "13:00PM". Only the callDataStore time
                        // carries the suffix; the PlanCall_model time does not.
                        int hour = Integer.parseInt(newTime.split(":")[0]);

                        if (hour >= 12) {
                            mapdata.put("cTime", newTime + "PM");
                            TimeAMPM = "PM";
                            Log.e("cTimePM", TimeAMPM);
                        } else {
                            mapdata.put("cTime", newTime + "AM");
                            TimeAMPM = "AM";
                            Log.e("cTimeAM", TimeAMPM);
                        }

                        mapdata.put("account_id", account_models.get(position).getAccount_id());
                        planCall_model.setAccount_id(account_models.get(position).getAccount_id());
                        planCall_model.setcName(account_models.get(position).getFirst_name() + " " + account_models.get(position).getLast_name());
                        Log.e("callTime", newTime.toString());
                        planCall_model.setcTime(newTime + "");
                        // Both lists gain one entry per pick in the same order. The model's flag
                        // is set afterwards so the next tap on this row takes the removal branch.
                        planCall_modelArrayList.add(planCall_model);
                        account_models.get(position).setSelected(true);
                        callDataStore.add(mapdata);
                    }
                }
            });
            return gridView;
        }

        class ViewHolder {
            private TextView t_drfname, t_drlname, txt_speciality, txt_location, txt_segment;
            private CheckBox cb;
            private LinearLayout linear_longpress;
            private LinearLayout linear_dr_detail;
            private ImageView check, uncheck, img_profile;
            private View call_view;
        }
    }

    /**
     * Picker labels: specilaity and segment are index-aligned with specialistData and
     * SegmentlistData.
     */
    private ArrayList<String> specilaity = new ArrayList<>();
    private ArrayList<String> segment = new ArrayList<>();
    private ArrayList<String> location = new ArrayList<>();

    /**
     * Posts the employee id and appends every returned specialty to both specialty lists without
     * clearing them, so callers clear first. Errors are only logged.
     */
    public void loadSpecility() {
        JSONObject object = new JSONObject();
        try {
            object.put("emp_id", Emp_id);
            Log.e("jsonObjectCall", object.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        sendRequest1("/rest/employee/specialtiesByEmp", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseresponse127", response.toString());
                try {
                    // Unlike segments, specialties are taken from element 0 on.
                    JSONArray jsonArray = response.getJSONArray("specialties");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        specilaity.add(jsonObject.optString("name"));
                        PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                        primaryAccount_model.setSpecialities_id(jsonObject.optString("id"));
                        primaryAccount_model.setSpecialty_name(jsonObject.optString("name"));
                        specialistData.add(primaryAccount_model);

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

    protected List<specialties> reportEmployeeList;

    /**
     * Parses the employee's territories with Gson into ReadEmployee and prepends a synthetic "All"
     * entry. minibrickList is replaced only when readMinibricks is present; otherwise it keeps its
     * earlier value.
     */
    public void loadMinibrick() {
        JSONObject object = new JSONObject();
        try {
            // Reads emp_id from prefs directly; Emp_id comes from the same key.
            object.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingMinibrickAcc", object.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        sendRequest1("/rest/report/readMinibricksForEmployee", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseMinibrick", response.toString());

                Gson gson = new Gson();
                Type regType = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), regType);
                if (readEmployee != null) {
                    if (readEmployee.readMinibricks != null) {
                        minibrickList = new ArrayList<>();
                        Minibrick minibrick = new Minibrick();
                        minibrick.minibrickId = "All";
                        minibrick.minibrickNameEn = "All";

                        minibrickList.add(minibrick);
                        for (int i = 0; i < readEmployee.readMinibricks.size(); i++) {
                            minibrickList.add(readEmployee.readMinibricks.get(i));
                        }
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

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    DataBaseHelp mDatabaseHelper;
    /**
     * Holds the single cached entry read in onCreateView.
     */
    List<getData> notesList = new ArrayList<>();


    /**
     * Runs the same parse as getAllEmployee's response on cached JSON, with two differences. It
     * never calls loadSpecility, so the specialty picker stays empty offline. It shows the list
     * whenever accounts were parsed, regardless of filter1.
     */
    public void offline(JSONObject response) {

        account_models.clear();
        specialistData.clear();
        LocationlistData.clear();
        SegmentlistData.clear();
        AccountNamelistData.clear();
        name.clear();
        specilaity.clear();
        segment.clear();
        location.clear();

        try {

            JSONArray jsonArray = response.getJSONArray("accounts");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jo = jsonArray.getJSONObject(i);

                BMSPrefs.putString(getActivity(), "account_id", jo.optString("account_id"));
                name.add(jo.optString("first_name"));

                Type_name = MinibricksId = MinibricksName = city = country = org_name = null;
                Brand_id = Brand_name = Segment_ID = Segment_name = null;
                // Here too, a missing array makes length() throw, and the catch below ends the
                // parse.
                JSONArray jsONArray = jo.optJSONArray("organizationsList");
                for (int j = 0; j < jsONArray.length(); j++) {
                    JSONObject innerObj = jsONArray.getJSONObject(j);
                    Type_name = innerObj.optString("type_name");
                    MinibricksId = innerObj.optString("minibricks_id");
                    MinibricksName = innerObj.optString("minibricks");
                    city = innerObj.optString("city");
                    country = innerObj.optString("country");
                    org_name = innerObj.optString("name");

                }

                JSONArray jsONArray1 = jo.optJSONArray("brands");
                for (int j = 0; j < jsONArray1.length(); j++) {
                    JSONObject innerObj = jsONArray1.getJSONObject(j);
                    Brand_id = innerObj.optString("brand_id");
                    Brand_name = innerObj.optString("name");
                    Segment_ID = innerObj.optString("segmentId");
                    Segment_name = innerObj.optString("segmentName");

                }

                PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                primaryAccount_model.setAccount_id(jo.optString("account_id"));
                primaryAccount_model.setFirst_name(jo.optString("first_name"));
                primaryAccount_model.setLast_name(jo.optString("last_name"));
                primaryAccount_model.setSpecialty_name(jo.optString("specialty_name"));
                primaryAccount_model.setBrand_id(Brand_id);
                primaryAccount_model.setBrand_name(Brand_name);
                primaryAccount_model.setSegment_id(Segment_ID);
                primaryAccount_model.setSegment_name(Segment_name);
                primaryAccount_model.setProfile_name(jo.optString("profile_name"));
                primaryAccount_model.setAccount_code(jo.optString("account_code"));
                primaryAccount_model.setKey_opinion(jo.optString("key_opinion"));
                primaryAccount_model.setSocial(jo.optString("ss_name"));
                primaryAccount_model.setLandline(jo.optString("landline"));
                primaryAccount_model.setMobile(jo.optString("mobile"));
                primaryAccount_model.setEmail(jo.optString("email"));
                primaryAccount_model.setBest_time_visit(jo.optString("best_time_visit"));
                primaryAccount_model.setNote(jo.optString("note"));
                primaryAccount_model.setComment(jo.optString("comment"));
                primaryAccount_model.setMinibricks(MinibricksName);
                primaryAccount_model.setType_name(Type_name);
                primaryAccount_model.setCity(city);
                primaryAccount_model.setCountry(country);
                primaryAccount_model.setName(org_name);
                primaryAccount_model.setBrandsArray(jo.optJSONArray("brands"));
                primaryAccount_model.setOrgArray(jo.optJSONArray("organizationsList"));
                primaryAccount_model.setSelected(isInPlan(jo.optString("account_id")));

                account_models.add(primaryAccount_model);
                AccountNamelistData.add(primaryAccount_model);

            }

            JSONArray segmentJsonArray = response.getJSONArray("segments");

            for (int i = 1; i < segmentJsonArray.length(); i++) {
                JSONObject jo = segmentJsonArray.getJSONObject(i);
                segment.add(jo.optString("name"));
                PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                primaryAccount_model.setSegment_id(jo.optString("id"));
                primaryAccount_model.setSegment_name(jo.optString("name"));
                SegmentlistData.add(primaryAccount_model);
            }


            JSONArray LocationJsonArray = response.getJSONArray("locations");
            for (int i = 1; i < LocationJsonArray.length(); i++) {
                JSONObject jo = LocationJsonArray.getJSONObject(i);
                location.add(jo.optString("name"));
                PrimaryAccount_model primaryAccount_model = new PrimaryAccount_model();
                primaryAccount_model.setLocation_ID(jo.optString("id"));
                primaryAccount_model.setLocation_name(jo.optString("name"));
                LocationlistData.add(primaryAccount_model);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        // Rows still show if the segment or location section failed, because account_models is
        // filled before those sections run.
        if (account_models.size() > 0) {
            account_adapter = new Account_adapter(getActivity(), account_models);
            plan_list.setAdapter(account_adapter);
            noDataTextView.setVisibility(View.GONE);
            plan_list.setVisibility(View.VISIBLE);
        } else {

            noDataTextView.setVisibility(View.VISIBLE);
            plan_list.setVisibility(View.GONE);
        }

    }

    private ArrayList<String> minibrickNameList = new ArrayList<>();
    /**
     * One map per selected account with cName, cTime (AM/PM suffix included) and account_id, in
     * the same order as planCall_modelArrayList.
     */
    private ArrayList<HashMap<String, String>> callDataStore = new ArrayList<>();
    /**
     * Null until loadMinibrick succeeds; once set, its first element is the synthetic "All".
     */
    protected List<Minibrick> minibrickList;

    /**
     * Territory ids chosen in the location dialog and sent as location_list; starts empty.
     */
    private JSONArray territoriesJsonArray = new JSONArray();

}
