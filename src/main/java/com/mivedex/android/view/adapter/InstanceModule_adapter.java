/*
 * Turns a list of module codes into tappable tiles, one row per code, each inflated from
 * module_item and given a label, an icon and a click action. Every row first gets the "Quick View"
 * look and action, and then a matching code from "2" to "12" overwrites all three. A tile's action
 * replaces the contents of R.id.frame in the hosting AppCompatActivity with a new fragment and
 * adds that change to the back stack. The module tiles also hide the support action bar first. The
 * Coaching and Location Tracking tiles open their fragment only when the CoachingModule value in
 * private shared preferences is "1"; otherwise they show a toast.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.Calendar_activity;
import com.mivedex.android.controller.activity.Dashboard_activity;
import com.mivedex.android.controller.activity.EventMgmt_activity;
import com.mivedex.android.controller.activity.account.AccountsListActivity;
import com.mivedex.android.controller.activity.call.CallsListActivity;
import com.mivedex.android.controller.activity.ci.CompetitorIntelligenceFragment;
import com.mivedex.android.controller.activity.coaching.CoachingListActivity;
import com.mivedex.android.controller.activity.e_detailing.E_DetailingFragment;
import com.mivedex.android.controller.activity.location.LocationsFragment;
import com.mivedex.android.controller.activity.report.Report_activity;
import com.mivedex.android.controller.activity.task.MyTaskListActivity;
import com.mivedex.android.controller.activity.tot.TimeOffListActivity;
import com.mivedex.android.view.custom.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class InstanceModule_adapter extends BaseAdapter {
    private Context context;
    /**
     * Codes backing the rows, one per position. The constructor replaces this empty default with
     * the caller's list by reference, so a null argument would make getCount throw.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Assigned on every getView call and read again by the Coaching and Location Tracking branches
     * of that call.
     */
    private SharedPreferences SP;
    private LayoutInflater inflater;
    /**
     * Name of the private shared-preferences file from which getView reads the CoachingModule key.
     */
    public static String filename = "Valustoringfile";
    /**
     * The constructor stores the caller's value, but getView overwrites it from shared preferences
     * before any branch reads it. The stored preference therefore decides whether Coaching and
     * Location Tracking open.
     */
    private String coachingModule;

    /**
     * Leaves context and inflater null and list empty, so getCount returns 0 and no row is ever
     * requested.
     */
    public InstanceModule_adapter() {

    }

    /**
     * The inflater is created once here from the given context. That context must be an
     * AppCompatActivity, because every tile click casts it to one.
     */
    public InstanceModule_adapter(Context context, ArrayList<String> dashboardlist,String coachingModule) {
        this.context = context;
        this.list = dashboardlist;
        inflater = LayoutInflater.from(this.context);
        this.coachingModule = coachingModule;

    }

    @Override
    public int getCount() {
        // One tile per code; an empty list gives an empty grid.
        return list.size();

    }

    @Override
    public Object getItem(int position) {
        // Returns the raw code string, for example "9" for the Coaching tile.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids follow the row's place, not its code, and shift if
        // the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The holder is created once per inflated view and kept in its tag, but its views are
        // still looked up again on every bind below.
        final MyViewHolder holder;

        if (convertView == null) {
            // Inflating with a null parent means the layout parameters on the XML root of
            // module_item are not applied.
            convertView = inflater.inflate(R.layout.module_item, null);
            holder = new MyViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }
        // Read again on each bind, so a change to CoachingModule shows the next time a row is
        // drawn. A missing key yields "", which counts as not enabled.
        SP = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
         coachingModule = SP.getString("CoachingModule","");
        Log.e("listSize",String.valueOf(list.size()));
        holder.img = (LinearLayout) convertView.findViewById(R.id.img);
        holder.circleImage = (CircleImageView) convertView.findViewById(R.id.circleImage);
        holder.txt = (TextView) convertView.findViewById(R.id.txt);

        // This default must run first: a recycled row would otherwise keep the previous tile's
        // text, icon and listener. Any code outside "2" to "12", such as "1" or "13", stays a
        // Quick View tile.
        holder.txt.setText("Quick View");
        holder.circleImage.setBackgroundResource(R.drawable.quickview_15x);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                Dashboard_activity dashboard_activity = new Dashboard_activity();
                Bundle bundle = new Bundle();
                // Dashboard_activity gets HomeToQuick set to true in its arguments. Unlike the
                // module tiles, this path leaves the action bar visible.
                bundle.putBoolean("HomeToQuick", true);
                dashboard_activity.setArguments(bundle);
                // addToBackStack(null) lets Back return to this tile screen instead of leaving the
                // activity.
                appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, dashboard_activity).addToBackStack(null).commit();
            }
        });
        // Codes are matched by exact string equality, so "02" or " 2" falls through to the Quick
        // View default. Each branch overwrites the label, the icon and the listener set above.
        if (list.get(position).equals("2")) {
            holder.txt.setText("Calls");
            holder.circleImage.setBackgroundResource(R.drawable.calls_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    CallsListActivity callsListActivity = new CallsListActivity();
                    // Requires the activity to have a support action bar; getSupportActionBar()
                    // returns null otherwise and this call would throw. The bar is hidden before
                    // the fragment swap and is not shown again here.
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, callsListActivity).addToBackStack(null).commit();
                }
            });
        } else if (list.get(position).equals("3")) {
            holder.txt.setText("Accounts");
            holder.circleImage.setBackgroundResource(R.drawable.accounts_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    AccountsListActivity accountsListActivity = new AccountsListActivity();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, accountsListActivity).addToBackStack(null).commit();
                }
            });
        } else if (list.get(position).equals("4")) {
            holder.txt.setText("Time-Off Territory");
            holder.circleImage.setBackgroundResource(R.drawable.tot_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    TimeOffListActivity timeOffListActivity = new TimeOffListActivity();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, timeOffListActivity).addToBackStack(null).commit();
                }
            });
        } else if (list.get(position).equals("5")) {
            holder.txt.setText("Calendar");
            holder.circleImage.setBackgroundResource(R.drawable.calendar_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    Calendar_activity calendar_activity = new Calendar_activity();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, calendar_activity).addToBackStack(null).commit();
                }
            });
        } else if (list.get(position).equals("6")) {
            holder.txt.setText("My Task");
            holder.circleImage.setBackgroundResource(R.drawable.mytask_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    MyTaskListActivity myTaskListActivity = new MyTaskListActivity();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, myTaskListActivity).addToBackStack(null).commit();
                }
            });
        } else if (list.get(position).equals("7")) {
            holder.txt.setText("My Report");
            holder.circleImage.setBackgroundResource(R.drawable.myreport_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    Report_activity report_activity = new Report_activity();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, report_activity).addToBackStack(null).commit();

                }
            });
        } else if (list.get(position).equals("8")) {
            holder.txt.setText("Event Management");
            holder.circleImage.setBackgroundResource(R.drawable.accounts_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    EventMgmt_activity eventMgmt_activity = new EventMgmt_activity();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, eventMgmt_activity).addToBackStack(null).commit();

                }
            });
        } else if (list.get(position).equals("9")) {
            Log.e("coachingModuleAdapter", coachingModule);
             coachingModule = SP.getString("CoachingModule","");
            Log.e("coachingModuleAdapter", coachingModule);
            holder.circleImage.setBackgroundResource(R.drawable.coaching_15x);
            holder.txt.setText("Coaching");
            // Only the exact value "1" enables the tile. "" from a missing key, "0" or anything
            // else leads to the toast branch.
            if (coachingModule.equals("1")) {
           Log.e("coachingModuleAdapter1",String.valueOf( coachingModule));
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                        CoachingListActivity coachingfragment = new CoachingListActivity();
                        appCompatActivity.getSupportActionBar().hide();
                        appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, coachingfragment).addToBackStack(null).commit();

                    }
                });
            }
            else {
                Log.e("coachingModuleAdapter0",coachingModule);
                // Replacing the Quick View listener matters here: without it, tapping a disabled
                // Coaching tile would open Quick View instead of explaining why nothing opens.
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, "This module is active only for those who have employees reporting to them", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (list.get(position).equals("10")) {
            holder.txt.setText("Competitive Intelligence");
            holder.circleImage.setBackgroundResource(R.drawable.competitor_15xblue);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    CompetitorIntelligenceFragment Fragment = new CompetitorIntelligenceFragment();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, Fragment).addToBackStack(null).commit();

                }
            });
        } else if (list.get(position).equals("11")) {
            holder.txt.setText("E-Detailing");
            holder.circleImage.setBackgroundResource(R.drawable.edetailing_15x);
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                    E_DetailingFragment e_detailingFragment = new E_DetailingFragment();
                    appCompatActivity.getSupportActionBar().hide();
                    appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, e_detailingFragment).addToBackStack(null).commit();

                }
            });
        } else if (list.get(position).equals("12")) {
            holder.txt.setText("Location Tracking");
            holder.circleImage.setBackgroundResource(R.drawable.location_tracking);
             // Location Tracking uses the same CoachingModule gate as Coaching, read again from
             // the same preferences.
             coachingModule = SP.getString("CoachingModule","");
            if (coachingModule.equals("1")) {
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                        LocationsFragment locationTrackingFragment = new LocationsFragment();
                        appCompatActivity.getSupportActionBar().hide();
                        appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, locationTrackingFragment).addToBackStack(null).commit();

                    }
                });
            }
            else {
                // A disabled Location Tracking tile shows the same message as Coaching and does
                // not change the fragment or the action bar.
                holder.img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(context, "This module is active only for those who have employees reporting to them", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
        // The same view that was passed in is returned when the list recycles a row; a freshly
        // inflated one is returned otherwise.
        return convertView;
    }

    /**
     * Holds the row's views so they can be reached through the view tag.
     */
    public static class MyViewHolder {
        LinearLayout img;
        TextView txt;
        CustomTextView customText;
        CircleImageView circleImage;
    }


}
