/*
 * Lets the user edit an existing coaching session. When the view is created with a connection, it
 * fetches the session named by the "coach_id" argument and fills the date, time and objective
 * fields. It then loads the employee spinner, and each employee selection reloads the territory
 * spinner with that employee's minibricks. The details response stores empID and minibrickId,
 * which are used only to preselect the spinners. The spinner listeners set empId and terriotryId,
 * which the add button sends together with the field texts to the update endpoint.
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

/**
 * Acts as the single click listener for every tappable view, telling them apart by view id in
 * onClick.
 */
public class CoachingDetails extends BaseFragment implements View.OnClickListener {

	private EditText et_objective;
	private CheckBox checkbox_fullDay;

	/**
	 * Computed once in findId when the view is created. The add button relies on this stored value
	 * and does not re-check the connection.
	 */
	private boolean isInternet = false;
	private ConnectionDetector cd;
	private CustomDateTimePicker custom;
	private String res, msg;
	private Intent intent;

	private TextView et_date,et_from_time, et_TO_time, t_add, imgBack;
	private ImageView home;
	/**
	 * empID holds the employee id loaded from the server and is used only to preselect the
	 * spinner. empId holds the current spinner choice and is sent as emp_id. minibrickId is
	 * likewise the loaded value and is cleared after its first preselection, while terriotryId is
	 * the current territory choice. hourFrom and minFrom are parsed from the from-time text just
	 * before the to-time picker opens.
	 */
	private String minFrom, hourFrom, terriotryId, minibrickId,empID, empId;
	private Spinner et_employee, et_territory;
	protected List<Minibrick> minibrickList;
	protected List<ReportEmployee> reportEmployeeList;
	/**
	 * Set by the date picker and used only to format the text of et_date.
	 */
	private Date fromDate;
	View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_coaching_details, container,
				false);

		// Must run before getCoachingDetails, because it sets isInternet and binds the views that
		// the details response fills.
		findId();
		if (isInternet) {
			getCoachingDetails();
		}
		return view;
	}

	private void findId() {

		cd = new ConnectionDetector(getActivity());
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
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.img_back:
			getActivity().onBackPressed();
			break;

		case R.id.home:
			intent = new Intent(getActivity(), MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
			break;

		// The picker refuses dates before today and opens on the current date rather than on the
		// date already shown in the field.
		case R.id.et_date:
			custom = new CustomDateTimePicker(getActivity(),
					new CustomDateTimePicker.ICustomDateTimeListener() {

						@Override
						public void onSet(Dialog dialog, Calendar calendarSelected,
								Date dateSelected, int year, String monthFullName,
								String monthShortName, int monthNumber, int date,
								String weekDayFullName, String weekDayShortName,
								int hour24, int hour12, int min, int sec, String AM_PM) {
							fromDate = dateSelected;
							et_date.setText(DateTimeUtils.getDate(fromDate));
						}

						@Override
						public void onCancel() {

						}
					});
			Calendar cal = Calendar.getInstance();
			Date todaysDate = cal.getTime();
			custom.setMinDate(todaysDate);
			custom.set24HourFormat(true);
			Calendar calendar = Calendar.getInstance();
			custom.setDate(calendar);
			custom.showDialog();

			break;

		case R.id.et_from_time:
			// Choosing a time by hand means the session is no longer full-day, so the box is
			// unchecked. The to-time is cleared because it was validated against the old
			// from-time.
			if (checkbox_fullDay.isChecked()) {
				checkbox_fullDay.setChecked(false);
			}
			et_TO_time.setText("");
			Calendar mcurrentTime = Calendar.getInstance();
			int hour = mcurrentTime.get(Calendar.HOUR_OF_DAY);
			int minute = mcurrentTime.get(Calendar.MINUTE);
			TimePickerDialog fromTime = new TimePickerDialog(getActivity(),
					new TimePickerDialog.OnTimeSetListener() {

						@Override
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							// The four branches zero-pad whichever part is a single digit to give
							// HH:mm. For example, 9 and 5 give "09:05", 14 and 5 give "14:05", 9
							// and 30 give "09:30", and 14 and 30 give "14:30".
							if (String.valueOf(hourOfDay).length() == 1
									&& String.valueOf(minute).length() != 1) {
								et_from_time.setText("0" + hourOfDay + ":"
										+ minute);
							} else if (String.valueOf(minute).length() == 1
									&& String.valueOf(hourOfDay).length() != 1) {
								et_from_time.setText(hourOfDay + ":0" + minute);
							} else if (String.valueOf(hourOfDay).length() == 1
									&& String.valueOf(minute).length() == 1) {
								et_from_time.setText("0" + hourOfDay + ":0"
										+ minute);
							} else {
								et_from_time.setText(hourOfDay + ":" + minute);
							}
						}
					}, hour, minute, true);
			fromTime.setTitle("Select Time");
			fromTime.show();
			break;

		case R.id.et_TO_time:

			if (checkbox_fullDay.isChecked()) {
				checkbox_fullDay.setChecked(false);
			}

			Calendar toCurrentTime = Calendar.getInstance();
			int hour_2 = toCurrentTime.get(Calendar.HOUR_OF_DAY);
			int minute_2 = toCurrentTime.get(Calendar.MINUTE);
			// The to-time picker only opens once a from-time exists, because the check below needs
			// its hour and minute. The text is split on ":" into those two parts.
			if (!et_from_time.getText().toString().isEmpty()) {
				String getTime = et_from_time.getText().toString();
				String[] values = getTime.split(":");
				hourFrom = values[0];
				minFrom = values[1];
				Log.e("111111", et_from_time.getText().toString());
				Log.e("222222", hourFrom);
				Log.e("333333", minFrom);

				TimePickerDialog TOTime = new TimePickerDialog(getActivity(),
						new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(TimePicker view, int hourOfDay,
									int minute) {

								// Both calendars start from the current instant and only their
								// hour and minute are replaced, so the check compares times of day
								// on one date. For example, from 10:30 and to 09:15 is rejected
								// and the field is cleared, while to 11:00 is accepted.
								Calendar cal_2 = Calendar.getInstance();
								cal_2.set(Calendar.HOUR_OF_DAY, hourOfDay);
								cal_2.set(Calendar.MINUTE, minute);

								Calendar c1 = Calendar.getInstance();
								c1.set(Calendar.HOUR_OF_DAY,Integer.parseInt(hourFrom));
								c1.set(Calendar.MINUTE, Integer.parseInt(minFrom));

								Log.e("ToTime11", String.valueOf(cal_2.getTimeInMillis()));
								Log.e("FromTime11", String.valueOf(c1.getTimeInMillis()));
								Log.e("ToTime22", String.valueOf(cal_2.getTime()));
								Log.e("FromTime22", String.valueOf(c1.getTime()));

								if (cal_2.getTimeInMillis() < c1.getTimeInMillis()) {
									Toast.makeText(getActivity(),
											"To time must be greater than from time",
											Toast.LENGTH_SHORT).show();
									et_TO_time.setText("");
								} else {

									// Uses the same zero-padding as the from-time, so both fields
									// share the HH:mm format that UpdateCoaching sends.
									if (String.valueOf(hourOfDay).length() == 1
											&& String.valueOf(minute).length() != 1) {
										et_TO_time.setText("0" + hourOfDay + ":"
												+ minute);
									} else if (String.valueOf(minute).length() == 1
											&& String.valueOf(hourOfDay).length() != 1) {
										et_TO_time
												.setText(hourOfDay + ":0" + minute);
									} else if (String.valueOf(hourOfDay).length() == 1
											&& String.valueOf(minute).length() == 1) {
										et_TO_time.setText("0" + hourOfDay
												+ ":0" + minute);
									} else {
										et_TO_time.setText(hourOfDay + ":"
												+ minute);
									}
								}

							}
						}, hour_2, minute_2, true);
				TOTime.setTitle("Select Time");
				TOTime.show();
			} else {
				Toast.makeText(getActivity(), "Please select from time",
						Toast.LENGTH_SHORT).show();
			}

			break;

		case R.id.t_add:
			// Uses the connection state captured at view creation.
			if (isInternet) {
				UpdateCoaching();
			} else {
				Toast.makeText(getActivity(),
						getResources().getString(R.string.no_internet_connection),
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.checkbox_fullDay:
			// Only checking the box fills in 09:00 to 17:00. Unchecking it leaves the current
			// times in place.
			if (checkbox_fullDay.isChecked()) {
				et_from_time.setText("09:00");
				et_TO_time.setText("17:00");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Posts the logged-in user's id to read the employees, then fills the employee spinner. It is
	 * called only from the details response, after empID has been assigned, because the
	 * preselection loop compares against empID.
	 */
	public void loadEmployee() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("emp_id",
					BMSPrefs.getString(getActivity(), "emp_id"));
			Log.e("jsonObjectCall", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendRequest1("/rest/report/readEmployees", jsonObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("responseTeamMember", response.toString());
						Gson gson = new Gson();
						Type type = new TypeToken<ReadEmployee>() {
						}.getType();
						ReadEmployee readMem = gson.fromJson(response.toString(), type);
						if (readMem != null && readMem.readEmployees != null) {
							List<ReportEmployee> childList = readMem.readEmployees;

							reportEmployeeList = new ArrayList<ReportEmployee>();
							// A blank first entry is added so the spinner can show no choice at
							// index 0. Server entries follow from index 1 in response order.
							ReportEmployee child_1 = new ReportEmployee();
							child_1.empId = "";
							child_1.employeeName = "";
							reportEmployeeList.add(child_1);
							for (int i = 0; i < childList.size(); i++) {
								reportEmployeeList.add(childList.get(i));
							}
							// drop the logged-in employee from the list
							for (int i1 = 0; i1 < reportEmployeeList.size(); i1++) {
								if (reportEmployeeList.get(i1).empId.equals(
										BMSPrefs.getString(getActivity(), "emp_id"))) {

									reportEmployeeList.remove(i1);
								}
							}
							SpinnerCoachingCardAdapter reportteamadapter = new SpinnerCoachingCardAdapter(
									getActivity(), reportEmployeeList);
							et_employee.setAdapter(reportteamadapter);
							// Selects the first entry whose empId matches the session's stored
							// employee. If none matches, the selection stays where it is.
							for (int i = 0; i < reportEmployeeList.size(); i++) {

								if (empID.equals(reportEmployeeList.get(i).empId)) {
									et_employee.setSelection(i);
									break;
								}
							}

							// Each selection stores the employee's id in empId, which
							// UpdateCoaching sends as emp_id, and reloads the territory spinner
							// for that employee. Choosing the blank entry sends an empty id.
							et_employee.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View selectedView, int i, long id) {
									empId = reportEmployeeList.get(i).empId;
									loadMinibrick(empId);
								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});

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
	 * Posts the given employee id as empLoginId and rebuilds the territory spinner from the
	 * readMinibricks list. A response without that list leaves the spinner and its listener
	 * unchanged.
	 */
	public void loadMinibrick(String empId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("empLoginId", empId);
			Log.e("sendingMinibrick", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendRequest1("/rest/report/readMinibricksForEmployee", jsonObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("responseMinibrick", response.toString());
						Gson gson = new Gson();
						Type type = new TypeToken<ReadEmployee>() {
						}.getType();
						ReadEmployee readMindbrick = gson.fromJson(
								response.toString(), type);
						if (readMindbrick != null
								&& readMindbrick.readMinibricks != null) {
							List<Minibrick> childList = readMindbrick.readMinibricks;

							minibrickList = new ArrayList<Minibrick>();
							// A blank placeholder sits at index 0, just as in the employee list,
							// so choosing it sets terriotryId to "".
							Minibrick mini_1 = new Minibrick();
							mini_1.minibrickId = "";
							mini_1.minibrickNameEn = "";
							minibrickList.add(mini_1);
							for (int i = 0; i < childList.size(); i++) {
								minibrickList.add(childList.get(i));
							}
							SpinnerterrioryAddCoaching reportteamadapter = new SpinnerterrioryAddCoaching(
									getActivity(), minibrickList);
							et_territory.setAdapter(reportteamadapter);

							// preselect the stored minibrick once
							for (int i = 0; i < minibrickList.size(); i++) {

								if (minibrickId.equals(minibrickList.get(i).minibrickId)) {
									et_territory.setSelection(i);
									// Clearing the id means later reloads, triggered when the user
									// picks another employee, start at the placeholder instead of
									// matching the old territory again.
									minibrickId="";
									break;
								}
							}
							et_territory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

								@Override
								public void onItemSelected(AdapterView<?> parent,
										View view, int position, long id) {
									// terriotryId is only set here, so it stays null until the
									// territory spinner reports a selection, and that null is what
									// UpdateCoaching then sends.
									terriotryId = minibrickList
											.get(position).minibrickId;

								}

								@Override
								public void onNothingSelected(AdapterView<?> parent) {

								}
							});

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
	 * Builds the update from the current spinner choices and the field texts as displayed. The
	 * date uses the DateTimeUtils.getDate format and the times use HH:mm. The logged-in id from
	 * preferences is sent as both empLoginId and manager_id, and coach_id comes from the fragment
	 * arguments.
	 */
	private void UpdateCoaching() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("emp_id", empId);
			jsonObject.put("empLoginId",
					BMSPrefs.getString(getActivity(), "emp_id"));
			jsonObject.put("coaching_date", et_date.getText().toString());
			jsonObject.put("from_time", et_from_time.getText().toString());
			jsonObject.put("to_time", et_TO_time.getText().toString());
			jsonObject.put("minibrick_id", terriotryId);
			jsonObject.put("manager_id",
					BMSPrefs.getString(getActivity(), "emp_id"));
			jsonObject.put("coach_id", getArguments().getString("coach_id"));
			jsonObject.put("coaching_obj", et_objective.getText().toString());
			Log.e("upDateCoachingSending", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendRequest("/rest/Coaching/updateCoaching", jsonObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("responseupDateCoaching", jsonObject.toString());
						try {
							JSONObject object = new JSONObject(response.toString());
							// The server reports its status in a nested "response" object. A
							// response_code of "0" means success, and anything else shows the
							// server's message.
							JSONObject resmsg = object.getJSONObject("response");
							res = resmsg.optString("response_code");
							msg = resmsg.optString("message");
							if (res.equals("0")) {
								// On success it only sets the host activity's result to
								// REFRESH_FLAG. It does not close the screen, so the result
								// reaches the caller once the user leaves.
								getActivity().setResult(REFRESH_FLAG);
							} else {
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}

	// getCoachingDetails

	private void getCoachingDetails() {

		// Requests the session by the logged-in id and coach_id. On a "0" code it reads the nested
		// Coaching_detailes object, fills the fields and chains to loadEmployee, which in turn
		// leads to loadMinibrick.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("empLoginId",
					BMSPrefs.getString(getActivity(), "emp_id"));
			jsonObject.put("coach_id", getArguments().getString("coach_id"));

			Log.e("getCoachingSending", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendRequest("/rest/Coaching/getCoachingDetails", jsonObject,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.e("responseGetCoaching", jsonObject.toString());
						try {
							JSONObject object = new JSONObject(response.toString());
							JSONObject resmsg = object.getJSONObject("response");
							res = resmsg.optString("response_code");
							msg = resmsg.optString("message");
							if (res.equals("0")) {
								JSONObject Coaching_detailes = object
										.getJSONObject("Coaching_detailes");

								// These two ids must be stored before loadEmployee runs, because
								// the preselection loops in both spinner loaders compare against
								// them.
								empID = Coaching_detailes.getString("emp_id");
								minibrickId = Coaching_detailes.getString("minibrick_id");
								// The server date is parsed and then reformatted for display, and
								// the times go through getTime1. If any key is missing, a
								// JSONException is thrown and caught below, so the fields after it
								// stay empty and the spinners never load.
								et_date.setText(DateTimeUtils.getDate(DateTimeUtils.parseDate(Coaching_detailes.getString("coaching_date"))));
								et_from_time.setText(DateTimeUtils.getTime1(Coaching_detailes.getString("from_time")));
								et_TO_time.setText(DateTimeUtils.getTime1(Coaching_detailes.getString("to_time")));
								et_objective.setText(Coaching_detailes.getString("coaching_obj"));
								loadEmployee();

							} else {
								Toast.makeText(getActivity(), msg,
										Toast.LENGTH_SHORT).show();

							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});

	}

}
