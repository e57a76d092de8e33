package com.mivedex.android.controller.activity.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.view.adapter.ReportDeatil_adapter;

/**
 * Report detail screen opened from a Report_adapter row. Its rows come entirely from
 * ReportDeatil_adapter, and this class sends no request.
 */
public class ReportDetail_activity extends BaseActivity implements View.OnClickListener {
    private TextView img_back;
    private ImageView home;
    private ListView report_detail_list;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        findId();
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        report_detail_list = (ListView) findViewById(R.id.report_detail_list);
        report_detail_list.setAdapter(new ReportDeatil_adapter(this));
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
