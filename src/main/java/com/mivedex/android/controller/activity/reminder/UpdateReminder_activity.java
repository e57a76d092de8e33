/*
 * Lets the user edit or delete one stored reminder. The reminder's subject, note, times and ids
 * are read from BMSPrefs when the screen is built. The stored times are shown as date plus
 * hour:minute, and two date-time pickers can replace them with new text. Tapping update validates
 * the inputs, checks the connection and sends the edited values, while the cancel view sends a
 * delete request; either one closes the screen with REFRESH_FLAG only when the server answers code
 * "0". The pickers and the request share state through the FromDate/ToDate fields and the
 * "FTime"/"TTime" prefs keys.
 */
package com.mivedex.android.controller.activity.reminder;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Acts as its own click listener for every tappable view, and onClick routes each tap by view id.
 */
public class UpdateReminder_activity extends BaseActivity implements View.OnClickListener {

    private EditText t_subject, t_note;
    private TextView img_back, t_from, t_to, t_update, t_cancle;
    private ImageView home;
    /**
     * Subject and Note are refilled from the inputs by getText before sending. From and To first
     * hold the stored strings and later the display text. FromDate and ToDate are the values the
     * update request sends.
     */
    private String Subject, From, To, Note, Emp_id, RemidER_ID, FromDate, ToDate;
    private Intent intent;
    private ProgressDialog pd;
    private ConnectionDetector cd;
    private boolean isInternet = false;
    /**
     * t and t1 hold the last HH:mm a picker showed; res and msg hold the last server reply code
     * and text.
     */
    private String res, msg, finalToDateTime, finalFromDateTime, fromDate, toDate, t, t1;
    private int day, month, year;
    DatePickerDialog mDatePicker;
    Calendar mcurrentDate;
    CustomDateTimePicker custom, custom1;
    ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_reminder_activity);
        findId();

        // A touch on the scroll view lets it intercept touches again, undoing the request the two
        // edit-text listeners below make. Returning false leaves normal scrolling in place.
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                findViewById(R.id.et_subject).getParent().requestDisallowInterceptTouchEvent(false);
                findViewById(R.id.et_note).getParent().requestDisallowInterceptTouchEvent(false);
                return false;
            }
        });
        // Touching the note field asks its parent not to intercept, so a drag scrolls the text
        // inside the field instead of the page; returning false lets the field handle the event as
        // usual.
        t_note.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        // Same handling for the subject field, so long subjects can scroll inside their own box.
        t_subject.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    private void findId() {

        scrollView = (ScrollView) findViewById(R.id.scroll_reminder);
        /*
         * get the stored reminder values
		 */
        Subject = BMSPrefs.getString(getApplicationContext(), "subject");
        // From and FromDate both read "fromdate". From is parsed below for display, and FromDate
        // is the value sent unless the from picker replaces it. To and ToDate pair up the same
        // way.
        From = BMSPrefs.getString(getApplicationContext(), "fromdate");
        FromDate = BMSPrefs.getString(getApplicationContext(), "fromdate");
        ToDate = BMSPrefs.getString(getApplicationContext(), "todate");
        Log.e("FromDateFromDate", FromDate);
        Log.e("ToDateToDate", ToDate);
        To = BMSPrefs.getString(getApplicationContext(), "todate");
        Note = BMSPrefs.getString(getApplicationContext(), "note");
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
        RemidER_ID = BMSPrefs.getString(getApplicationContext(), "remind_id");
        cd = new ConnectionDetector(getApplicationContext());
        // Connectivity is checked when the screen is built; the update button checks again
        // before sending.
        isInternet = cd.isConnectingToInternet();

        img_back = (TextView) findViewById(R.id.img_back);

        t_update = (TextView) findViewById(R.id.t_update);

        t_cancle = (TextView) findViewById(R.id.t_cancle);

        t_subject = (EditText) findViewById(R.id.et_subject);
        t_from = (TextView) findViewById(R.id.et_from);
        t_to = (TextView) findViewById(R.id.et_to);
        t_note = (EditText) findViewById(R.id.et_note);
        home = (ImageView) findViewById(R.id.home);

        /*
         * set onclick listener
		 */
        home.setOnClickListener(this);
        t_from.setOnClickListener(this);
        t_to.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_update.setOnClickListener(this);
        t_cancle.setOnClickListener(this);

        /*
         * set text to all views when update screen comes
		 */
        t_subject.setText(Subject);
        t_note.setText(Note);

        /*
         * split the stored date-time and show date with hour:minute
		 */
        String[] fromDateTime = From.split("T");
        String fromdate = fromDateTime[0];
        String fromTime = fromDateTime[1];
        String[] TimeOnly = fromTime.split("Z");
        String[] fromhr = TimeOnly[0].split(":");
        String hr = fromhr[0];
        String min = fromhr[1];
        int i = Integer.parseInt(hr);

        // Either branch shows the date, two spaces and hr:min, and saves the date plus the full
        // time, "Z" included, under "FTime".
        if (i >= 12) {
            t_from.setText(fromdate + "  " + hr + ":" + min);
            finalFromDateTime = fromdate + "T" + fromTime;
            BMSPrefs.putString(getApplicationContext(), "FTime", finalFromDateTime);
        } else {
            t_from.setText(fromdate + "  " + hr + ":" + min);
            finalFromDateTime = fromdate + "T" + fromTime;
            BMSPrefs.putString(getApplicationContext(), "FTime", finalFromDateTime);
        }
		/*
         * split the stored date-time and show date with hour:minute
		 */
        String[] ToDateTime = To.split("T");
        String Todate = ToDateTime[0];
        String ToTime = ToDateTime[1];
        String[] TimeOnly1 = ToTime.split("Z");
        String[] Tohr = TimeOnly1[0].split(":");
        String Tohr1 = Tohr[0];
        String Tomin1 = Tohr[1];
        int i1 = Integer.parseInt(Tohr1);

        // Saves the to value under "TTime", which the update button reads back.
        if (i1 >= 12) {
            t_to.setText(Todate + "  " + Tohr1 + ":" + Tomin1);
            finalToDateTime = Todate + "T" + ToTime;
            BMSPrefs.putString(getApplicationContext(), "TTime", finalToDateTime);
        } else {
            t_to.setText(Todate + "  " + Tohr1 + ":" + Tomin1);
            finalToDateTime = Todate + "T" + ToTime;
            BMSPrefs.putString(getApplicationContext(), "TTime", finalToDateTime);
        }
        // The from picker: its onSet runs each time the user confirms a date and time in the
        // dialog.
        custom = new CustomDateTimePicker(this,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec, String AM_PM) {

                        t_from.setText("");
                        // Month and day are not zero-padded and seconds are not padded either.
                        // Month index 2, day 4, hour 9, minute 5, second 7 gives year +
                        // "-3-4T09:05:7" and the device's offset. The hour and minute are padded,
                        // so the split on ":" below still gets a two-digit hour.
                        t_from.setText(String.valueOf(year + "-" + (monthNumber + 1) + "-" + calendarSelected.get(Calendar.DAY_OF_MONTH) + 'T' + String
                                .format("%02d", hour24) + ":" + String
                                .format("%02d", min) + ":" + sec + DateTimeUtils.getTimeZoneString()));

                        // As on the add screen, picking From also resets To to the same moment.
                        FromDate = t_from.getText().toString();
                        ToDate = FromDate;
                        Toast.makeText(getApplicationContext(), "please select To Date equal or grater than From Date", Toast.LENGTH_SHORT).show();
                        t_to.setText(String.valueOf(year + "-" + (monthNumber + 1) + "-" + calendarSelected.get(Calendar.DAY_OF_MONTH) + 'T' + String
                                .format("%02d", hour24) + ":" + String
                                .format("%02d", min) + ":" + sec + DateTimeUtils.getTimeZoneString()));
                        // The raw picker text is stored under "FTime" before the view is
                        // shortened, so the pref keeps the seconds and offset.
                        BMSPrefs.putString(getApplicationContext(), "FTime", t_from.getText().toString().trim());

                        finalFromDateTime = BMSPrefs.getString(getApplicationContext(), "FTime");
                        // With the example above, splitting on "T" gives the date, and splitting
                        // on ":" gives hour "09" and minute "05"; both fields then show the date +
                        // " 09:05".
                        String[] fromDateTime = finalFromDateTime.split("T");
                        // This local FromDate shadows the field, so the field keeps the raw text
                        // set above for the request.
                        String FromDate = fromDateTime[0];
                        String FromhrTime = fromDateTime[1];
                        String[] fromhrdata = FromhrTime.split(":");
                        String fromhr = fromhrdata[0];
                        String fromminute = fromhrdata[1];
                        int fromhr1 = Integer.parseInt(fromhr);
                        if (fromhr1 >= 12) {
                            t = fromhr + ":" + fromminute;
                            t_from.setText(FromDate + " " + t);
                            t_to.setText(FromDate + " " + t);

                        } else {
                            t1 = fromhr + ":" + fromminute;
                            t_from.setText(FromDate + " " + t1);
                            t_to.setText(FromDate + " " + t1);
                        }

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        // Both pickers use 24-hour time and open on the current moment, not on the stored reminder
        // time.
        custom.set24HourFormat(true);
        custom.setDate(Calendar.getInstance());

        custom1 = new CustomDateTimePicker(this,
                new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected,
                                      Date dateSelected, int year, String monthFullName,
                                      String monthShortName, int monthNumber, int date,
                                      String weekDayFullName, String weekDayShortName,
                                      int hour24, int hour12, int min, int sec,
                                      String AM_PM) {

                        // The to picker builds the same text as the from picker, but only the To
                        // side changes; the From view and "FTime" are left untouched.
                        t_to.setText("");
                        t_to.setText(String.valueOf(year + "-" + (monthNumber + 1) + "-" + calendarSelected.get(Calendar.DAY_OF_MONTH) + 'T' + String
                                .format("%02d", hour24) + ":" + String
                                .format("%02d", min) + ":" + sec + DateTimeUtils.getTimeZoneString()));
                        // ToDate keeps the raw text for the request before the view is shortened
                        // to date + " HH:mm".
                        ToDate = t_to.getText().toString();
                        BMSPrefs.putString(getApplicationContext(), "TTime", t_to.getText().toString().trim());
                        finalToDateTime = BMSPrefs.getString(getApplicationContext(), "TTime");
                        String[] ToDateTime = finalToDateTime.split("T");
                        String todate = ToDateTime[0];
                        String TohrTime = ToDateTime[1];
                        String[] Tohrdata = TohrTime.split(":");
                        String Tohr = Tohrdata[0];
                        String ToMinute = Tohrdata[1];
                        int Tohr1 = Integer.parseInt(Tohr);
                        if (Tohr1 >= 12) {
                            t = Tohr + ":" + ToMinute;
                            t_to.setText(todate + " " + t);

                        } else {
                            t1 = Tohr + ":" + ToMinute;
                            t_to.setText(todate + " " + t1);
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
        custom1.set24HourFormat(true);
        custom1.setDate(Calendar.getInstance());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.et_from:
                custom.showDialog();
                break;

            case R.id.et_to:
                custom1.showDialog();
                break;

            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes this screen and everything under it, so
                // MainActivity starts as the only activity of a fresh task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                onBackPressed();

                break;

            case R.id.t_update:

                // getText must run first: besides validating, it copies the current subject and
                // note into the fields UpdateReminderAsynk sends.
                String status = getText();
                if (status.equals("success")) {
                    try {
                        isInternet = cd.isConnectingToInternet();
                        if (isInternet) {
                            finalFromDateTime = BMSPrefs.getString(getApplicationContext(), "FTime");
                            // When finalToDateTime is empty, the from value is used for it as
                            // well.
                            if (finalToDateTime != null && finalToDateTime.length() != 0) {
                                finalToDateTime = BMSPrefs.getString(getApplicationContext(), "TTime");
                            } else {
                                finalToDateTime = BMSPrefs.getString(getApplicationContext(), "FTime");

                            }
                            UpdateReminderAsynk();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failed validation, the message returned by getText is what the toast
                    // shows.
                    Toast.makeText(getApplicationContext(), "" + status, Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.t_cancle:
                // The cancel view deletes the reminder on the server rather than just closing the
                // screen.
                delReminder();

                break;
            default:
                break;
        }

    }

    private void delReminder() {
        // If building the body throws, the stack trace is printed and the request is still sent
        // with whatever keys were already put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("reminder_id", RemidER_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/delReminder", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_number) {
                try {
                    // optString returns "" when a key is missing, so a reply without response_code
                    // keeps the screen open. The message is shown for every reply.
                    res = response_number.optString("response_code");
                    msg = response_number.optString("response_desc");
                    Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    if (res.equalsIgnoreCase("0")) {
                        setResult(REFRESH_FLAG);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns "success" or the message of the first failed check, tested in the order subject,
     * from, to, and moves focus to that field. Values are trimmed first, so a field holding only
     * spaces counts as empty. The note is optional.
     */
    private String getText() {

        Subject = t_subject.getText().toString().trim();
        From = t_from.getText().toString().trim();
        To = t_to.getText().toString().trim();
        Note = t_note.getText().toString().trim();

        if (Subject.isEmpty() || Subject.equals("")) {
            t_subject.setFocusable(true);
            t_subject.requestFocus();
            return "Please Enter Subject";
        } else if (From.isEmpty() || From.equals("")) {
            t_from.setFocusable(true);
            t_from.requestFocus();
            return "Please Enter From Date";
        } else if (To.isEmpty() || To.equals("")) {
            t_to.setFocusable(true);
            t_to.requestFocus();
            return "Please Enter to Date";
        } else {
            return "success";
        }
    }

    @Override
    public void onBackPressed() {
        // The list is a fragment of the screen below: it is returned to with REFRESH_FLAG, so it
        // loads again after an edit.
        setResult(REFRESH_FLAG);
        finish();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * Builds the update body from the fields getText and the pickers filled, sends it, and reacts
     * to the reply code.
     */
    private void UpdateReminderAsynk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("reminder_id", RemidER_ID);
            jsonObject.put("reminder_subject", Subject);
            jsonObject.put("reminder_note", Note);
            // The request takes FromDate and ToDate, which keep the stored prefs values unless a
            // picker has replaced them with its raw "yyyy-M-dTHH:mm:s" text and the device's offset;
            // finalFromDateTime and finalToDateTime are not read here.
            jsonObject.put("reminder_from", FromDate);
            jsonObject.put("reminder_to", ToDate);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/updateReminder", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response_number) {
                try {
                    res = response_number.optString("response_code");
                    msg = response_number.optString("response_desc");
                    // Only code "0" closes this screen and reloads the list; "1" and "-1" just
                    // show the message and any other code shows nothing.
                    if (res.equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        setResult(REFRESH_FLAG);
                        finish();
                    } else if (res.equalsIgnoreCase("1")) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();

                    } else if (res.equalsIgnoreCase("-1")) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
