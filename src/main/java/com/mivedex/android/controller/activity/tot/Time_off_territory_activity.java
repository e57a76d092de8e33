/*
 * Shows one time-off-territory record for viewing or editing. When online it loads the record from
 * the /rest/employee/ToTDetails endpoint; when offline it reads a cached response from the local
 * database. findId reads the record and employee ids from preferences, binds the views and checks
 * connectivity once. GetTOTDetail_Asynk or offline then fill the form, select the spinner entries
 * and decide which controls stay editable. The date pickers and the full-day checkbox keep
 * fromDate, toDate and Totimefull in step, and getText validates the form and builds the date
 * strings the payloads carry. Online, save, submit and delete go through sendForm; offline they
 * are queued with insertCalls and marked in preferences.
 */
package com.mivedex.android.controller.activity.tot;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.totDetails_model.Tot;
import com.mivedex.android.model.totDetails_model.TotCatList;
import com.mivedex.android.model.totDetails_model.TotDetails;
import com.mivedex.android.model.totDetails_model.TotTypeList;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;
import com.mivedex.android.view.adapter.SpinnetotrCardTypeAdapter;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also serves as the click listener for the back, home, save, submit, delete and
 * date views; onClick tells them apart by view id.
 */
public class Time_off_territory_activity extends BaseFragment implements View.OnClickListener {

    static int duration;
    /**
     * The chosen start and end as Date objects. getText prefers these over the label text when
     * building Fromtimefull and Totimefull, and the to picker checks new picks against fromDate.
     */
    private Date fromDate, toDate;
    private TextView e_empname;
    private EditText e_note;
    /**
     * FromDatesub and ToDatesub keep the raw server strings from GetTOTDetail_Asynk. ToDate is
     * later overwritten by getText with the to label's text.
     */
    private String TOTID, ToDate, FromDatesub, ToDatesub;
    private TextView t_fromdate;
    private TextView t_todate;
    private TextView t_save;
    private TextView t_submit;
    private ImageView home;
    private TextView img_back;
    private Spinner s_tottype, s_category;
    private ProgressDialog pd;
    private TotDetails totDetails;
    private ConnectionDetector cd;
    /**
     * Set only once, in findId. If the connection changes while the screen is open, save, submit
     * and delete still take the path chosen at view creation.
     */
    private boolean isInternet = false;
    /**
     * Shared string state. Id, Emp_id and tot_Emp_id come from preferences. TotTypeID and TotCatID
     * are the record's own type and category from the server. Totcat_id is the category the
     * category spinner last reported. Note, Fromtimefull and Totimefull are what the save and
     * submit bodies send.
     */
    private String Employeename, FromDate, Fdate, Emp_id, Id, TotCatID, Note, Tottype_Id, Tottype_name, Tot_catlist, Totcat_id, Drlname
            , Dr_fname, Tottype_id, Status_id, Tot_catname,
            currentDateTimeString, Totimefull, TotcaT_id, Fromtimefull, tot_catid, TotTypeID, msg, res,
            Emp_Name, tot_Emp_id;
    private TextView statusname;
    private TextView t_del;
    /**
     * Gets the parsed Tot appended each time details are loaded, online or offline.
     */
    ArrayList<Tot> tot_modelArrayList = new ArrayList<Tot>();
    /**
     * Type names in server order, so a spinner position is also an index into getTotTypeList.
     */
    private ArrayList<String> tottypename = new ArrayList<String>();
    /**
     * Category names for the category spinner. Online it holds only the categories of the record's
     * own type; offline it holds those of every type.
     */
    private ArrayList<String> catname = new ArrayList<String>();
    private CheckBox checkbox;
    private String formattedDate;
    String data = "Personal leave";
    CustomDateTimePicker custom, custom1;
    /**
     * Local store for cached responses and queued calls; it is created in onCreateView before any
     * offline read.
     */
    DataBaseHelp mDatabaseHelper;
    /**
     * Holds the cached details row read offline. It is cleared in onCreateView, so index 0 is the
     * row that was just added.
     */
    List<getData> notesList = new ArrayList<getData>();
    private Intent intent;
    /**
     * Text views that show the type and category names while the spinners are hidden for a locked
     * record.
     */
    private TextView e_typelist, e_catlist;
    List<TotCatList> catList;
    /**
     * One category list per type, in the same order as tottypename.
     */
    List<List> catAllList = new ArrayList<List>();
    LinearLayout linearCheckBox;
    View view;
    ScrollView scrollPage;
    /**
     * getText reads these for the fallback date strings. The picker callbacks declare parameters
     * with the same names, so they do not write these fields.
     */
    int hour24, min, sec, hour12;
    String to_Date;
    Date strDate;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_time_off_territory_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // The lists are instance fields, so clearing them keeps a recreated view from adding a
        // second copy of the type names, category lists and cached rows.
        tottypename.clear();
        catAllList.clear();
        notesList.clear();
        // findId must run first: it binds the views and sets Id, Emp_id and isInternet, which the
        // branch below reads.
        findId();
        final Date c = Calendar.getInstance().getTime();
        // Time the screen opened, stored with each call queued offline. hh with a is a 12-hour
        // clock, so 14:05 is written as 02:05 PM.
        formattedDate = new SimpleDateFormat("dd-MM-yyyy hh:mm a").format(c);
        if (isInternet) {
            GetTOTDetail_Asynk();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            // Offline, the cached details response is looked up by endpoint and this record's Id
            // and passed to offline as if it came from the server. An empty database skips this
            // and leaves the form blank.
            if (mDatabaseHelper.getDataCount() != 0) {
                try {
                    Log.e("TOT_Details_Size", String.valueOf(mDatabaseHelper.getDataCount()));
                    Log.e("TOT_Details_Response", mDatabaseHelper.getData("/rest/employee/ToTDetails").getResponse());
                    Log.e("TOT_Details_id", String.valueOf(mDatabaseHelper.getData("/rest/employee/ToTDetails", Id).getApi_id()));
                    Log.e("TOT_Details_respnce", String.valueOf(mDatabaseHelper.getData("/rest/employee/ToTDetails", Id).getResponse()));
                    getData userModel = mDatabaseHelper.getData("/rest/employee/ToTDetails", Id);
                    notesList.add(userModel);
                    Log.e("TOT_Details", notesList.get(0).getResponse());
                    // A malformed cached body throws JSONException here; it is only logged, and
                    // offline is not called.
                    JSONObject jsonObject = new JSONObject(notesList.get(0).getResponse());
                    Log.e("TOT_Details_res_offline", jsonObject.toString());
                    offline(jsonObject);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        //the ScrollView
        scrollPage = (ScrollView) view.findViewById(R.id.scroll_tot);
        // Touching the scroll area lets the ScrollView intercept touches again after the note
        // field had blocked it. Returning false keeps normal scrolling.
        scrollPage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                view.findViewById(R.id.et_note).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });

        // While the note field is touched, the ScrollView cannot take over the gesture, so a long
        // note scrolls inside the field. Returning false lets the EditText still handle the touch.
        e_note.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        return view;
    }



