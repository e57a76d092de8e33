/*
 * Shows a filterable list of coaching sessions fetched from the server, and lets the user open
 * one, add one or leave the screen. onCreateView binds the views through findId. When online, it
 * also fires three lookups (managers, territories, team members) and GetCoachingList for the first
 * listing. Each lookup rebuilds a picker list with a blank row at index 0 and an "All" row at
 * index 1. The pickers and date fields in onClick only write the shared selection fields
 * (selectedmanagerList, selectedEmployeeList, selectedTerritoryId, dateFrom, date_to); nothing is
 * refetched until the filter button, or a REFRESH_FLAG result in onActivityResult, calls
 * GetCoachingList, which sends those fields as the request body and fills CoachingAdapter. Because
 * the lookups are asynchronous, a picker tapped before its response arrives shows an empty list or
 * does nothing.
 */
package com.mivedex.android.controller.activity.coaching;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.CoachingList;
import com.mivedex.android.model.Coaching_model;
import com.mivedex.android.model.Manager_model;
import com.mivedex.android.model.ReadManager;
import com.mivedex.android.model.report.Minibrick;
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

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A fragment whose onClick serves every clickable view registered in findId, dispatching on view
 * id; the row adapter is an inner class so its click handler can reach getActivity().
 */
public class CoachingListActivity extends BaseFragment implements View.OnClickListener {
    View view;
    /**
     * Written in findId and again on each filter tap; it stays false until findId runs.
     */
    private boolean isInternet = false;
    private ConnectionDetector cd;
    private String Emp_id;
    private FloatingActionButton fab;
    private ImageView home;
    private Intent intent;
    private ListView coaching_list;
    private CoachingList coachingListResponse;
    /**
     * Backing list shared by reference with CoachingAdapter; GetCoachingList clears and refills it
     * in place, so the adapter reads the latest response.
     */
    private ArrayList<Coaching_model> coachingllist = new ArrayList<>();
    private TextView img_back, txt_fromdate, txt_todate, filter;
    /**
     * Day strings from DateTimeUtils.getDateOnly, sent as the request's date range; both stay null
     * until the from-date picker sets them, and org.json drops a key whose value is put as null,
     * so no date bounds are sent before then.
     */
    private String dateFrom, date_to;
    /**
     * Date objects kept beside the strings so the to-date picker can compare against fromDate; a
     * null fromDate is what blocks the to-date picker.
     */
    private Date toDate, fromDate;


    private CoachingAdapter coachingAdapter;
    private TextView managerTextView, teamMemberTextView, noDataTextView, territoryTextView;
    private ArrayList<Manager_model> managerList = new ArrayList<>();
    /**
     * selectedTerritoryId is null until a territory is picked, so minibrick_id is left out of the
     * request until then.
     */
    private String Manager_id, selectedEmpId, selectedTerritoryId;
    /**
     * Filled by loadEmployee with two placeholder rows (blank, "All") ahead of the real reports,
     * so real employees start at index 2; null until that response arrives.
     */
    protected List<ReportEmployee> reportEmployeeList;
    /**
     * Same layout as reportEmployeeList: blank at 0, "All" at 1, real territories from index 2;
     * null until loadMinibrick's response arrives.
     */
    protected List<Minibrick> minibrickList;

    /**
     * Employee ids sent as team_list; starts empty, is replaced on each team-member pick and may
     * be filled in by the filter button.
     */
    protected JSONArray selectedEmployeeList = new JSONArray();
    /**
     * Manager ids sent as manager_list; starts empty, is replaced on each manager pick, and the
     * filter button may add the logged-in employee's id.
     */
    protected JSONArray selectedmanagerList = new JSONArray();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container; findId and every later view lookup read
        // from this view.
        view = inflater.inflate(R.layout.activity_coaching_list, container, false);
        // Must run first: it reads isInternet, so nothing loads if the device is offline at
        // creation; the filter checks again when tapped.
        findId();

