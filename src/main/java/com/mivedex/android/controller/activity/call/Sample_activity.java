/*
 * Lets the user build or view a list of sample rows, each a brand, a strength under that brand, a
 * quantity and a delivered value, and hands the rows back to the caller as a list of string maps.
 * Brand and strength data come from the "/rest/calls/brandStrength" request when a connection is
 * found, or else from the response cached under that same path in the local database. Both paths
 * parse it with Gson into brandSamplelist and samplelist and only then call fillData, which
 * rebuilds one row per map passed in the "sampleData" extra. The floating button appends empty
 * rows, and every row writes its spinner and text changes straight into its own map inside
 * sampleDataToStore, which the submit button returns. A "submit" extra of "0" puts the screen in
 * read-only mode.
 */
package com.mivedex.android.controller.activity.call;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.Promotional_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.modelss.BrandSample;
import com.mivedex.android.model.modelss.SampleModel;
import com.mivedex.android.model.modelss.Strengths;
import com.mivedex.android.view.adapter.PurpleSpinnerCardTypeAdapter;
import com.mivedex.android.view.adapter.RedSampleCardTypeAdapter;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Sample_activity extends BaseActivity implements View.OnClickListener {

    private TextView img_back;
    private TextView t_submit;
    private ListView sample_list;
    private FloatingActionButton fab;
    private Intent intent;
    private ImageView home;
    private CustomDateTimePicker custom;
    private ProgressDialog pdialog;
    /**
     * Screen mode flag: "1" lets rows be edited and submitted; onCreate switches it to "0" from
     * the launching extra, and populateExistingSampleData then disables each restored row and
     * hides its delete icon.
     */
    private String submit = "1";
    private ConnectionDetector cd;
    /**
     * Set once inside findId, so onCreate must call findId before it chooses between the network
     * request and the cached data.
     */
    private boolean isInternet = false;

    private ArrayList<Promotional_model> promo_list = new ArrayList<>();
    private ArrayList<String> product_list = new ArrayList<>();
    private ArrayList<String> sampleList = new ArrayList<>();
    private String Emp_id;
    private String Delivered;
    private String strength_id;
    private String strength_name;
    private SampleModel sampleModel;

    private LinearLayout parentLinearLayout;

    /**
     * Computed once when the object is built, while promo_list is still empty, so it is 0 and does
     * not follow later changes to that list.
     */
    private int promoCount = promo_list.size();
    private int counter = 0;
    private ArrayList<HashMap<String, String>> sampleDataToStoreData = new ArrayList<>();
    /**
     * One map per row, in the order rows were added, holding keys such as brand_id, brandName,
     * sampleId, sampleName, sdate and sQuantity as each row sets them. Rows keep a reference to
     * their own map and edit it in place, so submitting needs no read-back from the views.
     */
    private ArrayList<HashMap<String, String>> sampleDataToStore = new ArrayList<>();

    private String Brand_id;

    /**
     * Store of earlier responses, looked up by request path; read only on the offline branch of
     * onCreate.
     */
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(Sample_activity.this);
    List<getData> notesList = new ArrayList<getData>();
    /**
     * Brand names for each row's brand spinner; index k names the same brand as brandSamplelist
     * index k, and the row listeners rely on this when they turn a spinner position into a brand.
     */
    private ArrayList<String> samplelist = new ArrayList<>();
    private ArrayList<String> stringhtList = new ArrayList<>();
    private ArrayList<String> deliveryList = new ArrayList<>();
    private ArrayList<BrandSample> brandSamplelist = new ArrayList<>();
    private ArrayList<Strengths> strengthsList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_activity);
        findId();

        // Read-only mode only when the extra is exactly "0"; a missing extra or any other value
        // keeps the screen editable.
        if (getIntent().getExtras() != null) {
            if ("0".equals(getIntent().getExtras().getString("submit"))) {
                t_submit.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
                submit = "0";
            }
        }

        // Both branches end in fillData, so rows are rebuilt only after brand data is loaded;
        // offline with an empty database, no rows are built at all.
        if (isInternet) {
            GetSampleAsynck();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            if (mDatabaseHelper.getDataCount() != 0) {

                try {
                    Log.e("Sample_Details_id", mDatabaseHelper.getData("/rest/calls/brandStrength").getApi_id() + "");
                    Log.e("Sample_Details_respnce", mDatabaseHelper.getData("/rest/calls/brandStrength").getResponse() + "");
                    getData note = mDatabaseHelper.getData("/rest/calls/brandStrength");
                    notesList.add(note);
                    Log.e("Sample_Details", notesList.get(0).getResponse());
                    // Only the cached response text is used; if it is not valid JSON the exception
                    // is logged and the screen stays without rows.
                    JSONObject jsObj = new JSONObject(notesList.get(0).getResponse());
                    Log.e("Sample_Details_offline", jsObj.toString());

                    sampleOffline(jsObj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


    }


    /**
     * Binds views and listeners and also captures the connection state and the employee id from
     * preferences, both read later by onCreate and GetSampleAsynck.
     */
    private void findId() {
        t_submit = (TextView) findViewById(R.id.t_submit);
        parentLinearLayout = (LinearLayout) findViewById(R.id.parent_linear_layout);


        cd = new ConnectionDetector(this);
        isInternet = cd.isConnectingToInternet();
        Emp_id = BMSPrefs.getString(this, "emp_id");
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        img_back = (TextView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        t_submit.setOnClickListener(this);


        sample_list = (ListView) findViewById(R.id.sample_list);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);

        // Each tap appends one new editable row; onCreate hides this button in read-only mode.
        fab.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View view) {

                                       addView();

                                   }
                               }
        );

    }

    /**
     * Restores rows passed in by the caller. When the extra holds a list, that same list object
     * becomes sampleDataToStore, so edits to restored rows change those maps. Any exception,
     * including one from building a row, is caught and logged, and rows after the failing one are
     * not built.
     */
    private void fillData() {
        Intent intent = getIntent();
        try {
            ArrayList<HashMap<String, String>> storedData = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("sampleData");
            if (storedData != null) {
                sampleDataToStore = storedData;
            }
            Log.e("sampleDataToStore65", sampleDataToStore.toString());
            if (sampleDataToStore != null) {
                if (sampleDataToStore.size() > 0) {
                    for (HashMap<String, String> mapData : sampleDataToStore) {
                        populateExistingSampleData(mapData);
                    }
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the given row map by reference, so rows holding identical values stay apart.
     */
    private void removeRowData(HashMap<String, String> mapData) {
        for (int k = 0; k < sampleDataToStore.size(); k++) {
            // Identity comparison, not equals, so a row with the same values as an earlier row
            // cannot remove that earlier row's map.
            if (sampleDataToStore.get(k) == mapData) {
                sampleDataToStore.remove(k);
                return;
            }
        }
    }

    /**
     * Builds one row for an existing map and wires it so later edits write back into that same
     * map. Brand and strength are found by name, which needs brandSamplelist and samplelist
     * already filled, which is why this runs only from fillData after parsing.
     */
    private void populateExistingSampleData(final HashMap<String, String> mapData) {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.sample_adapter, null);
        Spinner product = (Spinner) view.findViewById(R.id.sp_product);
        Spinner sample = (Spinner) view.findViewById(R.id.sp_product_list);
        EditText et_sample = (EditText) view.findViewById(R.id.et_sample);
        final TextView tv_delivered = (TextView) view.findViewById(R.id.t_delivered);
        // Add the new row before the add field button.
        parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);
        // Quantity and date come straight from the map; the strength listener below may then
        // replace sdate and the date text with the delivered value of the selected strength.
        et_sample.setText(mapData.get("sQuantity"));

        tv_delivered.setText(mapData.get("sdate"));

        ImageView delete = (ImageView) view.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentLinearLayout.removeView(view);
                // The row's own map is removed by reference, since two rows may hold identical
                // values.
                removeRowData(mapData);
            }
        });

        if (submit.equals("0")) {
            delete.setVisibility(View.GONE);
            product.setEnabled(false);
            sample.setEnabled(false);
            et_sample.setEnabled(false);
        }

        sample.setAdapter(new PurpleSpinnerCardTypeAdapter(Sample_activity.this, samplelist));
        // Linear search by brand name; for example, a stored "B" with samplelist [A, B, C] stops
        // at i = 1, and a name not in the list runs i up to 3, which the check below resets to 0.
        int i = 0;
        for (i = 0; i < samplelist.size(); i++) {
            if (mapData.get("brandName").equals(samplelist.get(i))) {
                break;
            }
        }
        // Fall back to the first brand when the stored one is not found
        if (i >= samplelist.size()) {
            i = 0;
        }

        // The strength list starts on brand i for this row. The brand listener below swaps it when
        // the brand spinner changes.
        product.setAdapter(new RedSampleCardTypeAdapter(Sample_activity.this, brandSamplelist.get(i).getStrengths()));

        // Same search for the strength name, but only among the strengths of brand i, so j indexes
        // the adapter set just above.
        int j = 0;
        for (j = 0; j < brandSamplelist.get(i).getStrengths().size(); j++) {
            if (mapData.get("sampleName").equals(brandSamplelist.get(i).getStrengths().get(j).getName())) {
                break;
            }
        }
        // Fall back to the first strength when the stored one is not found
        if (j >= brandSamplelist.get(i).getStrengths().size()) {
            j = 0;
        }
        product.setSelection(j);

        sample.setSelection(i);
        et_sample.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change stores the whole current text, including an empty string when the
                // field is cleared.
                mapData.put("sQuantity", s + "");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_delivered.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // On selecting a spinner item
        int finalI = i;
        // Single-element array so the anonymous listeners can read and change the shown brand
        // index; it starts at i, so a selection report for position i leaves the strength adapter
        // and its selection j untouched.
        final int[] shownBrand = {finalI};
        sample.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Swap the strength list only when the brand actually changes.
                if (position != shownBrand[0]) {
                    shownBrand[0] = position;
                    product.setAdapter(new RedSampleCardTypeAdapter(Sample_activity.this, brandSamplelist.get(position).getStrengths()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Showing selected spinner item
                int b = shownBrand[0];
                tv_delivered.setText((brandSamplelist.get(b).getStrengths().get(position).getDelivered()));
                mapData.put("brand_id", brandSamplelist.get(b).getBrandId());
                mapData.put("brandName", brandSamplelist.get(b).getName());
                // Unlike rows from addView, this also overwrites sdate with the selected
                // strength's delivered value.
                mapData.put("sdate", brandSamplelist.get(b).getStrengths().get(position).getDelivered());
                mapData.put("sampleId", brandSamplelist.get(b).getStrengths().get(position).getId());
                mapData.put("sampleName", brandSamplelist.get(b).getStrengths().get(position).getName());

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // custom is a single field, so each row built replaces the previous picker and it ends up
        // holding the picker of the last row.
        custom = new CustomDateTimePicker(this, new CustomDateTimePicker.ICustomDateTimeListener() {

            @Override
            public void onSet(Dialog dialog, Calendar calendarSelected,
                              Date dateSelected, int year, String monthFullName,
                              String monthShortName, int monthNumber, int date,
                              String weekDayFullName, String weekDayShortName,
                              int hourOfDay, int h1, int minute, int second, String min) {

                // Fields are not zero-padded and the month is shifted from zero-based, so
                // monthNumber 2, hour 9, minute 7 and second 0 give "-3-" and "T9:7:0", followed
                // by the fixed "+02:00" suffix.
                tv_delivered.setText(year
                        + "-" + (monthNumber + 1) + "-" + calendarSelected.get(Calendar.DAY_OF_MONTH)
                        + "T" + hourOfDay + ":" + minute
                        + ":" + second
                        + "" + "+02:00");
                mapData.put("sdate", tv_delivered.getText().toString().trim() + "");

            }

            @Override
            public void onCancel() {

            }
        });
        /**
         * Pass Directly current time format it will return AM and PM if you set
         * false
         */
        custom.set24HourFormat(true);
        /**
         * Pass Directly current data and time to show when it pop up
         */
        custom.setDate(Calendar.getInstance());
    }

    /**
     * Appends a blank editable row whose map starts empty and is filled only as the user picks a
     * brand, a strength and a quantity.
     */
    private void addView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the row view for the product.
        final View view = inflater.inflate(R.layout.sample_adapter, null);
        final HashMap<String, String> mapData = new HashMap<>();
        final Spinner product = (Spinner) view.findViewById(R.id.sp_product);
        Spinner sample = (Spinner) view.findViewById(R.id.sp_product_list);
        final EditText et_sample = (EditText) view.findViewById(R.id.et_sample);
        final TextView tv_delivered = (TextView) view.findViewById(R.id.t_delivered);
        // Add the new row before the add field button.
        parentLinearLayout.addView(view, parentLinearLayout.getChildCount() - 1);

        ImageView delete = (ImageView) view.findViewById(R.id.delete);

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parentLinearLayout.removeView(view);

                removeRowData(mapData);
            }
        });
        sample.setAdapter(new PurpleSpinnerCardTypeAdapter(Sample_activity.this, samplelist));

        et_sample.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                mapData.put("sQuantity", s + "");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tv_delivered.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // Each brand selection installs a fresh strength adapter and a fresh strength listener
        // capturing this brand position, so the map is written against the brand shown at that
        // moment.
        sample.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                Log.e("brandSamplelist654", position+"");
                Log.e("brandSamplelist654", brandSamplelist.get(position).getStrengths().size()+"");

                product.setAdapter(new RedSampleCardTypeAdapter(Sample_activity.this.getApplicationContext(), brandSamplelist.get(position).getStrengths()));

                product.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int i, long id) {

                        // sdate is not put here; for rows built by addView only the picker's onSet
                        // puts sdate, even though the delivered value is shown.
                        tv_delivered.setText(brandSamplelist.get(position).getStrengths().get(i).getDelivered());
                        mapData.put("brand_id", brandSamplelist.get(position).getBrandId());
                        mapData.put("brandName", brandSamplelist.get(position).getName());
                        mapData.put("sampleId", brandSamplelist.get(position).getStrengths().get(i).getId());
                        mapData.put("sampleName", brandSamplelist.get(position).getStrengths().get(i).getName());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Log.e("mapData", mapData.toString());
        // The map joins the list at once, while still empty, so a row the user never touches is
        // returned as an empty map on submit.
        sampleDataToStore.add(mapData);
        custom = new CustomDateTimePicker(this, new CustomDateTimePicker.ICustomDateTimeListener() {

            @Override
            public void onSet(Dialog dialog, Calendar calendarSelected,
                              Date dateSelected, int year, String monthFullName,
                              String monthShortName, int monthNumber, int date,
                              String weekDayFullName, String weekDayShortName,
                              int hourOfDay, int h1, int minute, int second, String min) {

                tv_delivered.setText(year
                        + "-" + (monthNumber + 1) + "-" + calendarSelected.get(Calendar.DAY_OF_MONTH)
                        + "T" + hourOfDay + ":" + minute
                        + ":" + second
                        + "" + "+02:00");
                mapData.put("sdate", tv_delivered.getText().toString().trim() + "");

            }

            @Override
            public void onCancel() {

            }
        });
        /**
         * Pass Directly current time format it will return AM and PM if you set
         * false
         */
        custom.set24HourFormat(true);
        /**
         * Pass Directly current data and time to show when it pop up
         */
        custom.setDate(Calendar.getInstance());


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(Sample_activity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops this activity and the rest of its task,
                // so back from the main screen does not return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.t_submit: {
                Intent intent = new Intent();
                // Returns the live list with every row map as edited in place, restored rows
                // included; the button is hidden in read-only mode, so that mode never sets
                // RESULT_OK here.
                intent.putExtra("sampleData", sampleDataToStore);
                Log.e("emtyData",sampleDataToStore.toString());
                setResult(RESULT_OK, intent);

                finish();
                break;
            }


        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the activity starts finishing so the back animation replaces the default one.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }



    /**
     * Builds the request body from the employee id and the account and call ids in the launching
     * extras. Any exception while building it is logged and the request is still sent with the
     * fields set so far; for example, a launch with no extras gives a body holding only empId.
     */
    private void GetSampleAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);

            if (getIntent() != null) {
                jsonObject.put("account_Id", getIntent().getExtras().getString("saccount_id"));
                jsonObject.put("call_id", getIntent().getExtras().getString("Call_id"));
            }

            Log.e("jsonObjectSample", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The parse and fillData run only inside this listener, once the response arrives.
        sendRequest("/rest/calls/brandStrength", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseSample", response.toString());
                product_list.clear();
                sampleList.clear();
                try {
                    sampleModel = (new Gson()).fromJson(response.toString(), SampleModel.class);

                    BrandSample brandSamplemodel;
                    for (int i = 0; i < sampleModel.getBrands().size(); i++) {
                        // A new list per brand so each BrandSample owns its strengths; reusing one
                        // list would give every brand the strengths of all brands.
                        strengthsList = new ArrayList<>();
                        brandSamplemodel = sampleModel.getBrands().get(i);
                        // Copies each brand and strength field by field into new objects rather
                        // than keeping the parsed ones.
                        BrandSample brandSample1 = new BrandSample();
                        brandSample1.setBrandId(brandSamplemodel.getBrandId());
                        brandSample1.setName(brandSamplemodel.getName());
                        // Added in the same loop step as brandSamplelist.add below, keeping the
                        // two lists index-aligned.
                        samplelist.add(brandSamplemodel.getName());
                        Log.e("stringhtListringhtList", brandSamplemodel.getStrengths().size() + "");
                        for (Strengths strengths : brandSamplemodel.getStrengths()) {
                            Strengths strengths1 = new Strengths();
                            strengths1.setId(strengths.getId());
                            strengths1.setName(strengths.getName());
                            strengths1.setDelivered(strengths.getDelivered());
                            strengthsList.add(strengths1);
                        }
                        brandSample1.setStrengths(strengthsList);
                        brandSamplelist.add(brandSample1);

                    }

                    // Guarded so the debug log of index 2 runs only when at least three brands
                    // exist.
                    if (brandSamplelist.size() > 2) {
                        Log.e("brandSamplelistbran7654",brandSamplelist.get(2).getStrengths().size()+"");
                    }

                    fillData();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Same parse and copy as the online response handler, fed from the cached JSON; a parse error
     * is logged and fillData is skipped.
     */
    private void sampleOffline(JSONObject response) {
        product_list.clear();
        sampleList.clear();
        try {
            sampleModel = (new Gson()).fromJson(response.toString(), SampleModel.class);

            BrandSample brandSamplemodel;
            for (int i = 0; i < sampleModel.getBrands().size(); i++) {
                strengthsList = new ArrayList<>();
                brandSamplemodel = sampleModel.getBrands().get(i);
                BrandSample brandSample1 = new BrandSample();
                brandSample1.setBrandId(brandSamplemodel.getBrandId());
                brandSample1.setName(brandSamplemodel.getName());
                samplelist.add(brandSamplemodel.getName());
                Log.e("stringhtListringhtList", brandSamplemodel.getStrengths().size() + "");
                for (Strengths strengths : brandSamplemodel.getStrengths()) {
                    Strengths strengths1 = new Strengths();
                    strengths1.setId(strengths.getId());
                    strengths1.setName(strengths.getName());
                    strengths1.setDelivered(strengths.getDelivered());
                    strengthsList.add(strengths1);
                }
                brandSample1.setStrengths(strengthsList);
                brandSamplelist.add(brandSample1);

            }

            fillData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
