/*
 * Shows the stored details of one sales call: the visited account's name, the date and time, the
 * objective, the comment, the double-visit flag and four lists (brands, samples, internal
 * attendees and promotional items). On creation it reads the call, employee and account ids from
 * preferences and checks connectivity. When online, it requests the call details plus the
 * employee's call history for that account, the latter only to fill the sample list. When offline,
 * it parses a cached call-details response from the local database in the same shape. Both paths
 * write into shared string fields, build HistroyBrand_model lists, and bind one adapter per
 * RecyclerView, while the spinner picks which list section is visible.
 */
package com.mivedex.android.controller.activity.call;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.HistroyBrand_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.view.adapter.CallHistoryAttendees_adapter;
import com.mivedex.android.view.adapter.CallHistoryMaterial_adapter;
import com.mivedex.android.view.adapter.CallHistroyBrand_adapter;
import com.mivedex.android.view.adapter.CallHistroySample_adapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also handles clicks on the back and home views; findId registers it as their click
 * listener.
 */
public class CallHistoryDetail_activity extends BaseFragment implements View.OnClickListener {

    private TextView img_back;
    private Spinner spinner;
    /**
     * Spinner labels; their order must match the cases in the selection switch in findId, where
     * position 0 shows brands and 3 shows promotional items.
     */
    private ArrayList<String> event = new ArrayList<String>();

    /**
     * Set once by findId from ConnectionDetector; onCreateView reads it right after to choose
     * between the network request and the cached copy.
     */
    private boolean isInternet = false;
    private ConnectionDetector cd;
    private ProgressDialog pd;
    private RecyclerView r_brand,r_sample,r_internal,r_materail;
    private LinearLayoutManager linearLayoutManager,linearLayoutManager2,linearLayoutManager3,linearLayoutManager4;
    private CallHistroyBrand_adapter histroyAdapter;
    private CallHistroySample_adapter historysamAdapter;
    private CallHistoryAttendees_adapter historyAttenAdapter;
    private CallHistoryMaterial_adapter historyMatAdapter;
    private TextView tv_dr_name,tv_date,tv_time;
    private EditText tv_objective,tv_comment;
    /**
     * Parse scratch fields shared by the brand, attendee, promotion and strength loops and by both
     * request callbacks; a loop that does not set a field passes on whatever value an earlier loop
     * or an earlier load left in it.
     */
    private String Emp_id,Call_id,first_name,last_name,CallDate,GetObjective,GetComment,callid,hiscal_id,hiscal_name;
    private String Account_id,sDoublevisit,hiscal_samname,hiscal_objname,hiscal_msgname,hiscal_indiname,hiscal_sample,hiscal_delivery;
    private String hiscall_fname,hiscall_lname,hiscall_name,hiscall_brandname,hiscal_quantity;
    private ArrayList<HistroyBrand_model> historylist = new ArrayList<>();
    private String partt1,part1, part2;
    View view;
    private CheckBox cb;
    LinearLayout brand_layout,sample_layout,internal_layout,promotional_layout;
    private LinearLayout l_brand,l_sample,l_internal,l_material;

