/*
 * Shows a screen with home, back and add controls, all handled by one onClick switch. Add replaces
 * the contents of the frame container with an AccountsListActivity instance, hides the action bar
 * and records the change on the back stack, so the next back press removes it first. Home restarts
 * MainActivity in a cleared task, and back presses end with a reverse slide animation.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.AccountsListActivity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;

public class NewCustomerCall2_activity extends BaseActivity implements View.OnClickListener{
    private TextView img_back,t_save;
    private ImageView home;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_call2_activity);
        findId();
    }

    private void findId(){
        img_back = (TextView)findViewById(R.id.img_back);
        t_save = (TextView)findViewById(R.id.t_add);
        home = (ImageView)findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        t_save.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                onBackPressed();
                break;


            // addToBackStack(null) lets the next back press undo the replacement instead of
            // finishing the activity; nothing in this class shows the hidden action bar again.
            case R.id.t_add:
                AppCompatActivity activity = this;
                AccountsListActivity myFragment = new AccountsListActivity();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, myFragment).addToBackStack(null).commit();
                break;
        }
    }

    /**
     * Both the system back key and the back arrow reach this method, so either path ends with the
     * left-to-right transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

}
