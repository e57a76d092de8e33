/*
 * Form screen for adding a coaching session. The user picks an employee from a list fetched from
 * the server, then a territory fetched for that employee, then a date, a from and to time (or the
 * full-day preset) and an objective, and submits. Requests go through BaseFragment's sendRequest1
 * and sendRequest with JSON bodies, and Gson turns the list responses into ReadEmployee. Spinner
 * and dialog callbacks store their choices in shared fields (empId, terriotryId, fromDate,
 * hourFrom, minFrom), and SaveCoaching later reads these fields together with the text views. The
 * order matters: the employee list has to load before any territory can, and a from time has to be
 * set before a to time can be picked.
 */
package com.mivedex.android.controller.activity.coaching;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.report.Minibrick;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.view.adapter.SpinnerCoachingCardAdapter;
import com.mivedex.android.view.adapter.SpinnerterrioryAddCoaching;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class AddCoaching extends BaseFragment implements View.OnClickListener {
    View view;
    private TextView imgBack;
    private Intent intent;
    private ImageView home;
    private Spinner et_employee, et_territory;
    private TextView et_date, et_from_time, et_TO_time;
    private EditText et_objective;
    private TextView t_add;
    /**
     * Rebuilt on each employee response. It backs the employee spinner, so spinner positions map
     * directly to indices in this list.
     */
    protected List<ReportEmployee> reportEmployeeList;
    /**
     * Rebuilt on each territory response. Index 0 is always a blank placeholder entry, followed by
     * the server's minibricks.
     */
    protected List<Minibrick> minibrickList;

    private boolean isInternet = false;
    private ConnectionDetector cd;
    private CheckBox checkbox_fullDay;
    private CustomDateTimePicker custom;
    /**
     * empId and terriotryId are written only by the spinner selection listeners, so they stay null
     * until a selection is made, and SaveCoaching sends whatever they hold at that moment. res and
     * msg keep the last add-coaching reply.
     */
    private String res, msg, empId, terriotryId;
    /**
     * The date picked in the date dialog. Only its formatted text in et_date is sent to the
     * server.
     */
    private Date fromDate;
    /**
     * hourFrom and minFrom come from splitting the from-time text on ':' and are read back when a
     * to time is chosen.
     */
    private String hourFrom;
    private String minFrom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_add_coaching, container, false);
        // findId has to run first: it sets isInternet and binds the spinners that loadEmployee
        // fills.
        findId();


        // Connectivity is read in findId. If offline at creation, the employee list is never
        // loaded; t_add checks the connection again when tapped.
        if (isInternet) {
            loadEmployee();
        }
        return view;
    }
    private void findId() {
        cd = new ConnectionDetector(getActivity());
        // Checked once here. t_add checks again at submit time.
        isInternet = cd.isConnectingToInternet();

        imgBack = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        et_employee = (Spinner) view.findViewById(R.id.et_employee);
        et_territory = (Spinner) view.findViewById(R.id.et_territory);
        et_date = (TextView) view.findViewById(R.id.et_date);
        et_from_time = (TextView) view.findViewById(R.id.et_from_time);
        et_TO_time = (TextView) view.findViewById(R.id.et_TO_time);
        t_add = (TextView) view.findViewById(R.id.t_add);

        imgBack.setOnClickListener(this);
        home.setOnClickListener(this);
        et_date.setOnClickListener(this);
        et_from_time.setOnClickListener(this);
        et_TO_time.setOnClickListener(this);
        t_add.setOnClickListener(this);


        et_objective = (EditText) view.findViewById(R.id.et_objective);
        checkbox_fullDay = (CheckBox) view.findViewById(R.id.checkbox_fullDay);
        et_objective.setOnClickListener(this);
        checkbox_fullDay.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        int i = view.getId();

        if (i == R.id.home) {
            intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);


        } else if (i == R.id.img_back) {
            getActivity().onBackPressed();
        } else if (i == R.id.et_date) {

            // The picker's onSet stores the chosen Date and shows it formatted by
            // DateTimeUtils.getDate. Cancelling leaves any previous date untouched.
            custom = new CustomDateTimePicker(getActivity(),
                    new CustomDateTimePicker.ICustomDateTimeListener() {

                        @Override
                        public void onSet(Dialog dialog, Calendar calendarSelected,
                                          Date dateSelected, int year, String monthFullName,
                                          String monthShortName, int monthNumber, int date,
                                          String weekDayFullName, String weekDayShortName,
                                          int hour24, int hour12, int min, int sec,
                                          String AM_PM) {

                            fromDate = dateSelected;

                            et_date.setText(DateTimeUtils.getDate(fromDate));

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
            Calendar c = Calendar.getInstance();
            Date dat = c.getTime();
            // The minimum date is now, so past dates cannot be picked. The dialog opens on the
            // current date in 24-hour mode.
            custom.setMinDate(dat);
            custom.set24HourFormat(true);
            custom.setDate(Calendar.getInstance());

            custom.showDialog();
        } else if (i == R.id.et_from_time) {
            // Picking a time by hand turns off the full-day preset.
            if(checkbox_fullDay.isChecked()){
                checkbox_fullDay.setChecked(false);
            }
            // The to time is cleared so it has to be picked again and checked against the new from
            // time.
            et_TO_time.setText("");
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);


            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                    // The four branches zero-pad hour and minute separately to produce HH:mm. For
                    // example, 9:30 gives "09:30", 14:5 gives "14:05" and 9:5 gives "09:05".
                    if (String.valueOf(selectedHour).length() == 1 && String.valueOf(selectedMinute).length() != 1) {
                        et_from_time.setText("0" + selectedHour + ":" + selectedMinute);
                    } else if (String.valueOf(selectedMinute).length() == 1 && String.valueOf(selectedHour).length() != 1) {
                        et_from_time.setText(selectedHour + ":0" + selectedMinute);
                    } else if (String.valueOf(selectedHour).length() == 1 && String.valueOf(selectedMinute).length() == 1) {
                        et_from_time.setText("0" + selectedHour + ":0" + selectedMinute);
                    } else {
                        et_from_time.setText(selectedHour + ":" + selectedMinute);
                    }
                }
            }, hour, minute, true);//Yes 24 hour time
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();
        } else if (i == R.id.et_TO_time) {
            if(checkbox_fullDay.isChecked()){
                checkbox_fullDay.setChecked(false);
            }
            Calendar mcurrentTime = Calendar.getInstance();
            int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
            int minute = mcurrentTime.get(Calendar.MINUTE);

            // A to time can only be chosen after a from time exists; otherwise the toast in the
            // else branch is shown.
            if (!et_from_time.getText().toString().isEmpty()) {
                // The split relies on the "HH:mm" text written by the from-time dialog or the
                // full-day preset, so index 1 holds the minutes.
                String[] fromTime = et_from_time.getText().toString().split(":");
                hourFrom = fromTime[0];
                minFrom = fromTime[1];
                Log.e("111111", et_from_time.getText().toString());
                Log.e("222222", hourFrom);
                Log.e("333333", minFrom);


                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {

                        // Both calendars start from the current moment and only hour and minute
                        // are replaced, so the comparison is effectively between two times on the
                        // same day.
                        final Calendar calendar = Calendar.getInstance();
                        final Calendar calendar2 = Calendar.getInstance();
                        calendar.set(Calendar.HOUR_OF_DAY, selectedHour);
                        calendar.set(Calendar.MINUTE, selectedMinute);
                        calendar2.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourFrom));
                        calendar2.set(Calendar.MINUTE, Integer.parseInt(minFrom));
                        Log.e("ToTime11", String.valueOf(calendar.getTimeInMillis()));
                        Log.e("FromTime11", String.valueOf(calendar2.getTimeInMillis()));
                        Log.e("ToTime22", String.valueOf(calendar.getTime()));
                        Log.e("FromTime22", String.valueOf(calendar2.getTime()));

                        // A to time earlier than the from time is rejected. For example, with from
                        // 10:30 and a picked 09:15, the toast appears and et_TO_time is emptied.
                        // With from 10:30 and a picked 11:00, "11:00" is shown. Accepted values
                        // use the same padding rules as the from time.
                        if (calendar.getTimeInMillis() >= calendar2.getTimeInMillis()) {
                            if (String.valueOf(selectedHour).length() == 1 && String.valueOf(selectedMinute).length() != 1) {
                                et_TO_time.setText("0" + selectedHour + ":" + selectedMinute);
                            } else if (String.valueOf(selectedMinute).length() == 1 && String.valueOf(selectedHour).length() != 1) {
                                et_TO_time.setText(selectedHour + ":0" + selectedMinute);
                            } else if (String.valueOf(selectedHour).length() == 1 && String.valueOf(selectedMinute).length() == 1) {
                                et_TO_time.setText("0" + selectedHour + ":0" + selectedMinute);
                            } else {
                                et_TO_time.setText(selectedHour + ":" + selectedMinute);
                            }
                        } else {
                            Toast.makeText(getActivity(), "To time must be greater than from time", Toast.LENGTH_SHORT).show();
                            et_TO_time.setText("");
                        }
                    }
                }, hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();

            } else {
                Toast.makeText(getActivity(), "Please select from time", Toast.LENGTH_SHORT).show();
            }


        } else if (i == R.id.checkbox_fullDay) {
            // Checking the box fills in a fixed 09:00–17:00 range. Unchecking it leaves both times
            // as they are.
            if (checkbox_fullDay.isChecked()) {
                et_from_time.setText("09:00");
                et_TO_time.setText("17:00");
            }
        } else if (i == R.id.t_add) {
            // Connectivity is checked again on each submit, so a connection gained after the
            // screen opened still allows saving.
            isInternet = cd.isConnectingToInternet();
            if (isInternet) {
                SaveCoaching();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            }

        }

    }

    public void loadEmployee() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The logged-in user's id from BMSPrefs identifies whose employees the server returns.
            jsonObject.put("emp_id", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("jsonObjectCall", jsonObject.toString());

        } catch (Exception e) {


            e.printStackTrace();

        }
        // Errors are only logged, so the employee spinner stays empty when the request fails.
        sendRequest1("/rest/report/readEmployees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null) {
                    if (readEmployee.readEmployees != null) {
                        List<ReportEmployee> employeeList = readEmployee.readEmployees;
                        reportEmployeeList = new ArrayList<ReportEmployee>();
                        // A blank placeholder is placed at index 0 ahead of the server's
                        // employees.
                        ReportEmployee reportEmployee1 = new ReportEmployee();
                        reportEmployee1.empId = "";
                        reportEmployee1.employeeName = "";
                        reportEmployeeList.add(reportEmployee1);

                        for (int i = 0; i < employeeList.size(); i++) {
                            reportEmployeeList.add(employeeList.get(i));
                        }
                        // Entries whose empId equals the logged-in user's id are removed, so that
                        // user is not offered as an employee to coach.
                        for (int x = 0; x < reportEmployeeList.size(); x++) {
                            if (reportEmployeeList.get(x).empId.equals(BMSPrefs.getString(getActivity(), "emp_id"))) {
                                reportEmployeeList.remove(x);

                            }
                        }


                        // The adapter is created from reportEmployeeList after filtering, so
                        // spinner position and list index match up in the listener below.
                        et_employee.setAdapter(new SpinnerCoachingCardAdapter(getActivity(), reportEmployeeList));
                        et_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                // Each employee selection stores that employee's id and fetches
                                // their territories, replacing the territory spinner's contents.
                                empId = reportEmployeeList.get(position).empId;
                                loadMinibrick(empId);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }

    public void loadMinibrick(String empId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id of the selected employee, not the logged-in user, is sent here.
            jsonObject.put("empLoginId", empId);
            Log.e("sendingMinibrick", jsonObject.toString());

        } catch (Exception e) {


            e.printStackTrace();

        }
        sendRequest1("/rest/report/readMinibricksForEmployee", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseMinibrick", response.toString());
                Gson gson = new Gson();
                // The territory response is parsed into the same ReadEmployee type, reading its
                // readMinibricks field.
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);
                if (readEmployee != null) {
                    if (readEmployee.readMinibricks != null) {
                        List<Minibrick> minibricks = readEmployee.readMinibricks;
                        minibrickList = new ArrayList<Minibrick>();
                        Minibrick info1 = new Minibrick();
                        info1.minibrickId = "";
                        info1.minibrickNameEn = "";
                        minibrickList.add(info1);

                        for (int i = 0; i < minibricks.size(); i++) {
                            minibrickList.add(minibricks.get(i));
                        }


                        // The territory adapter is replaced on every employee change, together
                        // with a fresh selection listener.
                        et_territory.setAdapter(new SpinnerterrioryAddCoaching(getActivity(), minibrickList));
                        et_territory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                Log.e("onItemSelenItemSelected", "Done");
                                if (minibrickList.size() != 0) {
                                    // The spinner index maps straight to minibrickList, so
                                    // position 0 gives the placeholder's empty id.
                                    terriotryId = minibrickList.get(i).minibrickId;
                                } else {
                                    Toast.makeText(getActivity(), "Please select employee", Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }


    /**
     * Builds the add-coaching body from the stored selections and the current text of the form
     * views. The logged-in user's id goes in as both empLoginId and manager_id, and the selected
     * employee goes in as emp_id.
     */
    private void SaveCoaching() {
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("emp_id", empId);
            jsonObject1.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            // The formatted date text is sent, not fromDate. Both times are sent as the "HH:mm"
            // strings shown on screen.
            jsonObject1.put("coaching_date", et_date.getText().toString());
            jsonObject1.put("from_time", et_from_time.getText().toString());
            jsonObject1.put("to_time", et_TO_time.getText().toString());
            jsonObject1.put("minibrick_id", terriotryId);
            jsonObject1.put("manager_id", BMSPrefs.getString(getActivity(), "emp_id"));
            jsonObject1.put("coaching_obj", et_objective.getText().toString());
            Log.e("addCoachingSending", jsonObject1.toString());

        } catch (Exception e) {


            e.printStackTrace();

        }
        // Only a success listener is passed here. If parsing the reply fails, the exception is
        // printed and the form stays open.
        sendRequest("/rest/Coaching/addCoaching", jsonObject1, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // The result sits inside a nested "response" object. optString returns an
                    // empty string for missing keys, so res is never null at the comparison below.
                    JSONObject jsonObject = new JSONObject(response.toString()).getJSONObject("response");
                    res = jsonObject.optString("response_code");
                    msg = jsonObject.optString("message");
                    Log.e("addCoachingResponse", jsonObject.toString());
                    // response_code "0" counts as success: the host activity gets REFRESH_FLAG as
                    // its result and the screen closes. Any other code shows the server's message
                    // and keeps the form open.
                    if (res.equals("0")) {
                        getActivity().setResult(REFRESH_FLAG);
                        getActivity().onBackPressed();
                    } else {
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }
        });
    }
}
