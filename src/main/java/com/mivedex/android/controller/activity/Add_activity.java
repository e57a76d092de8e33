/*
 * Shows a menu screen with home and back controls and three tiles. Each tile hides the support
 * action bar and swaps a new fragment into the R.id.frame container, adding the swap to the back
 * stack so that back returns to the menu. Home restarts MainActivity as the only activity of a
 * fresh task. Back defers to the framework and then sets a slide animation, and every click goes
 * through the one onClick in this activity.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.AccountsListActivity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.activity.tot.Time_off_territory_activity;
import com.mivedex.android.controller.base.BaseActivity;

public class Add_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private LinearLayout l_call,l_tot,l_reminder;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_activity);
        // Views are looked up only after setContentView, since findViewById finds nothing before
        // the layout is inflated.
        findId();
    }

    private void findId() {
        img_back = (TextView)findViewById(R.id.img_back);
        l_call = (LinearLayout)findViewById(R.id.img_calls);
        l_tot = (LinearLayout)findViewById(R.id.img_tot);
        l_reminder = (LinearLayout)findViewById(R.id.img_reminder);
        home = (ImageView)findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        l_call.setOnClickListener(this);
        l_tot.setOnClickListener(this);
        l_reminder.setOnClickListener(this);
    }

    /**
     * Dispatches on the clicked view's id; each of the five views wired in findId has its own case
     * here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the current task's activities, so back from
                // MainActivity cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.img_calls:
                AppCompatActivity activity = Add_activity.this;
                AccountsListActivity  accountsListActivity=new AccountsListActivity();
                activity.getSupportActionBar().hide();
                // replace drops whatever fragment sits in R.id.frame, and the back stack entry
                // lets back undo the swap; nothing in this activity shows the action bar again.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, accountsListActivity).addToBackStack(null).commit();
                break;
            case R.id.img_tot:
                AppCompatActivity activity1 = Add_activity.this;
                Time_off_territory_activity time_off_territory_activity=new Time_off_territory_activity();
                activity1.getSupportActionBar().hide();
                activity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, time_off_territory_activity).addToBackStack(null).commit();
                break;
            case R.id.img_reminder:
                AppCompatActivity reminder = Add_activity.this;
                AddReminder_activity add_reminder_activity=new AddReminder_activity();
                reminder.getSupportActionBar().hide();
                reminder.getSupportFragmentManager().beginTransaction().replace(R.id.frame, add_reminder_activity).addToBackStack(null).commit();
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // super runs first, so a back stack fragment is popped or the activity finishes before the
        // slide animation is chosen.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

    }
}
