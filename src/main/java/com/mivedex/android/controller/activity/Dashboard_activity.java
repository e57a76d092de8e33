/*
 * Builds a quick-view dashboard screen, a fragment despite its activity-style name, that shows
 * count tiles for the modules enabled on this instance and opens each module's list when its tile
 * is tapped. onCreateView inflates the layout and binds the views through findId, which also reads
 * the employee id and the connection state. It then shows tiles by module id and honours the
 * "HomeToQuick" and "remind" arguments. If online, it fetches the dashboard counts and, only once
 * those have parsed, the intelligence case counts and details. The intelligence tiles read those
 * results later in onClick.
 */
package com.mivedex.android.controller.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.Accountapproval_activity;
import com.mivedex.android.controller.activity.call.CallsListActivity;
import com.mivedex.android.controller.activity.ci.AccountIntelligenceActivity;
import com.mivedex.android.controller.activity.ci.CompetitorIntelligenceActivity;
import com.mivedex.android.controller.activity.ci.MarketIntelligenceActivity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.activity.reminder.ReminderList_activity;
import com.mivedex.android.controller.activity.task.MyTaskListActivity;
import com.mivedex.android.controller.activity.tot.TimeOffListActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class Dashboard_activity extends BaseFragment implements View.OnClickListener {

    SharedPreferences SP;
    private Intent intent;
    private TextView txt_back, tv_pendingtask,
            tv_reminders, tv_event, tv_plancalls, tv_plantot, bell;
    private View view;
    /**
     * Counts are kept as the server's strings and set straight into the tile text views; they stay
     * null until the dashboard response parses.
     */
    private String sPlancalls, sPlantot, spendingtask, sReminders, sEvent;
    private ProgressDialog pDialog;
    private RelativeLayout r_plancalls, r_plantot, r_tasks,
            r_reminder, r_approval, r_account, r_assignedPending, r_MarketIntelligence, r_AccountIntelligence, r_CompetitorIntelligence;
    private ImageView home;
    private boolean isInternet = false;
    private ConnectionDetector cd;
    private String Emp_id;
    RelativeLayout toolbar;
    private TextView tv_myPending, tv_CompetitorIntelligence, tv_AccountIntelligence, tv_MarketIntelligence;
    private String sAssignedPendingTasks;
    /**
     * Filled only by GetDashboardCompetitor's response and read by onClick, so they are null until
     * that second request has succeeded.
     */
    String numOfCasesAccount, numOfCasesMarket, numOfCasesCompetitor;
    JSONArray accountIntDetails, competitorIntDetails, marketIntDetails;

    ArrayList<String> instanceModulearray;

    /**
     * Name of the shared preferences file that holds "InstanceModuleArray"; it is public and
     * static so other classes can open the same file.
     */
    public static String filename = "Valustoringfile";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_dashboard_activity, container, false);
        // Must run after view is inflated, because findId looks up every widget on it; it also
        // sets Emp_id and isInternet, which the request and the connectivity check below depend
        // on.
        findId();

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        toolbar = (RelativeLayout) view.findViewById(R.id.r1_Quick);
        // Tapped tiles hide the action bar before replacing this fragment, so this shows it again
        // when the dashboard's view is made anew on Back; the HomeToQuick branch below may then
        // hide it.
        if (!activity.getSupportActionBar().isShowing()) {
            activity.getSupportActionBar().show();
        }

        SP = getActivity().getSharedPreferences(filename, Context.MODE_PRIVATE);

        // The stored set of enabled module ids; set order is not fixed, but each id only toggles
        // its own tiles, so order does not matter.
        Set<String> intModarray = SP.getStringSet("InstanceModuleArray", null);
        instanceModulearray = new ArrayList<String>(intModarray);


        // Show the dashboard tiles for each module enabled on this instance
        for (int i = 0; i < instanceModulearray.size(); i++) {

            String module=instanceModulearray.get(i);

            // Example: a stored set of {"2", "10"} makes the calls tile and the three intelligence
            // tiles visible. Ids with no branch change nothing, and the reminder and account tiles
            // are never toggled here.
            if (module.equals("2")){

                r_plancalls.setVisibility(View.VISIBLE);
            }else if (module.equals("4")){

                r_plantot.setVisibility(View.VISIBLE);
            }else if (module.equals("6")){

                r_assignedPending.setVisibility(View.VISIBLE);
                r_tasks.setVisibility(View.VISIBLE);
            }else if (module.equals("8")){

                r_approval.setVisibility(View.VISIBLE);
            }else if (module.equals("10")){

                r_MarketIntelligence.setVisibility(View.VISIBLE);
                r_AccountIntelligence.setVisibility(View.VISIBLE);
                r_CompetitorIntelligence.setVisibility(View.VISIBLE);
            }



        }


        if (getArguments() != null) {
            // With HomeToQuick true, the layout's own toolbar replaces the action bar, which is
            // hidden; otherwise the toolbar is removed and the action bar is shown.
            if (getArguments().getBoolean("HomeToQuick")) {
                toolbar.setVisibility(View.VISIBLE);

                activity.getSupportActionBar().hide();

            } else {

                toolbar.setVisibility(View.GONE);
                if (!activity.getSupportActionBar().isShowing()) {
                    activity.getSupportActionBar().show();
                }

            }
            if ("rem".equals(getArguments().getString("remind"))) {
                // Used once, so the dashboard's view made again on Back does not reopen the list.
                getArguments().remove("remind");

                Log.e("remind", "Done");
                ReminderList_activity fragment = new ReminderList_activity();
                Bundle bundle = new Bundle();
                bundle.putBoolean("quickView", true);
                fragment.setArguments(bundle);

                activity.getSupportActionBar().hide();

                // Replacing the frame with the reminder list at once, and adding it to the back
                // stack, lets Back return to this dashboard.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();


            }

        }

        // isInternet is only checked when the view is created; offline, no counts are loaded and
        // the intelligence detail arrays stay null.
        if (isInternet) {

            GetDashboardAsynk();
        } else {
            Toast.makeText(getActivity(), getResources()
                    .getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return view;

    }


    private void findId() {
        // The same employee id is sent in both the dashboard and the case-count request bodies.
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        cd = new ConnectionDetector(getActivity());
        isInternet = cd.isConnectingToInternet();

        bell = (TextView) view.findViewById(R.id.bell);
        txt_back = (TextView) view.findViewById(R.id.img_back);
        tv_plancalls = (TextView) view.findViewById(R.id.txt_plancalls);
        tv_plantot = (TextView) view.findViewById(R.id.txt_plantot);
        tv_pendingtask = (TextView) view.findViewById(R.id.txt_pandingtask);
        tv_reminders = (TextView) view.findViewById(R.id.txt_todayrimender);
        tv_event = (TextView) view.findViewById(R.id.txt_pendingevent);

        r_plancalls = (RelativeLayout) view.findViewById(R.id.r2);
        r_plantot = (RelativeLayout) view.findViewById(R.id.r3);
        r_tasks = (RelativeLayout) view.findViewById(R.id.r4);
        r_reminder = (RelativeLayout) view.findViewById(R.id.r5);
        r_approval = (RelativeLayout) view.findViewById(R.id.r6);
        r_account = (RelativeLayout) view.findViewById(R.id.r7);
        r_assignedPending = (RelativeLayout) view.findViewById(R.id.r8);
        r_CompetitorIntelligence = (RelativeLayout) view.findViewById(R.id.r9);
        r_AccountIntelligence = (RelativeLayout) view.findViewById(R.id.r10);
        r_MarketIntelligence = (RelativeLayout) view.findViewById(R.id.r11);
        tv_myPending = (TextView) view.findViewById(R.id.txt_myPending);
        tv_CompetitorIntelligence = (TextView) view.findViewById(R.id.txt_CompetitorIntelligence);
        tv_AccountIntelligence = (TextView) view.findViewById(R.id.txt_AccountIntelligence);
        tv_MarketIntelligence = (TextView) view.findViewById(R.id.txt_MarketIntelligence);

        home = (ImageView) view.findViewById(R.id.home);
        txt_back.setOnClickListener(this);
        r_plancalls.setOnClickListener(this);
        r_plantot.setOnClickListener(this);
        r_tasks.setOnClickListener(this);
        r_reminder.setOnClickListener(this);
        r_approval.setOnClickListener(this);
        r_account.setOnClickListener(this);
        r_assignedPending.setOnClickListener(this);
        r_CompetitorIntelligence.setOnClickListener(this);
        r_AccountIntelligence.setOnClickListener(this);
        r_MarketIntelligence.setOnClickListener(this);
        home.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK makes MainActivity the only activity left in the task,
                // so Back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            // Each fragment tile follows the same pattern: mark the target with quickView true,
            // hide the action bar, then replace the frame and add it to the back stack so Back
            // returns here.
            case R.id.r2:

                AppCompatActivity activity = (AppCompatActivity) getActivity();

                CallsListActivity fragment = new CallsListActivity();
                Bundle bundle = new Bundle();
                bundle.putBoolean("quickView", true);
                fragment.setArguments(bundle);

                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();


                break;
            case R.id.r3:

                AppCompatActivity activity1 = (AppCompatActivity) getActivity();
                TimeOffListActivity fragment1 = new TimeOffListActivity();
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("quickView", true);
                fragment1.setArguments(bundle1);
                activity1.getSupportActionBar().hide();


                activity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment1).addToBackStack(null).commit();


                break;
            case R.id.r4:

                AppCompatActivity activity2 = (AppCompatActivity) getActivity();
                MyTaskListActivity fragment2 = new MyTaskListActivity();
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("quickView", true);
                // The r4 and r8 tiles open the same fragment and differ only in "assgin", which is
                // false here and true for r8.
                bundle2.putBoolean("assgin", false);
                fragment2.setArguments(bundle2);

                activity2.getSupportActionBar().hide();

                activity2.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment2).addToBackStack(null).commit();

                break;
            case R.id.r5:

                AppCompatActivity activity3 = (AppCompatActivity) getActivity();
                ReminderList_activity fragment3 = new ReminderList_activity();
                Bundle bundle3 = new Bundle();
                bundle3.putBoolean("quickView", true);
                fragment3.setArguments(bundle3);

                activity3.getSupportActionBar().hide();

                activity3.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment3).addToBackStack(null).commit();

                break;
            case R.id.r6:

                AppCompatActivity activity5 = (AppCompatActivity) getActivity();
                // Unlike the other tiles, this fragment gets no arguments, so it gets no quickView
                // flag.
                EventMgmt_activity fragment5 = new EventMgmt_activity();

                activity5.getSupportActionBar().hide();

                activity5.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment5).addToBackStack(null).commit();

                break;
            case R.id.r7:

                // Account approval opens as a separate activity, so the action bar is left as it
                // is.
                intent = new Intent(getActivity(), Accountapproval_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.r8:
                AppCompatActivity activity4 = (AppCompatActivity) getActivity();
                MyTaskListActivity fragment4 = new MyTaskListActivity();
                Bundle bundle4 = new Bundle();
                bundle4.putBoolean("quickView", true);
                bundle4.putBoolean("assgin", true);

                activity4.getSupportActionBar().hide();

                fragment4.setArguments(bundle4);

                activity4.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment4).addToBackStack(null).commit();

                break;


            case R.id.r9:

                // Tapping before the case-count response has parsed, while offline, or after a
                // parse error does nothing. The arrays are assigned market, account, then
                // competitor, so a failure part way leaves the later ones null.
                if (competitorIntDetails == null) {
                    break;
                }
                intent = new Intent(getActivity(), CompetitorIntelligenceActivity.class);
                // Intent extras cannot carry a JSONArray, so the details go as JSON text under the
                // "quickView" key, with the count as a separate string.
                intent.putExtra("quickView", competitorIntDetails.toString());
                intent.putExtra("NumOfCases", numOfCasesCompetitor);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;

            case R.id.r10:

                if (accountIntDetails == null) {
                    break;
                }
                intent = new Intent(getActivity(), AccountIntelligenceActivity.class);
                intent.putExtra("quickView", accountIntDetails.toString());
                intent.putExtra("NumOfCases", numOfCasesAccount);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;

            case R.id.r11:

                if (marketIntDetails == null) {
                    break;
                }
                intent = new Intent(getActivity(), MarketIntelligenceActivity.class);
                intent.putExtra("quickView", marketIntDetails.toString());
                intent.putExtra("NumOfCases", numOfCasesMarket);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;

        }

    }


    /**
     * Posts the employee id and mode "quickview" to the dashboard endpoint, then fills the count
     * tiles from the "dashboard" object in the reply.
     */
    private void GetDashboardAsynk() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("emp_id", this.Emp_id);
            obj.put("mode", "quickview");

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener runs once a response arrives, after onCreateView has returned, so the tiles
        // show their layout text until then.
        sendRequest("/rest/common/dashboard", obj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("ResponseDashboard", response.toString());

                    String str = response.toString();
                    JSONObject object = new JSONObject(str);

                    JSONObject object2 = object.getJSONObject("dashboard");

                    // getString throws if any key is missing; all six reads come before any
                    // setText, so one missing key leaves every tile unchanged and skips the
                    // case-count request.
                    sPlancalls = object2.getString("calls");
                    sPlantot = object2.getString("tots");
                    spendingtask = object2.getString("tasks");
                    sReminders = object2.getString("reminders");
                    sEvent = object2.getString("events");
                    sAssignedPendingTasks = object2.getString("AssignedPendingTasks");

                    tv_plancalls.setText(sPlancalls);
                    tv_plantot.setText(sPlantot);
                    tv_pendingtask.setText(spendingtask);
                    tv_reminders.setText(sReminders);
                    tv_event.setText(sEvent);
                    tv_myPending.setText(sAssignedPendingTasks);

                    // The bell shows the calls count again, the same value as the calls tile.
                    bell.setText(sPlancalls + "");

                    // Chained here so the two requests run one after the other; if the first
                    // response fails to parse, the intelligence counts and details are never
                    // requested.
                    GetDashboardCompetitor();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fetches the case counts and per-case detail arrays for the account, market and competitor
     * intelligence tiles and stores them for onClick.
     */
    private void GetDashboardCompetitor() {

        JSONObject obj = new JSONObject();
        try {
            obj.put("emp_id", this.Emp_id);

        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/Competitor/getNumberOfCases", obj, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {

                    Log.e("ResponseDashboardCI", response.toString());

                    String str = response.toString();
                    JSONObject object = new JSONObject(str);

                    JSONObject cases_number = object.getJSONObject("cases_number");

                    // The three counts are read before the three arrays, so a missing array key
                    // still leaves the counts set in the fields, but none of the intelligence
                    // tiles get their text.
                    numOfCasesAccount = cases_number.getString("num_of_account_intelligence_cases");
                    numOfCasesMarket = cases_number.getString("num_of_market_intelligence_cases");
                    numOfCasesCompetitor = cases_number.getString("num_of_competitor_intelligence_cases");
                    marketIntDetails = object.getJSONArray("get_Cases_number_Market_Intelligence_details");
                    accountIntDetails = object.getJSONArray("get_Cases_number_account_intelligence_details");
                    competitorIntDetails = object.getJSONArray("get_Cases_number_Competitor_Intelligence_details");


                    tv_AccountIntelligence.setText(numOfCasesAccount);
                    tv_CompetitorIntelligence.setText(numOfCasesCompetitor);
                    tv_MarketIntelligence.setText(numOfCasesMarket);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // REFRESH_FLAG comes from BaseFragment; a matching result reloads both requests in
        // sequence, without the connectivity check made in onCreateView.
        if (resultCode == REFRESH_FLAG) {
            GetDashboardAsynk();

        }

    }


}
