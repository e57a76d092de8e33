/*
 * Activity for the attendees tab of an event form. It shows the attendees list and a tab row that
 * starts the details and speaker screens as new activities. Home clears the task back to
 * MainActivity. Back plays its own slide animation.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.view.adapter.Event_attendees_adapter;

/**
 * Attendees tab of the new-event form, with the same details, speaker and attendees tab row as
 * EventDetail_activity. Its list is Event_attendees_adapter's placeholder rows.
 */
public class Event_Attendees_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back, txt_detail, txt_speeker, txt_attendees;
    private ImageView home;
    private Intent intent;
    private ListView attendees_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_attendees_activity);

        findId();
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        txt_detail = (TextView) findViewById(R.id.t_detail);
        txt_speeker = (TextView) findViewById(R.id.t_speekar);
        txt_attendees = (TextView) findViewById(R.id.t_attendees);
        home = (ImageView) findViewById(R.id.home);
        attendees_list = (ListView) findViewById(R.id.attendees_list);
        // The adapter takes only the activity and no data, so the list shows whatever rows
        // Event_attendees_adapter makes on its own.
        attendees_list.setAdapter(new Event_attendees_adapter(this));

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
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK ends every activity in the task, this one included, and
                // MainActivity becomes the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // This has to follow startActivity so that it replaces the animation of that
                // start.
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            case R.id.t_detail:
                intent = new Intent(getApplicationContext(), EventDetail_activity.class);
                // The details tab starts a new activity on top of this one rather than finishing
                // it, so back from details returns here.
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_speekar:
                intent = new Intent(getApplicationContext(), Speeker_activity.class);
                // The speaker tab also opens on top of this screen, with the same enter and exit
                // animation.
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            // Attendees is this screen, so the tab does nothing.
            case R.id.t_attendees:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Set after super.onBackPressed so that the closing transition uses the left-to-right
        // slide. Any path through onBackPressed, including the img_back button, gets this slide.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
