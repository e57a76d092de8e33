/*
 * Shows the splash layout for a fixed delay while asking a server for the newest app version, then
 * either prompts for an update or opens the login screen. onCreate reads the installed version
 * code and starts both the request in LastVersoin and a delayed splashRunnable. The versionChecked
 * and splashTimedOut flags let the timer and the response arrive in either order, and
 * onVersionChecked re-runs the runnable when the response is last. Before login, a stored employee
 * id other than "0" is cleared together with the cache directory, via the recursive deleteDir.
 */
package com.mivedex.android.controller.activity.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;

import java.io.File;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /*******
     * Check internet connection
     *******/
    private ConnectionDetector cd;
    private boolean isConnected = false;
    /**
     * Starts true, so unless a successful response sets it otherwise, Cancel in the update dialog
     * only closes this activity.
     */
    private Boolean force = true;
    private String packageName;
    /**
     * version is the installed versionCode; versionUpdated is the server's latest and stays 0 when
     * the request fails or returns a non-zero code, so no update is then offered.
     */
    private int version, versionUpdated;
    private String emp_session_id;
    private Runnable splashRunnable;
    /**
     * Both flags are set only once each; whichever of timer and response comes second triggers
     * navigation.
     */
    private boolean versionChecked = false;
    private boolean splashTimedOut = false;

    /*********** Set Time interval for display time per screen ************/
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        /***************Check Internet Connection *******************/
        cd = new ConnectionDetector(getApplicationContext());
        isConnected = cd.isConnectingToInternet();
        // Read once here; the runnable compares it with "0" to decide whether stored session data
        // is wiped before login.
        emp_session_id = BMSPrefs.getString(getApplicationContext(), "emp_id");

        PackageInfo pinfo = null;
        PackageManager manager = getApplicationContext().getPackageManager();
        try {
            pinfo = manager.getPackageInfo(getApplicationContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        version = pinfo.versionCode;
        packageName = pinfo.packageName;


        Log.e("versionversion", version + "\n" + packageName);


    /*
      Showing splash screen with a timer. This will be useful when you
	 * want to show case your app logo / company
	 */

        LastVersoin();

        splashRunnable = new Runnable() {

            @Override
            public void run() {

                // Timer fired first: mark it and leave, and onVersionChecked will call run() again
                // once the response or error arrives.
                if (!versionChecked) {
                    splashTimedOut = true;
                    return;
                }

                // Example: installed 5, server 6 gives the update dialog; installed 6, server 6 or
                // 0 goes to login.
                if (version < versionUpdated) {

                    updateDialog();

                } else {


                    // Removes the preference keyed by the session id, the emp_id and duration
                    // entries and the cache files, so the user must log in again; both branches
                    // open Login_activity.
                    if (!emp_session_id.equals("0")) {

                        getApplicationContext().getSharedPreferences("SALESZEN", Context.MODE_PRIVATE).edit().remove(emp_session_id).apply();
                        BMSPrefs.removeString(getApplicationContext(), "emp_id");
                        BMSPrefs.removeString(getApplicationContext(), "duration");
                        deleteCache(getApplicationContext());

                        Intent mainIntent = new Intent(getApplicationContext(), Login_activity.class);
                        startActivity(mainIntent);
                        finish();


                    } else {
                        Intent mainIntent = new Intent(SplashActivity.this, Login_activity.class);
                        startActivity(mainIntent);
                        finish();

                    }
                }

            }
        };
        // The Handler is created on the thread running onCreate, so the runnable runs there after
        // SPLASH_TIME_OUT (3000 ms).
        new Handler().postDelayed(splashRunnable, SPLASH_TIME_OUT);
    }

    public void getStarted(View v) {

    }


    private void updateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this, R.style.ThemeOverlay_AppCompat_Dialog_Alert);

        // Not cancelable, so only the two buttons can close the dialog and every path ends in a
        // store visit, login or finish.
        builder.setCancelable(false);
        builder.setTitle("A new version is available, please update");

        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the store page for this package through a market URI and closes the
                // splash.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                finish();

            }
        });


        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // Only a false force_update lets the user skip the update and reach login;
                // otherwise the activity just finishes.
                if (!force) {


                    Intent mainIntent = new Intent(SplashActivity.this, Login_activity.class);
                    startActivity(mainIntent);
                    finish();

                } else {
                    finish();

                }


            }
        });


        final AlertDialog dialog = builder.create();
        dialog.show();

        // Buttons are fetched after show() because AlertDialog creates them only when shown; their
        // layout gravity is then set to center.
        Button buttonbackground = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button buttonbackground1 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonbackground.getLayoutParams();
        layoutParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) buttonbackground1.getLayoutParams();
        layoutParams1.gravity = Gravity.CENTER;
        buttonbackground.setLayoutParams(layoutParams);
        buttonbackground1.setLayoutParams(layoutParams1);
    }


    private void LastVersoin() {
        JSONObject jsonObject = new JSONObject();


        Log.e("jsonObjectsending", jsonObject + "\nhttp://api.example:8080/Mivedex_super/rest/mivedex_super_admin/GetAppLastVersion");
        // Sends an empty JSON body; both the success and error listeners end in onVersionChecked.
        sendRequestSplash("http://api.example:8080/Mivedex_super/rest/mivedex_super_admin/GetAppLastVersion", jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    String res, msg;
                    Log.e("responseresponse", String.valueOf(response));
                    JSONObject jobj = new JSONObject(response.toString());
                    // response_code comes from the nested "response" object, while force_update
                    // and version_number are read from the top-level object.
                    JSONObject accept = jobj.getJSONObject("response");
                    res = accept.optString("response_code");
                    msg = response.optString("message");

                    if (res.equalsIgnoreCase("0")) {
                        // optBoolean yields false when the key is missing, which allows skipping
                        // the update.
                        force = jobj.optBoolean("force_update");
                        // A non-numeric version_number throws here and is caught, leaving
                        // versionUpdated unchanged, though force may already be set.
                        versionUpdated = Integer.valueOf(jobj.getString("version_number"));
                        Log.e("versionUpdated", String.valueOf(versionUpdated));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed after the catch so a malformed response still releases the waiting
                // splash.
                onVersionChecked();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError response) {

                Log.e("error", response.toString());
                onVersionChecked();
            }
        });

    }

    /**
     * If the timer has already fired, runs the navigation now; otherwise the pending timer will
     * find versionChecked true.
     */
    private void onVersionChecked() {
        versionChecked = true;
        if (splashTimedOut) {
            splashRunnable.run();
        }
    }

    /* This will take the context (this) and delete the app cache.  */
    public static void deleteCache(Context context) {
        try {
            deleteDir(context.getCacheDir());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes depth-first and returns false at the first child that cannot be deleted, leaving the
     * rest; a null or missing path also returns false.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // The directory itself is deleted last, because File.delete fails on a non-empty
            // directory.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }
}
