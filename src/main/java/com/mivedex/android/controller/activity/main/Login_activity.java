/*
 * Validates the two login fields, checks connectivity and posts the credentials to the login
 * service. A successful reply writes the session values through BMSPrefs and the module lists into
 * the filename preferences, then replaces the task with MainActivity. Any other reply shows its
 * description. Other screens read emp_id and the module sets written here, so these keys must stay
 * as they are.
 */
package com.mivedex.android.controller.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * First real screen on every launch. Sends the user name and password to /rest/employee/login and,
 * on response_code "0", stores the session (emp_id, names, duration) and the enabled modules, then
 * opens MainActivity in a cleared task.
 */
public class Login_activity extends BaseActivity implements View.OnClickListener {
    private ConnectionDetector cd;
    private EditText et_user_name, et_password;
    private Button btn_login;
    private String user_Name, password;
    /**
     * Kept from the last reply: res is the response_code, and msg is the response_desc shown on
     * failure.
     */
    private String res, msg;
    private SharedPreferences SP;

    /**
     * Name of the SharedPreferences file holding InstanceModuleArray, ReportModuleArray and
     * CoachingModule, read by MainActivity, Dashboard_activity, InstanceModule_adapter and the
     * report menus.
     */
    public static String filename = "Valustoringfile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findId();
    }

    private void findId() {
        cd = new ConnectionDetector(getApplicationContext());
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String text;
        switch (view.getId()) {
            case R.id.btn_login:
                // getText returns either the word success or a message to show, so no message text
                // may equal success.
                text = getText();
                if (text.equals("success")) {
                    // Connectivity is checked only after both fields pass, and once per tap.
                    if (cd.isConnectingToInternet()) {
                        LoginAsynk();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private String getText() {

        // Both values are trimmed before the empty check and are sent trimmed, so a password of
        // only spaces counts as empty.
        user_Name = et_user_name.getText().toString().trim();

        password = et_password.getText().toString().trim();

        // The user name is checked first, so when both fields are empty the focus and the message
        // go to it.
        if (user_Name.isEmpty()) {
            et_user_name.requestFocus();
            return getString(R.string.login_enter_user_name);
        } else if (password.isEmpty()) {
            et_password.requestFocus();
            return getString(R.string.login_enter_password);
        } else {
            return "success";
        }
    }

    private void LoginAsynk() {
        // The body holds user_name and emp_password, read from the fields that getText just
        // stored.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("user_name", user_Name);
            jobj.put("emp_password", password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/employee/login", jobj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // optString yields an empty string for a missing key, so a reply without
                    // response_code takes the failure branch.
                    res = response.optString("response_code");
                    msg = response.optString("response_desc");
                    if (res.equalsIgnoreCase("0")) {
                        // These four values are written before the module arrays are read. A reply
                        // missing modules or report_modules therefore still stores them, but then
                        // throws into the catch below, with no navigation and no message.
                        BMSPrefs.putString(getApplicationContext(), "emp_id", response.optString("emp_id"));
                        BMSPrefs.putString(getApplicationContext(), "loginfName", response.optString("first_name"));
                        BMSPrefs.putString(getApplicationContext(), "loginlName", response.optString("last_name"));
                        BMSPrefs.putString(getApplicationContext(), "duration", response.optString("duration"));

                        SP = getSharedPreferences(filename, Context.MODE_PRIVATE);
                        // apply writes the three module keys in one edit, replacing whatever an
                        // earlier login stored under them.
                        SP.edit()
                                .putStringSet("InstanceModuleArray", toSet(response.getJSONArray("modules")))
                                .putStringSet("ReportModuleArray", toSet(response.getJSONArray("report_modules")))
                                .putString("CoachingModule", response.optString("coaching_module"))
                                .apply();

                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                        // Clearing the task removes this screen from the back stack, so Back from
                        // MainActivity does not return to login.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.enter, R.anim.exit);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Duplicates collapse and order is lost: ["2","1","2"] becomes the set {"1","2"}.
     */
    private Set<String> toSet(JSONArray array) throws Exception {
        Set<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) {
            set.add(array.getString(i));
        }
        return set;
    }
}
