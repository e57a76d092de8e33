/*
 * Shows one sales call, lets the employee who owns it edit it, and sends it to the server as a
 * save, a cancel or a submit. findId reads ids and connectivity from preferences and wires the
 * views. onCreateView then fills the form, either from the callDetails reply or, with no
 * connection, from the cached response through offline. Brand, sample, promotion and attendee rows
 * are kept as lists of HashMaps that child screens edit and return through onActivityResult; they
 * become JSON arrays only when a request is built. Offline, requests are queued in the local
 * database instead, and a submit also patches the cached call and call list.
 */
package com.mivedex.android.controller.activity.call;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.NewCustomerCall_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.CallDetail_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.view.adapter.CardTypeAdapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A fragment that extends BaseFragment, whose sendRequest carries every network call made here. It
 * is also its own click listener, so onClick dispatches on the clicked view's id.
 */
public class CallsDetails_activity extends BaseFragment implements View.OnClickListener {
    private TextView txt_submit;
    private TextView txt_save;
    private TextView txt_product;
    private TextView t_submit;
    private TextView txt_sample;
    private TextView txt_attendees;
    private TextView txt_materail;
    private TextView tv_moreinfo;
    private TextView tv_callhistory;
    private TextView tv_time;
    private TextView tv_date;
    private TextView txtstatus;
    private Spinner spinner;
    private Spinner spin_organisation;
    private TextView ev_dr_name;
    private TextView ev_specialty;
    private EditText ev_objective;
    private EditText ev_comment;
    private EditText ev_status;
    private TextView img_back;
    /**
     * First and last name from the call's account object. Both stay null until a call has been
     * loaded, which is why the call-history click checks them before building the name argument.
     */
    private String s_dr_fname, s_dr_lname;
    private String s_specialty;
    /**
     * sorgId is sent as org_id. Each pass of the organisation loop overwrites it, so it ends up
     * holding the last listed organisation's id.
     */
    private String sorgId, hiscal_id;
    private String sOrganisationname, sDoublevisit;
    private ArrayList<CallDetail_model> call_models = new ArrayList<>();
    private String Call_id, orgid;
    /**
     * notesList holds the single cached callDetails row read in onCreateView. notesListCalls
     * collects cached call-list rows during an offline submit and is never cleared, so its get(0)
     * always returns the first row added on this screen.
     */
    List<getData> notesList = new ArrayList<>();
    List<getData> notesListCalls = new ArrayList<>();

    /**
     * isInternet is sampled only once, in findId. Every later choice between a network request and
     * the local queue uses that snapshot, so a connection gained or lost while the screen is open
     * does not change the path.
     */
    private ConnectionDetector cd;
    private boolean isInternet = false;
    /**
     * Emp_id is the signed-in employee and callsEmpId is the owner of the open call, both read
     * from preferences. findId unlocks editing only when the two strings are equal.
     */
    private String Emp_id, callsEmpId;
    /**
     * Taken from the call's status object. Status_id "8" locks the form, and it is the same value
     * the offline submit writes together with status_name "submitted".
     */
    private String Status_id;
    private String Status_name;
    private String Status_colore;
    /**
     * Trimmed objective and comment texts. They are first loaded from the call, then overwritten
     * from the edit fields by getText or getTexT just before any request body is built.
     */
    private String GetObjective, GetComment;
    private ProgressDialog pd;
    /**
     * custom is a date picker that is rebuilt on every date click. custom1 is built once in findId
     * and is opened by the time field.
     */
    private CustomDateTimePicker custom;
    private CustomDateTimePicker custom1;

    private TextView tvtime, tvdate;
    private String Fulldate, Fulltime, partt1;
    Date strDate;
    /**
     * scall_date is the value sent as call_date. It is set when a call is loaded and replaced
     * whenever either picker confirms a new value.
     */
    private String sdate;
    private String stime;
    private String scall_date;
    private ArrayList<String> time = new ArrayList<>();

    DataBaseHelp mDatabaseHelper;
    /**
     * Each list holds one map per row, keyed with the names the loaders write. Brands use brandId,
     * objectiveId, massageId and indicationId. Samples use sampleId, brand_id, sQuantity,
     * sampleName and brandName. Promotions use brandId, pramotionId and quantity, and attendees
     * use id.
     */
    private ArrayList<HashMap<String, String>> pramotionData;
    private ArrayList<HashMap<String, String>> brandData;
    private ArrayList<HashMap<String, String>> sampleData;
    /**
     * Used by the home click. The later cases in onClick assign a local variable of the same name
     * instead of this field.
     */
    private Intent intent = new Intent();
    private String attendeceData;
    private ArrayList<HashMap<String, String>> attendaceData;
    /**
     * Request codes for the four child screens. onActivityResult uses them to decide which list
     * the returned Intent replaces.
     */
    private static final int PROMOTION_CODE = 123;
    private static final int BRAND_CODE = 124;
    private static final int ATTENDANCE_CODE = 125;
    private static final int SAMPLE_CODE = 126;

