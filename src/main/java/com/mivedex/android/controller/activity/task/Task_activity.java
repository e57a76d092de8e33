/*
 * Shows one task read from BMSPrefs, lets the user change it according to their role, and posts
 * the change to "/rest/employee/updateTask". onCreateView inflates the layout and calls findId,
 * which binds the views, loads every task value from preferences, sets up the view for the user's
 * role, formats the creation and modification times and fills the status spinner from a JSON
 * array. onClick then handles navigation, the deadline picker, and save and cancel. Save and
 * cancel both validate through getText and then call UpdateTaskAsynk. The status id and deadline
 * that UpdateTaskAsynk sends live in the shared fields TaskStaID and finalDateTime, and the
 * spinner, the picker and the click handlers each update them.
 */
package com.mivedex.android.controller.activity.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.mivedex.android.model.AddTask_model;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field values are loaded once in findId; after that, only TaskStaID, finalDateTime, deadLineDate,
 * Subject, Note, res and msg are reassigned, by the spinner, the picker, getText and the response
 * listeners.
 */
public class Task_activity extends BaseFragment implements View.OnClickListener {
    private TextView owner, assigned, t_deadline, et_modification,
            t_save, t_creationdate, t_cancel, img_back, tv_assigned;
    private EditText e_subject;
    private EditText e_note;
    private EditText tv_note;
    private ImageView home;
    private Spinner status;
    private ConnectionDetector cd;
    private boolean isInternet = false;
    ArrayList<AddTask_model> addModel_list = new ArrayList<AddTask_model>();
    /**
     * These hold the "hrs:min" creation time built in findId: t when the hour is 12 or more, t1
     * otherwise.
     */
    private String t, t1;
    private TextView et_deadlineHIDE;
    ScrollView scrollView;

    private String Task_id;
    private String Status_ID;
    private String Assigned_ID;
    private String Owner;
    private Date deadLineDate, modificationDate;
    private String Assign_name;
    private String Subject;
    private String Deadline, DeadlineTime, DeadlineFull, creationtime;
    private String Creational_date, Modification_date, Creationfull;
    private String owner_id, status_id, status_name, Status_Task, TaskStaID;
    private String Note, TaskStatusId, TaskStaId;
    private ArrayList<String> ownersp = new ArrayList<String>();
    private ArrayList<String> assignsp = new ArrayList<String>();
    private ArrayList<AddTask_model> statuslist = new ArrayList<AddTask_model>();
    private ArrayList<String> statusid = new ArrayList<String>();
    private String msg, res, Emp_id;
    /**
     * This is the value sent as task_deadline. It starts as the stored deadline through the
     * "dTime" preference and becomes getFullDate of the picked date once the picker is used.
     */
    private String finalDateTime;
    View view;

    private ProgressDialog pd;
    private int hour24, hour12, min, sec;
    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // findId must run after this inflate, because it looks up every view in this layout
        // through the view field.
        view = inflater.inflate(R.layout.activity_task_activity, container, false);

        findId();

