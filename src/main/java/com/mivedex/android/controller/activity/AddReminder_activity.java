/*
 * Collects a reminder's subject and note and a from/to date-time pair, checks them, and posts them
 * to the addReminder endpoint. The date pickers fill FromDate and ToDate in the form sent to the
 * server, and fill the labels in a display form. On the add button, getText copies the text fields
 * into Subject, From, To and Note, and AddReminderAsynk then reads those fields. Validation
 * therefore has to run before the request is built.
 */
package com.mivedex.android.controller.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Fragment form for a new reminder (subject, from, to, note), shown by the reminder list's add
 * button. On success it goes back to the list, which reloads when its view is created again.
 */
public class AddReminder_activity extends BaseFragment implements View.OnClickListener {

    private EditText t_subject, t_note;
    private TextView img_back, t_from, t_to, t_add;
    private ImageView home;
    /**
     * getText is the only method that sets Subject, From, To and Note. Only the pickers set
     * FromDate and ToDate, so the dates sent are the picker's values and not the label text.
     */
    private String Subject, From, To, Note, FromDate, ToDate;
    /**
     * Hold the response_code and response_desc of the latest server reply.
     */
    private String res, msg;
    private Intent intent;
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view is kept in a field because findId looks up every widget through it.
        view = inflater.inflate(R.layout.activity_add_reminder_activity, container, false);
        findId();
        return view;
    }

    private void findId() {
        img_back = (TextView) view.findViewById(R.id.img_back);
        t_add = (TextView) view.findViewById(R.id.t_add);
        t_subject = (EditText) view.findViewById(R.id.et_subject);
        t_from = (TextView) view.findViewById(R.id.et_from);
        t_to = (TextView) view.findViewById(R.id.et_to);
        t_note = (EditText) view.findViewById(R.id.et_note);
        home = (ImageView) view.findViewById(R.id.home);

        // All five clickable views share onClick, which dispatches on the view id.
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_from.setOnClickListener(this);
        t_to.setOnClickListener(this);
        t_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // From and To are TextViews. Tapping one opens a picker, because they take no typing.
            case R.id.et_from:
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec, String AM_PM) {
                        // As on the update screen, picking From also resets To to the same moment.
                        FromDate = DateTimeUtils.getFullDate(dateSelected);
                        ToDate = FromDate;
                        t_from.setText(DateTimeUtils.getDateTime1(dateSelected));
                        t_to.setText(DateTimeUtils.getDateTime1(dateSelected));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            case R.id.et_to:
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec, String AM_PM) {
                        // Choosing To changes only To. A later choice of From overwrites To again,
                        // so To must be picked after From to differ from it.
                        ToDate = DateTimeUtils.getFullDate(dateSelected);
                        t_to.setText(DateTimeUtils.getDateTime1(dateSelected));
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;

            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK ends every activity in the task and starts MainActivity
                // as the only one left.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // This has to follow startActivity so that it replaces the animation of that
                // start.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                // Back pops this form without sending anything.
                getActivity().onBackPressed();
                break;

            case R.id.t_add:
                String status = getText();
                if (status.equals("success")) {
                    // Connectivity is checked again at the moment of sending and stored in the
                    // inherited isInternet flag.
                    isInternet = new ConnectionDetector(getActivity()).isConnectingToInternet();
                    if (isInternet) {
                        AddReminderAsynk();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Any status other than "success" is the message that getText chose for the
                    // first empty field.
                    Toast.makeText(getActivity(), "" + status, Toast.LENGTH_SHORT).show();
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns "success" when subject, from and to are all non-empty, otherwise the message to
     * show, after focusing the first empty field. The note may be empty.
     */
    private String getText() {
        Subject = t_subject.getText().toString().trim();
        From = t_from.getText().toString().trim();
        To = t_to.getText().toString().trim();
        Note = t_note.getText().toString().trim();

        // The fields are checked in the order subject, from, to. With both subject and to empty,
        // only the subject message is returned and only the subject field takes focus.
        if (Subject.isEmpty()) {
            t_subject.requestFocus();
            return getString(R.string.cev_enter_subject);
        } else if (From.isEmpty()) {
            t_from.requestFocus();
            return getString(R.string.cev_enter_from_date);
        } else if (To.isEmpty()) {
            t_to.requestFocus();
            return getString(R.string.cev_enter_to_date);
        } else {
            // For example, subject "Visit", a chosen From and a chosen To with an empty note
            // return "success", and the empty note is sent as "".
            return "success";
        }
    }

    /**
     * Same body as the update request, without reminder_id.
     */
    private void AddReminderAsynk() {
        JSONObject jsonObject = new JSONObject();
        try {
            // emp_id comes from the preferences saved for the logged-in employee.
            jsonObject.put("emp_id", BMSPrefs.getString(getActivity(), "emp_id"));
            jsonObject.put("reminder_subject", Subject);
            jsonObject.put("reminder_note", Note);
            // These are the full-date strings set by the pickers, not the displayed label text.
            jsonObject.put("reminder_from", FromDate);
            jsonObject.put("reminder_to", ToDate);
            Log.e("sendingAddReminder", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/addReminder", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseAddReminder", response.toString());
                // optString yields "" for a missing key, so a reply without response_code shows
                // its message but leaves the form open.
                res = response.optString("response_code");
                msg = response.optString("response_desc");
                // The server's description is shown whether or not the add succeeded.
                Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                // Only "0" closes the form; the list below it reloads in its own onCreateView.
                if (res.equalsIgnoreCase("0")) {
                    getActivity().onBackPressed();
                }
            }
        });
    }
}