    private ImageView home;
    DataBaseHelp mDatabaseHelper;
    /**
     * Holds the cached database entry for the offline path; only index 0 is read.
     */
    List<getData> notesList = new ArrayList<>();
    ScrollView scrollPage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is kept in a field because findId, the touch listeners and both
        // parsers look up views through it.
        view = inflater.inflate(R.layout.activity_call_history_detail_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // Must run before the isInternet check, since findId is what sets isInternet and the call
        // id that both loading paths send or look up.
        findId();
        if (isInternet) {
            CallHistoryAsynk();
        }else{
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
            // With an empty database only the toast is shown and every section stays empty.
            if (mDatabaseHelper.getDataCount() != 0) {
                JSONObject object;
                try {
                    Log.e("callid",callid);
                    // Passes the same path string the online request uses together with the
                    // current call id.
                    getData data = mDatabaseHelper.getData("/rest/calls/callDetails",callid);
                    // notesList is a field, so it is cleared before index 0 is read, and a
                    // repeated onCreateView on the same fragment shows the entry for the current
                    // call id.
                    notesList.clear();
                    notesList.add(data);
                    Log.e("history_Details",notesList.get(0).getResponse());
                    // A cached response that is not valid JSON throws here; the catch below logs
                    // it and the screen keeps its empty views.
                    object = new JSONObject(notesList.get(0).getResponse());
                    Log.e("history_Details_offline", object.toString());
                    detailsOffline(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        // Touching anywhere on the outer scroll view lets it intercept touches again, so the page
        // scrolls once the finger leaves the text boxes.
        scrollPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The views are looked up on each touch; their parents are the containers that the
                // text-box listeners below told not to intercept.
                view.findViewById(R.id.txt_objective).getParent().requestDisallowInterceptTouchEvent(false);
                view.findViewById(R.id.txt_comment).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // While a finger is on the objective box its parent may not intercept, so a long objective
        // scrolls inside the box rather than the whole page; returning false lets the box still
        // handle the touch itself.
        tv_objective.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Same handling for the comment box, for the same reason.
        tv_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        return view;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    private void findId()
    {
        // Preferences are read here, so the call shown is whatever call id the previous screen
        // saved under "Call_Id" before opening this fragment.
        scrollPage = (ScrollView) view.findViewById(R.id.scroll_history);
        callid = BMSPrefs.getString(getActivity(), "Call_Id");
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        Account_id = BMSPrefs.getString(getActivity(), "AccountId");

        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        img_back = (TextView)view.findViewById(R.id.img_back);
        spinner = (Spinner)view.findViewById(R.id.spinner);
        home = (ImageView)view.findViewById(R.id.home);
        r_brand =(RecyclerView)view.findViewById(R.id.recy_brand);
        r_sample =(RecyclerView)view.findViewById(R.id.recy_sample);
        r_internal =(RecyclerView)view.findViewById(R.id.recy_attendees);
        r_materail =(RecyclerView)view.findViewById(R.id.recy_material);
        l_brand = (LinearLayout)view.findViewById(R.id.l_brand);
        l_sample = (LinearLayout)view.findViewById(R.id.l_sample);
        l_internal = (LinearLayout)view.findViewById(R.id.l_internal);
        l_material = (LinearLayout)view.findViewById(R.id.l_material);
        tv_dr_name = (TextView)view.findViewById(R.id.txt_dr_name);
        tv_date = (TextView)view.findViewById(R.id.txt_date);
        tv_time = (TextView)view.findViewById(R.id.txt_time);
        tv_objective = (EditText) view.findViewById(R.id.txt_objective);
        tv_comment = (EditText)view.findViewById(R.id.txt_comment);
        cb = (CheckBox)view.findViewById(R.id.checkbox);
        brand_layout =(LinearLayout)view.findViewById(R.id.brand_detailed);
        sample_layout =(LinearLayout)view.findViewById(R.id.sample_delivered);
        internal_layout =(LinearLayout)view.findViewById(R.id.internal_layout);
        promotional_layout =(LinearLayout)view.findViewById(R.id.promotional_layout);

        // Removing the key listener stops keyboard input, so the two boxes show text read-only
        // while still taking the touches used for scrolling.
        tv_objective.setKeyListener(null);
        tv_comment.setKeyListener(null);

        home.setOnClickListener(this);
        // The list is a field that outlives the view, so it is cleared before the labels are
        // added; without that a recreated view would show each label twice.
        event.clear();
        event.add("Brands Detailed");
        event.add("Samples Delivered");
        event.add("Internal Attendees");
        event.add("Promotional Items");
        spinner.setAdapter(new SpinnerCardTypeAdapter(getActivity(), event));
        img_back.setOnClickListener(this);


        // A Spinner also reports its initial selection, so position 0 runs on start and only the
        // brand section is shown at first.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Each case makes one content layout VISIBLE and the other three GONE, so they
                // take no space, and shows one matching l_ view while the others go INVISIBLE and
                // keep their space; a new label needs its own case here.
                switch (position) {

                    case 0:
                        brand_layout.setVisibility(View.VISIBLE);
                        sample_layout.setVisibility(View.GONE);
                        internal_layout.setVisibility(View.GONE);
                        promotional_layout.setVisibility(View.GONE);
                        l_brand.setVisibility(View.VISIBLE);
                        l_sample.setVisibility(View.INVISIBLE);
                        l_internal.setVisibility(View.INVISIBLE);
                        l_material.setVisibility(View.INVISIBLE);

                        break;

                    case 1:
                        sample_layout.setVisibility(View.VISIBLE);
                        brand_layout.setVisibility(View.GONE);
                        internal_layout.setVisibility(View.GONE);
                        promotional_layout.setVisibility(View.GONE);
                        l_sample.setVisibility(View.VISIBLE);
                        l_brand.setVisibility(View.INVISIBLE);
                        l_internal.setVisibility(View.INVISIBLE);
                        l_material.setVisibility(View.INVISIBLE);

                        break;

                    case 2:
                        internal_layout.setVisibility(View.VISIBLE);
                        sample_layout.setVisibility(View.GONE);
                        brand_layout.setVisibility(View.GONE);
                        promotional_layout.setVisibility(View.GONE);
                        l_internal.setVisibility(View.VISIBLE);
                        l_brand.setVisibility(View.INVISIBLE);
                        l_sample.setVisibility(View.INVISIBLE);
                        l_material.setVisibility(View.INVISIBLE);

                        break;
                    case 3:
                        promotional_layout.setVisibility(View.VISIBLE);
                        internal_layout.setVisibility(View.GONE);
                        sample_layout.setVisibility(View.GONE);
                        brand_layout.setVisibility(View.GONE);
                        l_material.setVisibility(View.VISIBLE);
                        l_brand.setVisibility(View.INVISIBLE);
                        l_sample.setVisibility(View.INVISIBLE);
                        l_internal.setVisibility(View.INVISIBLE);

                        break;

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two views registered in findId reach this switch; any other id falls through
        // and does nothing.
        int id=v.getId();
        switch (id)
        {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.home:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the current task's back stack, so Back
                // from the main screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Applies the enter and exit animations to the start of the main screen.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

        }

    }

    /**
     * Online load: posts the employee id and call id to the call-details endpoint through the
     * inherited sendRequest and fills the views from the reply.
     */
    private void CallHistoryAsynk() {
        JSONObject jsonObject = new JSONObject();
        // If building the body fails, the error is only logged and the request is still sent with
        // whatever keys were added.
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("call_id", callid);
            Log.e("jsonObjectHistory", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/calls/callDetails", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                final ArrayList<HistroyBrand_model> arrayList = new ArrayList<>();
                ArrayList<HistroyBrand_model> samarrayList = new ArrayList<>();
                final ArrayList<HistroyBrand_model> attenarrayList = new ArrayList<>();
                final ArrayList<HistroyBrand_model> matarrayList = new ArrayList<>();
                try {
                    JSONObject jobject = new JSONObject(response.toString());
                    Log.e("Responce", response.toString());
                    // A reply without a "call" object throws here, skipping every list; the
                    // adapters after the try are still bound, with empty lists.
                    JSONObject jCall = jobject.getJSONObject("call");
                    Call_id = jCall.optString("call_id");
                    CallDate = jCall.optString("call_date");
                    // The raw call_date is replaced by the DateTimeUtils result before it goes
                    // into the models and into the split below, which needs that result to contain
                    // a "T" followed by hours and minutes separated by ":".
                    CallDate = DateTimeUtils.getDateTime1(CallDate);
                    sDoublevisit = jCall.optString("doubleVisit");
                    GetObjective = jCall. optString("objective");
                    GetComment = jCall.optString("comment");
                    JSONObject jAccount = jCall.getJSONObject("account");
                    first_name = jAccount.optString("first_name");
                    last_name = jAccount.optString("last_name");

                    //brandsDetailed Arraylist
                    JSONArray jsonArray = jCall.optJSONArray("brands");
                    // Each brand entry must carry name, objective_name, msgs_name and
                    // indication_name; getString throws on a missing key, ending the parse at that
                    // entry with the brands read so far kept.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        hiscal_name = jsonObject1.getString("name");
                        hiscal_objname = jsonObject1.getString("objective_name");
                        hiscal_msgname = jsonObject1.getString("msgs_name");
                        hiscal_indiname = jsonObject1.getString("indication_name");
                        HistroyBrand_model model = new HistroyBrand_model();
                        model.setEmp_first_name(first_name);
                        model.setEmp_last_name(last_name);
                        model.setCalldate(CallDate);
                        model.setObjective_name(GetObjective);
                        model.setComment(GetComment);
                        model.setBrand_name(hiscal_name);
                        model.setObjective_name(hiscal_objname);
                        model.setMsgs_name(hiscal_msgname);
                        model.setIndication_name(hiscal_indiname);
                        model.setStrengthname(hiscal_samname);
                        model.setEmp_first_name(hiscall_fname);
                        model.setEmp_last_name(hiscall_lname);
                        model.setBrand_name(hiscal_name);
                        model.setName(hiscall_name);
                        arrayList.add(model);
                    }
                    //samplesDeliver ArrayList
                    deliverdStrengths(callid);
                    //InternaLAttendees Arraylist
                    JSONArray jsonArray2 = jCall.optJSONArray("internalAttendees");
                    // Each attendee entry needs emp_first_name and emp_last_name.
                    for (int i = 0; i < jsonArray2.length(); i++) {
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                        hiscall_fname = jsonObject1.getString("emp_first_name");
                        hiscall_lname = jsonObject1.getString("emp_last_name");
                        HistroyBrand_model model = new HistroyBrand_model();
                        model.setEmp_first_name(first_name);
                        model.setEmp_last_name(last_name);
                        model.setCalldate(CallDate);
                        model.setObjective_name(GetObjective);
                        model.setComment(GetComment);
                        model.setBrand_name(hiscal_name);
                        model.setObjective_name(hiscal_objname);
                        model.setMsgs_name(hiscal_msgname);
                        model.setIndication_name(hiscal_indiname);
                        model.setStrengthname(hiscal_samname);
                        model.setEmp_first_name(hiscall_fname);
                        model.setEmp_last_name(hiscall_lname);
                        model.setBrand_name(hiscall_brandname);
                        model.setName(hiscall_name);
                        attenarrayList.add(model);
                    }
                    //promotionalItems_arraylist
                    JSONArray jsonArray3 = jCall.optJSONArray("promotions");
                    // Each promotion needs brand_name and name; only the quantity is optional.
                    for (int i = 0; i < jsonArray3.length(); i++) {
                        JSONObject jsonObject1 = jsonArray3.getJSONObject(i);
                        hiscall_brandname = jsonObject1.getString("brand_name");
                        // quantity is optional here. When it is absent, the item has no
                        // quantity.
                        if (jsonObject1.has("quantity")) {
                            hiscal_quantity = jsonObject1.getString("quantity");
                        } else {
                            hiscal_quantity = null;
                        }
                        hiscall_name = jsonObject1.getString("name");
                        HistroyBrand_model model = new HistroyBrand_model();
                        model.setEmp_first_name(first_name);
                        model.setEmp_last_name(last_name);
                        model.setCalldate(CallDate);
                        model.setObjective_name(GetObjective);
                        model.setComment(GetComment);
                        model.setBrand_name(hiscal_name);
                        model.setObjective_name(hiscal_objname);
                        model.setMsgs_name(hiscal_msgname);
                        model.setIndication_name(hiscal_indiname);
                        model.setStrengthname(hiscal_samname);
                        model.setEmp_first_name(hiscall_fname);
                        model.setEmp_last_name(hiscall_lname);
                        model.setBrand_name(hiscall_brandname);
                        model.setName(hiscall_name);
                        model.setQuantity(hiscal_quantity);
                        matarrayList.add(model);
                    }
                    HistroyBrand_model model = new HistroyBrand_model();
                    model.setEmp_first_name(first_name);
                    model.setEmp_last_name(last_name);
                    model.setCalldate(CallDate);
                    model.setObjective_name(GetObjective);
                    model.setComment(GetComment);
                    model.setBrand_name(hiscal_name);
                    model.setObjective_name(hiscal_objname);
                    model.setMsgs_name(hiscal_msgname);
                    model.setIndication_name(hiscal_indiname);
                    model.setStrengthname(hiscal_samname);
                    model.setEmp_first_name(hiscall_fname);
                    model.setEmp_last_name(hiscall_lname);
                    model.setBrand_name(hiscall_brandname);
                    model.setName(hiscall_name);
                    historylist.add(model);
                    // Shows the account's first and last name separated by one space.
                    tv_dr_name.setText(first_name+" "+last_name);
                    // A date such as "<date>T14:07:00Z" splits at "T" into the date and
                    // "14:07:00Z", then at "Z" into "14:07:00", then at ":" into "14" and "07"; a
                    // value with no "T" makes parts[1] throw, and the catch ends the parse.
                    String[] parts = CallDate.split("T");
                    part1 = parts[0];
                    part2 = parts[1];
                    String[] parttime = part2.split("Z");
                    partt1 = parttime[0];
                    String[] part = partt1.split(":");
                    String s1 = part[0];
                    String s2= part[1];


                    if(Integer.parseInt(s1)>=12)
                    {
                        tv_time.setText(s1+":"+s2);
                    }
                    else
                    {
                        tv_time.setText(s1+":"+s2);
                    }
                    tv_objective.setText(GetObjective);
                    tv_comment.setText(GetComment);
                    tv_date.setText(part1);
                    // "1" ticks the box and "0" clears it; any other value, including "" when the
                    // key is absent, leaves the checkbox as it was.
                    if(sDoublevisit.equals("1"))
                    {
                        cb.setChecked(true);
                    }
                    else if (sDoublevisit.equals("0"))
                    {
                        cb.setChecked(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Binding comes after the try, so entries parsed before any failure still appear;
                // a fresh layout manager is built for each RecyclerView on every bind.
                histroyAdapter = new CallHistroyBrand_adapter(getActivity(), arrayList);
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                r_brand.setLayoutManager(linearLayoutManager);
                r_brand.setAdapter(histroyAdapter);

                historyAttenAdapter = new CallHistoryAttendees_adapter(getActivity(), attenarrayList);
                linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                r_internal.setLayoutManager(linearLayoutManager3);
                r_internal.setAdapter(historyAttenAdapter);

                historyMatAdapter = new CallHistoryMaterial_adapter(getActivity(), matarrayList);
                linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                r_materail.setLayoutManager(linearLayoutManager4);
                r_materail.setAdapter(historyMatAdapter);


            }
        });
    }
    /**
     * Offline load: parses a cached call-details object of the same shape as the online reply, but
     * reads the sample strengths from the call's own "strengths" array, so it binds all four lists
     * itself.
     */
    private void detailsOffline(JSONObject response) {

        final ArrayList<HistroyBrand_model> arrayList = new ArrayList<>();
        ArrayList<HistroyBrand_model> samarrayList = new ArrayList<>();
        final ArrayList<HistroyBrand_model> attenarrayList = new ArrayList<>();
        final ArrayList<HistroyBrand_model> matarrayList = new ArrayList<>();
        try {
            JSONObject jobject = new JSONObject(response.toString());
            Log.e("Responce", response.toString());
            JSONObject jCall = jobject.getJSONObject("call");
            Call_id = jCall.optString("call_id");
            // Here call_date is kept as stored, without the DateTimeUtils step the online load
            // applies, and that raw value is what gets split below.
            CallDate = jCall.optString("call_date");
            sDoublevisit = jCall.optString("doubleVisit");
            GetObjective = jCall. optString("objective");
            GetComment = jCall.optString("comment");
            JSONObject jAccount = jCall.getJSONObject("account");
            first_name = jAccount.optString("first_name");
            last_name = jAccount.optString("last_name");

            //brandsDetailed Arraylist
            JSONArray jsonArray = jCall.optJSONArray("brands");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                hiscal_name = jsonObject.getString("name");
                hiscal_objname = jsonObject.getString("objective_name");
                hiscal_msgname = jsonObject.getString("msgs_name");
                hiscal_indiname = jsonObject.getString("indication_name");
                HistroyBrand_model model = new HistroyBrand_model();
                model.setEmp_first_name(first_name);
                model.setEmp_last_name(last_name);
                model.setCalldate(CallDate);
                model.setObjective_name(GetObjective);
                model.setComment(GetComment);
                model.setBrand_name(hiscal_name);
                model.setObjective_name(hiscal_objname);
                model.setMsgs_name(hiscal_msgname);
                model.setIndication_name(hiscal_indiname);
                model.setStrengthname(hiscal_samname);
                model.setEmp_first_name(hiscall_fname);
                model.setEmp_last_name(hiscall_lname);
                model.setBrand_name(hiscal_name);
                model.setName(hiscall_name);
                arrayList.add(model);
            }
            //samplesDeliver ArrayList
            JSONArray jsonArray1 = jCall.optJSONArray("strengths");
            // Each strength must carry id, name and quantity; its name and quantity go to the
            // sample model, along with whatever brand, attendee and promotion values the fields
            // held from earlier entries or earlier loads.
            for (int i = 0; i < jsonArray1.length(); i++) {
                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                hiscal_id = jsonObject1.getString("id");
                hiscal_samname = jsonObject1.getString("name");
                hiscal_sample = jsonObject1.getString("quantity");
                HistroyBrand_model model = new HistroyBrand_model();
                model.setEmp_first_name(first_name);
                model.setEmp_last_name(last_name);
                model.setCalldate(CallDate);
                model.setObjective_name(GetObjective);
                model.setComment(GetComment);
                model.setBrand_name(hiscal_name);
                model.setObjective_name(hiscal_objname);
                model.setMsgs_name(hiscal_msgname);
                model.setIndication_name(hiscal_indiname);
                model.setStrengthname(hiscal_samname);
                model.setEmp_first_name(hiscall_fname);
                model.setEmp_last_name(hiscall_lname);
                model.setBrand_name(hiscall_brandname);
                model.setName(hiscall_name);
                model.setSample(hiscal_sample);
                // delivered is optional, as in the online load; when absent the model gets null.
                if (jsonObject1.has("delivered")) {
                    hiscal_delivery = jsonObject1.getString("delivered");
                } else {
                    hiscal_delivery = null;
                }
                model.setDelivery(hiscal_delivery);
                samarrayList.add(model);
            }

            //InternaLAttendees Arraylist
            JSONArray jsonArray2 = jCall.optJSONArray("internalAttendees");
            for (int i = 0; i < jsonArray2.length(); i++) {
                JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                hiscall_fname = jsonObject1.getString("emp_first_name");
                hiscall_lname = jsonObject1.getString("emp_last_name");
                HistroyBrand_model model = new HistroyBrand_model();
                model.setEmp_first_name(first_name);
                model.setEmp_last_name(last_name);
                model.setCalldate(CallDate);
                model.setObjective_name(GetObjective);
                model.setComment(GetComment);
                model.setBrand_name(hiscal_name);
                model.setObjective_name(hiscal_objname);
                model.setMsgs_name(hiscal_msgname);
                model.setIndication_name(hiscal_indiname);
                model.setStrengthname(hiscal_samname);
                model.setEmp_first_name(hiscall_fname);
                model.setEmp_last_name(hiscall_lname);
                model.setBrand_name(hiscall_brandname);
                model.setName(hiscall_name);
                attenarrayList.add(model);
            }

            //promotionalItems_arraylist
            JSONArray jsonArray3 = jCall.optJSONArray("promotions");
            for (int i = 0; i < jsonArray3.length(); i++) {
                JSONObject jsonObject1 = jsonArray3.getJSONObject(i);
                hiscall_brandname = jsonObject1.getString("brand_name");

                hiscal_quantity= jsonObject1.getString("quantity");

                hiscall_name = jsonObject1.getString("name");
                HistroyBrand_model model = new HistroyBrand_model();
                model.setEmp_first_name(first_name);
                model.setEmp_last_name(last_name);
                model.setCalldate(CallDate);
                model.setObjective_name(GetObjective);
                model.setComment(GetComment);
                model.setBrand_name(hiscal_name);
                model.setObjective_name(hiscal_objname);
                model.setMsgs_name(hiscal_msgname);
                model.setIndication_name(hiscal_indiname);
                model.setStrengthname(hiscal_samname);
                model.setEmp_first_name(hiscall_fname);
                model.setEmp_last_name(hiscall_lname);
                model.setBrand_name(hiscall_brandname);
                model.setName(hiscall_name);
                model.setQuantity(hiscal_quantity);
                matarrayList.add(model);
            }
            HistroyBrand_model model = new HistroyBrand_model();
            model.setEmp_first_name(first_name);
            model.setEmp_last_name(last_name);
            model.setCalldate(CallDate);
            model.setObjective_name(GetObjective);
            model.setComment(GetComment);
            model.setBrand_name(hiscal_name);
            model.setObjective_name(hiscal_objname);
            model.setMsgs_name(hiscal_msgname);
            model.setIndication_name(hiscal_indiname);
            model.setStrengthname(hiscal_samname);
            model.setEmp_first_name(hiscall_fname);
            model.setEmp_last_name(hiscall_lname);
            model.setBrand_name(hiscall_brandname);
            model.setName(hiscall_name);
            historylist.add(model);
            tv_dr_name.setText(first_name+" "+last_name);
            // The split follows the online load: for "<date>T09:15:00Z" the date part goes to
            // tv_date, "09" becomes s1 and "15" becomes s2.
            String[] parts = CallDate.split("T");
            part1 = parts[0];
            part2 = parts[1];
            String[] parttime = part2.split("Z");
            partt1 = parttime[0];
            String[] part = partt1.split(":");
            String s1 = part[0];
            String s2= part[1];

            // Afternoon hours are converted to the 12-hour clock, so "14:07" becomes "2:07 PM" and
            // "09:15" becomes "09:15 AM".
            if(Integer.parseInt(s1)>=12)
            {
                // At noon, "12:30" gives hour12 = 0, which shows as "12:30 PM"; "23:05" gives 11
                // and shows "11:05 PM".
                int hour12 = Integer.parseInt(s1) - 12;
                tv_time.setText((hour12 == 0 ? 12 : hour12)+":"+s2+" PM");
            }
            else
            {
                tv_time.setText(s1+":"+s2+" AM");
            }

            tv_objective.setText(GetObjective);
            tv_comment.setText(GetComment);
            tv_date.setText(part1);
            if(sDoublevisit.equals("1"))
            {
                cb.setChecked(true);
            }
            else if (sDoublevisit.equals("0"))
            {
                cb.setChecked(false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // As in the online load, the adapters are bound after the try, so a parse failure still
        // shows whatever entries were read before it.
        histroyAdapter = new CallHistroyBrand_adapter(getActivity(), arrayList);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        r_brand.setLayoutManager(linearLayoutManager);
        r_brand.setAdapter(histroyAdapter);
         historysamAdapter = new CallHistroySample_adapter(getActivity(), samarrayList);
        linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        r_sample.setLayoutManager(linearLayoutManager2);
        r_sample.setAdapter(historysamAdapter);

        historyAttenAdapter = new CallHistoryAttendees_adapter(getActivity(), attenarrayList);
        linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        r_internal.setLayoutManager(linearLayoutManager3);
        r_internal.setAdapter(historyAttenAdapter);

        historyMatAdapter = new CallHistoryMaterial_adapter(getActivity(), matarrayList);
        linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        r_materail.setLayoutManager(linearLayoutManager4);
        r_materail.setAdapter(historyMatAdapter);

    }

    /**
     * Posts the employee and account ids to the call-history endpoint, finds the call whose
     * call_id equals the given id, and binds its strengths to the sample list.
     */
    private void deliverdStrengths(final String callid){
        JSONObject details = new JSONObject();
        try {
            details.put("emp_id", Emp_id);
            // The request carries no call id, so the reply may list many calls; the matching call
            // is picked out on the client.
            details.put("account_id", Account_id);
            Log.e("jsonObjectHistory",details.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        sendRequest("/rest/calls/callsHistory" , details, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject histroydetails) {
                // A fresh list is built on each reply, so results from an earlier load are not
                // carried over.
                final ArrayList<HistroyBrand_model> samarrayList = new ArrayList<>();
                try {
                    JSONObject results = new JSONObject(histroydetails.toString());
                    JSONArray arrCalls = results.getJSONArray("calls");
                    for (int cnt=0;cnt<arrCalls.length();cnt++){
                        JSONObject call = arrCalls.getJSONObject(cnt);
                        String call_id = call.optString("call_id");
                        // optString gives "" for a call without call_id, so such calls never match
                        // a non-empty id; if several calls match, their strengths are appended in
                        // reply order.
                        if (call_id.equals(callid)){
                            Log.e("jsonarraylength",String.valueOf(arrCalls.length()));
                            JSONArray jsonArray1 = call.optJSONArray("strengths");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                hiscal_id = jsonObject1.getString("id");
                                hiscal_samname = jsonObject1.getString("name");
                                // quantity and delivered are optional. When one is absent, the
                                // model gets null for it.
                                if(jsonObject1.has("quantity")){
                                    hiscal_sample = jsonObject1.getString("quantity");
                                } else {
                                    hiscal_sample = null;
                                }
                                if(jsonObject1.has("delivered")){
                                    hiscal_delivery= jsonObject1.getString("delivered");
                                } else {
                                    hiscal_delivery = null;
                                }
                                HistroyBrand_model model = new HistroyBrand_model();
                                // Only the strength name, sample quantity and delivery status are
                                // set on these models; they carry no account or brand data.
                                model.setStrengthname(hiscal_samname);
                                model.setSample(hiscal_sample);
                                model.setDelivery(hiscal_delivery);
                                samarrayList.add(model);
                            }
                        }
                    }
                    // The adapter is bound even when no call matched, so an empty list then
                    // replaces any samples shown before.
                    historysamAdapter = new CallHistroySample_adapter(getActivity(), samarrayList);
                    linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                    r_sample.setLayoutManager(linearLayoutManager2);
                    r_sample.setAdapter(historysamAdapter);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

}