    /**
     * JSON forms of the lists. onClick and SaveCall rebuild each one only when its list has
     * entries; otherwise the field keeps its earlier value, null at first, which submitForm and
     * the offline payloads send as an empty array. arraySample2 is a richer sample form written
     * only to the cache.
     */
    JSONArray arraypromotions, arrayBrand, arrayattendance, arraySample, arraySample2;
    View view;
    /**
     * The cached callDetails response parsed in onCreateView. It is assigned only on the offline
     * path, and the offline submit edits a copy of it.
     */
    JSONObject res;
    private CheckBox cb;
    private String part1;
    private String part2;
    private ArrayList<String> organisationlist = new ArrayList<>();
    private int hour24;
    private int min;
    private int sec;
    private ImageView home;
    private int hour12;
    ScrollView scrollPage;
    /**
     * Timestamp taken once in onCreateView as dd-MM-yyyy hh:mm a. It is stored with every local
     * insert and update, so queued rows carry the time the screen opened, not the time of the
     * save.
     */
    private String formattedDate;
    /**
     * date1 is the call date and time. The submit check parses it with the pattern yyyy-MM-dd
     * HH:mm, which matches the text built from a loaded call.
     */
    String date1, dateOnly;
    private String saccount_id;
    private String brand_id;
    private String Hisacc_id, Hiscall_date, HisOrg_id;
    /**
     * The cutoff moment: now minus the duration preference in days, formatted with a time zone.
     * isTimeWithin compares it against scall_date.
     */
    private String currentDateTimeString;
    private TextView t_cancel;
    private String ssaccount_id;
    /**
     * Code and description from the latest save, submit or cancel reply. Only "0" and "-1" lead to
     * any action.
     */
    private String response_code;
    private String response_desc;
    /**
     * Passed to every child screen as the submit extra. It starts as "1", and disableForm sets it
     * to "0".
     */
    private String submit = "1";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // view has to be assigned before findId runs, because findId looks up every widget through
        // it.
        view = inflater.inflate(R.layout.activity_calls_details_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // findId also sets isInternet and Call_id, so it must run before the branch below chooses
        // between the network and the cache.
        findId();

        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        formattedDate = simpleDateFormat.format(currentTime);

        scrollPage = (ScrollView) view.findViewById(R.id.scroll_page);

        if (isInternet == true) {
            // Online, the form is filled asynchronously when the reply arrives. Right after this
            // call the widgets still show their layout defaults.
            GetCallDetailAsynck();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

            // fall back to the cached call details when offline
            if (mDatabaseHelper.getDataCount() != 0) {
                try {

                    Log.e("Calls_Details_id", String.valueOf(mDatabaseHelper.getData("/rest/calls/callDetails", Call_id).getApi_id()));
                    Log.e("Calls_Details_respnce", String.valueOf(mDatabaseHelper.getData("/rest/calls/callDetails", Call_id).getResponse()));
                    // Kept in notesList so the row's response text can be read and parsed into
                    // res.
                    getData note = mDatabaseHelper.getData("/rest/calls/callDetails", Call_id);
                    notesList.clear();
                    notesList.add(note);
                    String jasolArray = notesList.get(0).getResponse();
                    Log.e("Calls_Details", jasolArray);
                   // The cached text is the JSON the server returned for callDetails, so offline
                   // parses it with the same call, status and account layout.
                   res = new JSONObject(jasolArray);
                    Log.e("Calls_Details_offline",res.toString());
                 // Unlike the online path, offline applies only the submitted-status lock and not
                 // the date cutoff.
                 offline(res);



                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // Touching elsewhere on the page lets the ScrollView intercept touches again, undoing the
        // request made by the text fields' listeners. Returning false keeps normal scrolling.
        scrollPage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById(R.id.et_objective).getParent().requestDisallowInterceptTouchEvent(false);
                view.findViewById(R.id.et_comment).getParent().requestDisallowInterceptTouchEvent(false);

                return false;
            }
        });
        // A touch on the objective field asks its parent not to intercept the gesture, so long
        // text scrolls inside the field instead of moving the page. Returning false lets the
        // EditText still handle the event.
        ev_objective.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Same treatment for the comment field, so either multi-line box can scroll its own text.
        ev_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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

    /**
     * Reads ids and connectivity, binds every widget, prepares the AM/PM spinner and the time
     * picker limited to the allowed past window, and wires the click listeners. Editing listeners
     * are attached only when the signed-in employee owns the call.
     */
    private void findId() {
        // Account id that the more-info click hands on, both as a preference and as an argument.
        ssaccount_id = BMSPrefs.getString(getActivity(), "ssaccount_id");
        cd = new ConnectionDetector(getActivity());
        // The only place isInternet is set. Later clicks reuse this value rather than checking
        // again.
        isInternet = cd.isConnectingToInternet();
        Call_id = BMSPrefs.getString(getActivity(), "calls_id");
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        callsEmpId = BMSPrefs.getString(getActivity(), "calls_emp_id");
        txt_submit = (TextView) view.findViewById(R.id.t_submit);
        txt_save = (TextView) view.findViewById(R.id.t_save);
        txt_product = (TextView) view.findViewById(R.id.t_product);
        txt_sample = (TextView) view.findViewById(R.id.t_sample);
        txt_attendees = (TextView) view.findViewById(R.id.t_attendence);
        txt_materail = (TextView) view.findViewById(R.id.t_material);
        tv_moreinfo = (TextView) view.findViewById(R.id.tv_moreinfo);
        tv_callhistory = (TextView) view.findViewById(R.id.tv_callhistory);
        tv_time = (TextView) view.findViewById(R.id.et_time);
        tv_date = (TextView) view.findViewById(R.id.et_date);
        txtstatus = (TextView) view.findViewById(R.id.plan);
        t_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvtime = (TextView) view.findViewById(R.id.time);
        tvdate = (TextView) view.findViewById(R.id.date);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        spin_organisation = (Spinner) view.findViewById(R.id.sp_organisation);
        img_back = (TextView) view.findViewById(R.id.img_back);
        cb = (CheckBox) view.findViewById(R.id.checkbox);
        ev_dr_name = (TextView) view.findViewById(R.id.et_dr_name);
        ev_specialty = (TextView) view.findViewById(R.id.et_specialty);
        ev_objective = (EditText) view.findViewById(R.id.et_objective);
        ev_comment = (EditText) view.findViewById(R.id.et_comment);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // Cleared first so that creating the view again does not append a second AM/PM pair to the
        // spinner list.
        time.clear();
        time.add("AM");
        time.add("PM");

        spinner.setAdapter(new CardTypeAdapter(getActivity(), time));
        sdate = tv_date.getText().toString().trim();
        Fulldate = sdate + "T" + hour24 + ":" + min + ":" + sec + "Z";
        Calendar currentTime = Calendar.getInstance();
        // The duration preference is a whole number of days; for example "7" moves the cutoff
        // seven days back. A value that is not an integer makes parseInt throw
        // NumberFormatException out of findId.
        currentTime.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(BMSPrefs.getString1("duration")));
        Date currentDate = currentTime.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        // Formatted cutoff used by isTimeWithin to lock calls dated before it. Only its leading
        // yyyy-MM-dd part counts in that comparison.
        currentDateTimeString = simpleDateFormat.format(currentDate);
        Log.e("currentDateTime", String.valueOf(currentDateTimeString));
        // The time field's picker. Confirming sets the date field, the time field, scall_date and
        // date1 together, so the submit check and the request body refer to the same moment.
        custom1 = new CustomDateTimePicker(getActivity(),
                new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {
                        // scall_date takes the full form from DateTimeUtils, while the two fields
                        // show shorter texts of the same selected Date.
                        scall_date = DateTimeUtils.getFullDate(dateSelected);
                        tv_time.setText(DateTimeUtils.getTime(dateSelected));
                        tv_date.setText(DateTimeUtils.getDateTime1(dateSelected));
                        date1 = tv_date.getText().toString();

                    }

                    @Override
                    public void onCancel() {

                    }
                });

        // Configured with the current moment as start, now as maximum and the cutoff as minimum,
        // matching the window that isTimeWithin enforces when a call loads.
        custom1.set24HourFormat(true);
        custom1.setDate(Calendar.getInstance());
        custom1.setMaxDate(new Date());
        custom1.setMinDate(currentTime.getTime());


        tv_callhistory.setOnClickListener(this);
        // Underlines the whole call-history label, with the span running from 0 to the text
        // length, so it reads as a link.
        SpannableString spanString = new SpannableString(tv_callhistory.getText().toString());
        spanString.setSpan(new UnderlineSpan(), 0, tv_callhistory.getText().toString().length(), 0);
        tv_callhistory.setText(spanString);
        tv_moreinfo.setOnClickListener(this);

        // These four list buttons stay clickable even on a locked form. The submit extra carries
        // the lock state to the child screens.
        txt_product.setOnClickListener(this);
        txt_sample.setOnClickListener(this);
        txt_attendees.setOnClickListener(this);
        txt_materail.setOnClickListener(this);
      
