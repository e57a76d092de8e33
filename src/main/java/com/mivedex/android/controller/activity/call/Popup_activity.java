/*
 * Shows a list of planned calls passed in as fragment arguments, lets the user change each call's
 * time and pick a start date and an optional second date, then sends the plan to the server or
 * queues it locally. findId wires every clickable view to onClick and builds one row per
 * PlanCall_model through multipleCallData; the time pickers write the chosen HH:mm back into the
 * models, and the date pickers update the two date TextViews. The "Futuredate" preference carries
 * the chosen start date to the time pickers, which refuse past times only when that date is today.
 * On save or submit, onClick turns the models into the arraycalldata JSON array, which
 * sendPlanData wraps with the employee id and posts. When offline, save stores the same body in
 * the local database instead.
 */
package com.mivedex.android.controller.activity.call;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.event.CallListEvent;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.PlanCall_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that is its own View.OnClickListener, so one onClick switch handles every view wired in
 * findId.
 */
public class Popup_activity extends BaseFragment implements View.OnClickListener {
    View view;
    private TextView img_back, t_time, tv_date, tv_date1, t_save, t_submit;
    private ConnectionDetector cd;
    /**
     * Set in findId and read again right before each send, so the connectivity at click time
     * decides the network path.
     */
    private boolean isInternet = false;
    private ProgressDialog pd;
    private ArrayList<HashMap<String, String>> callsListData;
    private ListView popup_list;
    /**
     * FutureDate mirrors the "Futuredate" preference, the start date as yyyy-MM-dd; currentdate is
     * today's date in the same format, set each time a time picker opens, so the two compare as
     * plain strings.
     */
    private String date, date1, FutureDate, Time, currentdate, Fulldate, Emp_id, response_code, response_desc;
    private Intent intent;
    /**
     * Built by the save and submit branches of onClick and read by sendPlanData and the offline
     * store; it keeps its previous value, null at first, when the call list is null or empty.
     */
    JSONArray arraycalldata;
    private LinearLayout lcall;
    private LinearLayout ldate;
    private ImageView del, home, addDate;
    /**
     * year, month and day hold the date last chosen in either date picker, with month zero-based
     * as Calendar gives it, so both pickers reopen there; sec is formatted into each call
     * timestamp as two digits.
     */
    private int year, sec, min, day, month, hour24, hour12;
    DatePickerDialog mDatePicker;
    Calendar mcurrentDate;
    Calendar from;
    Calendar fromTo;
    Date date2;
    private LinearLayout dateField, addAnother;
    String reportDate;
    /**
     * Time of view creation in dd-MM-yyyy hh:mm a, stored with each offline record.
     */
    private String formattedDate;
    /**
     * Single model that rows built by ExistingCallsData write their picked time into, rather than
     * an entry of planCall_modelArrayList.
     */
    final PlanCall_model model = new PlanCall_model();
    /**
     * Calls passed in under the "planCalls" argument; the time pickers in multipleCallData edit
     * these objects in place and onClick serialises them.
     */
    ArrayList<PlanCall_model> planCall_modelArrayList = new ArrayList<>();
    private CustomDateTimePicker custom;
    /**
     * Set to each index while rows are built, so after the loop it holds the last index.
     */
    int count;
    DataBaseHelp mDatabaseHelper;
    List<EditText> allEds = new ArrayList<>();
    /**
     * 1 means only the start date is used; the addDate button sets 0, which makes the save branch
     * add an "another_date" for each call.
     */
    int check = 1;
    static int duration;
    String docDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout, opens the database helper and wires up the views.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_popup_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // findId needs view to be inflated already, since every lookup goes through it.
        findId();
        Date currentTime = Calendar.getInstance().getTime();
        // Captured once here, so offline saves stamp their record with this creation time and not
        // the moment of saving.
        formattedDate = (new SimpleDateFormat("dd-MM-yyyy hh:mm a")).format(currentTime);
        return view;
    }

    /*Id define of all view*/
    private void findId() {
        addAnother = (LinearLayout) view.findViewById(R.id.add_another_date);
        addDate = (ImageView) view.findViewById(R.id.addDate);
        dateField = (LinearLayout) view.findViewById(R.id.ldate1);
        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        // Employee id from preferences, sent as emp_id with every plan.
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        img_back = (TextView) view.findViewById(R.id.img_back1);
        popup_list = (ListView) view.findViewById(R.id.popup_list);
        lcall = (LinearLayout) view.findViewById(R.id.lcall);
        ldate = (LinearLayout) view.findViewById(R.id.ldate);
        tv_date = (TextView) view.findViewById(R.id.t_date);
        tv_date1 = (TextView) view.findViewById(R.id.t_date1);
        t_save = (TextView) view.findViewById(R.id.t_save);
        t_submit = (TextView) view.findViewById(R.id.t_submit);
        del = (ImageView) view.findViewById(R.id.del);
        home = (ImageView) view.findViewById(R.id.home);
        // Every clickable view uses this fragment as its listener; onClick tells them apart by id.
        t_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);
        ldate.setOnClickListener(this);
        t_save.setOnClickListener(this);
        del.setOnClickListener(this);
        home.setOnClickListener(this);
        addDate.setOnClickListener(this);
        dateField.setOnClickListener(this);

        /*Using calender get current dates*/
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        DateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
        Date d = Calendar.getInstance().getTime();
        /*Get the current time.*/
        Date todays = new Date(System.currentTimeMillis());
        reportDate = sdf.format(d);
        String todaysTime = sdf1.format(todays);
        // tv_date starts at today as yyyy-MM-dd, the pattern the date parsing in onClick expects.
        tv_date.setText(reportDate);
        /*Store the current date as the future date in prefs*/
        FutureDate = tv_date.getText().toString().trim();
        // Writing today to "Futuredate" means the time pickers reject past times until another
        // start date is picked.
        BMSPrefs.putString(getActivity(), "Futuredate", FutureDate);

        // onSet writes the chosen day into tv_date; onCancel does nothing.
        custom = new CustomDateTimePicker(getActivity(), new CustomDateTimePicker.ICustomDateTimeListener() {

            @Override
            public void onSet(Dialog dialog, Calendar calendarSelected,
                              Date dateSelected, int year, String monthFullName,
                              String monthShortName, int monthNumber, int date,
                              String weekDayFullName, String weekDayShortName,
                              int hour24, int hour12, int min, int sec,
                              String AM_PM) {


                tv_date.setText("");


                // Unlike the DatePickerDialog branches this adds one to monthNumber without
                // zero-padding, so monthNumber 2 and day 5 give text ending in "-3-5";
                // "Futuredate" is not updated here.
                tv_date.setText(year + "-" + (monthNumber + 1) + "-" + (calendarSelected.get(Calendar.DAY_OF_MONTH)));


            }


            @Override
            public void onCancel() {

            }
        });

        // The picker uses 24-hour mode and starts at the current date.
        custom.set24HourFormat(true);