        // The three lookups and the listing go out together, with no ordering between their
        // responses; this first listing sends empty team and manager arrays because no picker has
        // run yet.
        if (isInternet) {
            loadManager();
            loadMinibrick();
            loadEmployee();

            GetCoachingList();
        }
        return view;
    }

    /**
     * Binds every view from the inflated layout, reads the logged-in employee id from BMSPrefs and
     * records connectivity once; it needs view to be set, so it can only run after inflation.
     */
    private void findId() {
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        filter = (TextView) view.findViewById(R.id.filter);
        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        coaching_list = (ListView) view.findViewById(R.id.coaching_list);
        img_back = (TextView) view.findViewById(R.id.img_back);
        txt_fromdate = (TextView) view.findViewById(R.id.t_fromdate);
        txt_todate = (TextView) view.findViewById(R.id.t_todate);
        home = (ImageView) view.findViewById(R.id.home);

        managerTextView = (TextView) view.findViewById(R.id.managerTextView);

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);
        txt_todate.setOnClickListener(this);
        txt_fromdate.setOnClickListener(this);
        filter.setOnClickListener(this);
        teamMemberTextView = (TextView) view.findViewById(R.id.teamMemberTextView);
        noDataTextView = (TextView) view.findViewById(R.id.noDataTextView);
        territoryTextView = (TextView) view.findViewById(R.id.territoryTextView);

        teamMemberTextView.setOnClickListener(this);
        territoryTextView.setOnClickListener(this);
        managerTextView.setOnClickListener(this);

    }

    /**
     * Builds the filter body from the current selection fields and posts it; its response handler
     * is the only place that changes what the ListView shows.
     */
    private void GetCoachingList() {

        // If a put throws, the catch only logs, and the request still goes out with whatever keys
        // were added before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empLoginId", Emp_id);
            jsonObject.put("team_list", selectedEmployeeList);
            jsonObject.put("manager_list", selectedmanagerList);
            jsonObject.put("coaching_date_from", dateFrom);
            jsonObject.put("coaching_date_to", date_to);
            jsonObject.put("minibrick_id", selectedTerritoryId);

            Log.e("jsonObjectCoachingList", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/Coaching/getAllCoaching", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                Log.e("responseCoaching", response.toString());
                try {
                    // Cleared before parsing so a new response never appends to the previous
                    // result.
                    coachingllist.clear();
                    Gson gson = new Gson();

                    coachingListResponse = gson.fromJson(response.toString(), CoachingList.class);

                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("coaching_list");

                    // getString throws on a missing key, and the catch sits outside the loop, so
                    // parsing stops at the first bad item: with three items where the third lacks
                    // "to_time", only the first two are shown.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        Coaching_model model = new Coaching_model();

                        model.setCoach_id(jsonObj.getString("coach_id"));
                        model.setEmp_id(jsonObj.getString("emp_id"));
                        model.setManager_id(jsonObj.getString("manager_id"));
                        model.setMinibrick_id(jsonObj.getString("minibrick_id"));
                        model.setCoaching_date(jsonObj.getString("coaching_date"));
                        // Times are reformatted once here through DateTimeUtils.getTime1, so the
                        // adapter sets them as stored; the date is kept raw and formatted later in
                        // getView.
                        model.setFrom_time(DateTimeUtils.getTime1(jsonObj.getString("from_time")));
                        model.setTo_time(DateTimeUtils.getTime1(jsonObj.getString("to_time")));

                        model.setEmployee_name(jsonObj.getString("employee_name"));
                        model.setManager_name(jsonObj.getString("manager_name"));
                        model.setMinibrick_name(jsonObj.getString("minibrick_name"));
                        // The server's key is "colore"; the value must be a string
                        // Color.parseColor accepts, since getView parses it for each row.
                        model.setColor(jsonObj.getString("colore"));

                        coachingllist.add(model);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty result, including one where parsing failed on the first item, hides the
                // list and shows noDataTextView instead.
                if (coachingllist.size() > 0) {
                    // A new adapter is made for each response, but it holds the same coachingllist
                    // object rather than a copy.
                    coachingAdapter = new CoachingAdapter(getActivity(), coachingllist);
                    coaching_list.setAdapter(coachingAdapter);
                    coaching_list.setVisibility(View.VISIBLE);
                    noDataTextView.setVisibility(View.GONE);

                } else {
                    coaching_list.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // REFRESH_FLAG comes from BaseFragment; on that result code the list is fetched again with
        // the current filter selections, and any other result is ignored.
        if (resultCode == REFRESH_FLAG) {

            // Refresh logic
            GetCoachingList();
        }
    }

    /**
     * Reads rows by position from the list it is given; getCount is the only size it reports.
     */
    public class CoachingAdapter extends BaseAdapter {
        Context context;
        /**
         * The initial empty list is replaced by the constructor argument, so this ends up as the
         * fragment's coachingllist itself.
         */
        private ArrayList<Coaching_model> coachingllist = new ArrayList<>();
        private Intent intent;

        public CoachingAdapter(Context context,
                               ArrayList<Coaching_model> coachingllist) {
            this.context = context;
            this.coachingllist = coachingllist;
        }

        @Override
        public int getCount() {
            return coachingllist.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // A new row is inflated on every call and convertView is not reused, so each row's
            // views are built fresh for its position.
            convertView = inflater.inflate(R.layout.coaching_adapter, null, true);
            ViewHolder holder = new ViewHolder();
            holder.coaching_color = (View) convertView.findViewById(R.id.coaching_color);

            holder.txt_rep_name = (TextView) convertView.findViewById(R.id.txt_rep_name);
            holder.manager_name = (TextView) convertView.findViewById(R.id.manager_name);
            holder.territory_name = (TextView) convertView.findViewById(R.id.territory_name);
            holder.from_time = (TextView) convertView.findViewById(R.id.from_time);
            holder.to_time = (TextView) convertView.findViewById(R.id.to_time);
            holder.coaching_date = (TextView) convertView.findViewById(R.id.coaching_date);

            holder.coaching_linear = (LinearLayout) convertView.findViewById(R.id.coaching_linear);

            // Color.parseColor throws IllegalArgumentException for a string it cannot read, and
            // that exception would come out of getView.
            holder.coaching_color.setBackgroundColor(Color.parseColor(coachingllist.get(position).getColor()));

            holder.txt_rep_name.setText(coachingllist.get(position).getEmployee_name());
            holder.manager_name.setText(coachingllist.get(position).getManager_name());
            holder.territory_name.setText(coachingllist.get(position).getMinibrick_name());
            holder.from_time.setText(coachingllist.get(position).getFrom_time());
            holder.to_time.setText(coachingllist.get(position).getTo_time());
            // coaching_date was stored raw, so it is parsed with parseDateTime and cut down to the
            // date part here.
            holder.coaching_date.setText(DateTimeUtils.getDateOnly(DateTimeUtils.parseDateTime(coachingllist.get(position).getCoaching_date())));

            // The whole row container is the tap target; position is final, so the listener opens
            // the coaching at the position the row was built for.
            holder.coaching_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    CoachingDetails acd = new CoachingDetails();
                    // CoachingDetails receives the coaching's id under the key "coach_id" as its
                    // only argument.
                    Bundle bundle = new Bundle();
                    bundle.putString("coach_id", coachingllist.get(position).getCoach_id());
                    acd.setArguments(bundle);
                    activity.getSupportActionBar().hide();
                    // Replacing R.id.frame and adding to the back stack lets back return to this
                    // list; the action bar is hidden just before.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, acd).addToBackStack(null).commit();
                }
            });


            return convertView;

        }

        class ViewHolder {

            private View coaching_color;
            private TextView txt_rep_name;
            private TextView manager_name;
            private TextView territory_name;
            private TextView from_time;
            private TextView to_time;
            private TextView coaching_date;
            private LinearLayout coaching_linear;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // The result code is set on the host activity before going back, so a caller that
                // receives it can refresh; it is the same REFRESH_FLAG that onActivityResult
                // reacts to.
                getActivity().setResult(REFRESH_FLAG);
                getActivity().onBackPressed();
                break;

            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, so
                // MainActivity becomes the only one and back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.fab:
                // Opens AddCoaching in the same container with a back-stack entry, hiding the
                // action bar as the row click does.
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                AddCoaching acd = new AddCoaching();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, acd).addToBackStack(null).commit();
                break;

            case R.id.t_fromdate:
                // Picking a from date also sets the to date to the same day, so one pick gives a
                // one-day range: choosing the 5th sends the 5th as both coaching_date_from and
                // coaching_date_to.
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {
                        fromDate = dateSelected;
                        txt_fromdate.setText(DateTimeUtils.getDateYMD(fromDate));
                        dateFrom = DateTimeUtils.getDateOnly(fromDate);

                        toDate = dateSelected;
                        date_to = DateTimeUtils.getDateOnly(toDate);
                        txt_todate.setText(DateTimeUtils.getDateYMD(fromDate));
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;
            case R.id.t_todate:
                // A to date needs a from date to compare against, so the picker does not open
                // until one is chosen.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {

                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {
                        // A date earlier than fromDate is rejected with a toast and leaves the
                        // previous to date in place; the same day passes, since before() is
                        // strict.
                        if (dateSelected.before(fromDate)) {
                            showToast(R.string.msg_please_select_valid_date);
                            return;
                        }

                        toDate = dateSelected;
                        date_to = DateTimeUtils.getDateOnly(toDate);
                        txt_todate.setText(DateTimeUtils.getDateYMD(dateSelected));
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;
            case R.id.filter:

                try {
                    // Connectivity is checked again on each tap, so filtering works once the
                    // device is back online even if the first load was skipped.
                    isInternet = cd.isConnectingToInternet();
                    if (isInternet) {
                        // When only one side is picked: with a manager but no team member, every
                        // real employee (from index 2, past the blank and "All" rows) is added;
                        // with a team member but no manager, the logged-in employee is sent as the
                        // manager. These additions stay in the selection fields, so later taps
                        // send them again until a new pick replaces that array.
                        if (selectedEmployeeList.length() == 0 && selectedmanagerList.length() > 0) {
                            for (int i = 2; i < reportEmployeeList.size(); i++) {
                                selectedEmployeeList.put(reportEmployeeList.get(i).empId);
                            }
                        } else if (selectedmanagerList.length() == 0 && selectedEmployeeList.length() > 0) {
                            selectedmanagerList.put(Emp_id);
                        }

                        // Date and territory values are sent as last set; no branch of onClick
                        // clears them.
                        GetCoachingList();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.managerTextView: {
                final List stringList = new ArrayList<>();
                if (managerList == null) {
                    return;
                }
                // Names are copied in order so a picker index maps straight back to managerList,
                // with 0 as the blank row and 1 as "All"; before loadManager's response arrives
                // the list is empty and the picker has no options.
                for (int i = 0; i < managerList.size(); i++) {
                    stringList.add(managerList.get(i).employee_name);
                }
                showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        managerTextView.setText((CharSequence) stringList.get(options1));
                        // Replaced on every pick, so only the latest manager choice is sent.
                        selectedmanagerList = new JSONArray();
                        // The blank row and "All" both select every real manager from index 2:
                        // with ["", "All", A, B], picking 0 or 1 sends [A, B] and picking 3 sends
                        // [B].
                        if (managerList.get(options1).employee_name.equals("All") || options1 == 0) {
                            // Like the team-member picker, each pick starts from an empty list.
                            for (int j = 2; j < managerList.size(); j++) {
                                selectedmanagerList.put(managerList.get(j).emp_id);
                            }
                        } else {
                            selectedmanagerList.put(managerList.get(options1).emp_id);
                        }
                    }
                });
            }
            break;

            case R.id.teamMemberTextView: {
                if (reportEmployeeList == null) {
                    return;
                }
                final List stringList = new ArrayList<>();

                // Same index mapping as the manager picker: 0 is blank, 1 is "All", real members
                // start at 2.
                for (ReportEmployee reportEmployee : reportEmployeeList) {
                    stringList.add(reportEmployee.employeeName);
                }
                showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText((CharSequence) stringList.get(options1));
                        selectedEmployeeList = new JSONArray();
                        // Index 0 or the "All" row sends every real member's empId; any other pick
                        // sends only that member's.
                        if (reportEmployeeList.get(options1).employeeName.equals("All") || options1 == 0) {
                            for (int i = 2; i < reportEmployeeList.size(); i++) {
                                selectedEmployeeList.put(reportEmployeeList.get(i).empId);
                            }
                        } else {
                            selectedEmployeeList.put(reportEmployeeList.get(options1).empId);
                        }
                    }
                });
            }
            break;

            case R.id.territoryTextView: {
                if (minibrickList == null) {
                    return;
                }
                final List stringList = new ArrayList<>();

                // Territory names come from minibrickNameEn in list order, so the picked index
                // reads minibrickList directly.
                for (Minibrick minibrick : minibrickList) {
                    stringList.add(minibrick.minibrickNameEn);
                }
                showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        territoryTextView.setText((CharSequence) stringList.get(options1));
                        // A single id is kept rather than a list; picking the blank or "All" row
                        // stores that row's empty-string id.
                        selectedTerritoryId = minibrickList.get(options1).minibrickId;
                    }
                });

            }
            break;
        }
    }

    /**
     * Posts the logged-in employee id and, on success, rebuilds managerList for the manager
     * picker; errors are only logged and leave managerList as it was.
     */
    public void loadManager() {
        JSONObject jsonObjectCall = new JSONObject();

        try {
            jsonObjectCall.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingManager", jsonObjectCall.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest1("/rest/Coaching/getAllManager", jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {

                Log.e("responseMangaer", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadManager>() {
                }.getType();
                ReadManager readManagerList = gson.fromJson(response.toString(), type);

                // A response without a manager list leaves the previous managerList untouched.
                if (readManagerList == null || readManagerList.manager_models == null) {
                    return;
                }

                List manager_models = readManagerList.manager_models;

                managerList = new ArrayList<>();

                // Two placeholder rows come first so the picker's index 0 is blank and index 1 is
                // "All"; the manager picker relies on real entries starting at index 2.
                Manager_model manager_model = new Manager_model();
                manager_model.emp_id = "";
                manager_model.employee_name = "";
                managerList.add(manager_model);

                Manager_model manager_model1 = new Manager_model();
                manager_model1.emp_id = "";
                manager_model1.employee_name = "All";
                managerList.add(manager_model1);

                for (int i = 0; i < manager_models.size(); i++) {
                    managerList.add((Manager_model) manager_models.get(i));
                }
                Log.e("reportManager", String.valueOf(managerList.size()));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }

    /**
     * Same pattern as loadManager, but keyed "emp_id" and filling reportEmployeeList, which the
     * team-member picker and the filter button both use.
     */
    public void loadEmployee() {

        JSONObject jsonObjectCall = new JSONObject();
        try {
            jsonObjectCall.put("emp_id", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("jsonObjectCall", jsonObjectCall.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest1("/rest/report/readEmployees", jsonObjectCall, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                Log.e("responseTeamMember", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readEmployee = gson.fromJson(response.toString(), type);

                // On a missing list, reportEmployeeList stays as before, which is null if no
                // earlier response succeeded; the team-member picker then does nothing.
                if (readEmployee == null || readEmployee.readEmployees == null) {
                    return;
                }

                List reportEmployees = readEmployee.readEmployees;

                reportEmployeeList = new ArrayList<>();

                // Placeholders at 0 and 1 as in loadManager, so real members start at index 2,
                // where the team picker and the filter fill-in begin.
                ReportEmployee reportEmployee = new ReportEmployee();
                reportEmployee.empId = "";
                reportEmployee.employeeName = "";
                reportEmployeeList.add(reportEmployee);

                ReportEmployee reportEmployee1 = new ReportEmployee();
                reportEmployee1.empId = "";
                reportEmployee1.employeeName = "All";
                reportEmployeeList.add(reportEmployee1);

                for (int i = 0; i < reportEmployees.size(); i++) {
                    reportEmployeeList.add((ReportEmployee) reportEmployees.get(i));
                }
                Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }

    /**
     * Fills minibrickList for the territory picker; the response is mapped with the ReadEmployee
     * type and its readMinibricks field is read.
     */
    public void loadMinibrick() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingMinibrick", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest1("/rest/report/readMinibricks", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject response) {
                Log.e("responseMinibrick", response.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<ReadEmployee>() {
                }.getType();
                ReadEmployee readMinibricks = gson.fromJson(response.toString(), type);

                // Without readMinibricks, minibrickList keeps its previous value, which is null
                // before any response succeeds.
                if (readMinibricks == null || readMinibricks.readMinibricks == null) {
                    return;
                }

                List readMinibrickList = readMinibricks.readMinibricks;

                minibrickList = new ArrayList<>();

                // Blank and "All" rows go first, keeping the same index layout as the other two
                // picker lists.
                Minibrick reportEmployee = new Minibrick();
                reportEmployee.minibrickId = "";
                reportEmployee.minibrickNameEn = "";
                minibrickList.add(reportEmployee);

                Minibrick reportEmployee1 = new Minibrick();
                reportEmployee1.minibrickId = "";
                reportEmployee1.minibrickNameEn = "All";
                minibrickList.add(reportEmployee1);

                for (int i = 0; i < readMinibrickList.size(); i++) {
                    minibrickList.add((Minibrick) readMinibrickList.get(i));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
            }
        });
    }
}
