/*
 * Shows one employee's calendar for a picked date as two lists: the day agenda and the team's
 * week. A single tab flag chooses which list is visible. The date starts as today, changes when
 * the user picks a day, and each change re-sends the calendar request. Each reply, or each
 * failure, replaces both lists and their adapters, and showLists then decides what is visible. The
 * tabs only switch the flag and redraw, without any request.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.CalModel;
import com.mivedex.android.model.Calender_Week_model;
import com.mivedex.android.view.adapter.AdapterClass;
import com.mivedex.android.view.adapter.AdapterWeekCalender;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Calendar of the logged-in employee: the agenda of the picked day (calls, coaching, ToT,
 * reminders, events) and, on the week tab, the team members' calls of that day's week. Team
 * calls open CallsDetails_activity through AdapterSelectdayCalender.
 */
public class Calendar_activity extends BaseFragment implements View.OnClickListener {

    private TextView img_back, t_day, t_week, txt_data;
    private ImageView home;
    private CalendarView calendarView;
    private ListView day_list, week_list;
    private Intent intent;
    /**
     * The date sent as calendar_date, formatted by DateTimeUtils.getDate. onCreateView and the
     * date listener set it before each call to getCalendar.
     */
    private String selectedDate;
    /**
     * false shows the day tab, true the week tab. The fragment starts on the day tab.
     */
    private boolean weekShown = false;
    /**
     * Both lists are replaced with new objects on each reply, not filled in place. New adapters
     * are then built around them.
     */
    private List<CalModel> calModelList = new ArrayList<>();
    private List<Calender_Week_model> weekList = new ArrayList<>();
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_calendar_activity, container, false);
        findId();
        // Opens on today.
        selectedDate = DateTimeUtils.getDate(Calendar.getInstance().getTime());
        // The first load is only sent when the inherited isInternet flag holds. Otherwise only the
        // offline toast shows.
        if (isInternet) {
            getCalendar();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void findId() {
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        t_day = (TextView) view.findViewById(R.id.t_day);
        t_week = (TextView) view.findViewById(R.id.t_week);
        txt_data = (TextView) view.findViewById(R.id.txt_data);
        calendarView = (CalendarView) view.findViewById(R.id.calendarView);
        day_list = (ListView) view.findViewById(R.id.day_list);
        week_list = (ListView) view.findViewById(R.id.week_list);

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_day.setOnClickListener(this);
        t_week.setOnClickListener(this);

        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView calendar, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // CalendarView reports a zero-based month, which is what Calendar.set expects, so
                // March arrives as 2 and stays 2. Only year, month and day are set, so the time of
                // day stays the current one.
                picked.set(year, month, dayOfMonth);
                selectedDate = DateTimeUtils.getDate(picked.getTime());
                if (isInternet) {
                    getCalendar();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // This runs before any data arrives, so both lists are empty and the no-data text shows
        // until the first reply.
        showLists();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.t_day:
                // The tabs change only which list is visible. Both lists already hold the data of
                // the selected date.
                weekShown = false;
                showLists();
                break;
            case R.id.t_week:
                weekShown = true;
                showLists();
                break;
        }
    }

    /**
     * Shows the list of the current tab, or the no-data text when that list is empty.
     */
    private void showLists() {
        // Only the current tab's list decides emptiness. For example, on the week tab with 3 team
        // rows and an empty agenda, week_list shows, while day_list and txt_data are hidden.
        boolean empty = weekShown ? weekList.isEmpty() : calModelList.isEmpty();
        day_list.setVisibility(!weekShown && !empty ? View.VISIBLE : View.GONE);
        week_list.setVisibility(weekShown && !empty ? View.VISIBLE : View.GONE);
        txt_data.setVisibility(empty ? View.VISIBLE : View.GONE);
        // The tab shown is drawn in the button colour, the other one plain.
        t_day.setBackgroundColor(Color.parseColor(weekShown ? "#E8EAF6" : "#3E63BB"));
        t_week.setBackgroundColor(Color.parseColor(weekShown ? "#3E63BB" : "#E8EAF6"));
    }

    /**
     * Loads the picked day's agenda ("calendar_list") and the team's calls of its week
     * ("team_week"); both replace what is shown.
     */
    private void getCalendar() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getActivity(), "emp_id"));
            jsonObject.put("calendar_date", selectedDate);
            Log.e("sendingCalendar", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/calendar", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseCalendar", response.toString());
                // Both lists are reset before parsing. A missing key, or an exception while
                // parsing, leaves that list empty rather than holding the previous date's data.
                calModelList = new ArrayList<>();
                weekList = new ArrayList<>();
                try {
                    JSONArray dayArray = response.optJSONArray("calendar_list");
                    if (dayArray != null) {
                        // Gson maps each array element to a CalModel by its field names. An empty
                        // array gives an empty list.
                        calModelList = new Gson().fromJson(dayArray.toString(), new TypeToken<List<CalModel>>() {
                        }.getType());
                    }
                    JSONArray weekArray = response.optJSONArray("team_week");
                    if (weekArray != null) {
                        weekList = new Gson().fromJson(weekArray.toString(), new TypeToken<List<Calender_Week_model>>() {
                        }.getType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The adapters get the host activity: team rows replace R.id.frame through it.
                day_list.setAdapter(new AdapterClass(getActivity(), calModelList));
                // The adapters are built even when parsing failed, so the views always match the
                // lists that showLists checks.
                week_list.setAdapter(new AdapterWeekCalender(getActivity(), weekList));
                showLists();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                // Once the fragment is detached there is no activity to build adapters with, so
                // the reply is dropped.
                if (getActivity() == null) return;
                // The shown agenda belongs to the previous date, so it is cleared.
                calModelList = new ArrayList<>();
                weekList = new ArrayList<>();
                day_list.setAdapter(new AdapterClass(getActivity(), calModelList));
                week_list.setAdapter(new AdapterWeekCalender(getActivity(), weekList));
                showLists();
                showToast(R.string.msg_failed_unknown_error);
            }
        });
    }
}
