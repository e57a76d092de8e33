/*
 * Presents reject and approve choices with home and back controls, routing every tap through one
 * onClick switch. Reject and approve each start Accountapproval_activity with the same plain
 * intent and no extras, so the opened screen gets nothing that says which button was pressed. This
 * activity is not finished and stays on the stack beneath it. Home clears the task and restarts
 * MainActivity, and back pops this screen with a reverse slide.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.Accountapproval_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;

public class NewCustomerCall3_ctivity extends BaseActivity implements View.OnClickListener {
    private TextView img_back , txt_reject, txt_approve;
    private ImageView home;
    private Intent intent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_customer_call3_ctivity);
        findId();
    }

    private void findId(){
        img_back = (TextView)findViewById(R.id.img_back);
        txt_reject = (TextView)findViewById(R.id.t_reject);
        txt_approve = (TextView)findViewById(R.id.t_approve);
        home = (ImageView)findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        txt_reject.setOnClickListener(this);
        txt_approve.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent field is shared by the cases, but each case assigns it before use, so no
        // earlier value carries over.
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
            case R.id.t_reject:
                intent = new Intent(getApplicationContext(), Accountapproval_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.t_approve:
                intent = new Intent(getApplicationContext(), Accountapproval_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    /**
     * Overridden so that both the back arrow and the system key end with the left-to-right exit
     * animation instead of the default one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
