/*
 * Lets a logged-in employee change their password. findId binds the three password fields and the
 * back and update buttons and records connectivity once. On update, getText validates the trimmed
 * inputs and returns either "success" or a message to toast; only "success" with a connection
 * leads to ChangePasswordAsynk, which posts the employee id with old and new passwords and reacts
 * to the response code.
 */
package com.mivedex.android.controller.activity.profile;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.Login_activity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;

import org.json.JSONObject;

public class ChangePassword_activity extends BaseActivity implements View.OnClickListener {
    private ConnectionDetector cd;
    /**
     * Set once in findId, so a connection lost or regained later is not seen by the update click.
     */
    private boolean isInternet = false;
    private EditText old_pwd, new_pwd, confirm_pwd;
    private TextView txt_update, img_back;
    /**
     * Filled by getText on each update click and then read by ChangePasswordAsynk for the request
     * body.
     */
    private String old_Password, new_Password, confirm_Password;
    private String res, msg;
    private String Emp_id;
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_activity);
        findId();
    }

    private void findId() {
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");

        cd = new ConnectionDetector(getApplicationContext());
        isInternet = cd.isConnectingToInternet();
        img_back = (TextView) findViewById(R.id.img_back);
        old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        txt_update = (TextView) findViewById(R.id.t_update);
        img_back.setOnClickListener(this);
        txt_update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String text;
        switch (view.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
            case R.id.t_update:
                // getText uses the literal "success" as its pass result; any other string is an
                // error message shown as a toast.
                text = getText();
                if (text.equals("success")) {
                    try {
                        if (isInternet) {
                            ChangePasswordAsynk();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();

                break;
        }
    }

    /**
     * Checks in order old, new, confirm, then equality; the first failure focuses that field and
     * returns its message.
     */
    private String getText() {

        old_Password = old_pwd.getText().toString().trim();

        new_Password = new_pwd.getText().toString().trim();

        confirm_Password = confirm_pwd.getText().toString().trim();

        // Inputs are trimmed first, so a field holding only spaces counts as empty.
        if (old_Password.isEmpty() || old_Password.equals("")) {
            old_pwd.setFocusable(true);
            old_pwd.requestFocus();
            return "Please Enter Old Password";
        } else if (new_Password.isEmpty() || new_Password.equals("")) {
            new_pwd.setFocusable(true);
            new_pwd.requestFocus();
            return "Please Enter New Password";
        } else if (confirm_Password.isEmpty() || confirm_Password.equals("")) {
            confirm_pwd.setFocusable(true);
            confirm_pwd.requestFocus();
            return "Please Enter Confirm Password";
        } else if (!confirm_Password.equals(new_Password)) {
            confirm_pwd.setFocusable(true);
            confirm_pwd.requestFocus();
            return getString(R.string.pwd_same);
        } else {
            return "success";
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed so the exit uses these animations instead of the
        // default ones.
        overridePendingTransition(R.anim.left_to_right, R.anim.down);
    }

    private void ChangePasswordAsynk() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("emp_id", Emp_id);
            // Only the new password is sent as emp_password; the confirm field is used for local
            // checking alone.
            jobj.put("emp_password", new_Password);
            jobj.put("emp_old_password", old_Password);
        } catch (Exception e) {
            e.printStackTrace();
        }


        sendRequest("/rest/employee/updateEmpPwd", jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    res = response.optString("response_code");
                    msg = response.optString("response_desc");
                    // Code "0" shows the server message and opens the login screen; "1" and "-1"
                    // only show the message; any other code, including a missing one read as "" by
                    // optString, does nothing.
                    if (res.equalsIgnoreCase("0")) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), Login_activity.class);
                        startActivity(intent);
                    }
                    if (res.equalsIgnoreCase("1")) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                    if (res.equalsIgnoreCase("-1")) {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
