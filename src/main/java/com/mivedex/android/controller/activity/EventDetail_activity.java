/*
 * Shows an event screen with a row of tabs. findId binds the back, home, save and tab views and
 * routes every click to onClick. onClick either returns home, goes back or starts another activity
 * with the forward animation. onBackPressed is overridden so that leaving by any path plays the
 * reverse animation.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;

public class EventDetail_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back, t_save, txt_detail, txt_speeker, txt_attendees;
    private ImageView home;
    /**
     * Reused by onClick for whichever screen it starts last.
     */
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail_activity);

        findId();
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        t_save = (TextView) findViewById(R.id.t_save);

        txt_detail = (TextView) findViewById(R.id.t_detail);
        txt_speeker = (TextView) findViewById(R.id.t_speekar);
        txt_attendees = (TextView) findViewById(R.id.t_attendees);
        home = (ImageView) findViewById(R.id.home);

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_save.setOnClickListener(this);
        txt_detail.setOnClickListener(this);
        txt_speeker.setOnClickListener(this);
        txt_attendees.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, leaving MainActivity
                // as its only activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                onBackPressed();
                break;

            // The detail tab is this screen, so selecting it does nothing.
            case R.id.t_detail:
                break;

            case R.id.t_save:
                // Starts a fresh instance of this same activity on top of the current one;
                // pressing back returns to the earlier instance.
                intent = new Intent(getApplicationContext(), com.mivedex.android.controller.activity.EventDetail_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_speekar:
                intent = new Intent(getApplicationContext(), com.mivedex.android.controller.activity.Speeker_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.t_attendees:
                intent = new Intent(getApplicationContext(), com.mivedex.android.controller.activity.Event_Attendees_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super runs first to finish the activity. overridePendingTransition only takes effect
        // after the finish or start it follows, so the reverse animation must come after it.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
