/*
 * Activity that shows a reminder list backed by a Reminder_adapter built from the application
 * context, with a floating add button, a home icon and a back control. onCreate sets the layout
 * and then findId binds the views and listeners. onClick picks the action by view id: it swaps in
 * the add-reminder fragment, restarts at MainActivity, or goes back through the overridden
 * onBackPressed, which adds a slide animation.
 */
package com.mivedex.android.controller.activity.reminder;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.AddReminder_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.view.adapter.Reminder_adapter;

public class Reminder_activity extends BaseActivity implements View.OnClickListener {
    FloatingActionButton fab;
    private TextView img_back;
    private ImageView home;
    private ListView remider_list;
    private Reminder_adapter remider_adapter;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findId, since findViewById only finds views in the current
        // content view.
        setContentView(R.layout.activity_reminder_activity);
        findId();

    }

    private void findId() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        img_back = (TextView) findViewById(R.id.img_back);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);
        remider_list = (ListView) findViewById(R.id.reminder_list);
        // The application context is passed to the adapter, not the activity itself.
        remider_adapter = new Reminder_adapter(getApplicationContext());
        remider_list.setAdapter(remider_adapter);

    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                AppCompatActivity activity = this;
                AddReminder_activity menu = new AddReminder_activity();
                // The action bar is hidden before R.id.frame is replaced with the add screen;
                // addToBackStack lets Back pop that fragment and return here.
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, menu)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the current task's screens so MainActivity
                // becomes the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                // Calls the overridden onBackPressed so the on-screen back control gets the same
                // animation as the system Back key.
                onBackPressed();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so the transition of this closing step uses left_to_right and
        // right_to_left in place of the default.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
