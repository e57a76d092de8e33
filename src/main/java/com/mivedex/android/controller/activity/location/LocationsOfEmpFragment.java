/*
 * Lets a user pick one team member and a date, then opens LocationsOfEmpActivity for that pair.
 * When the view is created it binds four clickable views and posts the stored emp_id to
 * /rest/report/readEmployees. Gson parses the reply into ReadEmployee, and its employees are
 * copied into reportEmployeeList. The member picker is built from that list, so it does nothing
 * until a reply with employees has arrived. Picking a member sets selectedEmpId and
 * selectedEmpName, picking a date sets txtDate, and the track button launches only when both are
 * set.
 */
package com.mivedex.android.controller.activity.location;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class LocationsOfEmpFragment extends BaseFragment implements View.OnClickListener {
    View view;
    String Emp_id;
    /**
     * Stays null until a date is picked in the date dialog; while it is null the track button only
     * shows a toast.
     */
    Date txtDate;
    List<Listable> listables = new ArrayList<>();
    /**
     * Stays null until a reply carries a non-null readEmployees; the picker's chosen index is
     * looked up in this list.
     */
    List<ReportEmployee> reportEmployeeList;
    private TextView img_back, btnTrackEmp;
    /**
     * The empty string means no member has been chosen yet; the track button checks for it with
     * equals("").
     */
    String selectedEmpId = "";
    String selectedEmpName = "";
    private TextView teamMemberTextView;
    private TextView dateTextView;

    /**
     * Filled only just before the launch intent is built, from txtDate through
     * DateTimeUtils.getDateOnly.
     */
    String formatedDate = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_locations_of_emp, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Emp_id = BMSPrefs.getString(getContext(), "emp_id");
        // findId reads the view field set in onCreateView, so it must run after inflation; this is
        // already true inside onViewCreated.
        findId();
        loadEmployee();
    }

    /**
     * Uses the view field rather than the onViewCreated parameter; both refer to the layout that
     * onCreateView returned.
     */
    private void findId() {
        img_back = view.findViewById(R.id.img_back);
        btnTrackEmp = view.findViewById(R.id.btn_trackEmp);
        teamMemberTextView = view.findViewById(R.id.teamMemberTextView);
        dateTextView = view.findViewById(R.id.dateTextView);

        img_back.setOnClickListener(this);
        btnTrackEmp.setOnClickListener(this);
        teamMemberTextView.setOnClickListener(this);
        dateTextView.setOnClickListener(this);
    }

    /**
     * Sends the body {"emp_id": <stored id>} through the host activity, which must be a
     * BaseActivity or the cast fails.
     */
    public void loadEmployee() {
        JSONObject jsonObjectCall = new JSONObject();

        try {
            jsonObjectCall.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObjectCall.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readEmployees", jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                listables = new ArrayList<>();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();

                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);

                // If either level is null, reportEmployeeList keeps its earlier value, which is
                // null on first load, so the member picker stays inert.
                if (readEmployee != null) {
                    if (readEmployee.readEmployees != null) {
                        List<ReportEmployee> employeeList = readEmployee.readEmployees;

                        // Each successful reply builds a new list, replacing any list from an
                        // earlier reply.
                        reportEmployeeList = new ArrayList<ReportEmployee>();
                        for (int i=0;i<employeeList.size();i++){
                                reportEmployeeList.add(employeeList.get(i));
                        }
                        Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
                    }
                }



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged, and the employee list is left as it was.
                Log.e("error",error.toString());
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The support action bar is hidden before leaving this screen.
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                activity.getSupportActionBar().hide();
                getActivity().onBackPressed();

                break;
            case R.id.btn_trackEmp:
                // The employee is checked before the date, so at most one toast is shown per tap.
                if (selectedEmpId.equals("")) {
                    Toast.makeText(getActivity(), "Please select employee", Toast.LENGTH_SHORT).show();
                } else if (txtDate == null) {
                    Toast.makeText(getActivity(), "Please select date", Toast.LENGTH_SHORT).show();

                } else {
                    formatedDate = DateTimeUtils.getDateOnly(txtDate);


                    Log.e("Employee", selectedEmpId);
                    Log.e("Dateee", formatedDate);
                    Intent intent = new Intent(getActivity(), LocationsOfEmpActivity.class);
                    // The extras are keyed emp_id, date and empName. The date is the getDateOnly
                    // form, not the getDateYMD text shown on screen.
                    intent .putExtra("emp_id", selectedEmpId);
                    intent .putExtra("date", formatedDate);
                    intent .putExtra("empName", selectedEmpName);
                    startActivity(intent );

                }


                break;

            case R.id.teamMemberTextView:
                // Tapping before the employee list has loaded does nothing.
                if (reportEmployeeList == null) return;

                // Names are added in list order, so the picker's index matches reportEmployeeList.
                // For example, options1 = 2 shows the third name and takes the third employee's
                // empId.
                final List<String> stringList = new ArrayList<>();
                for (ReportEmployee employee : reportEmployeeList) {
                    stringList.add(employee.employeeName);
                }

                ((BaseActivity) getActivity()).showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3,View v) {

                        teamMemberTextView.setText(stringList.get(options1));
                        selectedEmpId = reportEmployeeList.get(options1).empId;
                        selectedEmpName = reportEmployeeList.get(options1).employeeName;

                    }
                });

                break;
            case R.id.dateTextView:
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {
                        // The full Date is kept for the later getDateOnly formatting, while the
                        // field shows the getDateYMD form.
                        txtDate = dateSelected;
                        dateTextView.setText(DateTimeUtils.getDateYMD(txtDate));//setting data in text view

                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;


            default:
                break;
        }

    }
}
