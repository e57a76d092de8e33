/*
 * Shows one account's details read-only inside a fragment container. onCreateView inflates the
 * layout and calls findId. findId binds the views, reads the account id from the fragment
 * arguments and the employee id from preferences, then GetAccountDeatilAsynck posts both ids to
 * the account-details endpoint. The response listener parses the account, fills the text fields
 * and builds two lists of PrimaryAccount_model: organizations for the address list, and brands
 * shared by four lists. Clicks either restart the main screen, go back, or swap this fragment in
 * R.id.frame for the call history or the accounts list, keeping this one on the back stack.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.AccountsListActivity;
import com.mivedex.android.controller.activity.account.History_Account;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.PrimaryAccount_model;
import com.mivedex.android.view.adapter.AccountBrand_adapter;
import com.mivedex.android.view.adapter.AccountFrecuency;
import com.mivedex.android.view.adapter.AccountSegment_adapter;
import com.mivedex.android.view.adapter.Accountkeyopinionadapter;
import com.mivedex.android.view.adapter.Address_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewCustomerCall_activity extends BaseFragment implements View.OnClickListener {

    private TextView img_back;
    /**
     * Read from BMSPrefs under "emp_id" in findId and sent as "emp_id" in the details request.
     */
    private String Emp_id;
    ScrollView scrollPage;
    private Intent intent;
    private ImageView home;
    private TextView e_drname, e_profile, e_account_code, e_specialty, e_mobile, e_landline,e_email, e_besttime, e_keyopnion, e_social, e_address;
    private TextView etypename, eminibricks, ecity, ename,  ecountry, et_orgType;
    EditText e_note, e_comment;

    /**
     * Filled by the details response and copied into the text views. Dr_fname and Drlname also
     * gate the arguments passed to the history screen.
     */
    private String  Dr_fname, Drlname,Profile,   Org_name,Specialty, Email, Mobile, Landline, BestTimetovisit, KeyOptioon, Social_Style, Note, Comment, sName;
    private TextView tv_callhistory; LinearLayout history_info;

    /**
     * saccount_id comes from the "ssaccount_id" argument and is both sent to the server and handed
     * to the history screen. city holds the city of the last organization parsed.
     */
    private String city,  saccount_id, pro_id, Account_code, sCity, Segment, Segment_name, targetFrequency, Segment_ID, keyOpinion;
    View view;
    private String sTypename, sMinibricks, sCountry, type_name, Brand_name, Brand_id;
    private RecyclerView r_city, r_brandname, re_frequency, re_key_opinion_leader, r_segment, r_org_name, r_ory_type;
    private LinearLayoutManager linearLayoutManager, linearLayoutManager2, linearLayoutManager3, linearLayoutManager4, linearLayoutManager5;
    private AccountBrand_adapter accountBrand_adapter;
    private AccountFrecuency accountFrecuency_adapter;
    private AccountSegment_adapter accountSegment_adapter;
    private Accountkeyopinionadapter Account_key_opinion_adapter;
    private Address_adapter address_adapter;
    /**
     * One model per brand in the response. The same list backs four adapters, so all four lists
     * always show the same rows.
     */
    ArrayList<PrimaryAccount_model> account_models = new ArrayList<>();
    /**
     * One model per entry of "organizationsList", shown by the address adapter.
     */
    ArrayList<PrimaryAccount_model> adress_models = new ArrayList<>();

    private TextView t_update, t_deactive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_new_customer_call_activity, container, false);
        // findId must run first: it sets saccount_id and Emp_id, which the request body uses, and
        // the view fields that the response listener writes to.
        findId();
        GetAccountDeatilAsynck();
        // Let the read-only note and comment fields scroll inside the page
        scrollPage.setOnTouchListener(new View.OnTouchListener() {

            // A touch on the page lets the note and comment parents intercept touches again, so a
            // drag outside those fields scrolls the page. Returning false leaves the ScrollView's
            // own handling in place.
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById (R.id.et_note).getParent ().requestDisallowInterceptTouchEvent (false);
                view.findViewById (R.id.et_comment).getParent ().requestDisallowInterceptTouchEvent (false);
                return false;
            }
        });
        e_note.setOnTouchListener(new View.OnTouchListener () {
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the parent chain from taking over this gesture, so a drag inside the note
                // scrolls its text rather than the whole page.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        e_comment.setOnTouchListener(new View.OnTouchListener () {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        return view;
    }

    private void findId() {
        scrollPage = (ScrollView) view.findViewById(R.id.scroll_account);
        // An arguments bundle is expected here. saccount_id is null if it lacks "ssaccount_id".
        Bundle b = this.getArguments();
        saccount_id = b.getString("ssaccount_id");

        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");

        history_info = (LinearLayout) view.findViewById(R.id.history_info);
        tv_callhistory = (TextView) view.findViewById(R.id.tv_callhistory);
        img_back = (TextView) view.findViewById(R.id.img_back);

        t_update = (TextView) view.findViewById(R.id.t_update);
        t_deactive = (TextView) view.findViewById(R.id.t_deactive);

        e_drname = (TextView) view.findViewById(R.id.et_dr_name);
        e_profile = (TextView) view.findViewById(R.id.et_profile);
        e_account_code = (TextView) view.findViewById(R.id.et_account_code);
        e_specialty = (TextView) view.findViewById(R.id.et_specialty);
        e_mobile = (TextView) view.findViewById(R.id.et_phone);
        e_landline = (TextView) view.findViewById(R.id.et_landline);
        e_email = (TextView) view.findViewById(R.id.et_mail);
        e_besttime = (TextView) view.findViewById(R.id.et_visit);
        e_keyopnion = (TextView) view.findViewById(R.id.et_key);
        e_social = (TextView) view.findViewById(R.id.et_social);
        e_note = (EditText) view.findViewById(R.id.et_note);
        e_comment = (EditText) view.findViewById(R.id.et_comment);


        etypename = (TextView) view.findViewById(R.id.et_typename);
        et_orgType = (TextView) view.findViewById(R.id.et_orgType);
        eminibricks = (TextView) view.findViewById(R.id.et_minibricks);
        ecity = (TextView) view.findViewById(R.id.et_city);
        ecountry = (TextView) view.findViewById(R.id.et_country);
        ename = (TextView) view.findViewById(R.id.et_name);


        r_brandname = (RecyclerView) view.findViewById(R.id.re_brandname);
        re_frequency = (RecyclerView) view.findViewById(R.id.re_target_frequency);
        re_key_opinion_leader = (RecyclerView) view.findViewById(R.id.re_key_opinion_leader);
        r_segment = (RecyclerView) view.findViewById(R.id.re_segment);
        r_org_name = (RecyclerView) view.findViewById(R.id.re_Org_name);
        r_ory_type = (RecyclerView) view.findViewById(R.id.re_Org_type);
        r_city = (RecyclerView) view.findViewById(R.id.re_city);
        home = (ImageView) view.findViewById(R.id.home);


        home.setOnClickListener(this);
        tv_callhistory.setOnClickListener(this);
        img_back.setOnClickListener(this);

        t_update.setOnClickListener(this);
        t_deactive.setOnClickListener(this);

        // Removing the key listener blocks typing, but the fields still show and scroll their
        // text, so note and comment stay read-only.
        e_note.setKeyListener(null);
        e_comment.setKeyListener(null);


        // Underlines the history link's whole current text, from index 0 to its length.
        SpannableString spanString = new SpannableString(tv_callhistory.getText().toString());
        spanString.setSpan(new UnderlineSpan(), 0, tv_callhistory.getText().toString().length(), 0);
        tv_callhistory.setText(spanString);
    }




    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops every activity in the task, so the main
                // screen starts alone and back does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);


                break;
            case R.id.tv_callhistory:

                AppCompatActivity activity3 = (AppCompatActivity) getActivity();
                History_Account history_fragment = new History_Account();
                Bundle bundle1 = new Bundle();

                // The id and name are passed only once both names are set. optString yields "" for
                // missing keys, so they are non-null after the "account" object has parsed. A
                // click before the response arrives sends an empty bundle.
                if (Dr_fname != null && Drlname != null) {
                    bundle1.putString("AccountiD", saccount_id);
                    bundle1.putString("nameAccount", Dr_fname + " " + Drlname);
                }
                history_fragment.setArguments(bundle1);
                // The action bar is hidden before the swap. addToBackStack(null) lets back pop the
                // history fragment and bring this one back.
                activity3.getSupportActionBar().hide();
                activity3.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, history_fragment)
                        .addToBackStack(null)
                        .commit();


                break;


            case R.id.img_back:
                getActivity().onBackPressed();
                break;

            // Update and deactivate behave the same: each replaces R.id.frame with a new accounts
            // list fragment and keeps this one on the back stack.
            case R.id.t_update:


                AppCompatActivity activity = (AppCompatActivity) getActivity();
                AccountsListActivity fragment = new AccountsListActivity();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, fragment)
                        .addToBackStack(null)
                        .commit();
                break;

            case R.id.t_deactive:
                AppCompatActivity activity1 = (AppCompatActivity) getActivity();
                AccountsListActivity fragment1 = new AccountsListActivity();
                activity1.getSupportActionBar().hide();
                activity1.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, fragment1)
                        .addToBackStack(null)
                        .commit();
                break;
        }


    }

    //account_detail

    private void GetAccountDeatilAsynck() {
        // Request body is {"emp_id": Emp_id, "account_id": saccount_id}. A failed put is only
        // printed, and the request is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("account_id", saccount_id);
            Log.e("jsonObject1212121", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The listener receives the parsed JSON response and runs all parsing and view updates in
        // one pass.
        sendRequest("/rest/account/accountDetails", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {


                try {
                    // getJSONObject throws if "account" is absent, which jumps to the catch below
                    // with nothing parsed.
                    JSONObject accountSync = jsonObject.getJSONObject("account");
                    // optString returns "" for a missing key, so absent scalar fields show as
                    // empty text, not as null.
                    Dr_fname = accountSync.optString("first_name");
                    Drlname = accountSync.optString("last_name");
                    Profile = accountSync.optString("profile_name");
                    Specialty = accountSync.optString("specialty_name");
                    Account_code = accountSync.optString("account_code");

                    Email = accountSync.optString("email");
                    Mobile = accountSync.optString("mobile");
                    Landline = accountSync.optString("landline");
                    KeyOptioon = accountSync.optString("key_opinion");
                    Comment = accountSync.optString("comment");
                    Note = accountSync.optString("note");
                    Social_Style = accountSync.optString("ss_name");



                    // "organizationsList" is required. In each entry, "type_name", "name" and
                    // "minibricks" use getString, which throws if absent. A throw stops the loop
                    // and also skips the brands list.
                    JSONArray jsonArray1 = accountSync.getJSONArray("organizationsList");
                    // New lists are built for each response rather than appended to the old ones.
                    adress_models = new ArrayList<>();
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        JSONObject object1 = jsonArray1.getJSONObject(i);
                        // Only city goes into the model. city and sMinibricks keep the last
                        // entry's values, which is what the city and minibricks fields show.
                        city = object1.optString("city");
                        type_name = object1.getString("type_name");
                        Org_name = object1.getString("name");
                        sMinibricks = object1.getString("minibricks");


                        PrimaryAccount_model primaryaccount = new PrimaryAccount_model();

                        primaryaccount.setType_name(type_name);
                        primaryaccount.setName(Org_name);
                        primaryaccount.setCity(city);
                        adress_models.add(primaryaccount);
                    }

                    account_models = new ArrayList<>();
                    JSONArray jsonArray = accountSync.getJSONArray("brands");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Brand_id = object.getString("brand_id");
                        Brand_name = object.getString("name");
                        Segment_name = object.getString("segment");

                        PrimaryAccount_model m = new PrimaryAccount_model();
                        m.setBrand_id(Brand_id);
                        m.setBrand_name(Brand_name);
                        m.setSegment_name(Segment_name);
                        // target_frequency is optional. Without it the model's frequency stays
                        // unset.
                        if (object.has("target_frequency")) {

                            targetFrequency = object.getString("target_frequency");
                            m.setTargetFerquenty(targetFrequency);
                        }
                        if (object.has("key_opinion")) {
                            keyOpinion = object.getString("key_opinion");
                            // The brand-level flag arrives as "0" or "1" and is stored as "No" or
                            // "Yes". Any other value leaves the model's key opinion unset.
                            if (keyOpinion.equals("0")) {
                                m.setKeyOpinion("No");
                            } else if (keyOpinion.equals("1")) {
                                m.setKeyOpinion("Yes");
                            }
                        }
                        account_models.add(m);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With both names missing, the name field shows a single space, the " " joined
                // between two empty strings.
                e_drname.setText(Dr_fname+ " " + Drlname);
                e_profile.setText(Profile);
                e_account_code.setText(Account_code);
                e_specialty.setText(Specialty);
                e_mobile.setText(Mobile);
                e_landline.setText(Landline);
                e_email.setText(Email);
                e_besttime.setText(BestTimetovisit);
                // The account-level flag is compared with the text "true" or "false". Any other
                // value, including "", leaves the field's existing text untouched.
                if("false".equals(KeyOptioon)) {
                    e_keyopnion.setText("No");
                }else if ("true".equals(KeyOptioon)) {
                    e_keyopnion.setText("Yes");
                }

                e_social.setText(Social_Style);
                e_note.setText(Note);
                e_comment.setText(Comment);

                etypename.setText(sName);
                et_orgType.setText(sTypename);
                ename.setText(sName);
                eminibricks.setText(sMinibricks);
                ecity.setText(city);
                ecountry.setText(sCountry);

                // Each RecyclerView gets its own vertical LinearLayoutManager, because a layout
                // manager can be attached to only one RecyclerView at a time.
                accountSegment_adapter = new AccountSegment_adapter(getActivity(), account_models);
                linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                r_brandname.setLayoutManager(linearLayoutManager);
                r_brandname.setAdapter(accountSegment_adapter);

                accountBrand_adapter = new AccountBrand_adapter(getActivity(), account_models);
                linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                r_segment.setLayoutManager(linearLayoutManager2);
                r_segment.setAdapter(accountBrand_adapter);

                accountFrecuency_adapter = new AccountFrecuency(getActivity(), account_models);
                linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                re_frequency.setLayoutManager(linearLayoutManager3);
                re_frequency.setAdapter(accountFrecuency_adapter);

                Account_key_opinion_adapter = new Accountkeyopinionadapter(getActivity(), account_models);
                linearLayoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                re_key_opinion_leader.setLayoutManager(linearLayoutManager4);
                re_key_opinion_leader.setAdapter(Account_key_opinion_adapter);

                address_adapter = new Address_adapter(getActivity(), adress_models);
                // The field is reassigned, but this is a new instance, so re_frequency keeps the
                // manager it received earlier.
                linearLayoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);

                r_org_name.setLayoutManager(linearLayoutManager3);
                r_org_name.setAdapter(address_adapter);


                // The call-history section is hidden only when "callInfo" is exactly "0". Any
                // other value leaves it visible.
                if (getArguments()!=null) {
                    if (getArguments().getString("callInfo").equals("0")) {
                        history_info.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
}