    //findid
    private void findId() {
        /**
         * Calling Shared Preferences
         **/
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        // Owner of the record on screen. GetTOTDetail_Asynk makes the form read-only when this
        // differs from emp_id.
        tot_Emp_id = BMSPrefs.getString(getActivity(), "tot_emp_id");
        // Record id used in every request body, in the offline cache lookup and in the per-record
        // marker keys.
        Id = BMSPrefs.getString(getActivity(), "tot_id");
        tot_catid = BMSPrefs.getString(getActivity(), "tot_catid");
        /**
         * Connection Detector calls
         */
        cd = new ConnectionDetector(getActivity());
        // Connectivity is checked only here, once per view creation.
        isInternet = cd.isConnectingToInternet();
        /**
         * This is Declared Field
         */

        img_back = (TextView) view.findViewById(R.id.img_back);
        t_submit = (TextView) view.findViewById(R.id.t_submit);
        t_save = (TextView) view.findViewById(R.id.t_save);
        t_fromdate = (TextView) view.findViewById(R.id.et_from1);
        t_todate = (TextView) view.findViewById(R.id.et_TO);
        e_empname = (TextView) view.findViewById(R.id.et_empname);
        e_note = (EditText) view.findViewById(R.id.et_note);
        s_tottype = (Spinner) view.findViewById(R.id.et_type);
        s_category = (Spinner) view.findViewById(R.id.et_category);
        t_del = (TextView) view.findViewById(R.id.t_del);
        home = (ImageView) view.findViewById(R.id.home);
        statusname = (TextView) view.findViewById(R.id.et_statusname);
        checkbox = (CheckBox) view.findViewById(R.id.checkbox);
        e_typelist = (TextView) view.findViewById(R.id.e_typelist);
        e_catlist = (TextView) view.findViewById(R.id.e_catlist);
        linearCheckBox = (LinearLayout) view.findViewById(R.id.check_box);
        /**
         * this is Declared field click open
         */

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_save.setOnClickListener(this);
        t_submit.setOnClickListener(this);
        t_del.setOnClickListener(this);
        // Full-day toggle. It needs a from date on screen, then sets the range to 09:00 to 17:00
        // of the from day and stores the end text under TOTime.
        checkbox.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Fdate=t_fromdate.getText().toString().trim();
                // Without a from date there is no day to base the full day on, so the tick is
                // undone and a toast asks for one.
                if (Fdate.isEmpty()) {
                    checkbox.setChecked(false);
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }


                    if (checkbox.isChecked()) {
                        //Checkbox is Checked: full day from 09:00 for 8 hours
                        Calendar fromCalendar = Calendar.getInstance();
                        // Only the year, month and day of fromDate are copied and the hour and
                        // minute are replaced. For example, a start at 13:40 becomes 09:00 on the
                        // same day.
                        fromCalendar.setTime(fromDate);

                        Calendar minTimeCalendar = Calendar.getInstance();
                        minTimeCalendar.set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR));
                        minTimeCalendar.set(Calendar.MONTH, fromCalendar.get(Calendar.MONTH));
                        minTimeCalendar.set(Calendar.DATE,fromCalendar.get(Calendar.DATE));
                        minTimeCalendar.set(Calendar.HOUR_OF_DAY, 9);
                            minTimeCalendar.set(Calendar.MINUTE, 00);

                        fromDate=minTimeCalendar.getTime();
                        t_fromdate.setText(DateTimeUtils.getDateTime(fromDate));


                        // Eight hours after 09:00 gives 17:00 on the same day.
                        toDate = DateTimeUtils.addHoursToDate(fromDate, 8);

