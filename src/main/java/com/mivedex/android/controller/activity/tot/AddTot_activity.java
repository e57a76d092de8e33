/*
 * A fragment screen for creating a new ToT entry or opening an existing one read-only. The user
 * picks a type and a category from two spinners and chooses from and to date-times with pickers; a
 * full-day checkbox turns the range into 09:00 to 17:00. Add, submit and delete first run
 * getText(), which checks the fields and fills Note, Fromtimefull and Totimefull. sendForm() then
 * posts these to the server when online. When offline, add and submit store the same JSON in the
 * local database instead. The type list comes from the server, or from a cached copy of that
 * response in the local database when offline. The spinner listeners read the parsed AddTot by
 * position, so its order must match type_list.
 */
package com.mivedex.android.controller.activity.tot;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.mivedex.android.model.addTotcat_model.AddTot;
import com.mivedex.android.model.addTotcat_model.ToTType;
import com.mivedex.android.model.addTotcat_model.TotCatList;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.totDetails_model.TotDetails;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;
import com.mivedex.android.view.adapter.SpinnetotrCardTypeAdapter;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The class itself is the click listener for every button on the screen; onClick routes each view
 * id to its action.
 */
public class AddTot_activity extends BaseFragment implements View.OnClickListener {
    static int duration;
    /**
     * Local store with two jobs: it serves the cached ToTType response when offline, and it queues
     * add and submit calls made offline.
     */
    DataBaseHelp mDatabaseHelper;
    View view;
    /**
     * The pickers for the to date (custom1) and the from date (custom); a new instance is built on
     * every tap.
     */
    CustomDateTimePicker custom1, custom;
    private ImageView home;
    private LinearLayout statusLinearLayout, l_to_date;
    private Spinner s_tottype, s_category;
    private TextView t_del, t_submit, t_add, statusname;
    /**
     * totID comes from the EXTRA_ID argument; when it is non-null the screen is in detail mode and
     * every outgoing payload carries it as "id".
     */
    private String totID, Status_id, Emp_id, Emp_Name, FirstName, LastName;
    /**
     * Tottype_id and Totcat_id are set only by the spinner listeners; formattedDate is the
     * screen-open timestamp stored with each queued offline call.
     */
    private String Tottype_id, Totcat_id, FromDate, ToDate, formattedDate, Note, res, msg;
    /**
     * Fromtimefull and Totimefull are the payload date strings; getText() rebuilds them from
     * fromDate and toDate just before each send.
     */
    private String Fromtimefull, Totimefull, Fdate, to_Date;
    /**
     * Set once in findId(), so a connectivity change while the screen is open does not switch
     * between the online and offline paths.
     */
    private boolean isInternet = false;
    private ConnectionDetector cd;
    /**
     * The parsed type list; the spinner listeners look up type and category ids in it by position.
     */
    private AddTot addTot;
    private TotDetails totDetails;
    private Intent intent;
    /**
     * type_list feeds the type spinner in response order; catname collects the category names of
     * every type into one flat list.
     */
    private ArrayList<String> type_list = new ArrayList<>();
    private ArrayList<String> catname = new ArrayList<>();
    private ProgressDialog pd;
    private TextView img_back, e_empname, t_fromdate, t_todate;
    private EditText e_note;
    private CheckBox checkbox;
    /**
     * These Date values are the ones actually sent; the two text views only show a formatted copy
     * of them.
     */
    private Date fromDate, toDate;
    /**
     * Holds the cached ToTType response read from the database when offline; only element 0 is
     * read.
     */
    List<getData> notesList = new ArrayList<>();
    Date strDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate first, because findId() and both fill methods need the view references.
        view = inflater.inflate(R.layout.activity_add_tot_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // The fields outlive the view, so the lists are emptied before refilling; otherwise a
        // second inflate would append duplicate types.
        type_list.clear();
        catname.clear();
        notesList.clear();
        // Must run before fillDetailsView()/fillAddView(), which use the views and the isInternet
        // flag it sets.
        findId();
        Date c = Calendar.getInstance().getTime();
        // The pattern uses a 12-hour clock with an AM/PM marker; the result is only stored with
        // offline queue rows.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        formattedDate = df.format(c);
        // When arguments are present, an existing entry is shown read-only; otherwise an empty
        // form opens for a new entry.
        if (getArguments() != null) {
            totID = getArguments().getString(EXTRA_ID);
            fillDetailsView();
        } else {
            fillAddView();
        }
        return view;
    }

