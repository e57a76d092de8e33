/*
 * Shows an account list whose row taps and deactivate link swap a fragment into R.id.frame over
 * the list, and whose buttons start other screens. onCreate inflates the layout and findid wires
 * the views, the adapter and two listeners; onClick then routes taps by view id. Each fragment
 * swap hides the action bar and pushes a back stack entry, and the back stack listener shows the
 * bar again once the stack empties, so the two steps must stay paired.
 */
package com.mivedex.android.controller.activity.account;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.NewCustomerCall2_activity;
import com.mivedex.android.controller.activity.NewCustomerCall_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.view.adapter.AccountSearch_adapter;

public class AccountSearch_activity extends BaseActivity implements View.OnClickListener {
    private AccountSearch_adapter accountSearchAdapter;
    private ListView search_list;
    private TextView deactive,addplan,img_back;
    private Intent intent;
    private ImageView home;
    private FloatingActionButton fab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_search_activity);
        findid();
    }

    private void findid() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        search_list=(ListView)findViewById(R.id.search_list);
        deactive=(TextView)findViewById(R.id.t_deactive);
        addplan=(TextView)findViewById(R.id.t_addplancall);
        img_back=(TextView)findViewById(R.id.img_back);
        home=(ImageView)findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        deactive.setOnClickListener(this);
        fab.setOnClickListener(this);
        // The adapter is built with only the application context; this class passes it no list, so
        // its rows come from the adapter itself.
        accountSearchAdapter=new AccountSearch_adapter(getApplicationContext());
        search_list.setAdapter(accountSearchAdapter);
        // A count of 0 means every pushed fragment has been popped and the list is visible again,
        // so the bar hidden by either fragment swap comes back.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    getSupportActionBar().show();
                }
            }
        });
        search_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action bar is hidden for the fragment and shown again once the back stack empties.
                // addToBackStack(null) lets back pop the fragment and return to the list.
                AppCompatActivity activity = AccountSearch_activity.this;
                NewCustomerCall_activity fragment = new NewCustomerCall_activity();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fab:
                // The floating button opens a separate activity instead of a fragment, so the
                // action bar is left as it is.
                intent=new Intent(getApplicationContext(),NewCustomerCall2_activity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.enter,R.anim.exit);
                break;
            case R.id.img_back:
                // Going through onBackPressed below keeps the same pop-or-finish rule and reverse
                // animation as the system back key.
                onBackPressed();
                break;
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the current task first, so
                // MainActivity becomes its only activity and back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.t_deactive:
             // Same swap as a list row tap, but with AccountsListActivity as the fragment; it is
             // the last case, so it needs no break.
             AppCompatActivity activity = AccountSearch_activity.this;
            AccountsListActivity fragment = new AccountsListActivity();
            activity.getSupportActionBar().hide();
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
        }
    }

    /**
     * super.onBackPressed pops a pushed fragment first when the back stack has one, and finishes
     * the activity only when the stack is empty; the slide transition is applied in both cases.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right,R.anim.right_to_left);
    }
}