                        t_todate.setText(DateTimeUtils.getDateTime(toDate));
                        // The label text is written to the TOTime preference and read back into
                        // Totimefull. getText later rebuilds Totimefull from toDate.
                        BMSPrefs.putString(getActivity(),"TOTime",t_todate.getText().toString().trim());
                         Totimefull=BMSPrefs.getString(getActivity(),"TOTime");
                    } else {
                        // Unticking clears only the to label. getText then stops at the to-date
                        // check until a new end is picked.
                        t_todate.setText("");
                         }
            }

        });

        // Selecting type position i records that type's id in Tottype_id and rebuilds the category
        // spinner from that type's categories.
        s_tottype.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, final int i, long l) {
                List<String> catname = new ArrayList<String>();
                // Position i can index getTotTypeList directly because the type adapter was built
                // from tottypename in the same order.
                Tottype_id = totDetails.getTot().getTotTypeList().get(i).getTotTypeId();

                catname.clear();
                for (TotCatList catlist : totDetails.getTot().getTotTypeList().get(i).getTotCatList()) {
                    catname.add(catlist.getTotCatName());
                }
                s_category.setAdapter(new SpinnetotrCardTypeAdapter(getActivity(),
                        catname));

                // totCatLists stays empty unless position i is the record's own type. So the saved
                // category is preselected only when the user is on the original type.
                List<TotCatList> totCatLists = new ArrayList<TotCatList>();
                Log.e("TotTypeID11", TotTypeID);
                for (int j = 0; j < totDetails.getTot().getTotTypeList().size(); j++) {
                    if (j == i && TotTypeID.equals(totDetails.getTot().getTotTypeList().get(j).getTotTypeId())) {

                        totCatLists = totDetails.getTot().getTotTypeList().get(j).getTotCatList();
                        break;
                    }
                }

                Log.e("TotcaT_id", TotCatID);
                for (int i1 = 0; i1 < totCatLists.size(); i1++) {
                    Log.e("catIdArray", totCatLists.get(i1).getTotCatId());
                    // Categories are matched by id. For example, if TotCatID equals the id at
                    // index 2, the third entry is selected.
                    if (TotCatID.equals(totCatLists.get(i1).getTotCatId())) {
                        s_category.setSelection(i1);
                        break;
                    }
                }

                // A new category listener is attached on each type selection and captures i, so
                // Totcat_id is read from the category list of the type selected at that moment.
                s_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i1, long l) {
                        // Totcat_id is assigned only here, so save and submit send whichever
                        // category this listener last reported.
                        Totcat_id = totDetails.getTot().getTotTypeList().get(i).getTotCatList().get(i1).getTotCatId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Calendar cal = Calendar.getInstance();
        // The duration preference must hold an integer string, or Integer.parseInt throws. With
        // duration 7, for example, the calendar moves back seven days from now.
        cal.add(Calendar.DAY_OF_MONTH,- Integer.parseInt(BMSPrefs.getString1("duration")));
        Date d = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        // Now minus duration days, in ISO form with a numeric offset. Only a log call in the
        // details callback reads this field; the submit case declares its own local with the same
        // name.
        currentDateTimeString = sdf.format(d);

        Log.e("currentDateTime", String.valueOf(currentDateTimeString));

    }

    @Override
    public void onClick(View v) {
        // The date label cases reach this method only after a details load attaches this listener
        // to those labels for a planned record.
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK removes the current task, so MainActivity
                // becomes the only screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_del:
                try {
                    // Online, the delete goes through sendForm. Offline, it is queued, marked
                    // under the key delete plus Id, and the user is sent to MainActivity with the
                    // extra submit set to 1.
                    if (isInternet) {
                        delTOTAsynk();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        JSONObject delete = new JSONObject();
                        try {
                            delete.put("id", Id);
                            delete.put("emp_id", Emp_id);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Queued with the delete endpoint, an empty second argument, the request
                        // body and the time the screen opened.
                        mDatabaseHelper.insertCalls("/rest/employee/deleteToT", "", delete.toString(), formattedDate);
                        // The key includes the id, so each record gets its own marker.
                        BMSPrefs.putString(getActivity(),"delete"+Id,Id);
                        Intent intent=new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("submit","1");
                        startActivity(intent);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.t_save:
                // getText validates the form and also fills Note, Fromtimefull and Totimefull,
                // which the body below reads, so it must run before the body is built.
                String s = getText();
                if (s.equals("success")) {
                    try {
                        if (isInternet) {
                            SaveTOTAsynk();

                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                            JSONObject Save = new JSONObject();
                            try {
                                Save.put("id", Id);
                                Save.put("emp_id", Emp_id);
                                Save.put("cat_id", Totcat_id);
                                Save.put("note", Note);
                                Save.put("from_date", Fromtimefull);
                                Save.put("to_date", Totimefull);
                                Log.e("jsonObject", Save.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Save is queued with Id as the second argument, whereas the delete
                            // and submit queues pass an empty string.
                            mDatabaseHelper.insertCalls("/rest/employee/saveToT", Id, Save.toString(), formattedDate);
                            Toast.makeText(getActivity(), "Save TOT Done", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "" + s, Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.t_submit:
                // Same validation as save. When the check fails, this case goes straight to break
                // without a toast.
                String Save = getText();
                if (Save.equals("success")) {
                    try {
                        if (isInternet) {
                            Date d = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                            String currentDateTimeString = sdf.format(d);

                            // A submit requires the end to be in the past: isTimeWithinInterval
                            // returns true only when now is strictly after Totimefull. For
                            // example, with an end at 17:00, a submit at 18:00 goes ahead, while
                            // one at 12:00 opens the future-date dialog.
                            boolean time = isTimeWithinInterval(Totimefull, currentDateTimeString);
                            Log.e("Totimefull", Totimefull);
                            Log.e("currentDateTimeString", currentDateTimeString);

                            if (time) {
                                SubmitTOTAsynk();
                            } else {
                                showDialog();
                            }
                        } else {
                            // Offline applies the same past-end rule before anything is queued.
                            Date d = new Date();
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                            String currentDateTimeString = sdf.format(d);

                            boolean time = isTimeWithinInterval(Totimefull, currentDateTimeString);
                            Log.e("Totimefull", Totimefull);
                            Log.e("currentDateTimeString", currentDateTimeString);

                            if (time) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                                JSONObject submit = new JSONObject();
                                try {
                                    submit.put("id", Id);
                                    submit.put("emp_id", Emp_id);
                                    submit.put("cat_id", Totcat_id);
                                    submit.put("note", Note);
                                    submit.put("from_date", Fromtimefull);
                                    submit.put("to_date", Totimefull);
                                    Log.e("jsonObject", submit.toString());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mDatabaseHelper.insertCalls("/rest/employee/submitToT", "", submit.toString(), formattedDate);
                                Toast.makeText(getActivity(), "Submit TOT Done", Toast.LENGTH_SHORT).show();
                                // Marks the record as submitted, so offline sets status 1 the next
                                // time this record is opened without a connection.
                                BMSPrefs.putString(getActivity(),"Submit"+Id,Id);
                            } else {
                                showDialog();

                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;


            case R.id.et_TO:
            case R.id.l_to_date:
                // The to picker needs fromDate so it can refuse ends that come before the start.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }
                custom1 = new CustomDateTimePicker(getActivity(), new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min,
                                      int sec, String AM_PM) {

                        // A to date before fromDate is refused and toDate stays unchanged; a value
                        // equal to fromDate is accepted.
                        if (dateSelected.before(fromDate)) {
                            showToast(R.string.msg_please_select_valid_date);
                        } else {
                            toDate = dateSelected;
                            t_todate.setText(DateTimeUtils.getDateTime(toDate));
                            BMSPrefs.putString(getActivity(),"TOTime",t_todate.getText().toString().trim());
                            Totimefull=BMSPrefs.getString(getActivity(),"TOTime");
                            // Built as day/month/year, then T, then hour:min, with monthNumber
                            // plus one and no zero padding. For example, day 5, monthNumber 2 and
                            // 9:07 give 5/3/ followed by the year and T9:7.
                            to_Date = calendarSelected.get(Calendar.DAY_OF_MONTH)+"/"+(monthNumber+1)+"/"+year
                                    +"T"+hour24 +":"+min;
                            // With full day ticked, the chosen end day becomes 09:00 plus eight
                            // hours, which is 17:00 on that day; fromDate is left as it was.
                            if (checkbox.isChecked()) {
                                //Checkbox is Checked: full day from 09:00 for 8 hours
                                Calendar fromCalendar = Calendar.getInstance();
                                fromCalendar.setTime(toDate);

                                Calendar minTimeCalendar = Calendar.getInstance();
                                minTimeCalendar.set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR));
                                minTimeCalendar.set(Calendar.MONTH, fromCalendar.get(Calendar.MONTH));
                                minTimeCalendar.set(Calendar.DATE,fromCalendar.get(Calendar.DATE));
                                minTimeCalendar.set(Calendar.HOUR_OF_DAY, 9);
                                minTimeCalendar.set(Calendar.MINUTE, 00);

                                Date time=minTimeCalendar.getTime();

                                toDate = DateTimeUtils.addHoursToDate(time, 8);

                                t_todate.setText(DateTimeUtils.getDateTime(toDate));
                                BMSPrefs.putString(getActivity(),"TOTime",t_todate.getText().toString().trim());
                                Totimefull=BMSPrefs.getString(getActivity(),"TOTime");

                            }
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });


                Calendar cal = Calendar.getInstance();
                // Both pickers open on today and cannot go back more than duration days. With
                // duration 3, the earliest selectable day is three days before today.
                cal.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(BMSPrefs.getString1("duration")));

                custom1.setMinDate(cal.getTime());
                custom1.set24HourFormat(true);
                custom1.setDate(Calendar.getInstance());
                custom1.showDialog();
                break;

            case R.id.et_from1:
                 custom = new CustomDateTimePicker(getActivity(), new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min,
                                      int sec, String AM_PM) {
                        // A from date after the current to date clears the to date, as on the add
                        // screen, unless the full-day box resets it.
                        if (!checkbox.isChecked() && toDate != null && dateSelected.after(toDate)) {
                            toDate = null;
                            t_todate.setText("");
                        }
                        fromDate = dateSelected;
                        t_fromdate.setText(DateTimeUtils.getDateTime(fromDate));
                        // f_date keeps the from label's text in preferences. The checkbox handler
                        // reads the label itself, not this key.
                        BMSPrefs.putString(getActivity(), "f_date", "" + t_fromdate.getText().toString().trim());
                        if (checkbox.isChecked()) {
                            //Checkbox is Checked: full day from 09:00 for 8 hours
                            Calendar fromCalendar = Calendar.getInstance();
                            fromCalendar.setTime(fromDate);

                            Calendar minTimeCalendar = Calendar.getInstance();
                            minTimeCalendar.set(Calendar.YEAR, fromCalendar.get(Calendar.YEAR));
                            minTimeCalendar.set(Calendar.MONTH, fromCalendar.get(Calendar.MONTH));
                            minTimeCalendar.set(Calendar.DATE,fromCalendar.get(Calendar.DATE));
                            minTimeCalendar.set(Calendar.HOUR_OF_DAY, 9);
                            minTimeCalendar.set(Calendar.MINUTE, 00);

                            fromDate=minTimeCalendar.getTime();
                            t_fromdate.setText(DateTimeUtils.getDateTime(fromDate));


                            toDate = DateTimeUtils.addHoursToDate(fromDate, 8);

                            t_todate.setText(DateTimeUtils.getDateTime(toDate));
                            BMSPrefs.putString(getActivity(),"TOTime",t_todate.getText().toString().trim());
                            Totimefull=BMSPrefs.getString(getActivity(),"TOTime");
                        }
                    }

                    @Override
                    public void onCancel() {

                    }

                });
                Calendar cal1 = Calendar.getInstance();
                cal1.add(Calendar.DAY_OF_MONTH, -Integer.parseInt(BMSPrefs.getString1("duration")));

                custom.setMinDate(cal1.getTime());
                custom.set24HourFormat(true);
                custom.setDate(Calendar.getInstance());
                custom.showDialog();

                break;
        }
    }

    /**
     * Checks the name, from and to labels in that order and returns the first failure message, or
     * success. As a side effect it sets Emp_Name, FromDate, ToDate, Note, Fromtimefull and
     * Totimefull.
     */
    private String getText() {
        Emp_Name = e_empname.getText().toString().trim();

        FromDate = t_fromdate.getText().toString().trim();


        ToDate = t_todate.getText().toString().trim();
        Note = e_note.getText().toString().trim();

        // The fallback strings join the label text, the time fields and a fixed +02:00 offset.
        // Each is kept only when the matching Date field is null.
        Fromtimefull = FromDate + "T" + hour24 + ":" + min + ":" + sec + "+02:00";
        Totimefull = ToDate + "T" + hour24 + ":" + min + ":" + sec + "+02:00";

        if(fromDate != null) {
            // When a Date is present, the string comes from DateTimeUtils.getFullDate, so the
            // label's display format does not reach the payload.
            Fromtimefull = DateTimeUtils.getFullDate(fromDate);
        }
        Log.e("Fromtimefull",Fromtimefull);
        if(toDate != null) {
            Totimefull = DateTimeUtils.getFullDate(toDate);
        }
        Log.e("Totimefull",Totimefull);



        // Before its message is returned, the first empty field is made focusable and takes focus.
        if (Emp_Name.isEmpty()||Emp_Name.equals("")) {
            e_empname.setFocusable(true);
            e_empname.requestFocus();
            return "Please Enter Emp_NAME";

        }
        if (FromDate.isEmpty()||FromDate.equals("")) {
            t_fromdate.setFocusable(true);
            t_fromdate.requestFocus();
            return "Please Enter From Date";
        }
        if (ToDate.isEmpty()||ToDate.equals("")) {
            t_todate.setFocusable(true);
            t_todate.requestFocus();
            return "Please Enter To Date";
        }
        return "success";
    }

    /**
     * ToT Detail get
     */
    private void GetTOTDetail_Asynk() {
        Log.e("GetTOTDetail_Asynk", "Done");

        // The body carries the record id and the logged-in employee id read in findId.
        JSONObject gettot = new JSONObject();
        try {
            gettot.put("id", Id);
            gettot.put("emp_id", Emp_id);
            Log.e("Id", Id);
            Log.e("Emp_id", Emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback parses the whole reply with Gson and fills both the form state and the
        // spinners. Any exception inside is logged and skips the remaining steps, so a failure
        // part-way leaves the later fields and spinners unfilled.
        sendRequest("/rest/employee/ToTDetails", gettot, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Only catname is cleared here; tottypename and catAllList are cleared when the view
                // is built.
                catname.clear();
                try {
                    Gson gson = new Gson();
                    totDetails = gson.fromJson(response.toString(), TotDetails.class);

                    TotTypeID = totDetails.getTot().getTypeId();

                    // One pass over the type list builds three things: the names in order, the
                    // categories of the record's own type in catname, and every type's category
                    // list in catAllList.
                    for (int i = 0; i < totDetails.getTot().getTotTypeList().size(); i++) {
                        TotTypeList totCatLists = totDetails.getTot().getTotTypeList().get(i);
                        tottypename.add(totCatLists.getTotTypeName());

                        if (TotTypeID.equals(totDetails.getTot().getTotTypeList().get(i).getTotTypeId())) {
                            for (TotCatList catlist : totCatLists.getTotCatList()) {
                                catname.add(catlist.getTotCatName());

                            }
                        }

                        catList = totDetails.getTot().getTotTypeList().get(i).getTotCatList();
                        catAllList.add(catList);

                    }
                    Log.e("tottypename", response.toString());
                    Employeename = totDetails.getTot().getEmpName();

                    Note = totDetails.getTot().getNote();
                    Status_id = totDetails.getTot().getStatusId();
                    FromDate = totDetails.getTot().getFromDate();
                    FromDatesub = FromDate;
                    Log.e("FromDate",FromDate);
                    ToDate = totDetails.getTot().getToDate();
                    ToDatesub = ToDate;
                    Log.e("ToDate",ToDate);
                    Tottype_name = totDetails.getTot().getTypeName();
                    Tot_catlist = totDetails.getTot().getCatName();

                    TotCatID = totDetails.getTot().getCatId();

                    e_empname.setText(Employeename);
                    e_note.setText(Note);
                    e_typelist.setText(Tottype_name);
                    e_catlist.setText(Tot_catlist);


                    // Status 1 is labelled submitted and 2 planned. Any other value leaves the
                    // label and the controls as the layout set them.
                    if (Status_id.equals("1")) {
                        statusname.setText("submitted");
                    }

                    if (Status_id.equals("2")) {
                        statusname.setText("planned");
                    }

                    // Submitted: the actions are hidden, the spinners are replaced by plain text
                    // and the note is made read-only by removing its key listener.
                    if (Status_id.equals("1")) {
                        Log.e("HAYAA_Status_id", Status_id);

                        t_submit.setVisibility(View.GONE);
                        t_save.setVisibility(View.GONE);
                        t_del.setVisibility(View.GONE);
                        checkbox.setEnabled(false);


                        e_typelist.setVisibility(View.VISIBLE);
                        e_catlist.setVisibility(View.VISIBLE);
                        s_tottype.setVisibility(View.GONE);
                        s_category.setVisibility(View.GONE);
                        e_note.setKeyListener(null);

                    }
                    // Planned: the actions and spinners are shown and the date labels become
                    // clickable. Online, this is the only place that attaches onClick to the date
                    // labels.
                    if (Status_id.equals("2")) {
                        Log.e("HAYAA_Status_id2", Status_id);

                        t_submit.setVisibility(View.VISIBLE);
                        t_save.setVisibility(View.VISIBLE);
                        t_del.setVisibility(View.VISIBLE);
                        e_typelist.setVisibility(View.GONE);
                        e_catlist.setVisibility(View.GONE);
                        checkbox.setEnabled(true);
                        s_tottype.setVisibility(View.VISIBLE);
                        s_category.setVisibility(View.VISIBLE);
                        e_note.setClickable(true);
                        t_fromdate.setOnClickListener(Time_off_territory_activity.this);
                        t_todate.setOnClickListener(Time_off_territory_activity.this);

                    }
                    Log.e("ateTimeString",currentDateTimeString);
                    Log.e("scallscall", ToDate);
                    // ToDate must match the pattern date T time plus offset. A parse failure ends
                    // the callback here, before the dates and spinners are set.
                    SimpleDateFormat DateFor12 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
                    Date date12 = DateFor12.parse(ToDate);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date12);
                    // Adds the allowed duration to the end. For example, an end at 17:00 on day D
                    // with duration 3 gives 17:00 on day D+3.
                    cal.add(Calendar.DAY_OF_MONTH, Integer.parseInt(BMSPrefs.getString1("duration")));
                    Date currentDate = cal.getTime();
                    Log.e("currentDatecurrentDate", String.valueOf(currentDate));

                    Date d = Calendar.getInstance().getTime();
                    Log.e("currentTimecurrentTime", String.valueOf(d));



                    // Lock the form once the to-date plus the allowed duration has passed
                    boolean timeChk = isTimeWithin(String.valueOf(currentDate), String.valueOf(d));
                    // Both Dates are turned into strings with toString and parsed back in
                    // isTimeWithin, which returns true once now is strictly after end plus
                    // duration.
                    if (timeChk==true) {
                        Log.e("HAYAA_timeChk", String.valueOf(timeChk));

                        t_submit.setVisibility(View.GONE);
                        t_save.setVisibility(View.GONE);
                        t_del.setVisibility(View.GONE);
                        checkbox.setEnabled(false);
                        e_typelist.setVisibility(View.VISIBLE);
                        e_catlist.setVisibility(View.VISIBLE);
                        s_tottype.setVisibility(View.GONE);
                        s_category.setVisibility(View.GONE);
                        e_note.setKeyListener(null);

                    }
                    // Like the duration lock, this check runs after the status branch. A record
                    // owned by another employee is therefore read-only even when it is planned.
                    if (!tot_Emp_id.equals(Emp_id)) {
                        Log.e("HAYAA_tot_Emp_id",tot_Emp_id);
                        Log.e("HAYAA_Emp_id", Emp_id);

                        t_submit.setVisibility(View.GONE);
                        t_save.setVisibility(View.GONE);
                        t_del.setVisibility(View.GONE);
                        checkbox.setEnabled(false);
                        e_typelist.setVisibility(View.VISIBLE);
                        e_catlist.setVisibility(View.VISIBLE);
                        s_tottype.setVisibility(View.GONE);
                        s_category.setVisibility(View.GONE);
                        e_note.setKeyListener(null);
                    }

                    // fromDate and toDate are taken from the server strings, so the pickers and
                    // the checkbox start from the stored range.
                    fromDate = DateTimeUtils.parseDateTime(FromDate);
                    toDate = DateTimeUtils.parseDateTime(ToDate);
                    t_fromdate.setText(DateTimeUtils.parseServerDate(FromDate));
                    t_todate.setText(DateTimeUtils.parseServerDate(ToDate));
                    tot_modelArrayList.add(totDetails.getTot());
                    //TOT_LIEST POPULAT SPINNER VIEW VISIBLE
                    s_tottype.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, tottypename));
                    s_tottype.setAdapter(new SpinnerCardTypeAdapter(getActivity(), tottypename));
                    // Selects the record's own type by id. The type listener then rebuilds the
                    // categories for that type and preselects TotCatID.
                    for (int i = 0; i < totDetails.getTot().getTotTypeList().size(); i++) {
                        if (TotTypeID.equals(totDetails.getTot().getTotTypeList().get(i).getTotTypeId())) {

                            s_tottype.setSelection(i);
                            break;
                        }
                    }

                    s_category.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, catname));
                    s_category.setAdapter(new SpinnerCardTypeAdapter(getActivity(), catname));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * TOT Save API CALL
     */
    private void SaveTOTAsynk() {
        // Relies on getText having just set Note, Fromtimefull and Totimefull, and on the category
        // listener having set Totcat_id.
        JSONObject Save = new JSONObject();
        try {
            Save.put("id", Id);
            Save.put("emp_id", Emp_id);
            Save.put("cat_id", Totcat_id);
            Save.put("note", Note);
            Save.put("from_date", Fromtimefull);
            Save.put("to_date", Totimefull);
            Log.e("jsonObject", Save.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendForm("/rest/employee/saveToT", Save);
    }

    /**
     * Builds the same body as save and posts it to the submit endpoint. The caller has already
     * checked that the end is in the past.
     */
    private void SubmitTOTAsynk() {
        JSONObject submit = new JSONObject();
        try {
            submit.put("id", Id);
            submit.put("emp_id", Emp_id);
            submit.put("cat_id", Totcat_id);
            submit.put("note", Note);
            submit.put("from_date", Fromtimefull);
            submit.put("to_date", Totimefull);
            Log.e("jsonObject", submit.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendForm("/rest/employee/submitToT", submit);
    }

    /**
     * Delete needs only the record id and the employee id.
     */
    private void delTOTAsynk() {
        JSONObject delete = new JSONObject();
        try {
            delete.put("id", Id);
            delete.put("emp_id", Emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendForm("/rest/employee/deleteToT", delete);
    }

    /**
     * Json Response
     */
    private void sendForm(String api, JSONObject delete) {

        sendRequest(api, delete, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optString turns a missing key into an empty string, so a reply without
                    // response_code takes the last branch.
                    res = response.optString("response_code");
                    msg = response.optString("response_desc");
                    Log.e("response_desc", msg);
                    Log.e("response_code", res);

                    // Only a successful submit asks for confirmation. A successful save or delete
                    // takes the last branch, which shows the message and closes the screen. Codes
                    // 3 and 4 keep the screen open with a dialog.
                    if (api.equals("/rest/employee/submitToT")&&res.equals("0")) {
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                        builder1.setTitle("  Confirm  submit...");
                        builder1.setMessage("  Are you sure to confirm submission?");


                        builder1.setPositiveButton(
                                "YES",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // YES sets REFRESH_FLAG as the activity result before
                                        // going back; NO only closes the dialog.
                                        getActivity().setResult(REFRESH_FLAG);
                                        getActivity().onBackPressed();

                                    }
                                });

                        builder1.setNegativeButton(
                                "NO",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });

                        builder1.show();


                    } else if (res.equals("3")) {
                        showDialog();
                    }  else if (res.equals("4")) {
                        show();
                    } else {
                        Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(REFRESH_FLAG);
                        getActivity().onBackPressed();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Used both for the client-side past-end check and for response code 3. OK only dismisses the
     * dialog.
     */
    private void showDialog() {

        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(
                getActivity()).create();

        // Setting Dialog Title
        alertDialog.setTitle("Cannot submit ToT in future");

        //Setting OK Button
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }

                });
        alertDialog.show();

    }
    /**
     * Builds a one-button alert titled Please selected date; OK only dismisses it.
     */
    private void showDiog() {

        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(
                getActivity()).create();

        // Setting Dialog Title
        alertDialog.setTitle("Please selected date");

        //Setting OK Button
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }

                });
        alertDialog.show();

    }

    /**
     * Shown for response code 4; OK only dismisses the alert.
     */
    private void show() {

        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(
                getActivity()).create();

        // Setting Dialog Title
        alertDialog.setTitle(" Cannot submit ToT for a period more than 7days");

        //Setting OK Button
        alertDialog.setButton(DialogInterface.BUTTON_NEUTRAL,
                "OK", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }

                });
        alertDialog.show();

    }

    /**
     * Repeats the online callback on a cached response, with these differences: catname gets every
     * type's categories, a stored Submit marker for this Id forces status 1, the checkbox is
     * hidden instead of disabled, and no duration or owner lock is applied.
     */
    public void offline(JSONObject response) {
        catname.clear();
        try {
            Gson gson = new Gson();
            totDetails = gson.fromJson(response.toString(), TotDetails.class);
            TotTypeID = totDetails.getTot().getTypeId();
            TotCatID = totDetails.getTot().getCatId();


            for (int i = 0; i < totDetails.getTot().getTotTypeList().size(); i++) {
                TotTypeList totCatLists = totDetails.getTot().getTotTypeList().get(i);

                tottypename.add(totCatLists.getTotTypeName());


                // There is no type filter here, so the category spinner starts with the categories
                // of all types in one list.
                for (TotCatList catlist : totCatLists.getTotCatList()) {
                    catname.add(catlist.getTotCatName());
                }
            }

            Log.e("tottypename", response.toString());
            Employeename = totDetails.getTot().getEmpName();

            Note = totDetails.getTot().getNote();

            Status_id = totDetails.getTot().getStatusId();
            FromDate = totDetails.getTot().getFromDate();

            ToDate = totDetails.getTot().getToDate();

            Tottype_name = totDetails.getTot().getTypeName();
            Tot_catlist = totDetails.getTot().getCatName();

            // The marker written by an offline submit overrides the cached status, so a queued
            // submission already shows as submitted.
            if (BMSPrefs.getString(getActivity(), "Submit" + Id) != null && BMSPrefs.getString(getActivity(), "Submit" + Id).equals(Id)) {
                Status_id = "1";
            }
            e_empname.setText(Employeename);
            e_note.setText(Note);
            e_typelist.setText(Tottype_name);
            e_catlist.setText(Tot_catlist);


            if (Status_id.equals("1")) {
                statusname.setText("submitted");
            }

            if (Status_id.equals("2")) {
                statusname.setText("planned");
            }

            if (Status_id.equals("1")) {
                Log.e("HAYAA_Status_id3", Status_id);

                t_submit.setVisibility(View.GONE);
                t_save.setVisibility(View.GONE);
                t_del.setVisibility(View.GONE);
                // Offline hides the checkbox, whereas the online path only disables it.
                checkbox.setVisibility(View.GONE);


                e_typelist.setVisibility(View.VISIBLE);
                e_catlist.setVisibility(View.VISIBLE);
                s_tottype.setVisibility(View.GONE);
                s_category.setVisibility(View.GONE);
                e_note.setKeyListener(null);

            }
            if (Status_id.equals("2")) {
                Log.e("HAYAA_Status_id4", Status_id);

                t_submit.setVisibility(View.VISIBLE);
                t_save.setVisibility(View.VISIBLE);
                t_del.setVisibility(View.VISIBLE);
                e_typelist.setVisibility(View.GONE);
                e_catlist.setVisibility(View.GONE);
                checkbox.setVisibility(View.VISIBLE);
                s_tottype.setVisibility(View.VISIBLE);
                s_category.setVisibility(View.VISIBLE);
                e_note.setClickable(true);
                t_fromdate.setOnClickListener(Time_off_territory_activity.this);
                t_todate.setOnClickListener(Time_off_territory_activity.this);

            }






            // The range is restored here too, so the pickers and the full-day toggle work without
            // a connection.
            fromDate = DateTimeUtils.parseDateTime(FromDate);
            toDate = DateTimeUtils.parseDateTime(ToDate);
            t_fromdate.setText(DateTimeUtils.parseServerDate(FromDate));
            t_todate.setText(DateTimeUtils.parseServerDate(ToDate));
            tot_modelArrayList.add(totDetails.getTot());
            //TOT_LIEST POPULAT SPINNER VIEW VISIBLE
            s_category.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, catname));
            s_category.setAdapter(new SpinnerCardTypeAdapter(getActivity(), catname));

            s_tottype.setAdapter(new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, tottypename));
            s_tottype.setAdapter(new SpinnerCardTypeAdapter(getActivity(), tottypename));
            // Selecting the record's type lets the type listener replace the full category list
            // with that type's categories.
            for (int i = 0; i < totDetails.getTot().getTotTypeList().size(); i++) {
                if (TotTypeID.equals(totDetails.getTot().getTotTypeList().get(i).getTotTypeId())) {
                    s_tottype.setSelection(i);
                    break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Parses both strings with the ISO offset pattern and returns true only when the second is
     * strictly after the first. A string that cannot be parsed is logged and gives false. For
     * example, 10:00+02:00 first and 11:00+02:00 second gives true, and equal times give false.
     */
    public boolean isTimeWithinInterval(String currentDateTimeString, String startTime) {
        String format = "yyyy-MM-dd'T'HH:mm:ssZZZZZ";

        // set the currentDateTimeString  to Date variable
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date date = sdf.parse(currentDateTimeString);
            Calendar calendar = Calendar.getInstance();
            // The Calendar round trip hands back the same instant as the parsed Date.
            calendar.setTime(date);
            Date ct = calendar.getTime();
            // set the startTime to Date variable
            SimpleDateFormat sdf1 = new SimpleDateFormat(format);
            Date date1 = sdf1.parse(startTime);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date1);
            Date st = calendar1.getTime();

            if (st.after(ct))
                return true;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes the same comparison for strings in Date.toString form. Parsing with Locale.US lets
     * English day and month names match whatever the device language.
     */
    public boolean isTimeWithin(String currentDateTimeString, String startTime) {
        String format = "EEE MMM dd HH:mm:ss zzz yyyy";

        // set the currentDateTimeString  to Date variable
        try {
            Date date = new SimpleDateFormat(format, Locale.US).parse(currentDateTimeString);
            Calendar calendarvv = Calendar.getInstance();
            calendarvv.setTime(date);
            Date ct = calendarvv.getTime();
            Log.e("calendar_alendar_14543", String.valueOf(ct));
            // set the startTime to Date variable
            Date date1 = new SimpleDateFormat(format, Locale.US).parse(startTime);
            Calendar calendar1vv = Calendar.getInstance();
            calendar1vv.setTime(date1);
            Date st = calendar1vv.getTime();
            Log.e("calendar_3calendar_365", String.valueOf(st));

            // True only when the second instant is strictly after the first. Equal times and parse
            // failures fall through to false.
            if (st.after(ct)){

                Log.e("currentcurrent", String.valueOf(st));
                Log.e("plusTodateplusTodate", String.valueOf(ct));
                return true;

            }else{
                String msg = "false";
                Log.e("calendar_3calendar_222", msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
