/*
 * Speaker tab of the new-event form, built as a full activity rather than a fragment. findId binds
 * two RecyclerViews, each with a layout manager and an adapter over its own list, and routes the
 * home, back and three tab views to one onClick. The tabs start the details and attendees
 * activities on top of this one. Home clears the task down to MainActivity, and back plays a
 * reverse slide.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.model.eventManagement.Speeker;
import com.mivedex.android.view.adapter.SpeekerEvent_adapter;
import com.mivedex.android.view.adapter.SpeekerExternal_adapter;

import java.util.ArrayList;

/**
 * Speaker tab of the new-event form, with the same details, speaker and attendees tab row as
 * EventDetail_activity. A new event has no speakers yet, so both lists start empty.
 */
public class Speeker_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back, txt_detail, txt_speeker, txt_attendees;
    private ImageView home;
    /**
     * Reused by every branch of onClick that starts an activity; it only holds the most recently
     * built intent.
     */
    private Intent intent;
    private RecyclerView speeker_internal_list, speeker_external_list;
    private ArrayList<Speeker> internalList = new ArrayList<>();
    private ArrayList<Speeker> externalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speeker_activity);

        findId();
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        txt_detail = (TextView) findViewById(R.id.t_detail);
        txt_speeker = (TextView) findViewById(R.id.t_speekar);
        txt_attendees = (TextView) findViewById(R.id.t_attendees);
        home = (ImageView) findViewById(R.id.home);

        speeker_internal_list = (RecyclerView) findViewById(R.id.speeker_internal_list);
        speeker_external_list = (RecyclerView) findViewById(R.id.speeker_external_list);
        // Each RecyclerView needs a layout manager before it draws rows, so both get a vertical
        // LinearLayoutManager.
        speeker_internal_list.setLayoutManager(new LinearLayoutManager(this));
        speeker_external_list.setLayoutManager(new LinearLayoutManager(this));
        speeker_internal_list.setAdapter(new SpeekerEvent_adapter(this, internalList));
        speeker_external_list.setAdapter(new SpeekerExternal_adapter(this, externalList));

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_detail.setOnClickListener(this);
        txt_speeker.setOnClickListener(this);
        txt_attendees.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.home:
                // NEW_TASK is set along with CLEAR_TASK, so all activities in the task are
                // finished and MainActivity remains alone.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.t_detail:
                // No flags are set here, so each tab press stacks a new activity on this one, and
                // back walks through the tabs visited.
                intent = new Intent(getApplicationContext(), EventDetail_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            // Speaker is this screen, so the tab does nothing.
            case R.id.t_speekar:
                break;

            case R.id.t_attendees:
                intent = new Intent(getApplicationContext(), Event_Attendees_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed, so this reverse slide replaces the default animation
        // of the finishing activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
