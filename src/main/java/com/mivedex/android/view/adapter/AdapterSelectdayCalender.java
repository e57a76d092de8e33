/*
 * Lists one day's team entries, each row showing the employee name, minibrick and a colour strip.
 * Tapping a row whose entry has a call id writes that call id and employee id to BMSPrefs under
 * "calls_id" and "calls_emp_id", hides the action bar, and replaces the contents of R.id.frame
 * with a new CallsDetails_activity fragment. The preferences are written before the fragment
 * transaction is committed. Rows without a call id do nothing when tapped.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.call.CallsDetails_activity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.MyTeamView_model;

import java.util.List;

public class AdapterSelectdayCalender extends BaseAdapter {
    /**
     * Stored as given; its size is the row count and its items fill the rows.
     */
    List<MyTeamView_model> teamViewList;
    private Context context;
    private Intent intent;

    public AdapterSelectdayCalender(Context context, List<MyTeamView_model> teamViewList) {
        this.teamViewList = teamViewList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return teamViewList.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.select_calender_item, null, false);
        TextView tv_rep_name = (TextView) v.findViewById(R.id.tv_rep_name);
        TextView tv_territory = (TextView) v.findViewById(R.id.tv_territory);
        TextView txt_color = (TextView) v.findViewById(R.id.txt_color);
        LinearLayout l_event = (LinearLayout) v.findViewById(R.id.l_event);
        // getColor must be a colour string Color.parseColor accepts, such as #RRGGBB, or
        // parseColor throws IllegalArgumentException.
        txt_color.setBackgroundColor(Color.parseColor(teamViewList.get(position).getColor()));
        tv_rep_name.setText(teamViewList.get(position).getEmployeeName());
        tv_territory.setText(teamViewList.get(position).getMinibrick());

        // position is final so the listener reads this row's entry from the list as it stands at
        // tap time.
        l_event.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (teamViewList.get(position).getCall_id() != null) {
                    BMSPrefs.putString(context, "calls_id", teamViewList.get(position).getCall_id());
                    BMSPrefs.putString(context, "calls_emp_id", teamViewList.get(position).getEmp_id());
                    // The cast throws ClassCastException unless the adapter was built with an
                    // AppCompatActivity as its context.
                    AppCompatActivity activity = (AppCompatActivity) context;
                    CallsDetails_activity callsDetails_activity = new CallsDetails_activity();
                    ((AppCompatActivity) context).getSupportActionBar().hide();
                    // addToBackStack(null) lets Back pop the detail fragment and restore what
                    // R.id.frame held before.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, callsDetails_activity).addToBackStack(null).commit();
                }
            }
        });
        return v;
    }

}