    private void findId() {
        // Connectivity is sampled a single time here and reused by every later branch.
        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        img_back = view.findViewById(R.id.img_back);
        t_fromdate = view.findViewById(R.id.et_from1);
        t_todate = view.findViewById(R.id.et_TO);
        e_empname = view.findViewById(R.id.t_empname);
        e_note = view.findViewById(R.id.et_note);
        s_tottype = view.findViewById(R.id.et_type);
        s_category = view.findViewById(R.id.et_category);
        t_add = view.findViewById(R.id.t_add);
        t_submit = view.findViewById(R.id.t_submit);
        checkbox = view.findViewById(R.id.checkbox);
        l_to_date = view.findViewById(R.id.l_to_date);
        statusLinearLayout = (LinearLayout) view.findViewById(R.id.statusLinearLayout);
        t_del = view.findViewById(R.id.t_del);
        statusname = (TextView) view.findViewById(R.id.et_statusname);
        home = (ImageView) view.findViewById(R.id.home);

        // Both the l_to_date container and the et_TO text view open the to-date picker, through
        // the shared onClick.
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_fromdate.setOnClickListener(this);
        t_add.setOnClickListener(this);
        t_submit.setOnClickListener(this);
        t_todate.setOnClickListener(this);
        l_to_date.setOnClickListener(this);
        t_del.setOnClickListener(this);

        // Full-day option: 09:00 on the from date plus 8 hours
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fdate = t_fromdate.getText().toString().trim();
                // Full day needs a from date to anchor on, so the box is unticked again if the
                // from field is empty.
                if (Fdate.isEmpty()) {
                    checkbox.setChecked(false);
                    showToast(R.string.msg_please_fill_from_date);
                } else {
                    if (checkbox.isChecked()) {
                        // The new Calendar starts at the current time, so seconds and milliseconds
                        // come from now while year, month and day come from fromDate. For example,
                        // a from time of 14:35 becomes 09:00 on the same day, and the to time
                        // becomes 17:00.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(fromDate);
                        Calendar c = Calendar.getInstance();
                        c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                        c.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                        c.set(Calendar.DATE, calendar.get(Calendar.DATE));
                        c.set(Calendar.HOUR_OF_DAY, 9);
                        c.set(Calendar.MINUTE, 0);
                        fromDate = c.getTime();
                        t_fromdate.setText(DateTimeUtils.getDateTime(fromDate));
                        toDate = DateTimeUtils.addHoursToDate(fromDate, 8);
                        t_todate.setText(DateTimeUtils.getDateTime(toDate));
                    } else {
                        // Unticking clears only the to text and not toDate, so getText() will
                        // block a send until a to date is picked again.
                        t_todate.setText("");
                    }
                }
            }
        });
    }

    /**
     * Detail mode disables every input and hides the full-day box, so only the action buttons stay
     * usable.
     */
    private void fillDetailsView() {
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        t_fromdate.setEnabled(false);
        t_todate.setEnabled(false);
        e_empname.setEnabled(false);
        e_note.setEnabled(false);
        s_tottype.setEnabled(false);
        s_category.setEnabled(false);
        checkbox.setVisibility(View.GONE);
        if (isInternet) {
            GetTOTDetail_Asynk();
        } else {
            showToast(R.string.no_internet_connection);
        }
    }

    /**
     * Online, the types come from the server; offline, they are parsed from the cached ToTType
     * response, but only if the database holds any rows.
     */
    private void fillAddView() {
        if (isInternet) {
            GetTOTType_Asynk();
        } else {
            showToast(R.string.no_internet_connection);
            if (mDatabaseHelper.getDataCount() != 0) {
                try {
                    // Cached responses are looked up by endpoint path.
                    notesList.add(mDatabaseHelper.getData("/rest/employee/ToTType"));
                    Log.e("Add_Tot", notesList.get(0).getResponse());
                    // A malformed cached body throws JSONException, which is caught; the spinners
                    // then stay empty.
                    JSONObject jsonObject = new JSONObject(notesList.get(0).getResponse());
                    Log.e("Add_Tot_offline", jsonObject.toString());
                    addTotOffline(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        FirstName = BMSPrefs.getString(getActivity(), "loginfName");
        LastName = BMSPrefs.getString(getActivity(), "loginlName");
        // The display name is first and last name joined by a space; a missing preference shows up
        // as its string value in the text.
        e_empname.setText(String.format("%s %s", FirstName, LastName));

        // Choosing a type records its id and rebuilds the category spinner from that type's
        // categories only.
        s_tottype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                List<String> totcatname = new ArrayList<>();
                // position indexes addTot directly, which works because type_list was filled in
                // the same order as addTot.getToTType().
                Tottype_id = addTot.getToTType().get(position).getTotTypeId();
                for (TotCatList totcat : addTot.getToTType().get(position).getTotCatList()) {
                    String name = totcat.getTotCatName();
                    totcatname.add(name);
                }
                s_category.setAdapter(new SpinnetotrCardTypeAdapter(getActivity(), totcatname));
                s_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int catposition, long id) {
                        // The inner listener captures the type position from the moment it was
                        // created, so the category id always belongs to the type selected then.
                        Totcat_id = addTot.getToTType().get(position).getTotCatList().get(catposition).getTotCatId();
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
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_from1:

                custom = new CustomDateTimePicker(getActivity(),
                        new CustomDateTimePicker.ICustomDateTimeListener() {

                            @Override
                            public void onSet(Dialog dialog, Calendar calendarSelected,
                                              Date dateSelected, int year, String monthFullName,
                                              String monthShortName, int monthNumber, int date,
                                              String weekDayFullName, String weekDayShortName,
                                              int hour24, int hour12, int min, int sec,
                                              String AM_PM) {

                                // A new from date clears any to date, so the user must pick the to
                                // date again after it.
                                fromDate = dateSelected;
                                t_fromdate.setText(DateTimeUtils.getDateTime(fromDate));
                                Log.e("t_fromdate", t_fromdate.getText().toString());
                                toDate = null;
                                t_todate.setText("");
                                // When full day is ticked, the picked time is replaced by 09:00
                                // and the to date becomes 8 hours later on the same day.
                                if (checkbox.isChecked()) {
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTime(fromDate);
                                    Calendar c = Calendar.getInstance();
                                    c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                                    c.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                                    c.set(Calendar.DATE, calendar.get(Calendar.DATE));
                                    c.set(Calendar.HOUR_OF_DAY, 9);
                                    c.set(Calendar.MINUTE, 0);
                                    fromDate = c.getTime();
                                    t_fromdate.setText(DateTimeUtils.getDateTime(fromDate));
                                    toDate = DateTimeUtils.addHoursToDate(fromDate, 8);
                                    t_todate.setText(DateTimeUtils.getDateTime(toDate));
                                    to_Date = calendarSelected.get(Calendar.DAY_OF_MONTH) + "/" + (monthNumber + 1) + "/" + year + "T" + hour24 + ":" + min;
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                Calendar c = Calendar.getInstance();
                // The earliest selectable day is today minus the "duration" preference in days;
                // for example, "7" allows dates up to seven days back. A non-numeric value makes
                // parseInt throw.
                c.add(Calendar.DATE, -Integer.parseInt(BMSPrefs.getString1("duration")));
                custom.setMinDate(c.getTime());
                custom.set24HourFormat(true);
                // The picker always opens on the current date, whatever was picked before.
                custom.setDate(Calendar.getInstance());
                custom.showDialog();
                break;
            case R.id.l_to_date:
            case R.id.et_TO:
                // A to date is checked against fromDate, so the from date must be set first.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }
                custom1 = new CustomDateTimePicker(getActivity(),
                        new CustomDateTimePicker.ICustomDateTimeListener() {
                            @Override
                            public void onSet(Dialog dialog, Calendar calendarSelected,
                                              Date dateSelected, int year, String monthFullName,
                                              String monthShortName, int monthNumber, int date,
                                              String weekDayFullName, String weekDayShortName,
                                              int hour24, int hour12, int min, int sec,
                                              String AM_PM) {
                                // A to date earlier than the from date is rejected with a toast,
                                // and any previous toDate is kept.
                                if (dateSelected.before(fromDate)) {
                                    showToast(R.string.msg_please_select_valid_date);
                                } else {
                                    toDate = dateSelected;
                                    t_todate.setText(DateTimeUtils.getDateTime(toDate));
                                    to_Date = calendarSelected.get(Calendar.DAY_OF_MONTH) + "/" + (monthNumber + 1) + "/" + year + "T" + hour24 + ":" + min;
                                    // With full day ticked, the to date becomes 17:00 on the
                                    // picked day. For example, from day 1 at 09:00 and a pick of
                                    // day 3 at any time gives day 3 at 17:00.
                                    if (checkbox.isChecked()) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.setTime(toDate);
                                        Calendar c = Calendar.getInstance();
                                        c.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                                        c.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                                        c.set(Calendar.DATE, calendar.get(Calendar.DATE));
                                        c.set(Calendar.HOUR_OF_DAY, 9);
                                        c.set(Calendar.MINUTE, 0);
                                        Date zz = c.getTime();
                                        toDate = DateTimeUtils.addHoursToDate(zz, 8);
                                        t_todate.setText(DateTimeUtils.getDateTime(toDate));
                                        to_Date = calendarSelected.get(Calendar.DAY_OF_MONTH) + "/" + (monthNumber + 1) + "/" + year + "T" + hour24 + ":" + min;

                                    }
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });

                Calendar c1 = Calendar.getInstance();
                c1.add(Calendar.DATE, -Integer.parseInt(BMSPrefs.getString1("duration")));
                custom1.setMinDate(c1.getTime());
                custom1.set24HourFormat(true);
                custom1.setDate(Calendar.getInstance());
                custom1.showDialog();
                break;

            case R.id.t_add: {
                // getText() both validates and fills Note, Fromtimefull and Totimefull, which the
                // payload below needs.
                String result = getText();
                if (result.equals("success")) {
                    try {
                        if (isInternet) {
                            sendForm("/rest/employee/saveToT");
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            // Offline: queue the request for later sync
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (totID != null) {
                                    jsonObject.put("id", totID);
                                }
                                // JSONObject.put returns the same object, so the chained names all
                                // point to jsonObject and every key lands in one payload.
                                JSONObject object = jsonObject.put("emp_id", Emp_id);
                                JSONObject jsonObject1 = object.put("cat_id", Totcat_id);
                                JSONObject jsonObject2 = jsonObject1.put("note", Note);
                                JSONObject jsonObject3 = jsonObject2.put("from_date", Fromtimefull);
                                jsonObject3.put("to_date", Totimefull);
                                Log.e("jsonObject_ADD_TOT", jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The queued row stores the endpoint, "0", the JSON body and
                            // formattedDate; submit passes an empty string in the second position
                            // instead.
                            mDatabaseHelper.insertCalls("/rest/employee/saveToT", "0", jsonObject.toString(), formattedDate);
                            Log.e("mDatabaseHelper.getCa()", String.valueOf(mDatabaseHelper.getCa()));
                            Toast.makeText(getActivity(), "Add TOT Done", Toast.LENGTH_SHORT).show();
                            // Offline, the refresh result is set but the screen stays open;
                            // online, sendForm's response handler goes back.
                            getActivity().setResult(REFRESH_FLAG);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "" + result, Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.t_submit: {
                // Same flow as add, but aimed at submitToT.
                String result = getText();
                if (result.equals("success")) {
                    try {
                        if (isInternet) {
                            sendForm("/rest/employee/submitToT");
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            // Offline: queue the request for later sync
                            JSONObject jsonObject = new JSONObject();
                            try {
                                if (totID != null) {
                                    jsonObject.put("id", totID);
                                }
                                JSONObject object = jsonObject.put("emp_id", Emp_id);
                                JSONObject jsonObject1 = object.put("cat_id", Totcat_id);
                                JSONObject jsonObject2 = jsonObject1.put("note", Note);
                                JSONObject jsonObject3 = jsonObject2.put("from_date", Fromtimefull);
                                jsonObject3.put("to_date", Totimefull);
                                Log.e("jsonObject11111111111", jsonObject.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mDatabaseHelper.insertCalls("/rest/employee/submitToT", "", jsonObject.toString(), formattedDate);
                            Log.e("mDatabaseHelper.getCa()", String.valueOf(mDatabaseHelper.getCa()));
                            Toast.makeText(getActivity(), "Submit TOT Done", Toast.LENGTH_SHORT).show();
                            getActivity().setResult(REFRESH_FLAG);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "" + result, Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.t_del: {
                // Delete also requires both date fields to be filled, and it only runs online;
                // nothing is queued when offline.
                String result = getText();
                if (result.equals("success")) {
                    try {
                        if (isInternet) {
                            sendForm("/rest/employee/deleteToT");
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "" + result, Toast.LENGTH_SHORT).show();
                }
            }
            break;

            case R.id.img_back:
                getActivity().onBackPressed();
                break;

            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // Clears the task so MainActivity starts as the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
        }
    }

    /**
     * Returns "success" or a message that the caller shows in a toast as-is.
     */
    private String getText() {
        Emp_Name = e_empname.getText().toString().trim();
        FromDate = t_fromdate.getText().toString().trim();
        ToDate = t_todate.getText().toString().trim();
        Note = e_note.getText().toString().trim();

        // The check looks at the visible text, not the Date fields; both fields are only filled by
        // the pickers and the checkbox.
        if (FromDate.isEmpty() || FromDate.equals("")) {
            t_fromdate.setFocusable(true);
            t_fromdate.requestFocus();
            return "Please Enter From Date";
        }
        if (ToDate.isEmpty() || ToDate.equals("")) {
            t_todate.setFocusable(true);
            t_todate.requestFocus();
            return "Please Enter To Date";
        }

        // When a Date is null, the matching full-date string keeps its earlier value.
        if (fromDate != null) {
            Fromtimefull = DateTimeUtils.getFullDate(fromDate);
            Log.e("Fromtimefull2222", Fromtimefull);
        }
        if (toDate != null) {
            Totimefull = DateTimeUtils.getFullDate(toDate);
            Log.e("Totimefull2222", Totimefull);
        }
        return "success";
    }

    private void GetTOTDetail_Asynk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", totID);
            jsonObject.put("emp_id", Emp_id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Posts emp_id to the type endpoint, parses the reply into AddTot with Gson and fills
     * type_list in the reply's order.
     */
    private void GetTOTType_Asynk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        sendRequest("/rest/employee/ToTType", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    addTot = new Gson().fromJson(jsonObject.toString(), AddTot.class);
                    for (int i = 0; i < addTot.getToTType().size(); i++) {
                        ToTType totType = addTot.getToTType().get(i);
                        String name = totType.getTotTypeName();
                        type_list.add(name);
                        // Category names of all types go into the single catname list.
                        for (TotCatList totcat : totType.getTotCatList()) {
                            String catname1 = totcat.getTotCatName();
                            catname.add(catname1);
                        }
                    }
                    ArrayAdapter ad_tottype = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, type_list);
                    s_tottype.setAdapter(ad_tottype);
                    // The custom adapter is set last, so it is the one the spinner keeps.
                    SpinnerCardTypeAdapter customAdapter = new SpinnerCardTypeAdapter(getActivity(), type_list);
                    s_tottype.setAdapter(customAdapter);


                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Builds the payload from the fields getText() just set; "id" is added only when editing an
     * existing entry.
     */
    private void sendForm(final String api) {
        Log.e("Config.SubmitTotTYPE", api);
        JSONObject jsonObject = new JSONObject();
        try {
            if (totID != null) {
                jsonObject.put("id", totID);
            }
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("cat_id", Totcat_id);
            jsonObject.put("note", Note);
            jsonObject.put("from_date", Fromtimefull);
            jsonObject.put("to_date", Totimefull);
            Log.e("jsonObject11111111111", jsonObject.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        sendRequest(api, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // optString returns an empty string for a missing key, so a reply without a
                    // code falls through to the last branch.
                    res = jsonObject.optString("response_code");// Resposnse Code
                    msg = jsonObject.optString("response_desc");// Response Desc
                    // A successful submit asks for confirmation before leaving. The request has
                    // already been sent; YES sets the refresh result and goes back, and NO only
                    // closes the dialog.
                    if (api.equals("/rest/employee/submitToT") && res.equals("0")) {
                        AlertDialog.Builder alertbox = new AlertDialog.Builder(getActivity());
                        alertbox.setTitle("  Confirm  submit...");
                        alertbox.setMessage("  Are you sure to confirm submission?");
                        alertbox.setPositiveButton("YES",
                                (arg0, arg1) -> {
                                    getActivity().setResult(REFRESH_FLAG);
                                    getActivity().onBackPressed();
                                });
                        alertbox.setNegativeButton("NO", (dialog, which) -> dialog.cancel());
                        alertbox.show();
                    } else if (res.equals("3")) {
                        showDialog();
                    } else {
                        // Every other reply, including a successful save or delete, sets the
                        // refresh result and leaves the screen.
                        getActivity().setResult(REFRESH_FLAG);
                        getActivity().onBackPressed();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * A plain notice with a single OK button that only dismisses it.
     */
    private void showDialog() {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Cannot submit ToT in future");
        alertDialog.setButton(android.support.v7.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    private void showDiog() {
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(getActivity()).create();
        alertDialog.setTitle("Please selected date");
        alertDialog.setButton(android.support.v7.app.AlertDialog.BUTTON_NEUTRAL, "OK",
                (dialog, which) -> dialog.dismiss());
        alertDialog.show();
    }

    /**
     * The same parsing as the online type response, applied to the cached JSON; a parse error is
     * caught and leaves the spinners empty.
     */
    private void addTotOffline(JSONObject jsonObject) {
        try {
            addTot = new Gson().fromJson(jsonObject.toString(), AddTot.class);
            for (int i = 0; i < addTot.getToTType().size(); i++) {
                ToTType totType = addTot.getToTType().get(i);
                String name = totType.getTotTypeName();
                type_list.add(name);
                for (TotCatList totcat : totType.getTotCatList()) {
                    String catname1 = totcat.getTotCatName();
                    catname.add(catname1);
                }
            }
            ArrayAdapter ad_tottype = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, type_list);
            s_tottype.setAdapter(ad_tottype);
            SpinnerCardTypeAdapter customAdapter = new SpinnerCardTypeAdapter(getActivity(), type_list);
            s_tottype.setAdapter(customAdapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Parses both strings as "yyyy-MM-dd HH:mm" and returns true only when end is strictly after
     * start. Equal times, an end before the start, or a string that fails to parse all give false.
     */
    public boolean isTimeWithinInterval(String start, String end) {
        try {
            @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date dateOne = format.parse(start);
            Calendar calendarOne = Calendar.getInstance();
            calendarOne.setTime(dateOne);
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date dateTwo = format.parse(end);
            Calendar calendarTwo = Calendar.getInstance();
            calendarTwo.setTime(dateTwo);
            Date output = calendarTwo.getTime();
            if (!output.after(calendarOne.getTime())) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
}
