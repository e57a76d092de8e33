/*
 * Shows the signed-in employee's calls as a list, fetched from /rest/calls/empCalls when a
 * connection was detected at view creation, and otherwise rebuilt from the cached response stored
 * in the local database under that same path. onCreateView runs findId first, which reads the
 * employee id and connection state, and then loads the list once. The filter button, a
 * CallListEvent from EventBus and a REFRESH_FLAG result each trigger a reload. The brand, status,
 * team member and date pickers only store values in fields that the next request sends. Online and
 * offline responses go through the same parsing into plancalllist, which CallAdapter renders;
 * tapping a row saves its ids in preferences and opens the call details fragment.
 */
package com.mivedex.android.controller.activity.call;

import android.app.Dialog;
import android.app.ProgressDialog;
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
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.AccountsListActivity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.event.CallListEvent;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.PlanCall_model;
import com.mivedex.android.model.call.CallList;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.modelss.Brand;
import com.mivedex.android.model.totModel.Status;
import com.mivedex.android.model.totModel.Team;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


/**
 * Extends BaseFragment, so it lives inside a host AppCompatActivity; navigation swaps fragments
 * into that host's R.id.frame container and pushes them on the back stack.
 */
public class CallsListActivity extends BaseFragment implements View.OnClickListener {

    private ListView plan_list;
    private TextView bell, txt_fromdate, txt_todate, filter;
    private TextView brandTextView, teamMemberTextView, statusTextView;
    /**
     * Scratch fields overwritten for each call while a response is parsed, so afterwards they hold
     * the last call's values; only totalCallsCount is read outside the parsing loops, for the bell
     * badge.
     */
    private String CallDate, Call_id, Minibrick, Empcall_id, status_id, status_name, emp_firstName, emp_lastName, FirstName, LastName, ssaccount_id, Emp_id, totalCallsCount, Statuscolor, StatusName;
    /**
     * Backing list shared by reference with every CallAdapter created here; each parse clears and
     * refills it rather than replacing it.
     */
    private ArrayList<PlanCall_model> plancalllist;
    private CallAdapter callAdapter;
    private TextView img_back;

    private ImageView home;
    /**
     * Last parsed response as a CallList; its brands, status and team lists feed the pickers,
     * which do nothing while it is null.
     */
    private CallList callListResponse;

    /**
     * dateFrom and date_to are the strings sent in the request; fromDate and toDate are the Date
     * objects used to check that the end is not before the start.
     */
    private String dateFrom;
    private String date_to;
    private Date fromDate;
    private Date toDate;
    /**
     * Filter ids chosen in the pickers; they start null, and JSONObject.put with a null value
     * leaves the key out, so an unset filter is simply not sent.
     */
    private String brandId, Status_ID, Status_Id, TeamEmpID;
    private FloatingActionButton fab;
    /**
     * Sampled in findId on each onCreateView and not refreshed afterwards, so the filter button
     * uses the state from view creation.
     */
    private boolean isInternet = false;
    private ConnectionDetector cd;
    private ProgressDialog pd;
    private String spStatus_id = "";
    private String spBrand_id = "";
    private Intent intent;
    private String reqEMpId = "";
    private TextView noDataTextView;
    DataBaseHelp mDatabaseHelper;

