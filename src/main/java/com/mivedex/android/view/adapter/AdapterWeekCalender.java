/*
 * Shows a week as one row per day, each row holding the day's date and a nested ListView of that
 * day's team entries drawn by AdapterSelectdayCalender. For each day getView copies the day's
 * entries into a new list, builds a child adapter on that list, and sets the nested ListView's
 * height to the summed height of its rows. teamList is replaced on every getView call, so each
 * day's child adapter keeps its own list.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.Calender_Week_model;
import com.mivedex.android.model.MyTeamView_model;

import java.util.ArrayList;
import java.util.List;

public class AdapterWeekCalender extends BaseAdapter {
    /**
     * Days shown, one row each; each day's getWeek list feeds that row's nested ListView.
     */
    List<Calender_Week_model> teamViewList;
    /**
     * Only ever holds the adapter of the row drawn last.
     * Earlier rows keep their adapters through their own ListViews.
     */
    private AdapterSelectdayCalender adapterSeleted;
    List<MyTeamView_model> teamList;
    private Context context;
    private Intent intent;

    public AdapterWeekCalender(Context context, List<Calender_Week_model> teamViewList) {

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
    public View getView(int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.week_calender_item, null, false);
        TextView tv_date = (TextView) v.findViewById(R.id.tv_date);
        ListView list_team_view = (ListView) v.findViewById(R.id.list_team_view);
        // The date text comes from DateTimeUtils.getDateYMD applied to the day's date.
        tv_date.setText(DateTimeUtils.getDateYMD(teamViewList.get(position).getDate()));

        teamList = new ArrayList<>();
        // A null or empty week leaves teamList empty, giving a nested list with no rows and a
        // height of zero.
        if (teamViewList.get(position).getWeek() != null && teamViewList.get(position).getWeek().size() != 0) {
            teamList.addAll(teamViewList.get(position).getWeek());

        }


        adapterSeleted = new AdapterSelectdayCalender(context, teamList);
        list_team_view.setAdapter(adapterSeleted);
        // A list inside a list row measures one row; the day's list is as tall as all its rows.
        int height = 0;
        for (int i = 0; i < adapterSeleted.getCount(); i++) {
            // Rows built here only serve the measurement; the nested ListView inflates its own
            // rows when it lays out.
            View row = adapterSeleted.getView(i, null, list_team_view);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Each row adds its height plus one divider, so three rows of 60 px with 1 px dividers
            // give 3 × 61 = 183 px.
            height += row.getMeasuredHeight() + list_team_view.getDividerHeight();
        }
        // list_team_view sits inside the inflated row, so it has LayoutParams to write to, and the
        // new height applies when the row is first laid out.
        list_team_view.getLayoutParams().height = height;
        return v;
    }
}