        // Only the call's owner gets the date, time, submit, save, cancel and double-visit
        // listeners; anyone else gets a locked form straight away.
        if (callsEmpId.equals(Emp_id)) {

            tv_date.setOnClickListener(this);
            tv_time.setOnClickListener(this);
            txt_submit.setOnClickListener(this);
            txt_save.setOnClickListener(this);
            t_cancel.setOnClickListener(this);
            // sDoublevisit becomes "1" or "0" from the checkbox and is sent as doubleVisit. Before
            // any click it keeps whatever value the loaded call carried.
            cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (((CheckBox) v).isChecked()) {
                        sDoublevisit = "1";
                    } else {
                        sDoublevisit = "0";
                    }
                }
            });
        } else {
            disableForm();
        }
    }

    /**
     * Locks the form by hiding the three action buttons, disabling the checkbox and organisation
     * spinner, and making the text fields read-only. It leaves the date and time listeners set in
     * findId in place.
     */
    private void disableForm() {
        txt_submit.setVisibility(View.GONE);
        t_cancel.setVisibility(View.GONE);
        txt_save.setVisibility(View.GONE);
        cb.setEnabled(false);
        spin_organisation.setEnabled(false);
        // Removing the key listener stops typing but keeps the text visible and scrollable.
        ev_objective.setKeyListener(null);
        ev_comment.setKeyListener(null);
        submit = "0";

    }

    /**
     * Validation for save and cancel. It copies both texts into the fields the request builders
     * read and always reports success, so no list has to be filled.
     */
    private String getText() {
        GetComment = ev_comment.getText().toString().trim();
        GetObjective = ev_objective.getText().toString().trim();
        return "success";
    }

    /**
     * Validation for submit. It copies the texts the same way, but returns the message string when
     * brandData is null or empty, and the caller shows that text as a toast.
     */
    private String getTexT() {
        GetComment = ev_comment.getText().toString().trim();
        GetObjective = ev_objective.getText().toString().trim();
        if (brandData == null || brandData.size() == 0) {
            return "Please enter atleast one brand";
        } else {
            return "success";
        }
    }

    @Override
    public void onClick(View v) {
        JSONObject jsonData = new JSONObject();
        // Each case below handles one button or field of the call screen.
        switch (v.getId()) {
            case R.id.t_submit:
                // The current time is formatted in the same yyyy-MM-dd HH:mm pattern that
                // isTimeWithinInterval parses, so both sides are compared at minute precision.
                final Date datee = new Date();
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                final String currentDateAndTime = dateFormat.format(datee);
                Log.e("date1333333", String.valueOf(date1));
                // date1 is the call time and currentDateAndTime is the present. The confirm dialog
                // opens only when the present is later than the call.
                if (isTimeWithinInterval(date1, currentDateAndTime)) {
                    Log.e("timeChk", "Done");

                    // The lists are converted only after the user confirms, so pressing NO leaves
                    // every JSON array as it was.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm submission….");
                    builder.setMessage("Are you sure you want to submit the call?");
                    builder.setPositiveButton("YES",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // Each promotion map becomes an object with brand_id, id and
                                    // quantity. If a map has no quantity key, get returns null and
                                    // JSONObject.put drops the key from that row.
                                    if (pramotionData != null && pramotionData.size() > 0) {
                                        arraypromotions = new JSONArray();
                                        for (HashMap<String, String> map1 : pramotionData) {
                                            try {
                                                JSONObject obj = new JSONObject();
                                                obj.put("brand_id", map1.get("brandId"));
                                                obj.put("id", map1.get("pramotionId"));
                                                obj.put("quantity", map1.get("quantity"));

                                                arraypromotions.put(obj);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    // Sample maps are read with their own keys, brand_id, sampleId
                                    // and sQuantity, and sent as brand_id, id and quantity.
                                    if (sampleData != null && sampleData.size() > 0) {
                                        arraySample = new JSONArray();
                                        for (HashMap<String, String> map1 : sampleData) {
                                            try {
                                                JSONObject obj = new JSONObject();
                                                obj.put("brand_id", map1.get("brand_id"));
                                                obj.put("id", map1.get("sampleId"));
                                                obj.put("quantity", map1.get("sQuantity"));

                                                arraySample.put(obj);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    // Attendee maps hold only an id, which is sent as emp_id.
                                    if (attendaceData != null && attendaceData.size() > 0) {
                                        arrayattendance = new JSONArray();
                                        for (HashMap<String, String> map1 : attendaceData) {
                                            try {
                                                JSONObject obj = new JSONObject();

                                                obj.put("emp_id", map1.get("id"));
                                                arrayattendance.put(obj);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    // Brand rows are the only list that getTexT requires, so this
                                    // block always runs when the submit passes validation.
                                    if (brandData != null && brandData.size() > 0) {
                                        arrayBrand = new JSONArray();
                                        Log.e("brandDataToStore1", String.valueOf(brandData.toString()));
                                        for (HashMap<String, String> map1 : brandData) {
                                            try {
                                                JSONObject obj = new JSONObject();
                                                obj.put("brand_id", map1.get("brandId"));
                                                obj.put("objective_id", map1.get("objectiveId"));
                                                // The same objectiveId value is sent as both
                                                // objective_id and nextObjective_id. The message id
                                                // is read from the massageId key that the loaders
                                                // write.
                                                obj.put("nextObjective_id", map1.get("objectiveId"));
                                                obj.put("msgs_id", map1.get("massageId"));
                                                obj.put("indication_id", map1.get("indicationId"));
                                                arrayBrand.put(obj);
                                                Log.e("arrayBrand", String.valueOf(arrayBrand.toString()));

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    try {
                                        jsonData.put("promotions", arraypromotions);
                                        jsonData.put("strengths", arraySample);
                                        jsonData.put("internalAttendees", arrayattendance);
                                        jsonData.put("brands", arrayBrand);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    // Validation runs after the arrays are rebuilt. A missing
                                    // brand list stops here with a toast, and nothing is sent or
                                    // queued.
                                    String mValidation = getTexT();
                                    if (mValidation.equals("success")) {
                                        try {
                                            // Online, the submit goes through submitForm with a
                                            // cancel flag of 1, so a successful reply closes the
                                            // screen without a cancel request.
                                            if (isInternet == true) {
                                                submitForm("/rest/calls/submitCall", 1);
                                            } else {
                                                Toast.makeText(getActivity(), "No network available", Toast.LENGTH_SHORT).show();
                                                // Offline, the queued body has the same keys and
                                                // empty-array defaults that submitForm would send.
                                                JSONObject jsonObject = new JSONObject();
                                                try {
                                                    jsonObject.put("emp_id", Emp_id);
                                                    jsonObject.put("call_id", Call_id);
                                                    jsonObject.put("org_id", sorgId);
                                                    jsonObject.put("call_date", scall_date);
                                                    jsonObject.put("objective", GetObjective);
                                                    jsonObject.put("comment", GetComment);
                                                    jsonObject.put("doubleVisit", sDoublevisit);
                                                    // A null or empty array becomes an empty JSONArray,
                                                    // so every stored body carries all four list keys.
                                                    if (arraySample == null || arraySample.length() == 0) {
                                                        jsonObject.put("strengths", new JSONArray());
                                                    } else {
                                                        jsonObject.put("strengths", arraySample);
                                                    }
                                                    if (arraypromotions == null || arraypromotions.length() == 0) {
                                                        jsonObject.put("promotions", new JSONArray());
                                                    } else {
                                                        jsonObject.put("promotions", arraypromotions);
                                                    }
                                                    if (arrayattendance == null || arrayattendance.length() == 0) {
                                                        jsonObject.put("internalAttendees", new JSONArray());
                                                    } else {
                                                        jsonObject.put("internalAttendees", arrayattendance);
                                                    }
                                                    if (arrayBrand == null || arrayBrand.length() == 0) {
                                                        jsonObject.put("brands", new JSONArray());
                                                    } else {
                                                        jsonObject.put("brands", arrayBrand);
                                                    }
                                                    Log.e("jsonObject/Save", jsonObject.toString());
                                                    // Stored under the submitCall path for this call,
                                                    // with formattedDate as the recorded time.
                                                    mDatabaseHelper.insertCalls("/rest/calls/submitCall", Call_id, jsonObject.toString(), formattedDate);



                                                    // mark the cached call details as submitted
                                                    JSONObject object = new JSONObject(res.toString());
                                                    // Works on a copy made from res's text. The status
                                                    // values written here are what offline reads back,
                                                    // so a reopened call shows as submitted and
                                                    // Status_id "8" locks it.
                                                    object.getJSONObject("call").getJSONObject("status").put("status_id", "8");
                                                    object.getJSONObject("call").getJSONObject("status").put("status_name", "submitted");
                                                    object.getJSONObject("call").getJSONObject("status").put("status_colore", "#008000");
                                                    // brands is replaced with the JSON just queued,
                                                    // whose keys brand_id, objective_id, msgs_id and
                                                    // indication_id are the ones offline parses.
                                                    object.getJSONObject("call").put("brands", arrayBrand);


                                                    // Sample rows for the cache also carry name and
                                                    // brandName. offline reads name directly and falls
                                                    // back from brand_name to brandName, so these extra
                                                    // keys keep a reopened call loadable.
                                                    arraySample2 = new JSONArray();
                                                    for (HashMap<String, String> map1 : sampleData) {
                                                        try {
                                                            JSONObject obj = new JSONObject();
                                                            obj.put("brand_id", map1.get("brand_id"));
                                                            obj.put("id", map1.get("sampleId"));
                                                            obj.put("quantity", map1.get("sQuantity"));
                                                            obj.put("name", map1.get("sampleName"));
                                                            obj.put("brandName", map1.get("brandName"));

                                                            arraySample2.put(obj);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    }


                                                    // An empty list is cached as an empty array because
                                                    // offline calls getJSONArray on each of these keys
                                                    // and stops at a missing one.
                                                    if (arraySample2 == null || arraySample2.length() == 0) {
                                                        object.getJSONObject("call").put("strengths", new JSONArray());
                                                    } else {
                                                        object.getJSONObject("call").put("strengths", arraySample2);
                                                    }


                                                    if (arrayattendance == null || arrayattendance.length() == 0) {
                                                        object.getJSONObject("call").put("internalAttendees", new JSONArray());
                                                    } else {
                                                        object.getJSONObject("call").put("internalAttendees", arrayattendance);
                                                    }

                                                    if (arraypromotions == null || arraypromotions.length() == 0) {
                                                        object.getJSONObject("call").put("promotions", new JSONArray());
                                                    } else {
                                                        object.getJSONObject("call").put("promotions", arraypromotions);
                                                    }
                                                    // The edited texts, double-visit flag and chosen
                                                    // date go into the cached call, so reopening the
                                                    // call offline shows what was submitted.
                                                    object.getJSONObject("call").put("objective", GetObjective);
                                                    object.getJSONObject("call").put("comment", GetComment);
                                                    object.getJSONObject("call").put("doubleVisit", sDoublevisit);
                                                    object.getJSONObject("call").put("call_date", scall_date);
                                                    Log.e("jsonObject/SaveStatus", object.toString());
                                                    // Overwrites the cached callDetails row for this
                                                    // Call_id with the patched copy.
                                                    mDatabaseHelper.updatedata("/rest/calls/callDetails", Call_id, object.toString(), formattedDate);
                                                    // mark the call as submitted in the cached call list too
                                                    getData note = mDatabaseHelper.getData("/rest/calls/empCalls");
                                                    // Reads through get(0), which is the first call-list
                                                    // row added to this never-cleared list on this
                                                    // screen.
                                                    notesListCalls.add(note);
                                                    String jasolArray = notesListCalls.get(0).getResponse();
                                                    JSONObject object1 = new JSONObject(jasolArray);
                                                    // A second object built from the first one's text;
                                                    // all edits below are made on this copy.
                                                    JSONObject object2 = new JSONObject(object1.toString());


                                                    // Scans the cached call list for the entry with this
                                                    // call_id. Only the first match is patched, then the
                                                    // whole list is written back and the loop stops.
                                                    for (int i1 = 0; i1 < object2.getJSONArray("calls").length(); i1++) {


                                                        if (Call_id.equals(object2.getJSONArray("calls").getJSONObject(i1).optString("call_id"))) {
                                                            object2.getJSONArray("calls").getJSONObject(i1).getJSONObject("status").put("status_id", "8");
                                                            object2.getJSONArray("calls").getJSONObject(i1).getJSONObject("status").put("status_name", "submitted");
                                                            object2.getJSONArray("calls").getJSONObject(i1).getJSONObject("status").put("status_colore", "#008000");

                                                            // The whole patched list is written back under the
                                                            // empCalls path, not just the matching entry.
                                                            mDatabaseHelper.updatedata2("/rest/calls/empCalls", object2.toString());
                                                            break;
                                                        }
                                                    }
                                                    Toast.makeText(getActivity(), "Save call Done", Toast.LENGTH_SHORT).show();
                                                    // Setting REFRESH_FLAG as the host activity's result
                                                    // and pressing back closes the screen the same way a
                                                    // successful online submit does.
                                                    getActivity().setResult(BaseFragment.REFRESH_FLAG);
                                                    getActivity().onBackPressed();
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        Toast.makeText(getActivity(), mValidation, Toast.LENGTH_SHORT).show();
                                    }

                                }
                            });
                    builder.setNegativeButton("NO",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    builder.show();
                }else
                {
                    Log.e("timeChk", "Not Done");
                    // Also reached when date1 is null or not in yyyy-MM-dd HH:mm form, because
                    // isTimeWithinInterval returns false on a parse error.
                    showDialog();

                }
                break;
            case R.id.t_save:
                // Flag 1 means save only; the cancel button reuses SaveCall with 0.
                SaveCall(1);
                break;
            case R.id.et_date:
                // A new date picker is built on each click. Confirming updates only the date
                // field, scall_date and date1, and leaves the time field's text as it was.
                custom = new CustomDateTimePicker(getActivity(),
                        new CustomDateTimePicker.ICustomDateTimeListener() {
                            @Override
                            public void onSet(Dialog dialog, Calendar calendarSelected,
                                              Date dateSelected, int year, String monthFullName,
                                              String monthShortName, int monthNumber, int date,
                                              String weekDayFullName, String weekDayShortName,
                                              int hour24, int hour12, int min, int sec,
                                              String AM_PM) {
                                // Cleared before the new text is set.
                                tv_date.setText("");
                                tv_date.setText(DateTimeUtils.getDateTime1(dateSelected));
                                scall_date = DateTimeUtils.getFullDate(dateSelected);
                                date1 = tv_date.getText().toString();
                                Log.e("DateTimeUtils",date1);


                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                // The cutoff is recomputed from the duration preference at click time, and
                // currentDateTimeString is refreshed to match. This picker is given only a minimum
                // date.
                Calendar currentTime = Calendar.getInstance();
                currentTime.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(BMSPrefs.getString1("duration")));
                custom.setMinDate(currentTime.getTime());
                Date currentDate = currentTime.getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                currentDateTimeString = simpleDateFormat.format(currentDate);
                Log.e("currentDateTime", String.valueOf(currentDateTimeString));

                custom.set24HourFormat(true);
                // The picker opens on the current moment.
                custom.setDate(Calendar.getInstance());
                custom.showDialog();
                break;
            case R.id.tv_moreinfo:
                // The account id is handed over both as a preference and in the arguments, with
                // callInfo set to "0".
                BMSPrefs.putString(getActivity(), "ssaccount_id", ssaccount_id);
                AppCompatActivity activity1 = (AppCompatActivity) getActivity();
                NewCustomerCall_activity newCustomerCall_activity = new NewCustomerCall_activity();
                Bundle bundle1 = new Bundle();
                bundle1.putString("callInfo", "0");
                bundle1.putString("ssaccount_id", ssaccount_id);
                newCustomerCall_activity.setArguments(bundle1);
                // The action bar is hidden and the frame's fragment is replaced. Adding the
                // transaction to the back stack lets back return to this call.
                activity1.getSupportActionBar().hide();
                activity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, newCustomerCall_activity).addToBackStack(null).commit();
                break;
            case R.id.et_time:
                // Uses the picker prepared once in findId, so its limits are those computed when
                // the view was created.
                custom1.showDialog();
                break;
            case R.id.tv_callhistory:
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                CallHistory_activity callHistory_activity = new CallHistory_activity();
                Bundle bundle = new Bundle();

                // The names come from optString, which gives empty strings rather than null. The
                // name argument is therefore left out only if no call has been loaded yet.
                if (s_dr_fname != null && s_dr_lname != null)
                    bundle.putString("name", s_dr_fname + " " + s_dr_lname);
                callHistory_activity.setArguments(bundle);
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, callHistory_activity).addToBackStack(null).commit();
                // Applies the enter and exit animations to the fragment swap, as the other
                // navigation cases do.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.home:
				// Starts the main screen in a new task and clears this one, so back does not
				// return here. Here intent still refers to the field.
				intent = new Intent(getActivity(), MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                // The host activity's back handling either pops this fragment or closes the
                // activity.
                getActivity().onBackPressed();
                break;
            case R.id.t_product:
                // This local variable stays in scope for the later cases of the switch, so the
                // intent assignments in those cases go to it rather than to the field.
                Intent intent = new Intent(getActivity(), Product_activity.class);
                // An empty list is sent as an empty string under the same key, so the receiving
                // screen gets a String for brandDataMap instead of a list.
                if (brandData != null && brandData.size() > 0) {
                    intent.putExtra("brandDataMap", brandData);
                    intent.putExtra("submit", submit);
                    Log.e("brandDataToStore", String.valueOf(brandData.toString()));
                } else {
                    intent.putExtra("brandDataMap", "");

                }
                intent.putExtra("submit", submit);
                // The host activity's result is set to the request code before launching.
                // startActivityForResult on the fragment routes the reply to onActivityResult
                // below.
                getActivity().setResult(BRAND_CODE);
                startActivityForResult(intent, BRAND_CODE);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.t_material:
                // Same pattern for promotional items under the map key, with the lock flag passed
                // as submit.
                intent = new Intent(getActivity(), PromotionalMaterail_activity.class);
                if (pramotionData != null && pramotionData.size() > 0) {
                    intent.putExtra("map", pramotionData);
                    intent.putExtra("submit", submit);
                } else {
                    intent.putExtra("map", "");

                }
                intent.putExtra("submit", submit);

                getActivity().setResult(PROMOTION_CODE);
                startActivityForResult(intent, PROMOTION_CODE);

                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.t_attendence:

                // Same pattern for internal attendees under the mapAttendance key.
                intent = new Intent(getActivity(), Attendees_activity.class);
                if (attendaceData != null && attendaceData.size() > 0) {
                    intent.putExtra("mapAttendance", attendaceData);
                    intent.putExtra("submit", submit);
                } else {
                    intent.putExtra("mapAttendance", "");

                }
                intent.putExtra("submit", submit);

                getActivity().setResult(ATTENDANCE_CODE);
                startActivityForResult(intent, ATTENDANCE_CODE);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_sample:
                // Also passes saccount_id and Call_id. Unlike the other list screens, the host
                // activity's result is not set before launching.
                intent = new Intent(getActivity(), Sample_activity.class);
                if (sampleData != null && sampleData.size() > 0) {
                    intent.putExtra("sampleData", sampleData);
                    intent.putExtra("submit", submit);
                    intent.putExtra("saccount_id", saccount_id);
                    intent.putExtra("Call_id", Call_id);
                } else {
                    intent.putExtra("Call_id", Call_id);
                    intent.putExtra("sampleData", "");
                    intent.putExtra("saccount_id", saccount_id);
                    intent.putExtra("submit", submit);


                }
                startActivityForResult(intent, SAMPLE_CODE);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

			case R.id.tv_cancel:
				// Cancel reuses the save path with flag 0, so the current edits are saved before
				// the cancel is sent or queued.
				SaveCall(0);
				break;

		}
	}


    /**
     * Saves the call (canceel 1) or cancels it (canceel 0). It rebuilds the JSON arrays like the
     * submit path, then posts to saveCall online, chaining the cancel request on success. Offline
     * it queues saveCall and, for a cancel, also cancelCall. Unlike the offline submit, it leaves
     * the cached call and call list unchanged.
     */
    private void SaveCall(final int canceel) {
        JSONObject jsonData = new JSONObject();
        {
            if (pramotionData != null && pramotionData.size() > 0) {
                arraypromotions = new JSONArray();
                for (HashMap<String, String> map1 : pramotionData) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("brand_id", map1.get("brandId"));
                        obj.put("id", map1.get("pramotionId"));
                        obj.put("quantity", map1.get("quantity"));

                        arraypromotions.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            if (sampleData != null && sampleData.size() > 0) {
                arraySample = new JSONArray();
                for (HashMap<String, String> map1 : sampleData) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("brand_id", map1.get("brand_id"));
                        obj.put("id", map1.get("sampleId"));
                        obj.put("quantity", map1.get("sQuantity"));

                        // put is called a second time inside the log; it returns obj itself, so
                        // the whole row is printed.
                        Log.e("sQuantity", String.valueOf(obj.put("quantity", map1.get("sQuantity"))));
                        Log.e("objobjobjobj", obj.toString());
                        arraySample.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            if (attendaceData != null && attendaceData.size() > 0) {
                arrayattendance = new JSONArray();
                for (HashMap<String, String> map1 : attendaceData) {
                    try {
                        JSONObject obj = new JSONObject();

                        obj.put("emp_id", map1.get("id"));
                        arrayattendance.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            if (brandData != null && brandData.size() > 0) {
                arrayBrand = new JSONArray();
                Log.e("brandData", String.valueOf(brandData.toString()));
                for (HashMap<String, String> map1 : brandData) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("brand_id", map1.get("brandId"));
                        obj.put("objective_id", map1.get("objectiveId"));
                        obj.put("nextObjective_id", map1.get("objectiveId"));
                        obj.put("msgs_id", map1.get("massageId"));
                        obj.put("indication_id", map1.get("indicationId"));
                        arrayBrand.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            try {
                jsonData.put("promotions", arraypromotions);
                jsonData.put("strengths", arraySample);
                jsonData.put("internalAttendees", arrayattendance);
                jsonData.put("brands", arrayBrand);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String mValidation = getText();
            if (mValidation.equals("success")) {
                try {
                    if (isInternet == true) {
                        // The save request goes first. With canceel 0, submitForm calls
                        // CancelCallAsynk only after saveCall answers with code "0".
                        submitForm("/rest/calls/saveCall", canceel);
                    } else {
                        Toast.makeText(getActivity(), "no network available", Toast.LENGTH_SHORT).show();

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("emp_id", Emp_id);
                            jsonObject.put("call_id", Call_id);
                            jsonObject.put("org_id", sorgId);
                            jsonObject.put("call_date", scall_date);
                            jsonObject.put("objective", GetObjective);
                            jsonObject.put("comment", GetComment);
                            jsonObject.put("doubleVisit", sDoublevisit);
                            if (arraySample == null || arraySample.length() == 0) {
                                jsonObject.put("strengths", new JSONArray());
                            } else {
                                jsonObject.put("strengths", arraySample);
                            }
                            if (arraypromotions == null || arraypromotions.length() == 0) {
                                jsonObject.put("promotions", new JSONArray());
                            } else {
                                jsonObject.put("promotions", arraypromotions);
                            }
                            if (arrayattendance == null || arrayattendance.length() == 0) {
                                jsonObject.put("internalAttendees", new JSONArray());
                            } else {
                                jsonObject.put("internalAttendees", arrayattendance);
                            }
                            if (arrayBrand == null || arrayBrand.length() == 0) {
                                jsonObject.put("brands", new JSONArray());
                            } else {
                                jsonObject.put("brands", arrayBrand);
                            }
                            Log.e("jsonObject/Save", jsonObject.toString());
                            // Queued first under saveCall, so the edits are stored whether or not
                            // a cancel follows.
                            mDatabaseHelper.insertCalls("/rest/calls/saveCall", Call_id, jsonObject.toString(), formattedDate);
                            // For a cancel, a second queued row carries only emp_id and call_id,
                            // the same body CancelCallAsynk sends online.
                            if (canceel == 0) {

                                Toast.makeText(getActivity(), "no network available", Toast.LENGTH_SHORT).show();

                                // Built separately from the save body, since the cancel needs only
                                // the two ids.
                                JSONObject jsonObject2 = new JSONObject();
                                try {
                                    jsonObject2.put("emp_id", Emp_id);
                                    jsonObject2.put("call_id", Call_id);
                                    Log.e("jsonObject2/cancel", jsonObject2.toString());
                                    mDatabaseHelper.insertCalls("/rest/calls/cancelCall", Call_id, jsonObject2.toString(), formattedDate);
                                    Toast.makeText(getActivity(), "Cancel call Done", Toast.LENGTH_SHORT).show();
                                    getActivity().setResult(BaseFragment.REFRESH_FLAG);
                                    getActivity().onBackPressed();
                                    // This preference is written after onBackPressed has been
                                    // called, still within the same click handler.
                                    BMSPrefs.putString(getActivity(), "send_status_id", "10");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(getActivity(), "Save call Done", Toast.LENGTH_SHORT).show();
                                getActivity().setResult(BaseFragment.REFRESH_FLAG);
                                getActivity().onBackPressed();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), mValidation, Toast.LENGTH_SHORT).show();
            }


        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies replace a list. A child screen closed any other way leaves the
        // current list and label untouched.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case BRAND_CODE:
                    try {
                        // If data or the extra is missing, size() throws and the empty catch
                        // swallows it. By then the list field is already null, and the label keeps
                        // its old count.
                        brandData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("brandDataMap");
                        txt_product.setText("Brands Detailed " + brandData.size());
                    } catch (Exception e) {
                    }
                    break;
                case SAMPLE_CODE:
                    try {
                        sampleData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("sampleData");
                        txt_sample.setText("Samples Delivered " + sampleData.size());

                    } catch (Exception e) {
                    }
                    break;
                case PROMOTION_CODE:
                    try {
                        pramotionData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("map");
                        txt_materail.setText("Promotional Items " + pramotionData.size());
                    } catch (Exception e) {
                    }
                    break;
                case ATTENDANCE_CODE:
                    try {
                        attendaceData = (ArrayList<HashMap<String, String>>) data.getSerializableExtra("mapAttendance");
                        txt_attendees.setText("Internal Attendees " + attendaceData.size());

                    } catch (Exception e) {
                    }

                    break;

            }
        }
    }


    /**
     * Requests one call by emp_id and call_id. In the reply it fills every field and widget,
     * rebuilds the four lists, and locks the form when the call is too old or already submitted.
     * Everything runs inside one try, so the first missing key or malformed date stops the rest of
     * the filling.
     */
    private void GetCallDetailAsynck() {
        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("call_id", Call_id);
            Log.e("jsonObjectDetils", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }


        sendRequest("/rest/calls/callDetails", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    Log.e("responseCallDetail", response.toString());

                    JSONObject object = new JSONObject(response.toString());
                    JSONObject jObjCall = object.getJSONObject("call");
                    Call_id = jObjCall.optString("call_id");
                    orgid = jObjCall.optString("org_id");
                    saccount_id = jObjCall.optString("account_id");
                    // The text from DateTimeUtils has to contain a "T" followed by a
                    // colon-separated time, or the splitting below throws and the lists are never
                    // loaded.
                    scall_date = DateTimeUtils.getDateTime1(jObjCall.optString("call_date"));
                    sDoublevisit = jObjCall.optString("doubleVisit");
                    GetObjective = jObjCall.optString("objective");
                    GetComment = jObjCall.optString("comment");
                    BMSPrefs.putString(getActivity(), "AccountId", saccount_id);

                    // replace returns a new string, so only the logged text changes; scall_date
                    // itself is not modified.
                    Log.e("scall_date", scall_date.replace("+01:00", "+03:00"));

                    // Values other than "1" and "0" leave the checkbox in the state the layout
                    // set.
                    if (sDoublevisit.equals("1")) {
                        cb.setChecked(true);

                    } else if (sDoublevisit.equals("0")) {
                        cb.setChecked(false);
                    }


                    // The date is split on T, then Z, then colons. For example a time part of
                    // 14:05:00Z gives hour1 "14" and min_sec "05", so date1 ends with "14:05".
                    String dateComponents[] = scall_date.split("T");
                    part1 = dateComponents[0];
                    part2 = dateComponents[1];

                    String dateComponents1[] = part2.split("Z");
                    partt1 = dateComponents1[0];

                    String time1[] = partt1.split(":");
                    String hour1 = time1[0];
                    String min_sec = time1[1];

                    int hr = Integer.parseInt(hour1);

                    date1 = part1 + " " + hour1 + ":" + min_sec;

                    // Afternoon hours are converted to the 12-hour clock, so 14:05 shows as
                    // "2:05 PM".
                    int hour12 = hr - 12;
                    // Noon gives hour12 as 0, which the ternary shows as 12, so 12:30 becomes
                    // "12:30 PM". The date field keeps the 24-hour text.
                    if (hr >= 12) {
                        dateTime = hour1 + ":" + min_sec;
                        tv_date.setText(part1 + " " + dateTime);
                        tv_time.setText((hour12 == 0 ? 12 : hour12) + ":" + min_sec + " " + "PM");
                        tvtime.setText((hour12 == 0 ? 12 : hour12) + ":" + min_sec + " " + "PM");
                    } else if (hr < 12) {
                        // Morning hours keep hour1 unchanged, leading zero included, so 09:15
                        // shows as "09:15 AM" and ten past midnight as "00:10 AM".
                        dateTime = hour1 + ":" + min_sec;
                        tv_date.setText(part1 + " " + dateTime);
                        tv_time.setText(hour1 + ":" + min_sec + " " + "AM");
                        tvtime.setText(hour1 + ":" + min_sec + " " + "AM");
                    }


                    // brand_id, objective_id, msgs_id and indication_id are read with getString,
                    // so a row missing any of them stops the whole fill. brand_id ends with the
                    // last row's value.
                    JSONArray JArray3 = jObjCall.getJSONArray("brands");
                    brandData = new ArrayList<>();
                    for (int i = 0; i < JArray3.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject object2 = JArray3.getJSONObject(i);
                        brand_id = object2.getString("brand_id");
                        map.put("brandId", object2.getString("brand_id"));
                        map.put("objectiveId", object2.getString("objective_id"));
                        map.put("massageId", object2.getString("msgs_id"));
                        map.put("indicationId", object2.getString("indication_id"));

                        brandData.add(map);
                        Log.e("brandData", String.valueOf(brandData.toString()));
                    }
                    txt_product.setText("Brands Detailed " + brandData.size());

                    // quantity is optional here. Rows without it get no quantity key, and the
                    // request builders then leave it out of that row.
                    pramotionData = new ArrayList<>();
                    JSONArray JsonArray4 = jObjCall.getJSONArray("promotions");
                    for (int i = 0; i < JsonArray4.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject object3 = JsonArray4.getJSONObject(i);
                        map.put("brandId", object3.getString("brand_id"));
                        map.put("pramotionId", object3.getString("id"));
                        if (object3.has("quantity")) {
                            map.put("quantity", object3.getString("quantity"));
                        }

                        pramotionData.add(map);
                        Log.e("pramotionData", String.valueOf(pramotionData.toString()));


                    }
                    txt_materail.setText("Promotional Items " + pramotionData.size());

                    // Only emp_id is kept for each attendee; the count goes to the label.
                    attendaceData = new ArrayList<>();
                    JSONArray JArray1 = jObjCall.getJSONArray("internalAttendees");
                    for (int i = 0; i < JArray1.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject object1 = JArray1.getJSONObject(i);
                        map.put("id", object1.getString("emp_id"));
                        attendaceData.add(map);
                    }
                    txt_attendees.setText("Internal Attendees " + attendaceData.size());
                    // The online reply must contain brand_name for every sample row. offline also
                    // accepts brandName.
                    sampleData = new ArrayList<>();
                    JSONArray JArray2 = jObjCall.getJSONArray("strengths");
                    for (int i = 0; i < JArray2.length(); i++) {
                        HashMap<String, String> map = new HashMap<>();
                        JSONObject object1 = JArray2.getJSONObject(i);
                        map.put("sampleId", object1.getString("id"));
                        map.put("brand_id", object1.getString("brand_id"));
                        map.put("sampleName", object1.getString("name"));
                        map.put("brandName", object1.getString("brand_name"));
                        if (object1.has("quantity")) {
                            map.put("sQuantity", object1.getString("quantity"));
                        }

                        sampleData.add(map);
                    }
                    txt_sample.setText("Samples Delivered " + sampleData.size());

                    // optString gives empty strings for missing status values, so a call with no
                    // status_id is not locked by the check below.
                    JSONObject jsonObject2 = jObjCall.getJSONObject("status");
                    Status_id = jsonObject2.optString("status_id");
                    Status_name = jsonObject2.optString("status_name");
                    Status_colore = jsonObject2.optString("status_colore");

                    JSONObject object2 = jObjCall.getJSONObject("account");
                    s_dr_fname = object2.optString("first_name");
                    s_dr_lname = object2.optString("last_name");
                    s_specialty = object2.optString("specialty_name");
                    JSONArray JArray = object2.getJSONArray("organizationsList");
                    organisationlist.clear();
                    // Each pass overwrites sorgId, so the id sent as org_id is the last listed
                    // organisation's, whatever the spinner shows. Names come from name here and
                    // from type_name in offline.
                    for (int i = 0; i < JArray.length(); i++) {
                        JSONObject jsonObject1 = JArray.getJSONObject(i);
                        sorgId = jsonObject1.getString("id");
                        sOrganisationname = jsonObject1.optString("name");
                        organisationlist.add(sOrganisationname);
                    }
                    spin_organisation.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, organisationlist));
                    // The second setAdapter replaces the first, so SpinnerCardTypeAdapter is what
                    // the spinner actually uses.
                    spin_organisation.setAdapter(new SpinnerCardTypeAdapter(getActivity(), organisationlist));

                    ev_dr_name.setText(s_dr_fname + " " + s_dr_lname);
                    ev_specialty.setText(s_specialty);
                    txtstatus.setText(Status_name);

                    ev_comment.setText(GetComment);
                    ev_objective.setText(GetObjective);

                    // tvdate shows only the date part, while tv_date shows the date with the
                    // 24-hour time.
                    tvdate.setText(part1);
                    Log.e("ateTimeString", currentDateTimeString);
                    Log.e("scallscall", scall_date);
                    // calls older than the allowed duration, or already submitted, are read-only
                    if (isTimeWithin(currentDateTimeString, scall_date) == false) {
                        disableForm();
                    }
                    // "8" is the value the offline submit stores for a submitted call, so cached
                    // and server records lock the same way.
                    if (Status_id.equals("8")) {
                        disableForm();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Asks callsHistory for emp_id with account_id "1" and copies call_id, org_id, account_id and
     * call_date of each returned call into the His fields. Each pass overwrites them, so the last
     * call's values remain.
     */
    private void GetCallHistoryAsynck() {

        JSONObject jsonObject = new JSONObject();


        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("account_id", "1");

        } catch (Exception e) {
            e.printStackTrace();
        }


        // getString is used for every field, so one entry missing a key stops the loop at that
        // entry.
        sendRequest("/rest/calls/callsHistory", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {
                    JSONObject object = new JSONObject(response.toString());
                    JSONArray JArray = object.getJSONArray("calls");

                    for (int i = 0; i < JArray.length(); i++) {
                        JSONObject jsonObject1 = JArray.getJSONObject(i);
                        hiscal_id = jsonObject1.getString("call_id");
                        HisOrg_id = jsonObject1.getString("org_id");
                        Hisacc_id = jsonObject1.getString("account_id");
                        Hiscall_date = jsonObject1.getString("call_date");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Sends the cancel request for this call; submitForm calls it after a successful save. Code
     * "0" shows the server's description and closes with REFRESH_FLAG, "-1" shows a generic error,
     * and any other code does nothing visible.
     */
    private void CancelCallAsynk() {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("call_id", Call_id);
            Log.e("jsonObjectCancel", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/calls/cancelCall", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    response_code = response.optString("response_code");
                    response_desc = response.optString("response_desc");

                    if (response_code.equals("0")) {
                        Toast.makeText(getActivity(), response_desc, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(BaseFragment.REFRESH_FLAG);
                        getActivity().onBackPressed();
                    } else if (response_code.equals("-1")) {
                        Toast.makeText(getActivity(), "General Error", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the full call body from the current fields and JSON arrays and posts it to mUrl. A
     * cancel value of 0 makes a successful reply trigger CancelCallAsynk instead of closing the
     * screen.
     */
    private void submitForm(String mUrl, final int cancel) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("call_id", Call_id);
            jsonObject.put("org_id", sorgId);
            jsonObject.put("call_date", scall_date);
            jsonObject.put("objective", GetObjective);
            jsonObject.put("comment", GetComment);
            jsonObject.put("doubleVisit", sDoublevisit);
            // Null or empty arrays are sent as empty JSONArrays, so the server always receives all
            // four list keys.
            if (arraySample == null || arraySample.length() == 0) {
                jsonObject.put("strengths", new JSONArray());
            } else {
                jsonObject.put("strengths", arraySample);
            }
            if (arraypromotions == null || arraypromotions.length() == 0) {
                jsonObject.put("promotions", new JSONArray());
            } else {
                jsonObject.put("promotions", arraypromotions);
            }
            if (arrayattendance == null || arrayattendance.length() == 0) {
                jsonObject.put("internalAttendees", new JSONArray());
            } else {
                jsonObject.put("internalAttendees", arrayattendance);
            }
            if (arrayBrand == null || arrayBrand.length() == 0) {
                jsonObject.put("brands", new JSONArray());
            } else {
                jsonObject.put("brands", arrayBrand);
            }

            Log.e("jsonObjectCall", jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest(mUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                try {

                    response_code = response.optString("response_code");
                    response_desc = response.optString("response_desc");

                    // Code "0" is checked here and "-1" separately below. Any other code leaves
                    // the screen as it is, with no message.
                    if (response_code.equals("0")) {
                        // a saved call is cancelled in a second request
                        if (cancel == 0) {
                            CancelCallAsynk();
                        } else {
                            Toast.makeText(getActivity(), response_desc, Toast.LENGTH_SHORT).show();
                            getActivity().setResult(BaseFragment.REFRESH_FLAG);
                            getActivity().onBackPressed();
                        }

                    }
                    // A toast is the only reaction here; the screen stays open so the user can try
                    // again.
                    if (response_code.equals("-1")) {
                        Toast.makeText(getActivity(), "General Error", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Single-button notice shown when the submit time check fails; OK only dismisses it.
     */
    private void showDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Cannot submit calls in the future");
        alertDialog.setButton(alertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        alertDialog.show();
    }
    /**
     * Single-button notice asking for a date, built the same way as showDialog.
     */
    private void showDiog() {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Please selected date");
        alertDialog.setButton(alertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        alertDialog.show();
    }

    /**
     * Time text appended to the date field. Online it is HH:mm; offline it also ends with AM or
     * PM.
     */
    private String dateTime;

    /**
     * Fills the form from a cached callDetails response, which has the same layout the server
     * sends. scall_date is taken as stored rather than through DateTimeUtils, samples accept
     * brand_name or brandName, organisation names come from type_name, and only the submitted
     * status locks the form. As online, one try covers everything, so the first missing key stops
     * the rest.
     */
    public void offline( JSONObject object){
        try {

            JSONObject jObjCall = object.getJSONObject("call");
            Call_id = jObjCall.optString("call_id");
            orgid = jObjCall.optString("org_id");
            saccount_id = jObjCall.optString("account_id");
            // After an offline submit, this is the scall_date value that submit wrote into the
            // cache, and it must still contain T and a colon-separated time for the split below.
            scall_date = jObjCall.optString("call_date");
            sDoublevisit = jObjCall.optString("doubleVisit");
            GetObjective = jObjCall.optString("objective");
            GetComment = jObjCall.optString("comment");
            BMSPrefs.putString(getActivity(), "AccountId", saccount_id);
            Log.e("scall_date", scall_date);

            if (sDoublevisit.equals("1")) {
                cb.setChecked(true);
            } else if (sDoublevisit.equals("0")) {
                cb.setChecked(false);
            }


            String[] dateComponents = scall_date.split("T");
            part1 = dateComponents[0];
            part2 = dateComponents[1];

            String[] dateComponents1 = part2.split("Z");
            partt1 = dateComponents1[0];

            String[] time1 = partt1.split(":");
            String hour1 = time1[0];
            String min_sec = time1[1];

            int hr = Integer.parseInt(hour1);

            date1 = part1 + " " + hour1 + ":" + min_sec;

            int hour12 = hr - 12;
            if (hr >= 12) {
                // Offline, the date field also shows AM or PM after the 24-hour time.
                dateTime = hour1 + ":" + min_sec + " " + "PM";
                tv_date.setText(part1 + " " + dateTime);
                tv_time.setText((hour12 == 0 ? 12 : hour12) + ":" + min_sec + " " + "PM");
                tvtime.setText((hour12 == 0 ? 12 : hour12) + ":" + min_sec + " " + "PM");
            } else if (hr < 12) {
                dateTime = hour1 + ":" + min_sec + " " + "AM";
                tv_date.setText(part1 + " " + dateTime);
                tv_time.setText(hour1 + ":" + min_sec + " " + "AM");
                tvtime.setText(hour1 + ":" + min_sec + " " + "AM");
            }


            JSONArray JArray3 = jObjCall.getJSONArray("brands");
            brandData = new ArrayList<>();
            for (int i = 0; i < JArray3.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject object2 = JArray3.getJSONObject(i);
                brand_id = object2.getString("brand_id");
                map.put("brandId", object2.getString("brand_id"));
                map.put("objectiveId", object2.getString("objective_id"));
                map.put("massageId", object2.getString("msgs_id"));
                map.put("indicationId", object2.getString("indication_id"));

                brandData.add(map);
                Log.e("brandData", String.valueOf(brandData.toString()));
            }
            txt_product.setText("Brands Detailed " + brandData.size());

            pramotionData = new ArrayList<>();
            JSONArray JsonArray4 = jObjCall.getJSONArray("promotions");
            for (int i = 0; i < JsonArray4.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject object3 = JsonArray4.getJSONObject(i);
                map.put("brandId", object3.getString("brand_id"));
                map.put("pramotionId", object3.getString("id"));
                if (object3.has("quantity")) {
                    map.put("quantity", object3.getString("quantity"));
                }

                pramotionData.add(map);
                Log.e("pramotionData", String.valueOf(pramotionData.toString()));


            }
            txt_materail.setText("Promotional Items " + pramotionData.size());
            attendaceData = new ArrayList<>();
            JSONArray JArray1 = jObjCall.getJSONArray("internalAttendees");
            for (int i = 0; i < JArray1.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject object1 = JArray1.getJSONObject(i);
                map.put("id", object1.getString("emp_id"));
                attendaceData.add(map);
            }
            txt_attendees.setText("Internal Attendees " + attendaceData.size());
            sampleData = new ArrayList<>();
            JSONArray JArray2 = jObjCall.getJSONArray("strengths");
            for (int i = 0; i < JArray2.length(); i++) {
                HashMap<String, String> map = new HashMap<>();
                JSONObject object1 = JArray2.getJSONObject(i);
                map.put("sampleId", object1.getString("id"));
                map.put("brand_id", object1.getString("brand_id"));
                map.put("sampleName", object1.getString("name"));
                // brand_name from the server is preferred; brandName comes from rows written by
                // the offline submit, and an empty string results if neither is present.
                map.put("brandName", object1.optString("brand_name", object1.optString("brandName")));
                if (object1.has("quantity")) {
                    map.put("sQuantity", object1.getString("quantity"));
                }
                sampleData.add(map);
            }
            txt_sample.setText("Samples Delivered " + sampleData.size());

            JSONObject jsonObject2 = jObjCall.getJSONObject("status");
            Status_id = jsonObject2.optString("status_id");
            Status_name = jsonObject2.optString("status_name");
            Status_colore = jsonObject2.optString("status_colore");

            JSONObject object2 = jObjCall.getJSONObject("account");
            s_dr_fname = object2.optString("first_name");
            s_dr_lname = object2.optString("last_name");
            s_specialty = object2.optString("specialty_name");
            JSONArray JArray = object2.getJSONArray("organizationsList");
            organisationlist.clear();
            for (int i = 0; i < JArray.length(); i++) {
                JSONObject jsonObject1 = JArray.getJSONObject(i);
                sorgId = jsonObject1.getString("id");
                // Organisation names here come from type_name rather than name; a missing value
                // gives an empty entry in the spinner.
                sOrganisationname = jsonObject1.optString("type_name");
                organisationlist.add(sOrganisationname);
            }
            spin_organisation.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, organisationlist));
            spin_organisation.setAdapter(new SpinnerCardTypeAdapter(getActivity(), organisationlist));

            ev_dr_name.setText(s_dr_fname + " " + s_dr_lname);
            ev_specialty.setText(s_specialty);
            txtstatus.setText(Status_name);
            ev_comment.setText(GetComment);
            ev_objective.setText(GetObjective);
            tvdate.setText(part1);


            // The only lock applied offline besides ownership; the date-cutoff check is not run
            // here.
            if (Status_id.equals("8")) {
                disableForm();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns true only when myTime is strictly later than startTime, both parsed as yyyy-MM-dd
     * HH:mm in the default time zone. A parse failure, including a null argument, is logged and
     * gives false.
     */
    public boolean isTimeWithinInterval(String startTime, String myTime) {
        try {
            Date start = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(startTime);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(start);
            Date my = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(myTime);
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTime(my);

            // Equal minutes do not count as later, so a call at 10:30 fails the check at 10:30 and
            // passes at 10:31.
            if (myCalendar.getTime().after(startCalendar.getTime())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;

    }

    /**
     * Returns true when myTime's day is the same as or later than startTime's day.
     * DateFormat.parse reads only the leading yyyy-MM-dd and ignores the rest, so each timestamp
     * becomes midnight of its day. With a cutoff seven days back, a call from seven days ago
     * passes and one from eight days ago fails.
     */
    public boolean isTimeWithin(String startTime, String myTime) {
        try {
            // The cutoff's time and zone suffix are ignored by this pattern, so only its calendar
            // day counts.
            Date start = new SimpleDateFormat("yyyy-MM-dd").parse(startTime);
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(start);
            Date my = new SimpleDateFormat("yyyy-MM-dd").parse(myTime);
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTime(my);

            if (myCalendar.getTime().after(startCalendar.getTime())
                    || myCalendar.getTime().equals(startCalendar.getTime())) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

}
