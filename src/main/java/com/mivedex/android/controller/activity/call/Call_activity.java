/*
 * Hosts a call screen with back, home and forward buttons wired in findId. Home restarts
 * MainActivity as the root of a fresh task. Forward hides the action bar and swaps a
 * CallsDetails_activity fragment into R.id.frame on the back stack. Back runs the overridden
 * onBackPressed, which adds a reverse slide animation.
 */
package com.mivedex.android.controller.activity.call;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;

public class Call_activity extends BaseActivity implements View.OnClickListener {

    private ImageView im_forward, home;
    private Intent intent;
    private TextView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before findId, because findViewById returns views from this
        // layout.
        setContentView(R.layout.activity_call_activity);

        findId();
    }

    private void findId() {

        img_back = (TextView) findViewById(R.id.img_back);
        im_forward = (ImageView) findViewById(R.id.im_forward);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        im_forward.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.im_forward:
                AppCompatActivity activity = Call_activity.this;
                CallsDetails_activity callsDetails_activity = new CallsDetails_activity();
                // Adding the transaction to the back stack lets the back button pop the fragment
                // before it finishes the activity.
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame,
                        callsDetails_activity).addToBackStack(null).commit();
                break;
            case R.id.img_back:
                onBackPressed();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This is called after super so the transition applies when super finishes the activity.
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