//Dialog is set to current date/time
        custom.setDate(Calendar.getInstance());
        custom.setDate(Calendar.getInstance());

        /*list item data sent by the previous screen*/
        planCall_modelArrayList = (ArrayList<PlanCall_model>) getArguments().getSerializable("planCalls");

        // Any exception while building rows is caught and dropped, leaving the rows added up to
        // that point.
        try {
            if (planCall_modelArrayList != null) {
                if (planCall_modelArrayList.size() > 0) {
                    multipleCallData(planCall_modelArrayList);
                }
            }


        } catch (Exception e) {
        }

    }

    /**
     * Inflates one popup_list_adapter row per call into lcall showing name and time, and gives
     * each time text a 24-hour TimePickerDialog that writes the picked HH:mm back into the model
     * at that index.
     */
    private void multipleCallData(ArrayList<PlanCall_model> planCall_models) {
        for (int i = 0; i < planCall_models.size(); i++) {
            count = i;
            // index of the call this row belongs to
            final int position = i;
            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The row is inflated without a parent and added to lcall below; inside this loop the
            // local name view hides the fragment's view field.
            final View view = layoutInflater.inflate(R.layout.popup_list_adapter, null);
            TextView t_name = (TextView) view.findViewById(R.id.t_name);
            final TextView t_time = (TextView) view.findViewById(R.id.t_time);
            t_name.setText(planCall_models.get(i).getcName());
            t_time.setText(planCall_models.get(i).getcTime());
            // Logs the stored time next to the "AM/PM" argument, which is read only for this log.
            Log.e("planCall_models", planCall_models.get(i).getcTime() + " " + getArguments().getString("AM/PM"));
            lcall.addView(view);
            int itemPosition = lcall.indexOfChild(view);
            // The tag is overwritten on each pass, so lcall ends up tagged with the last row's
            // index.
            lcall.setTag(itemPosition);

            t_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog opens at the current time, not at the row's stored time.
                    final Calendar c = Calendar.getInstance();
                    int myHour = c.get(Calendar.HOUR_OF_DAY);
                    int myMinute = c.get(Calendar.MINUTE);
                    Date date = new Date();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // Today's date, formatted like "Futuredate" so the two can be compared as
                    // strings.
                    currentdate = simpleDateFormat.format(date);

                    TimePickerDialog mTimePicker;
                    mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                            // Today with the picked hour and minute; seconds and milliseconds stay
                            // those of the current moment.
                            Calendar datetime = Calendar.getInstance();
                            datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                            datetime.set(Calendar.MINUTE, selectedMinute);

                            // Read from preferences on every pick, so a start date chosen after
                            // this row was built is used.
                            FutureDate = BMSPrefs.getString(getActivity(), "Futuredate");

                            // The past check applies only when the start date is today; for a
                            // later start date any time is accepted. At 14:30 today, picking 09:00
                            // shows the toast and leaves the row unchanged.
                            if (currentdate.equals(FutureDate)) {
                                Calendar c = GregorianCalendar.getInstance();
                                if (datetime.before(c)) {
                                    showToast("Cannot select time from past");
                                } else {
                                    Calendar cal = Calendar.getInstance();
                                    cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                                    cal.set(Calendar.MINUTE, selectedMinute);
                                    // Text and model get the same zero-padded 24-hour value, so 9
                                    // and 5 become "09:05", which the save branch joins after the
                                    // date.
                                    t_time.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                                    Log.e("count11111", String.valueOf(count));
                                    planCall_models.get(position).setcTime(String.format("%02d:%02d", selectedHour, selectedMinute));
                                }
                            } else {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                                cal.set(Calendar.MINUTE, selectedMinute);
                                t_time.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                                planCall_models.get(position).setcTime(String.format("%02d:%02d", selectedHour, selectedMinute));

                            }

                            // Stores the row's text even when the pick was rejected, so "ETime"
                            // then holds the earlier time.
                            BMSPrefs.putString(getActivity(), "ETime", t_time.getText().toString().trim());
                            String eTime = selectedHour + ":" + selectedMinute;
                            int positionId = 0;
                            try {
                                // Index of this row among lcall's children; it stays 0 if the
                                // lookup throws.
                                positionId = lcall.indexOfChild(view);
                            } catch (Exception ex) {
                            }
                            String acId = planCall_models.get(positionId).getAccount_id();
                            String docName = planCall_models.get(positionId).getcName();
                        }
                    }, myHour, myMinute, true);//Yes 24 hour time
                    mTimePicker.setTitle("Select Time");
                    mTimePicker.show();
                }
            });
        }

    }

    /**
     * Adds one row at the end of lcall from a map with "cName" and "cTime" keys; its time picker
     * follows the same past-time rule as multipleCallData but stores into the shared model field,
     * so every such row writes to the same object.
     */
    private void ExistingCallsData(final HashMap<String, String> map) {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = layoutInflater.inflate(R.layout.popup_list_adapter, null);
        lcall.addView(addView, lcall.getChildCount());
        TextView t_name = (TextView) addView.findViewById(R.id.t_name);
        final TextView t_time = (TextView) addView.findViewById(R.id.t_time);
        t_name.setText(map.get("cName"));
        t_time.setText(map.get("cTime"));

        t_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int myHour = c.get(Calendar.HOUR_OF_DAY);
                int myMinute = c.get(Calendar.MINUTE);
                Date date = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                currentdate = simpleDateFormat.format(date);

                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        Calendar datetime = Calendar.getInstance();
                        datetime.set(Calendar.HOUR_OF_DAY, selectedHour);
                        datetime.set(Calendar.MINUTE, selectedMinute);

                        FutureDate = BMSPrefs.getString(getActivity(), "Futuredate");

                        // Past times are refused only when the start date is today, as in
                        // multipleCallData.
                        if (currentdate.equals(FutureDate)) {
                            Calendar c = GregorianCalendar.getInstance();
                            if (datetime.before(c)) {
                                Toast.makeText(getActivity(), "Cannot select time from past", Toast.LENGTH_SHORT).show();
                            } else {
                                Calendar cal = Calendar.getInstance();
                                cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                                cal.set(Calendar.MINUTE, selectedMinute);
                                t_time.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                                // selectedHour runs from 0 to 23 even with the 12-hour dialog, so
                                // the stored value stays in 24-hour form; 2 PM gives "14:00".
                                model.setcTime(String.format("%02d:%02d", selectedHour, selectedMinute));
                            }
                        } else {
                            Calendar cal = Calendar.getInstance();
                            cal.set(Calendar.HOUR_OF_DAY, selectedHour);
                            cal.set(Calendar.MINUTE, selectedMinute);
                            t_time.setText(String.format("%02d:%02d", selectedHour, selectedMinute));
                            model.setcTime(String.format("%02d:%02d", selectedHour, selectedMinute));
                        }

                        BMSPrefs.putString(getActivity(), "ETime", t_time.getText().toString().trim());
                    }
                }, myHour, myMinute, false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });


    }


    /**
     * Dispatches clicks by view id: home and back navigation, the start and second date pickers,
     * adding a second date, and the save and submit actions that build arraycalldata and send it.
     */
    @Override
    public void onClick(View view) {
        // The save and submit branches also put arraycalldata under "accounts" here, but
        // sendPlanData and the offline store build their own bodies from the field.
        JSONObject jbject = new JSONObject();
        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops the current task so MainActivity becomes the only
                // screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back1:
                getActivity().onBackPressed();
                break;
            case R.id.ldate:
                // The fields start at zero, so the first open seeds them from today; later opens
                // start at the last picked date unless any of the three is zero. mcurrentDate is
                // only created in this block, and the set call after the dialog is built relies on
                // it.
                if (year == 0 || month == 0 || day == 0) {
                    mcurrentDate = Calendar.getInstance();
                    year = mcurrentDate.get(Calendar.YEAR);
                    month = mcurrentDate.get(Calendar.MONTH);
                    day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                }
                mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedyear,
                                          int selectedmonth, int selectedday) {
                        // Shared with the ldate1 picker, so whichever date was picked last becomes
                        // the starting point of both.
                        year = selectedyear;
                        month = selectedmonth;
                        day = selectedday;
                        if (String.valueOf(month).length() == 1) {
                            // month is zero-based, so month 2 with day 5 is written as "-03-05";
                            // both branches format the same way.
                            tv_date.setText(new StringBuilder().append(year)
                                    .append("-").append(String.format("%02d", month + 1)).append("-").append(String.format("%02d", day)));
                        } else {
                            tv_date.setText(new StringBuilder().append(year)
                                    .append("-").append(String.format("%02d", month + 1)).append("-").append(String.format("%02d", day)));
                        }

                        try {
                            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                            Calendar c = Calendar.getInstance();
                            // tv_date was just written as yyyy-MM-dd, the pattern parsed here; a
                            // parse failure is printed and tv_date1 keeps its old text.
                            c.setTime(sdf.parse(tv_date.getText().toString()));
                            // The second date defaults to eight days after the start date. For
                            // example, 2024-03-05 gives 2024-03-13.
                            c.add(Calendar.DATE, 8);  // number of days to add
                            tv_date1.setText(sdf.format(c.getTime()));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Saving the start date to "Futuredate" lets the time pickers decide
                        // whether the past-time check applies.
                        FutureDate = tv_date.getText().toString().trim();
                        BMSPrefs.putString(getActivity(), "Futuredate", FutureDate);
                    }
                }, year, month, day);

                mcurrentDate.set(year, month, day);
                /************************duration********************/
                Calendar calendar = Calendar.getInstance();
                // The earliest selectable day is today minus the "duration" preference in days, so
                // a duration of 7 allows going back seven days; a missing or non-numeric value
                // makes parseInt throw.
                calendar.add(Calendar.DATE, -Integer.parseInt(BMSPrefs.getString1("duration")));
                mDatePicker.getDatePicker().setMinDate(calendar.getTime().getTime());
                mDatePicker.show();

                break;
            case R.id.ldate1:

                // Same seeding rule as the start-date picker, sharing the same fields.
                if (year == 0 || month == 0 || day == 0) {
                    mcurrentDate = Calendar.getInstance();
                    year = mcurrentDate.get(Calendar.YEAR);
                    month = mcurrentDate.get(Calendar.MONTH);
                    day = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                }
                mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedyear,
                                          int selectedmonth, int selectedday) {
                        year = selectedyear;
                        month = selectedmonth;
                        day = selectedday;
                        if (String.valueOf(month).length() == 1) {
                            // The second date goes into tv_date1 only; the start date is left as
                            // is.
                            tv_date1.setText(new StringBuilder().append(year)
                                    .append("-").append(String.format("%02d", month + 1)).append("-").append(String.format("%02d", day)));
                        } else {
                            tv_date1.setText(new StringBuilder().append(year)
                                    .append("-").append(String.format("%02d", month + 1)).append("-").append(String.format("%02d", day)));
                        }

                        // Re-stores the unchanged start date from tv_date, not the second date.
                        FutureDate = tv_date.getText().toString().trim();
                        BMSPrefs.putString(getActivity(), "Futuredate", FutureDate);
                    }
                }, year, month, day);

                mcurrentDate.set(year, month, day);

                try {
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar c = Calendar.getInstance();
                    // The second date cannot be earlier than eight days after the start date; if
                    // tv_date cannot be parsed, no minimum is set and the dialog still opens.
                    c.setTime(sdf.parse(tv_date.getText().toString()));
                    c.add(Calendar.DATE, 8);  // number of days to add

                    mDatePicker.getDatePicker().setMinDate(c.getTime().getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                mDatePicker.show();
                break;
            case R.id.t_save:
                // Builds one JSON entry per call from the start date and each call's HH:mm, adding
                // a second-date entry when addDate was used, then sends it or, offline, stores it
                // locally.
                date = tv_date.getText().toString().trim();
                if (!tv_date1.getText().toString().equals(null) || !tv_date1.getText().toString().trim().equals("")) {
                    Log.e("tv_date1tv_date1", "Done");
                    // date1 only reaches the request when check is 0.
                    date1 = tv_date1.getText().toString().trim();
                }
                Time = BMSPrefs.getString(getActivity(), "ETime");
                // Time and this outer Fulldate are not part of the request; each call's timestamp
                // is rebuilt inside the loop.
                Fulldate = date + "T" + hour24 + ":" + min + ":" + sec + DateTimeUtils.getTimeZoneString();
                if (planCall_modelArrayList != null) {
                    if (planCall_modelArrayList.size() > 0) {
                        arraycalldata = new JSONArray();
                        for (int i = 0; i < planCall_modelArrayList.size(); i++) {


                            try {
                                JSONObject callObject = new JSONObject();
                                String eTime = planCall_modelArrayList.get(i).getcTime();
                                // Builds the per-call timestamp from the date and time text. For
                                // example, date "2024-03-05", time "09:05" and sec still 0 give
                                // "2024-03-05T09:05:00" followed by the zone string.
                                String Fulldate = date + "T" + eTime + ":" + String.format("%02d", sec) + DateTimeUtils.getTimeZoneString();
                                callObject.put("account_id", planCall_modelArrayList.get(i).getAccount_id());
                                callObject.put("call_date", Fulldate);
                                // check is 0 only after addDate was clicked; the second timestamp
                                // reuses the call's time of day on date1, so "09:05" gives date1
                                // followed by "T09:05:00" and the zone string.
                                if (check == 0) {
                                    Log.e("checkcheckcheck", "Done");
                                    callObject.put("another_date", date1 + "T" + eTime + ":" + String.format("%02d", sec) + DateTimeUtils.getTimeZoneString());
                                }

                                Log.e("sendingPlanCall", callObject.toString());
                                arraycalldata.put(callObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            try {
                                // Put again on each pass, so after the loop jbject holds the
                                // complete array.
                                jbject.put("accounts", arraycalldata);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Connectivity is read again here so the state at click time picks the path.
                isInternet = cd.isConnectingToInternet();
                if (isInternet) {
                    sendPlanData();
                } else {
                    Toast.makeText(getActivity(), "no network available", Toast.LENGTH_SHORT).show();

                    // The offline body has the same shape sendPlanData would build: emp_id plus
                    // the accounts array.
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("emp_id", Emp_id);
                        obj.put("accounts", arraycalldata);
                        // The refresh event is posted before the record is written, inside the
                        // same try as the puts.
                        EventBus.getDefault().post(new CallListEvent());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Queues the endpoint path, the body and formattedDate in the local database
                    // so the plan is kept while offline.
                    mDatabaseHelper.insertCalls("/rest/calls/planCalls", "", obj.toString(), formattedDate);
                    Log.e("mDatabaseHelper.getCa()", String.valueOf(mDatabaseHelper.getCa()));
                    Toast.makeText(getActivity(), "Plan call Done", Toast.LENGTH_SHORT).show();
                    // After queuing, the user is taken home the same way as after a successful
                    // online send.
                    intent = new Intent(getActivity(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }

                break;
            case R.id.addDate:
                // Marks that a second date is in use, shows its field and hides the add button.
                check = 0;
                dateField.setVisibility(View.VISIBLE);
                addAnother.setVisibility(View.GONE);


                DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Calendar c = Calendar.getInstance();
                    // Prefills the second date with the start date plus eight days, the same
                    // offset the date pickers use.
                    c.setTime(sdf.parse(tv_date.getText().toString()));
                    c.add(Calendar.DATE, 8);  // number of days to add
                    tv_date1.setText(sdf.format(c.getTime()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.t_submit:
                // Builds the same call entries as save but never adds "another_date", and when
                // offline only shows a toast without storing anything.
                date = tv_date.getText().toString().trim();

                    if (planCall_modelArrayList != null) {
                        if (planCall_modelArrayList.size() > 0) {
                            arraycalldata = new JSONArray();
                            for (PlanCall_model obj : planCall_modelArrayList) {
                                try {
                                    JSONObject callObject = new JSONObject();
                                    callObject.put("account_id", obj.getAccount_id());
                                    // Same timestamp shape as in save: date, "T", the call's
                                    // HH:mm, two-digit seconds and the zone string.
                                    callObject.put("call_date", date + "T" + obj.getcTime() + ":" + String.format("%02d", sec) + DateTimeUtils.getTimeZoneString());
                                    arraycalldata.put(callObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                try {
                                    jbject.put("accounts", arraycalldata);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }

                    }
                    isInternet = cd.isConnectingToInternet();
                    if (isInternet) {
                        sendPlanData();
                    } else {
                        Toast.makeText(getActivity(), "no network available", Toast.LENGTH_SHORT).show();
                    }
                break;

        }
    }


    /**
     * Wraps emp_id and the current arraycalldata into the request body and posts it to
     * /rest/calls/planCalls through sendRequest; onClick must build arraycalldata first.
     */
    private void sendPlanData() {
        JSONObject object = new JSONObject();
        try {
            object.put("emp_id", Emp_id);
            // If arraycalldata is null, JSONObject.put removes the key, so "accounts" is left out
            // of the body.
            object.put("accounts", arraycalldata);
            Log.e("sendingPlanCalljbject", object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/planCalls", object, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Both keys are required; if either is missing, getString throws, the catch
                    // swallows it and nothing is shown and no navigation happens.
                    response_code = response.getString("response_code");
                    response_desc = response.getString("response_desc");
                    Toast.makeText(getActivity(), response_desc, Toast.LENGTH_SHORT).show();
                    // Only code "0" counts as success: the call list is told to refresh and the
                    // user is sent home, while any other code just shows its description.
                    if (response_code.equals("0")) {
                        EventBus.getDefault().post(new CallListEvent());
                        intent = new Intent(getActivity(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
        });

    }
}
