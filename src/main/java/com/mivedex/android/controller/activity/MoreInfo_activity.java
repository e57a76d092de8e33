/*
 * Fetches one account's details and shows them. On creation it reads the employee and account ids
 * from preferences, posts them to the account details endpoint, and fills the text fields and two
 * lists from the JSON reply. findId must run before the connectivity check in onCreate, because
 * findId is where the connection state and the ids are captured. The response listener parses the
 * values into fields, copies them into the EditTexts, and builds PrimaryAccount_model rows that
 * both RecyclerView adapters share. The home icon returns to MainActivity as a fresh task.
 */
package com.mivedex.android.controller.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.PrimaryAccount_model;
import com.mivedex.android.view.adapter.AccountBrand_adapter;
import com.mivedex.android.view.adapter.AccountSegment_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MoreInfo_activity extends BaseActivity implements View.OnClickListener{
    private TextView img_back;
    private ImageView home;
    private ConnectionDetector cd;
    /**
     * Set once in findId, so a connection that drops or comes back later never triggers a new
     * request.
     */
    private boolean isInternetPresent = false;
    private String first_name , last_name ,  profile_name  ,specialty_name ,account_code ,email ,mobile, landline,key_opinion ,bricks ,city ,country,territory,comment,note,sname;
    private ProgressDialog pd;
    private EditText edt_dr_name , edt_profile , edt_specialty , edt_account_code, edt_email , edt_mobile , edt_landline , edt_key_opinion , et_bricks , et_city , et_country, et_territroy, et_name, edt_comment, edt_note;

    private RecyclerView r_brandname,r_segment ;
    private LinearLayoutManager linearLayoutManager,linearLayoutManager2;
    private String Brand_name , Brand_id , Segment_name ;
    private String Emp_id , saccount_id;
    private AccountBrand_adapter accountBrand_adapter;
    private AccountSegment_adapter accountSegment_adapter;
    /**
     * The response listener fills this with one model per brand entry and hands it to both list
     * adapters, so both lists show the same rows.
     */
    ArrayList<PrimaryAccount_model> account_models = new ArrayList<>();
    /**
     * The details request is sent only if findId detected a connection; otherwise a toast is shown
     * and every field stays empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_info_activity);
        findId();
        if (isInternetPresent) {
            GetAccountDeatilAsynck();
        }else {
            Toast.makeText(getApplicationContext(), "no network available", Toast.LENGTH_LONG).show();
        }
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        // Both ids come from stored preferences, so the screen that opens this one must have saved
        // them first; the account id key is "ssaccount_id".
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        saccount_id = BMSPrefs.getString(getApplicationContext(), "ssaccount_id");

        cd = new ConnectionDetector(getApplicationContext());
        isInternetPresent = cd.isConnectingToInternet();

        edt_dr_name = (EditText) findViewById(R.id.edt_dr_name);
        edt_profile = (EditText) findViewById(R.id.edt_profile);
        edt_account_code = (EditText) findViewById(R.id.edt_account_code);
        edt_specialty = (EditText) findViewById(R.id.edt_specialty);
        edt_email = (EditText) findViewById(R.id.edt_email);
        edt_mobile = (EditText) findViewById(R.id.edt_mobile);
        edt_landline = (EditText) findViewById(R.id.edt_landline);
        edt_comment = (EditText) findViewById(R.id.edt_comment);
        edt_note = (EditText) findViewById(R.id.edt_note);
        et_name = (EditText) findViewById(R.id.edt_name);
        edt_key_opinion = (EditText) findViewById(R.id.edt_key_opinion);
        et_territroy = (EditText) findViewById(R.id.edt_territory);
        et_city = (EditText) findViewById(R.id.edt_city);
        et_country = (EditText) findViewById(R.id.edt_country);
        et_bricks = (EditText) findViewById(R.id.edt_bricks);

        r_brandname = (RecyclerView) findViewById(R.id.re_brandlist);
        r_segment = (RecyclerView) findViewById(R.id.segmentlist);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);

        // The back arrow runs the standard back behaviour and then replaces the transition with
        // the left-to-right animation pair.
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });
    }

    /**
     * Builds a JSON body with emp_id and account_id and passes it to sendRequest with a listener;
     * every view update happens inside that listener, after the reply arrives.
     */
    private void GetAccountDeatilAsynck() {
        JSONObject object = new JSONObject();
        try {
            object.put("emp_id", Emp_id);
            object.put("account_id", saccount_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/account/accountDetails", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // If the "account" object is missing, this throws and skips every field below,
                    // but the code after the catch still attaches the adapters with whatever rows
                    // account_models already holds.
                    JSONObject jsonObject = response.getJSONObject("account");
                    first_name = jsonObject.optString("first_name");
                    last_name = jsonObject.optString("last_name");
                    profile_name = jsonObject.optString("profile_name");
                    specialty_name = jsonObject.optString("specialty_name");
                    account_code = jsonObject.optString("account_code");
                    email = jsonObject.optString("email");
                    mobile = jsonObject.optString("mobile");
                    landline = jsonObject.optString("landline");
                    key_opinion = jsonObject.optString("key_opinion");
                    comment = jsonObject.optString("comment");
                    note =jsonObject.optString("note");

                    // Each pass overwrites the same fields, so only the last organization's
                    // bricks, city, country, minibricks (shown as territory) and name reach the
                    // screen; an empty array leaves them null.
                    JSONArray jsonArray = jsonObject.getJSONArray("organizationsList");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                        bricks = jsonObject1.optString("bricks");
                        city = jsonObject1.optString("city");
                        country = jsonObject1.optString("country");
                        territory = jsonObject1.optString("minibricks");
                        sname = jsonObject1.optString("name");
                    }
                    JSONArray jsonArray2 = jsonObject.getJSONArray("brands");
                    for (int j = 0; j < jsonArray2.length(); j++) {
                        JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                        // getString throws if any of these three keys is absent, which ends the
                        // loop and skips all the text updates below; unlike the optString fields
                        // above, these brand keys are required.
                        Brand_id = jsonObject1.getString("brand_id");
                        Brand_name = jsonObject1.getString("name");
                        Segment_name = jsonObject1.getString("segment");
                        PrimaryAccount_model account_model = new PrimaryAccount_model();
                        account_model.setBrand_id(Brand_id);
                        account_model.setBrand_name(Brand_name);
                        account_model.setSegment_name(Segment_name);
                        account_models.add(account_model);

                    }
                    // optString yields an empty string for a missing key, so with both names
                    // absent the field shows a single space.
                    edt_dr_name.setText(first_name+" "+last_name);
                    edt_profile.setText(profile_name);
                    edt_specialty.setText(specialty_name);
                    edt_account_code.setText(account_code);
                    edt_email.setText(email);
                    edt_mobile.setText(mobile);
                    edt_landline.setText(landline);

                    // optString never returns null, so these comparisons cannot throw; any value
                    // other than exactly "true" or "false" leaves the field unchanged.
                    if (key_opinion.equals("true")) {
                        edt_key_opinion.setText("Yes");
                    }else if (key_opinion.equals("false")){
                        edt_key_opinion.setText("No");
                    }

                    et_bricks.setText(bricks);
                    et_country.setText(country);
                    et_city.setText(city);
                    et_territroy.setText(territory);
                    et_name.setText(sname);

                    edt_comment.setText(comment);
                    edt_note.setText(note);

                }catch (Exception e){
                    e.printStackTrace();
                }

                // This runs after the try block even when parsing failed, so the lists are
                // attached in either case; each reply appends to account_models rather than
                // replacing its contents.
                accountSegment_adapter = new AccountSegment_adapter(getApplicationContext(), account_models);
                linearLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                r_brandname.setLayoutManager(linearLayoutManager);
                r_brandname.setAdapter(accountSegment_adapter);


                // Both adapters receive the same list instance, and each list gets its own
                // vertical, non-reversed LinearLayoutManager.
                accountBrand_adapter = new AccountBrand_adapter(getApplicationContext(), account_models);
                linearLayoutManager2 = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false);
                r_segment.setLayoutManager(linearLayoutManager2);
                r_segment.setAdapter(accountBrand_adapter);
            }
        });

    }

    /**
     * Only the home icon is routed here. NEW_TASK with CLEAR_TASK removes the existing task, so
     * MainActivity becomes its only activity and back will not return to this screen.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }
}