        // A touch on the outer scroll view lets the parents of the three text fields intercept
        // touches again, which undoes the blocking that each field sets when it is touched itself.
        // Returning false leaves normal scrolling in place.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                view.findViewById(R.id.et_subject).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                view.findViewById(R.id.et_note).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                view.findViewById(R.id.tv_note).getParent()
                        .requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });


        e_subject.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent()
                        .requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        e_note.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent()
                        .requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });


        tv_note.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent()
                        .requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        return view;
    }

    /**
     * This binds the views and loads the task from BMSPrefs. It then picks the editable parts by
     * comparing the employee id with the owner id and the assignee id, fills the labels, and
     * builds the status spinner, whose selection listener keeps TaskStaID in step.
     */
    private void findId() {

        scrollView = (ScrollView) view.findViewById(R.id.scroll_mytask);

        t_deadline = (TextView) view.findViewById(R.id.et_deadline);
        owner = (TextView) view.findViewById(R.id.sp_owner);
        assigned = (TextView) view.findViewById(R.id.sp_assigned);
        status = (Spinner) view.findViewById(R.id.sp_status);
        cd = new ConnectionDetector(getActivity());
        // This connection state is only a first reading; save and cancel check the connection
        // again before sending.
        isInternet = cd.isConnectingToInternet();
        t_save = (TextView) view.findViewById(R.id.t_save);
        t_cancel = (TextView) view.findViewById(R.id.t_cancel);
        t_creationdate = (TextView) view.findViewById(R.id.et_creationdate);
        e_subject = (EditText) view.findViewById(R.id.et_subject);
        e_note = (EditText) view.findViewById(R.id.et_note);
        tv_note = (EditText) view.findViewById(R.id.tv_note);
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        tv_assigned = (TextView) view.findViewById(R.id.tv_assigned);


        et_modification = (TextView) view.findViewById(R.id.et_modification);

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_save.setOnClickListener(this);
        t_cancel.setOnClickListener(this);


        Status_Task = BMSPrefs.getString(getActivity(), "status_task");
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        Subject = BMSPrefs.getString(getActivity(), "subject");
        owner_id = BMSPrefs.getString(getActivity(), "ownerid");

        Owner = BMSPrefs.getString(getActivity(), "owner_name");
        Task_id = BMSPrefs.getString(getActivity(), "tasks_id");
        Assign_name = BMSPrefs.getString(getActivity(), "assigne_name");
        Assigned_ID = BMSPrefs.getString(getActivity(), "assigned");

        Note = BMSPrefs.getString(getActivity(), "note");

        Status_ID = BMSPrefs.getString(getActivity(), "status_id");
        Creational_date = BMSPrefs.getString(getActivity(), "task_submission_date");
        Modification_date = BMSPrefs.getString(getActivity(), "task_last_modification_date");
        Log.e("Modification_date", Modification_date);

        Log.e("Creational_date", Creational_date);
        TaskStaID = "3";// default status_id sent with the update
        Log.e("Task_id", Task_id);
        creationtime = BMSPrefs.getString(getActivity(), "creationtime");
        TaskStatusId = BMSPrefs.getString(getActivity(), "taskStatusID");
        Deadline = BMSPrefs.getString(getActivity(), "deadline");
        DeadlineTime = BMSPrefs.getString(getActivity(), "deadlinetime");
        // finalDateTime and "dTime" both start as the stored deadline, so saving without picking a
        // date sends the deadline unchanged.
        finalDateTime = BMSPrefs.getString(getActivity(), "deadline");
        BMSPrefs.putString(getActivity(), "dTime", finalDateTime);
        deadLineDate = DateTimeUtils.parseDateTimeZone(Deadline);
        // A deadline with no time part does not parse and is shown as it came.
        t_deadline.setText(deadLineDate == null ? Deadline : DateTimeUtils.getDateTime1(deadLineDate));


        // Cancel stays hidden unless the branch for an owner who is not the assignee shows it.
        t_cancel.setVisibility(View.GONE);

        // A user who does not own the task gets a read-only note and the status spinner. An owner
        // who is also the assignee gets the same view in the next branch.
        if (!Emp_id.equals(owner_id)) {
            tv_note.setText(Note);
            tv_note.setVisibility(View.VISIBLE);
            e_note.setVisibility(View.INVISIBLE);
            status.setVisibility(View.VISIBLE);
            tv_assigned.setVisibility(View.GONE);
        } else if (Emp_id.equals(Assigned_ID)) {
            status.setVisibility(View.VISIBLE);
            tv_assigned.setVisibility(View.GONE);
            e_note.setVisibility(View.INVISIBLE);
            tv_note.setText(Note);
            tv_note.setVisibility(View.VISIBLE);
        } else if (Emp_id.equals(owner_id)) {
            e_note.setText(Note);
            e_note.setVisibility(View.VISIBLE);
            tv_note.setVisibility(View.INVISIBLE);
            t_deadline.setOnClickListener(this);
            status.setVisibility(View.GONE);
            tv_assigned.setVisibility(View.VISIBLE);
            tv_assigned.setText(Status_ID);
            t_cancel.setVisibility(View.VISIBLE);
        }

        e_subject.setText(Subject);
        owner.setText(Owner);
        assigned.setText(Assign_name);

        Log.e("Modification_date", et_modification.getText().toString());

        // Modification_date is "" for a task never modified (the list stores null as ""); the field
        // then stays empty. Otherwise it holds a 'T' with "HH:mm" after it.
        if (!Modification_date.isEmpty()) {
        // The value is split at 'T' into a date and a time, the time is cut at 'Z', and then it is
        // split on ':'. For example, "<date>T09:05:30Z" gives Hrs "09" and min "05", so the field
        // shows "<date> 09:05" and the seconds are dropped.
        String[] separatedStr = Modification_date.split("T");   //divide date and tym
        String part1 = separatedStr[0];

        String splitDateTime = separatedStr[1];
        String delims = ":";
        String[] tokens1 = splitDateTime.split("Z");
        String splitTym = tokens1[0];

        String[] tokens = splitTym.split(delims);
        String Hrs = tokens[0];
        String min = tokens[1];
        // hour is only parsed, its value is not used
        Integer.parseInt(Hrs);


        part1 = part1 + " " + Hrs + ":" + min;
        Log.e("part1part1part1", part1);
        et_modification.setText(part1);
        }


        String delims1 = ":";
        // A creationtime with no ':' (a submission date with no time part) shows the date alone.
        // Otherwise both branches build the same "hrs:min" text and differ only in whether it is
        // kept in t or in t1.
        if (creationtime.contains(delims1)) {
            String[] tokens2 = creationtime.split(delims1);
            String hrs2 = tokens2[0];
            String min2 = tokens2[1];


            // For example, creationtime "14:30" gives 14, which is 12 or more, so t becomes
            // "14:30" and the field shows Creational_date followed by " 14:30".
            Integer Timezone2 = Integer.parseInt(hrs2);
            if (Timezone2 >= 12) {
                t = hrs2 + ":" + min2;
                t_creationdate.setText(Creational_date + " " + t);
            } else {
                t1 = hrs2 + ":" + min2;

                t_creationdate.setText(Creational_date + " " + t1);
            }
        } else {
            t_creationdate.setText(Creational_date);
        }

        try {

            // Status_Task is a JSON array of objects that each carry status_id and status_name.
            // Entries 0 and 1 are skipped, so spinner position p matches array index p + 2.
            JSONArray json = new JSONArray(Status_Task);

            for (int i = 2; i < json.length(); i++) {
                JSONObject c2 = json.getJSONObject(i);

                status_id = c2.optString("status_id");
                status_name = c2.optString("status_name");

                AddTask_model addModel = new AddTask_model();
                addModel.setTask_status_id(status_id);
                addModel.setTask_status_name(status_name);

                // statusid holds the names shown in the spinner and statuslist holds the models
                // with their ids. They are filled together so that one position indexes both
                // lists.
                statusid.add(status_name);
                statuslist.add(addModel);


            }
            SpinnerCardTypeAdapter cardTypeAdapter = new SpinnerCardTypeAdapter(getActivity(), statusid);
            status.setAdapter(cardTypeAdapter);
            // Status_ID is compared with status names, not ids. The first match is selected; with
            // no match, the spinner keeps its own default position.
            int spinnerPosition = -1;   // default select position
            if (Status_ID != null) {
                for (int i = 0; i < statusid.size(); i++) {
                    if (statusid.get(i).equals(Status_ID)) {
                        spinnerPosition = i;
                        break;
                    }
                }
            }
            if (spinnerPosition != -1) {
                status.setSelection(spinnerPosition);
            }


        } catch (

                JSONException e) {
            // On a parse error the adapter is never set, because setAdapter comes after the loop,
            // so the spinner stays empty.
            e.printStackTrace();
        }


        status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                try {
                    // The selected position indexes statuslist directly. Any exception is
                    // swallowed, and TaskStaID then keeps its previous value.
                    TaskStaID = statuslist.get(position).getTask_status_id();

                    Log.e("status_id", TaskStaID);

                } catch (Exception e) {
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

    }

    @Override
    public void onClick(View v) {

        // Save and cancel share one path (validate, check the connection, read "dTime", call
        // UpdateTaskAsynk) and differ only in the status id they send.
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;

            case R.id.home:


                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK drops the existing back stack, so MainActivity
                // starts as the only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);


                break;

            case R.id.et_deadline:
                // The picker only opens for an owner who is not the assignee, because only that
                // branch of findId registers this listener on the deadline field.
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hourOfDay, int minute, int second, int millisec,String AMPM) {

                        deadLineDate = dateSelected;
                        t_deadline.setText(DateTimeUtils.getDateTime1(deadLineDate));
                        Log.e("getDateTime1", DateTimeUtils.getDateTime1(deadLineDate));
                        // The picked date is written to "dTime" in getFullDate form and read back.
                        // Save and cancel read "dTime" again just before sending.
                        BMSPrefs.putString(getActivity(), "dTime", DateTimeUtils.getFullDate(deadLineDate));
                        finalDateTime = BMSPrefs.getString(getActivity(), "dTime");

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.t_save:


                String text = getText();

                if (text.equals("success")) {

                    try {
                        isInternet = cd.isConnectingToInternet();
                        if (isInternet) {
                            finalDateTime = BMSPrefs.getString(getActivity(), "dTime");
                            Log.e("Assigned_ID", Assigned_ID);
                            Log.e("owner_id", owner_id);

                            Log.e("Emp_id", Emp_id);

                            // An owner who is not the assignee has the spinner hidden, so the
                            // stored taskStatusID is sent in place of a spinner choice.
                            if ((Emp_id.equals(owner_id))&&!Emp_id.equals(Assigned_ID)){
                                TaskStaID = TaskStatusId;

                            }
                            UpdateTaskAsynk();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection),
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    Toast.makeText(getActivity(), text + "", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.t_cancel:
                String text2 = getText();
                if (text2.equals("success")) {

                    try {
                        isInternet = cd.isConnectingToInternet();
                        if (isInternet) {
                            finalDateTime = BMSPrefs.getString(getActivity(), "dTime");
                            TaskStaID = "6"; //status_id("6") of cancel task
                            UpdateTaskAsynk();
                        } else {
                            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection),
                                    Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), text2 + "", Toast.LENGTH_SHORT).show();
                }


                break;

        }

    }

    /**
     * This returns "success" when both checks pass; otherwise it returns a message that the caller
     * shows as a toast, and moves focus to the field at fault. As a side effect it also copies the
     * trimmed subject and editable note into Subject and Note.
     */
    private String getText() {
        Subject = e_subject.getText().toString().trim();
        Note = e_note.getText().toString().trim();

        if (!Subject.isEmpty() && !Subject.equals("")) {
            // Deadline is the stored value read in findId, so picking a new date in the dialog
            // does not affect this check.
            if (!Deadline.isEmpty() && !Deadline.equals("")) {
                return "success";
            } else {
                t_deadline.setFocusable(true);
                t_deadline.requestFocus();
                return "Please Enter Deadline";
            }
        } else {
            e_subject.setFocusable(true);
            e_subject.requestFocus();

            return "Please Enter Subject";
        }
    }

    /**
     * This builds the update body from the shared fields and sends it through sendRequest. Only
     * response code "0" returns a refresh result and closes the screen; any other code only shows
     * response_desc.
     */
    private void UpdateTaskAsynk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_id", Task_id); //task_id
            jsonObject.put("task_assgined_id", Assigned_ID); // assigned_id

            jsonObject.put("task_status_id", TaskStaID);
            // The note is taken from whichever of the two note fields the role setup made visible.
            jsonObject.put("task_note", (e_note.getVisibility() == View.VISIBLE ? e_note : tv_note).getText().toString());
            jsonObject.put("task_deadline", finalDateTime); //deadline
            Log.e("sendingUpdateTaskAsynk", jsonObject.toString());
        } catch (Exception e) {
            // A failed put is only printed, and the request is still sent with whatever was added.
            e.printStackTrace();
        }

        sendRequest("/rest/employee/updateTask", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    res = jsonObject.optString("response_code");
                    msg = jsonObject.optString("response_desc");

                    Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                    if (res.equalsIgnoreCase("0")) {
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
     * This sends the task id and owner id to "/rest/employee/cancelTask". On response code "0" it
     * sets the refresh result but does not leave the screen.
     */
    private void cancelTask() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("task_id", Task_id);
            jsonObject.put("task_owner_id", owner_id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/employee/cancelTask", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    res = jsonObject.optString("response_code");
                    msg = jsonObject.optString("response_desc");

                    Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    if (res.equalsIgnoreCase("0")) {

                        getActivity().setResult(REFRESH_FLAG);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }


}