    public CallsListActivity() {
        plancalllist = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    View view;
    /**
     * Set by the first filter tap and never cleared, so from then on requests stop sending
     * quickview mode even when the arguments ask for it.
     */
    private boolean filterFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_calls_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // findId must run before the connection check below, because it sets isInternet and
        // Emp_id.
        findId();
        // The guard matters because onCreateView runs again when the fragment comes back from the
        // back stack, while unregistering only happens in onDestroy; EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (isInternet) {
            GetEmpCallAsynck();
        } else {
            Toast.makeText(getActivity(), "Not Connected", Toast.LENGTH_LONG).show();
            try {
                // Fall back to the cached response of the last online request
                notesList = new ArrayList<>();
                // Reads the row stored under the same request path the online load uses; the
                // single result is wrapped in notesList.
                getData mdlGetGiftdata = mDatabaseHelper.getData("/rest/calls/empCalls");
                notesList.add(mdlGetGiftdata);
                Log.e("Call_List", notesList.get(0).getResponse());

                JSONObject response = new JSONObject(notesList.get(0).getResponse());
                Log.e("Call_response_offline", response.toString());
                // offline repeats the online parsing and display steps on the cached JSON.
                offline(response);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any poster of CallListEvent triggers a fresh request with the current filters; unlike the
     * filter button, this path does not check isInternet.
     */
    @Subscribe
    public void onUpdateCallList(CallListEvent callListEvent) {
        GetEmpCallAsynck();

    }

    private void findId() {
        // Employee id from preferences, sent as emp_id in every request.
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        bell = (TextView) view.findViewById(R.id.bell);
        filter = (TextView) view.findViewById(R.id.filter);
        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        plan_list = (ListView) view.findViewById(R.id.plan_list);
        img_back = (TextView) view.findViewById(R.id.img_back);
        txt_fromdate = (TextView) view.findViewById(R.id.t_fromdate);
        txt_todate = (TextView) view.findViewById(R.id.t_todate);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);
        txt_todate.setOnClickListener(this);
        txt_fromdate.setOnClickListener(this);
        filter.setOnClickListener(this);
        brandTextView = (TextView) view.findViewById(R.id.brandTextView);
        teamMemberTextView = (TextView) view.findViewById(R.id.teamMemberTextView);
        noDataTextView = (TextView) view.findViewById(R.id.noDataTextView);
        statusTextView = (TextView) view.findViewById(R.id.statusTextView);
        brandTextView.setOnClickListener(this);
        teamMemberTextView.setOnClickListener(this);
        statusTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.brandTextView:
                // Pickers need a loaded response; before the first successful parse, the tap is
                // ignored.
                if (callListResponse != null) {

                    final List<String> stringList = new ArrayList<>();
                    for (Brand brand : callListResponse.brands) {
                        stringList.add(brand.getName());
                    }
                    showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            brandTextView.setText(stringList.get(options1));
                            // Only the field changes here; the list refreshes on the next filter
                            // tap.
                            brandId = callListResponse.brands.get(options1).getBrandId();

                        }
                    });
                }
                break;
            case R.id.fab:
                // Opens AccountsListActivity in the host's frame with the action bar hidden; back
                // returns here through the back stack.
                AppCompatActivity activity1 = (AppCompatActivity) getActivity();
                AccountsListActivity calls_details = new AccountsListActivity();
                activity1.getSupportActionBar().hide();
                activity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, calls_details).addToBackStack(null).commit();
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // These flags clear the current task, so MainActivity starts as the only activity
                // in it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.filter:
                filterFlag = true;
                try {
                    if (isInternet) {
                        GetEmpCallAsynck();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_back:
                // Sets REFRESH_FLAG as the host activity's result before going back.
                getActivity().setResult(REFRESH_FLAG);
                getActivity().onBackPressed();
                break;
            case R.id.statusTextView:
                final List<String> stringList = new ArrayList<>();
                if (callListResponse != null) {
                    for (Status status : callListResponse.status) {
                        stringList.add(status.getStatusName());
                    }
                    showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            statusTextView.setText(stringList.get(options1));
                            Status_Id = callListResponse.status.get(options1).getStatusId();

                        }
                    });
                }
                break;
            case R.id.t_fromdate:
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {

                        // Picking a start date also resets the end date to the same day, so the
                        // range covers one day until an end is chosen; choosing the 5th sets both
                        // fields to the 5th.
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
                // An end date needs a start date to compare against.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }

                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String AM_PM) {

                        // A rejected end date leaves the previous end unchanged; a date equal to
                        // fromDate passes, because before() is strict.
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
            case R.id.teamMemberTextView:
                final List<String> stringList1 = new ArrayList<>();
                if (callListResponse != null) {
                    for (Team team : callListResponse.team) {
                        // Team members are shown as first and last name joined by a space; the
                        // chosen index maps back to the same position in callListResponse.team.
                        stringList1.add(String.format(String.format("%s %s", team.getEmpFirstName(),
                                team.getEmpLastName())));
                    }

                    showPicker(stringList1, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            teamMemberTextView.setText(stringList1.get(options1));
                            TeamEmpID = callListResponse.team.get(options1).getEmpId();
                        }
                    });
                }

                break;
        }
    }

    /**
     * Builds the request body from the current filter fields and posts it; the listener rebuilds
     * plancalllist from the response and switches between the list and the empty message.
     */
    private void GetEmpCallAsynck() {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("status_id", Status_Id);
            jsonObject.put("calls_from", dateFrom);
            jsonObject.put("calls_to", date_to);
            jsonObject.put("brand_id", brandId);
            jsonObject.put("requestedEmpId", TeamEmpID);
            // quickview mode applies only when the fragment was opened with the quickView argument
            // and the user has not yet filtered.
            if (getArguments() != null && getArguments().getBoolean("quickView")) {
                if (!filterFlag)
                    jsonObject.put("mode", "quickview");
            }
            Log.e("jsonObjectCAllList", jsonObject.toString());


        } catch (Exception e) {
            e.printStackTrace();
        }

        // sendRequest comes from BaseFragment; only the success listener is supplied here.
        sendRequest("/rest/calls/empCalls", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("response", response.toString());

                try {
                    plancalllist.clear();
                    // The Gson copy keeps brands, status and team for the pickers, while the calls
                    // array is parsed by hand below.
                    callListResponse = new Gson().fromJson(response.toString(), CallList.class);
                    // optString gives an empty string when totalCalls is absent.
                    totalCallsCount = response.optString("totalCalls");
                    JSONObject jsonObject = new JSONObject(response.toString());

                    JSONArray jsonArray = jsonObject.getJSONArray("calls");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        Call_id = object.optString("call_id");
                        CallDate = object.optString("call_date");
                        Minibrick = object.optString("minibrick");
                        Empcall_id = object.optString("emp_id");
                        // getJSONObject throws when a call lacks status or account; the catch then
                        // stops parsing and keeps the calls added so far, so a failure at the
                        // third call leaves two rows.
                        JSONObject status = object.getJSONObject("status");
                        status_id = status.optString("status_id");
                        status_name = status.optString("status_name");
                        JSONObject account = object.getJSONObject("account");
                        FirstName = account.optString("first_name");
                        LastName = account.optString("last_name");
                        ssaccount_id = account.optString("account_id");
                        PlanCall_model plancall = new PlanCall_model();
                        plancall.setCall_date(CallDate);
                        plancall.setCall_id(Call_id);
                        plancall.setEmp_id(Empcall_id);
                        plancall.setMinibrick(Minibrick);
                        plancall.setEmp_first_name(FirstName);
                        plancall.setEmp_last_name(LastName);
                        plancall.setSsaccount_id(ssaccount_id);
                        plancall.setStatus_id(status_id);
                        plancalllist.add(plancall);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The bell shows the server's totalCalls, not the row count; an empty list shows 0
                // and the no-data text.
                if (plancalllist.size() > 0) {
                    // A new adapter is built for each response instead of notifying the old one.
                    callAdapter = new CallAdapter(getActivity(), plancalllist);
                    plan_list.setAdapter(callAdapter);
                    bell.setText("" + totalCallsCount);
                    plan_list.setVisibility(View.VISIBLE);
                    noDataTextView.setVisibility(View.GONE);
                } else {
                    bell.setText("0");
                    plan_list.setVisibility(View.GONE);
                    noDataTextView.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Renders each PlanCall_model as a row with name, time, date, minibrick and a status-coloured
     * strip; tapping a row opens the call details.
     */
    public class CallAdapter extends BaseAdapter {

        Context context;
        private Intent intent;
        private ArrayList<PlanCall_model> plancalllist;

        /**
         * Holds the caller's list by reference, so clearing plancalllist in the fragment also
         * empties the adapter's data.
         */
        public CallAdapter(Context context, ArrayList<PlanCall_model> plancalllist) {
            super();
            this.context = context;
            this.plancalllist = plancalllist;
        }

        @Override
        public int getCount() {
            return plancalllist.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;


        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflates a fresh row on every call; convertView is not reused.
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final View girdView = layoutInflater.inflate(R.layout.calls_adapter, null, true);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.call_view = (View) girdView.findViewById(R.id.call_view);
            viewHolder.img_profile = (ImageView) girdView.findViewById(R.id.img_profile);

            viewHolder.txt_drname = (TextView) girdView.findViewById(R.id.txt_drname);
            viewHolder.txt_time = (TextView) girdView.findViewById(R.id.txt_time);
            viewHolder.txt_location = (TextView) girdView.findViewById(R.id.txt_location);
            viewHolder.linear_plancall = (LinearLayout) girdView.findViewById(R.id.linear_plancall);

            viewHolder.l_call = (LinearLayout) girdView.findViewById(R.id.l_call);
            viewHolder.checkBox = (CheckBox) girdView.findViewById(R.id.checkbox);
            viewHolder.txt_date = (TextView) girdView.findViewById(R.id.txt_date);

            viewHolder.txt_drname.setText(plancalllist.get(position).getEmp_first_name() + " " + plancalllist.get(position).getEmp_last_name());

            // Status ids 8, 9 and 10 each set a fixed colour on call_view; any other id leaves the
            // layout's default background.
            if (plancalllist.get(position).getStatus_id().equals("8")) {
                viewHolder.call_view.setBackgroundColor(Color.parseColor("#008000"));
            } else if (plancalllist.get(position).getStatus_id().equals("9")) {
                viewHolder.call_view.setBackgroundColor(Color.parseColor("#FFFF00"));

            } else if (plancalllist.get(position).getStatus_id().equals("10")) {
                viewHolder.call_view.setBackgroundColor(Color.parseColor("#FF0000"));
            }

            // call_date is parsed twice: once for the time text and once into a Date for the
            // date-only text.
            String propertyText = plancalllist.get(position).getCall_date();

            viewHolder.txt_time.setText(DateTimeUtils.getTime(propertyText));
            viewHolder.txt_date.setText(DateTimeUtils.getDateOnly(DateTimeUtils.parseDateTime(propertyText)));

            viewHolder.txt_location.setText(plancalllist.get(position).getMinibrick());
            viewHolder.linear_plancall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    Log.e("calls_id", plancalllist.get(position).getCall_id());

                    // Ids for the tapped call are saved in BMSPrefs under calls_id, ssaccount_id
                    // and calls_emp_id before the details fragment replaces this one.
                    BMSPrefs.putString(getActivity(), "calls_id", plancalllist.get(position).getCall_id());
                    BMSPrefs.putString(getActivity(), "ssaccount_id", plancalllist.get(position).getSsaccount_id());
                    BMSPrefs.putString(getActivity(), "calls_emp_id", plancalllist.get(position).getEmp_id());
                    // The cast requires the adapter's context to be an AppCompatActivity; every
                    // adapter created here gets getActivity().
                    AppCompatActivity activity = (AppCompatActivity) context;
                    CallsDetails_activity calls_details = new CallsDetails_activity();
                    activity.getSupportActionBar().hide();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, calls_details).addToBackStack(null).commit();


                }
            });
            return girdView;
        }

        /**
         * Per-row view references, built anew in each getView and not stored on the row as a tag.
         */
        class ViewHolder {
            private ImageView uncheck;
            private ImageView check;
            private CheckBox checkBox;
            private ImageView img_profile;
            private TextView txt_drname;
            private TextView txt_time;
            private TextView txt_location;
            private TextView txt_status;
            private TextView txt_date;
            private LinearLayout linear_plancall;
            private LinearLayout l_call;
            private View call_view;


        }


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A REFRESH_FLAG result reloads the list with the current filters.
        if (resultCode == REFRESH_FLAG) {
            GetEmpCallAsynck();
        }
    }

    /**
     * Holds the cached database row; the offline path of onCreateView fills it with exactly one
     * entry.
     */
    List<getData> notesList = new ArrayList<>();

    /**
     * Same parsing and display as the online listener, applied to a cached response; a parse
     * failure keeps the calls read before it.
     */
    public void offline(JSONObject response) {

        try {
            plancalllist.clear();
            callListResponse = new Gson().fromJson(response.toString(), CallList.class);
            totalCallsCount = response.optString("totalCalls");
            JSONObject jsonObject = new JSONObject(response.toString());

            JSONArray jsonArray = jsonObject.getJSONArray("calls");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                Call_id = object.optString("call_id");
                CallDate = object.optString("call_date");
                Minibrick = object.optString("minibrick");
                Empcall_id = object.optString("emp_id");
                JSONObject status = object.getJSONObject("status");
                status_id = status.optString("status_id");
                status_name = status.optString("status_name");
                JSONObject account = object.getJSONObject("account");
                FirstName = account.optString("first_name");
                LastName = account.optString("last_name");
                ssaccount_id = account.optString("account_id");
                PlanCall_model plancall = new PlanCall_model();
                plancall.setCall_date(CallDate);
                plancall.setCall_id(Call_id);
                plancall.setEmp_id(Empcall_id);
                plancall.setMinibrick(Minibrick);
                plancall.setEmp_first_name(FirstName);
                plancall.setEmp_last_name(LastName);
                plancall.setSsaccount_id(ssaccount_id);
                plancall.setStatus_id(status_id);
                plancalllist.add(plancall);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (plancalllist.size() > 0) {
            callAdapter = new CallAdapter(getActivity(), plancalllist);
            plan_list.setAdapter(callAdapter);
            bell.setText("" + totalCallsCount);
            plan_list.setVisibility(View.VISIBLE);
            noDataTextView.setVisibility(View.GONE);
        } else {
            bell.setText("0");
            plan_list.setVisibility(View.GONE);
            noDataTextView.setVisibility(View.VISIBLE);
        }
    }

}
