/*
 * Shows the activity_chat_call_activity layout and adds nothing else on top of BaseActivity's own
 * setup.
 */
package com.mivedex.android.controller.activity.call;

import android.os.Bundle;

import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;

public class ChartCall_activity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_call_activity);
    }
}
