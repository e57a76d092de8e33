/*
 * Lists accounts awaiting approval through AccountApproval_adapter and offers back and home
 * buttons. Every back path reports REFRESH_FLAG as the result so the caller can reload. The home
 * button instead restarts MainActivity in a cleared task and sets no result.
 */
package com.mivedex.android.controller.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.view.adapter.AccountApproval_adapter;

public class Accountapproval_activity extends BaseActivity implements View.OnClickListener {
    private ListView approval_list;
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private AccountApproval_adapter accountApproval_adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountapproval_activity);
        findId();
    }

    private void findId() {
        approval_list=(ListView)findViewById(R.id.accountapproval_list);
        img_back=(TextView)findViewById(R.id.img_back);
        home=(ImageView)findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        accountApproval_adapter=new AccountApproval_adapter(getApplicationContext());
        // Only the application context is given to the adapter; no data is handed over from this
        // class.
        approval_list.setAdapter(accountApproval_adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                // onBackPressed sets the same result again, so the outcome matches the system back
                // key.
                setResult(REFRESH_FLAG);
                onBackPressed();
                break;

            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

        }
    }
    @Override
    public void onBackPressed() {
        // setResult has to run before super.onBackPressed, because that call finishes the activity
        // and the result is delivered when it finishes.
        setResult(REFRESH_FLAG);
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }
}
