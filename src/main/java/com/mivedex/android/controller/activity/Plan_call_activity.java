/*
 * Shows a list of planned calls through Plancall_adapter, with a floating button, a back control
 * and a home control. Back and home both play custom slide animations, and home restarts the main
 * screen in a cleared task.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.view.adapter.Plancall_adapter;

public class Plan_call_activity extends BaseActivity implements View.OnClickListener{
   private FloatingActionButton fab;
   private ListView listView;
   private Plancall_adapter plancall_adapter;
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private TextView t_save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_call_activity);
        findId();
    }
    private void findId(){
        Log.e("TEST", "TEST");
        fab=(FloatingActionButton)findViewById(R.id.fab);
        // Replaces the floating button's background with the plus drawable.
        fab.setBackgroundDrawable(getDrawable(R.drawable.ic_plus));
        listView=(ListView)findViewById(R.id.plan_list);
        img_back = (TextView) findViewById(R.id.img_back);
        home = (ImageView) findViewById(R.id.home);

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);
        // The adapter is built from the application context and set on the list once, when the
        // activity is created.
        plancall_adapter=new Plancall_adapter(getApplicationContext());
        listView.setAdapter(plancall_adapter);

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                // Clearing the task means the main screen starts alone, so back from it does not
                // return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);


                break;
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.fab:
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;



        }
    }

    /**
     * The back control calls this too. The animation is set right after super.onBackPressed()
     * starts closing the screen, so it applies to the closing transition.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
