/*
 * Shows time-off records in a list, fetched from "/rest/employee/ToT" when online or read from a
 * cached copy of that response when offline. onCreateView inflates the layout, calls findId to
 * wire the views and check the connection, then calls getToT or offline. Both parse the "ToT"
 * array into Tot_model rows for Timeoff_adapter and keep the parsed response in totResponse, which
 * feeds the status, type, team and category pickers. Picker choices and the from/to dates are kept
 * in fields that the next getToT call sends as filters. Tapping a row opens a detail fragment; the
 * floating button opens an add fragment.
 */
package com.mivedex.android.controller.activity.tot;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.Tot_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.model.totModel.Status;
import com.mivedex.android.model.totModel.Team;
import com.mivedex.android.model.totModel.TotCatList;
import com.mivedex.android.model.totModel.TotList;
import com.mivedex.android.model.totModel.TotType;
import com.mivedex.android.view.custom.CustomDateTimePicker;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeOffListActivity extends BaseFragment implements View.OnClickListener {


    View view;
    private ListView timeoff_list;
    private TextView txt_fromdate, txt_todate, img_back, im_filter, noDataTextView;
    /**
     * Set once in findId from ConnectionDetector, before onCreateView picks the online or offline
     * path; it is not checked again later, so filter taps still call getToT.
     */
    private boolean isInternet = false;
   private String FromdateFull, TodateFull,Emp_Fname,Emp_Lname;

    private Intent intent;
    private ImageView home;
    private ProgressDialog pd;
    private ConnectionDetector cd;
    /**
     * Status_id, Tot_TYPE_Id, Totcat_id and team_Emp_Id hold the current picker choices and stay
     * null until picked; getToT sends them as request filters. The other fields here are reused as
     * scratch values while each response row is parsed.
     */
    private String Id, Tot_type_name, Cat_id, Cat_name, From_date, To_date, status_Id, Emp_id,Totcat_id,Tot_TYPE_Id,team_Emp_Id,Status_id,totEmpId;
    private String Tot_catname,Type_Id,Note,TOTID,Status_idd,RequestedEmpId,Tot_TYPE_Idd,part1,par2,t,t1;
    DataBaseHelp mDatabaseHelper;


    /**
     * Rows shown by the list; the same list object is passed to Timeoff_adapter, and the item
     * click listener indexes it by list position, so it must stay in step with the adapter.
     */
    ArrayList<Tot_model> tot_getdetail = new ArrayList<Tot_model>();
    private Timeoff_adapter timeoff_adapter;
    private FloatingActionButton fab;
    private TextView categoryTextView;
    private TextView teamMemberTextView;
    private TextView typeTextView;
    private TextView statusTextView;
    /**
     * Gson view of the last response; the pickers read their options from it and do nothing while
     * it is null.
     */
    private TotList totResponse;
    private Date fromDate;
    private String Statusname,Statuscolor;
    private Date toDate;
    /**
     * Index into totResponse.getTotType() of the chosen type, not a category index; -1 means no
     * type chosen yet, which blocks the category picker.
     */
    private int selectedCategoryIndex = -1;
    /**
     * Set on the first filter tap and never cleared, so from then on getToT leaves out the
     * quickview mode even if the fragment was opened with "quickView".
     */
    private boolean filterFlag = false;
    List<getData> notesList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }



    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The layout must be inflated and stored in view before findId, which looks every widget
        // up through it.
        view = inflater.inflate(R.layout.activity_time_off_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        findId();

        // Online: fetch from the server. Offline: show a toast and, if the local table has any
        // rows, rebuild the list from the response cached under the same endpoint path.
        if (isInternet) {
            getToT();
        } else {
            Toast.makeText(getActivity(), "Not Connected",Toast.LENGTH_LONG).show();


            if(mDatabaseHelper.getDataCount()!=0){

                try {
                    Log.e("TOT_List_Size", String.valueOf(mDatabaseHelper.getDataCount()));
                    Log.e("TOT_List_Response", mDatabaseHelper.getData("/rest/employee/ToT").getResponse());
                    // The cached entry is keyed by the request path, so the offline copy is the
                    // body last stored for "/rest/employee/ToT".
                    getData getdata=mDatabaseHelper.getData("/rest/employee/ToT");
                    notesList.add(getdata);
                    Log.e("TOT_List", notesList.get(0).getResponse());
                    // Only JSONException is caught here; the parsing itself and its own failures
                    // are handled inside offline.
                    JSONObject jsonObject = new JSONObject(notesList.get(0).getResponse());
                    Log.e("TOT_response_offline", jsonObject.toString());
                    offline(jsonObject);
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }

        }


        return view;
    }


    private void findId() {
        // Logged-in employee id, sent as "emp_id" on every request.
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");

        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setOnClickListener(this);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        categoryTextView = (TextView) view.findViewById(R.id.categoryTextView);
        teamMemberTextView = (TextView) view.findViewById(R.id.teamMemberTextView);
        typeTextView = (TextView) view.findViewById(R.id.typeTextView);
        statusTextView = (TextView) view.findViewById(R.id.statusTextView);
        timeoff_list = (ListView) view.findViewById(R.id.timeoff_list);
        img_back = (TextView) view.findViewById(R.id.img_back);
        txt_fromdate = (TextView) view.findViewById(R.id.t_fromdate);
        txt_todate = (TextView) view.findViewById(R.id.t_todate);
        im_filter = (TextView) view.findViewById(R.id.filter);
        home = (ImageView) view.findViewById(R.id.home);
        noDataTextView = (TextView) view.findViewById(R.id.noDataTextView);


        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_fromdate.setOnClickListener(this);
        txt_todate.setOnClickListener(this);
        im_filter.setOnClickListener(this);
        categoryTextView.setOnClickListener(this);
        teamMemberTextView.setOnClickListener(this);
        typeTextView.setOnClickListener(this);
        statusTextView.setOnClickListener(this);


        // The tapped row's ids are written to BMSPrefs before the detail fragment is shown, so
        // that fragment can read which record to open. This overwrites the last-row values that
        // getToT or offline stored there.
        timeoff_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                BMSPrefs.putString(getActivity(), "tot_id", tot_getdetail.get(position).getId());
                BMSPrefs.putString(getActivity(), "tot_catid", tot_getdetail.get(position).getCat_id());
                BMSPrefs.putString(getActivity(), "tot_emp_id", tot_getdetail.get(position).getTotEmpID());

                AppCompatActivity activity = (AppCompatActivity) getActivity();
                Time_off_territory_activity fragment = new Time_off_territory_activity();
                // The host is cast to AppCompatActivity and its action bar is hidden; the
                // replacement goes on the back stack so Back returns to this list.
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.home:

                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK drops the current task stack so the main screen starts
                // fresh instead of stacking on top of this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;

            case R.id.fab:

                AppCompatActivity activity = (AppCompatActivity) getActivity();
                AddTot_activity fragment = new AddTot_activity();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
                break;


            case R.id.img_back:

                // REFRESH_FLAG is set as the host activity's result before leaving, so the screen
                // it returns to can tell it should reload.
                getActivity().setResult(REFRESH_FLAG);
                getActivity().onBackPressed();
                break;

            case R.id.filter:

                // getText always returns "success" after turning the chosen dates into
                // FromdateFull and TodateFull, so every filter tap reloads with the current picks;
                // the toast branch is never reached with this getText.
                filterFlag = true;
                String msg = getText();
                if (msg.equals("success")) {
                    getToT();
                } else {
                    Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                }
                break;

            // Picking a from date also sets the to date to the same day, so a one-day range is
            // ready at once and the to date can never start out before the from date.
            case R.id.t_fromdate:

                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String amPm) {
                        fromDate = dateSelected;
                        txt_fromdate.setText(DateTimeUtils.getDateYMD(fromDate));

                        toDate = dateSelected;
                        txt_todate.setText(DateTimeUtils.getDateYMD(toDate));
                    }

                    @Override
                    public void onCancel() {
                    }
                });

                break;

            case R.id.t_todate:
                // A to date needs a from date to compare with; without one the picker is not
                // opened.
                if (fromDate == null) {
                    showToast(R.string.msg_please_fill_from_date);
                    return;
                }
                showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
                    @Override
                    public void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year, String monthFullName, String monthShortName, int monthNumber, int date, String weekDayFullName, String weekDayShortName, int hour24, int hour12, int min, int sec, String amPm) {
                        // A date before the from date is refused and the previous to date is kept;
                        // the same day is accepted, since before() is false for equal dates.
                        if (dateSelected.before(fromDate)) {
                            showToast(R.string.msg_please_select_valid_date);
                            return;
                        }
                        toDate = dateSelected;
                        txt_todate.setText(DateTimeUtils.getDateYMD(toDate));
                    }

                    @Override
                    public void onCancel() {

                    }
                });


                break;

            case R.id.statusTextView:
                if (totResponse == null) break;
                final List<String> s = new ArrayList<>();

                // Picker labels are built in the same order as totResponse.getStatus(), so the
                // index the picker returns also selects the matching Status for its id.
                for (Status statu : totResponse.getStatus()) {
                    s.add(statu.getStatusName());
                }

                showPicker(s, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        statusTextView.setText(s.get(options1));
                        Status_id = totResponse.getStatus().get(options1).getStatusId();

                    }
                });

                break;

            case R.id.typeTextView:
                if (totResponse == null) break;
                final List<String> g = new ArrayList<>();


                for (TotType type : totResponse.getTotType()) {
                    g.add(type.getTotTypeName());
                }

                showPicker(g, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        typeTextView.setText(g.get(options1));
                        Tot_TYPE_Id = totResponse.getTotType().get(options1).getTotTypeId();
                        // The chosen type's index is kept so the category picker can list that
                        // type's categories. The category label and id are reset here.
                        selectedCategoryIndex = options1;
                        Totcat_id = null;
                        categoryTextView.setText(R.string.tot_category);
                    }

                });

                break;

            case R.id.teamMemberTextView:
                if (totResponse == null) break;
                final List<String> k = new ArrayList<>();


                for (Team team : totResponse.getTeam()) {
                    // Each label is first and last name joined by a space; list order matches
                    // totResponse.getTeam(), so the chosen index maps straight to the member's emp
                    // id.
                    k.add(String.format(String.format("%s %s", team.getEmpFirstName(), team.getEmpLastName())));
                }

                showPicker(k, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(k.get(options1));
                        team_Emp_Id = totResponse.getTeam().get(options1).getEmpId();
                    }
                });

                break;

            case R.id.categoryTextView:

                // A type must be chosen first; the -1 check also keeps totResponse from being read
                // before any response arrived, because the index is only set from the type picker.
                if (selectedCategoryIndex == -1) {
                    showToast(R.string.msg_select_type);
                    return;
                }
                final List<String> h = new ArrayList<>();

                // Only the categories of the chosen type are offered, and the same nested list is
                // read again on selection to get the id.
                for (TotCatList totCatList : totResponse.getTotType().get(selectedCategoryIndex).getTotCatList()) {
                    h.add(totCatList.getTotCatName());
                }

                showPicker(h, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        categoryTextView.setText(h.get(options1));
                        Totcat_id = totResponse.getTotType().get(selectedCategoryIndex).getTotCatList().get(options1).getTotCatId();
                    }
                });

                break;

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result carrying REFRESH_FLAG from a child screen makes the list reload with the
        // current filters.
        if (resultCode == REFRESH_FLAG) {
            getToT();
        }

    }

    /**
     * Converts the chosen Date values to the server's full date strings; a date never picked
     * leaves its string null and so out of the filter.
     */
    private String getText() {
        if (fromDate != null){
            FromdateFull = DateTimeUtils.getFullDate(fromDate);
        }

        if (toDate != null) {
            TodateFull = DateTimeUtils.getFullDate(toDate);
        }

        return "success";
    }

    private void getToT() {

        // Builds the filter body: unset filters are null, and with org.json a null value leaves
        // that key out of the request.
        JSONObject toTRequest = new JSONObject();
        try {
            toTRequest.put("emp_id", Emp_id);
            toTRequest.put("status_id", Status_id);
            toTRequest.put("from_date",FromdateFull );
            toTRequest.put("to_date",TodateFull );
            toTRequest.put("type_id", Tot_TYPE_Id);
            toTRequest.put("cat_id", Totcat_id);
            toTRequest.put("requestedEmpId", team_Emp_Id);
            // quickview is only asked for when the fragment was opened with the "quickView"
            // argument and no filter was applied yet.
            if (getArguments() != null && getArguments().getBoolean("quickView") && !filterFlag)
                toTRequest.put("mode", "quickview");
            Log.e("jsonObjectTOT", toTRequest.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The response handler rebuilds the list from scratch, so rows from an earlier load or
        // filter never remain.
        sendRequest("/rest/employee/ToT", toTRequest, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                tot_getdetail.clear();
                try {
                    // The same body is parsed twice: by Gson into TotList for the pickers, and by
                    // hand below for the list rows.
                    totResponse = new Gson().fromJson(response.toString(), TotList.class);
                    JSONObject jsonObject = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("ToT");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObjectRes = jsonArray.getJSONObject(i);
                        // getString throws when "id" is missing, which ends the loop; the other
                        // fields use optString and become empty strings instead.
                        Id = jsonObjectRes.getString("id");
                        Cat_id = jsonObjectRes.optString("cat_id");
                        Type_Id = jsonObjectRes.optString("type_id");
                        Tot_type_name = jsonObjectRes.optString("type_name");
                        Cat_name = jsonObjectRes.optString("cat_name");
                        Emp_Fname = jsonObjectRes.optString("empName");
                        totEmpId = jsonObjectRes.optString("emp_id");
                        status_Id = jsonObjectRes.optString("status_id");
                        From_date = jsonObjectRes.optString("from_date");
                        To_date = jsonObjectRes.optString("to_date");

                        // Dates from the server are passed through DateTimeUtils.getDateTime1
                        // before splitting, a step the offline path does not take on its cached
                        // dates.
                        From_date = DateTimeUtils.getDateTime1(From_date);
                        To_date = DateTimeUtils.getDateTime1(To_date);

                        // The date-time must contain "T" with an hour and minute after it; for
                        // "...T14:05:00" the date part is what precedes T and the time is hour
                        // "14", minute "05". Any missing part or non-numeric hour throws and ends
                        // the loop, keeping rows already added.
                        String[] parts = From_date.split("T");

                        part1 = parts[0];
                        par2 = parts[1];

                        String[] parts1 = par2.split(":");



                        String hr = parts1[0];
                        String min = parts1[1];

                        // Both branches give the same result, so the online list shows 24-hour
                        // time; "14:05" stays "14:05".
                        if (Integer.parseInt(hr) >= 12) {

                            t = hr + ":" + min ;
                        } else {

                            t = hr + ":" +  min;
                        }


                        String[] parts2 = To_date.split("T");

                        String parts3 = parts2[0];
                        String par4 = parts2[1];

                        String[] parts4 = par4.split(":");


                        String hr1 = parts4[0];
                        String min1 = parts4[1];

                        if (Integer.parseInt(hr1) >= 12) {

                            t1 = hr1 + ":" + min1 ;
                        } else {

                            t1 = hr1 + ":" +  min1;
                        }



                        Tot_model tot_model = new Tot_model();

                        tot_model.setId(Id);
                        tot_model.setTot_type_name(Tot_type_name);
                        tot_model.setTot_cat_id(Cat_id);
                        tot_model.setTot_cat_name(Cat_name);
                        tot_model.setFrom_date(part1);
                        tot_model.setTo_date(parts3);
                        tot_model.setFromtime(t);
                        tot_model.setTotEmpID(totEmpId);
                        tot_model.setTotime(t1);
                        tot_model.setStatus_id(status_Id);
                        tot_model.setEmp_name(Emp_Fname);

                        tot_getdetail.add(tot_model);
                        // Written for each row, so after the loop these keys hold the last row's
                        // values; unlike the item click, the stored dates here are the full
                        // converted strings.
                        BMSPrefs.putString(getActivity(), "tot_id",Id );
                        BMSPrefs.putString(getActivity(), "tot_catid", Cat_id);
                        BMSPrefs.putString(getActivity(), "tot_Empname", Emp_Fname);
                        BMSPrefs.putString(getActivity(), "tot_Typename", Tot_type_name);
                        BMSPrefs.putString(getActivity(), "tot_Catname", Cat_name);
                        BMSPrefs.putString(getActivity(), "tot_FromDate", From_date);
                        BMSPrefs.putString(getActivity(), "tot_ToDate", To_date);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // An empty result, or a parse failure before the first row, shows the no-data text
                // and hides the list instead.
                if (tot_getdetail.size() > 0) {
                    timeoff_adapter = new Timeoff_adapter(getActivity(), tot_getdetail);
                    timeoff_list.setAdapter(timeoff_adapter);

                    noDataTextView.setVisibility(View.GONE);
                    timeoff_list.setVisibility(View.VISIBLE);

                } else {
                    noDataTextView.setVisibility(View.VISIBLE);
                    timeoff_list.setVisibility(View.INVISIBLE);

                }


            }
        });

    }

    // Fills the list from the cached response when there is no connection
    public void offline(JSONObject jsonObject) {
        // Mirrors the online handler on a cached body, but formats times in 12-hour form.
        tot_getdetail.clear();
        try {
            totResponse = new Gson().fromJson(jsonObject.toString(), TotList.class);
            JSONObject jsonObject1 = new JSONObject(jsonObject.toString());
            Log.e("response", jsonObject.toString());
            JSONArray jsonArray = jsonObject1.getJSONArray("ToT");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObjectRes = jsonArray.getJSONObject(i);


                Id = jsonObjectRes.getString("id");
                Cat_id = jsonObjectRes.optString("cat_id");
                Type_Id = jsonObjectRes.optString("type_id");
                Tot_type_name = jsonObjectRes.optString("type_name");
                Cat_name = jsonObjectRes.optString("cat_name");
                Emp_Fname = jsonObjectRes.optString("empName");
                totEmpId = jsonObjectRes.optString("emp_id");
                status_Id = jsonObjectRes.optString("status_id");
                From_date = jsonObjectRes.optString("from_date");
                To_date = jsonObjectRes.optString("to_date");

                // Cached dates are split as stored, without the DateTimeUtils conversion used
                // online.
                String[] parts = From_date.split("T");

                part1 = parts[0];
                par2 = parts[1];

                String[] parts1 = par2.split(":");

                String hr = parts1[0];
                String min = parts1[1];

                // Hours 12 to 23 become PM with 12 subtracted, and 12 itself stays 12: "14:05"
                // gives "2:05 PM", "12:10" gives "12:10 PM". Earlier hours keep their text and get
                // AM, so "09:30" stays "09:30 AM" and midnight shows "00:30 AM".
                if (Integer.parseInt(hr) >= 12) {

                    int hour12 = Integer.parseInt(hr) - 12;
                    t = (hour12 == 0 ? 12 : hour12) + ":" + min + " " + "PM";
                } else {

                    t = hr + ":" + min + " " + "AM";
                }


                String[] parts2 = To_date.split("T");

                String parts3 = parts2[0];
                String par4 = parts2[1];

                String[] parts4 = par4.split(":");

                String hr1 = parts4[0];
                String min1 = parts4[1];

                if (Integer.parseInt(hr1) >= 12) {

                    int hour12 = Integer.parseInt(hr1) - 12;
                    t1 = (hour12 == 0 ? 12 : hour12) + ":" + min1 + " " + "PM";
                } else {

                    t1 = hr1 + ":" + min1 + " " + "AM";
                }


                Tot_model tot_model = new Tot_model();
                tot_model.setId(Id);
                tot_model.setTot_type_name(Tot_type_name);
                tot_model.setTot_cat_id(Cat_id);
                tot_model.setTot_cat_name(Cat_name);
                tot_model.setFrom_date(part1);
                tot_model.setTo_date(parts3);
                tot_model.setFromtime(t);
                tot_model.setTotEmpID(totEmpId);
                tot_model.setTotime(t1);
                tot_model.setStatus_id(status_Id);
                tot_model.setEmp_name(Emp_Fname);
                tot_getdetail.add(tot_model);

                BMSPrefs.putString(getActivity(), "tot_id", Id);
                BMSPrefs.putString(getActivity(), "tot_catid", Cat_id);
                BMSPrefs.putString(getActivity(), "tot_Empname", Emp_Fname);
                BMSPrefs.putString(getActivity(), "tot_Typename", Tot_type_name);
                BMSPrefs.putString(getActivity(), "tot_Catname", Cat_name);
                BMSPrefs.putString(getActivity(), "tot_FromDate", From_date);
                BMSPrefs.putString(getActivity(), "tot_ToDate", To_date);

            }


        }catch(Exception e){
            e.printStackTrace();
        }

            // Same empty/non-empty switch as the online path.
            if (tot_getdetail.size() > 0) {
                timeoff_adapter = new Timeoff_adapter(getActivity(), tot_getdetail);
                timeoff_list.setAdapter(timeoff_adapter);

                noDataTextView.setVisibility(View.GONE);
                timeoff_list.setVisibility(View.VISIBLE);

            } else {
                noDataTextView.setVisibility(View.VISIBLE);
                timeoff_list.setVisibility(View.INVISIBLE);

            }
        }




    /**
     * Binds each Tot_model row to a time_off_adapter item; it reads the list passed in, so it
     * shows whatever that list holds when the view is drawn.
     */
    public class Timeoff_adapter extends BaseAdapter {
        Context context;
        ArrayList<Tot_model> tot_getdetail = new ArrayList<Tot_model>();

        public Timeoff_adapter(Context context, ArrayList<Tot_model> model) {
            super();
            this.context = context;
            this.tot_getdetail = model;

        }

        @Override
        public int getCount() {
            return tot_getdetail.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh item view is inflated on every call and convertView is not reused, so the
            // holder is filled and used within this call only.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.time_off_adapter, null, true);
            ViewHolder holder = new ViewHolder();
            holder.call_view = convertView.findViewById(R.id.call_view);
            holder.img_profile = (ImageView) convertView.findViewById(R.id.img_profile);
            holder.txt_drname = (TextView) convertView.findViewById(R.id.txt_drname);
            holder.txt_type = (TextView) convertView.findViewById(R.id.txt_type);
            holder.txt_category = (TextView) convertView.findViewById(R.id.txt_category);
            holder.txt_fromdate = (TextView) convertView.findViewById(R.id.txt_fromdate);
            holder.txt_todate = (TextView) convertView.findViewById(R.id.txt_todate);
            holder.txt_fromtime = (TextView) convertView.findViewById(R.id.txt_fromtime);
            holder.txt_totime = (TextView) convertView.findViewById(R.id.txt_totime);
            holder.txt_teammemeber = (TextView) convertView.findViewById(R.id.txt_teammemeber);

            holder.txt_type.setText(tot_getdetail.get(position).getTot_type_name());
            holder.txt_category.setText(tot_getdetail.get(position).getTot_cat_name());
            holder.txt_fromdate.setText(tot_getdetail.get(position).getFrom_date());
            holder.txt_todate.setText(tot_getdetail.get(position).getTo_date());
            holder.txt_totime.setText(tot_getdetail.get(position).getTotime());
            holder.txt_fromtime.setText(tot_getdetail.get(position).getFromtime());
            holder.txt_drname.setText(tot_getdetail.get(position).getEmp_name());
            // Both name fields show the same employee name from the row.
            holder.txt_teammemeber.setText(tot_getdetail.get(position).getEmp_name());

            try {
                // Status "1" and "2" each get a fixed stripe color; any other status keeps the
                // layout's default. A null status throws and is caught, leaving the default color.
                if (tot_getdetail.get(position).getStatus_id().equals("1")) {
                    holder.call_view.setBackgroundColor(Color.parseColor("#40e0d0"));

                } else if (tot_getdetail.get(position).getStatus_id().equals("2")) {
                    holder.call_view.setBackgroundColor(Color.parseColor("#FFA500"));
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }



            return convertView;

        }


        class ViewHolder {
            private View call_view;
            private ImageView img_profile;
            private TextView txt_drname, txt_type, txt_category, txt_todate,txt_fromdate,txt_totime,txt_fromtime,txt_teammemeber;

        }


    }
}
