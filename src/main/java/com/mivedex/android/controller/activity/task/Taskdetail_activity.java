/*
 * Shows a task read from the same BMSPrefs keys as plain text, with no editing and no request to a
 * server. findId loads the values, binds the views and the click listener, and builds a date-time
 * picker whose choice only rewrites the deadline label. Save, cancel and delete all just close the
 * activity, and back and home navigate with custom transitions.
 */
package com.mivedex.android.controller.activity.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.AddTask_model;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Taskdetail_activity extends BaseActivity implements View.OnClickListener {

    private TextView owner, assigned, t_deadline, t_save, t_creationdate, t_cancel, txt_back, cancel, img_back, status;
    private TextView e_subject;
    private TextView e_note;
    private ImageView home;
    private ConnectionDetector cd;
    private boolean isInternet = false;
    ArrayList<AddTask_model> addModel_list = new ArrayList<AddTask_model>();

    CustomDateTimePicker custom;

    private String Task_id;
    private String Status_ID;
    private String Assigned_ID;
    private String Owner;
    private String Assign_name;
    private String Subject;
    private String Deadline, DeadlineFull;
    private String Creational_date, Creationfull;
    private String Note, TaskStatusId;
    private ArrayList<String> ownersp = new ArrayList<String>();
    private ArrayList<String> assignsp = new ArrayList<String>();
    private ArrayList<String> statussp = new ArrayList<String>();
    private String msg, res, Emp_id;

    private ProgressDialog pd;
    private int hour24, hour12, min, sec;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.taskdetail_activity);

        findId();
    }

    /**
     * The preferences are read before the views are bound, and the views are filled once from
     * those values; nothing is written back.
     */
    private void findId() {
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        Subject = BMSPrefs.getString(getApplicationContext(), "subject");
        Owner = BMSPrefs.getString(getApplicationContext(), "owner_name");
        Task_id = BMSPrefs.getString(getApplicationContext(), "tasks_id");
        Assign_name = BMSPrefs.getString(getApplicationContext(), "assigne_name");
        Assigned_ID = BMSPrefs.getString(getApplicationContext(), "assigned");
        Deadline = BMSPrefs.getString(getApplicationContext(), "deadline");
        Note = BMSPrefs.getString(getApplicationContext(), "note");
        Status_ID = BMSPrefs.getString(getApplicationContext(), "status_id");
        Creational_date = BMSPrefs.getString(getApplicationContext(), "task_submission_date");
        TaskStatusId = BMSPrefs.getString(getApplicationContext(), "task_status_ID");

        owner = (TextView) findViewById(R.id.sp_owner);
        assigned = (TextView) findViewById(R.id.sp_assigned);
        status = (TextView) findViewById(R.id.sp_status);
        t_save = (TextView) findViewById(R.id.t_save);
        t_cancel = (TextView) findViewById(R.id.t_cancel);
        cd = new ConnectionDetector(getApplicationContext());
        isInternet = cd.isConnectingToInternet();
        t_save = (TextView) findViewById(R.id.t_save);
        t_cancel = (TextView) findViewById(R.id.t_cancel);
        t_creationdate = (TextView) findViewById(R.id.et_creationdate);
        t_deadline = (TextView) findViewById(R.id.et_deadline);
        e_subject = (TextView) findViewById(R.id.et_subject);
        e_note = (TextView) findViewById(R.id.et_note);

        img_back = (TextView) findViewById(R.id.img_back);
        cancel = (TextView) findViewById(R.id.delete);

        home = (ImageView) findViewById(R.id.home);


        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        cancel.setOnClickListener(this);
        t_save.setOnClickListener(this);
        t_cancel.setOnClickListener(this);
        // The deadline label opens the picker for every user; no role check is made here.
        t_deadline.setOnClickListener(this);

        e_subject.setText(Subject);
        t_creationdate.setText(Creational_date);
        t_deadline.setText(Deadline);
        e_note.setText(Note);
        owner.setText(Owner);
        assigned.setText(Assign_name);
        status.setText(Status_ID);
        // The picker is created once and reused on every tap of the deadline label.
        custom = new CustomDateTimePicker(this,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hourOfDay, int minute, int second, int millisec,String Ampm) {
                        t_deadline.setText("");
                        // The label is set to year, month plus one and day of month, joined with
                        // '-' and with no zero padding. The time chosen in the picker is not
                        // shown.
                        t_deadline.setText(year
                                + "-" + (monthNumber + 1) + "-"
                                + calendarSelected
                                .get(Calendar.DAY_OF_MONTH));

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        /**
         * Pass Directly current date and time to show on CustomDateTimePicker
         */
        custom.set24HourFormat(true);
        // The picker starts at the current date and time, not at the stored deadline.
        custom.setDate(Calendar.getInstance());

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.home:


                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);


                break;

            case R.id.et_deadline:
                custom.showDialog();
                break;
            // All three buttons only finish the activity, so any date picked is discarded.
            case R.id.t_save:
            case R.id.t_cancel:
            case R.id.delete:
                finish();
                break;

        }

    }

    /**
     * The back button in the layout also comes here, so it gets the same left-to-right transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
