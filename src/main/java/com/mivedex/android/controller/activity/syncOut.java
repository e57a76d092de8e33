/*
 * Runs once per launch from onCreate: with a connection and stored rows it queues one request per
 * row, and otherwise shows a toast and finishes at once. Three fields link the loop to the
 * asynchronous callbacks: pendingCalls counts unanswered requests, allQueued marks that the loop
 * finished, and syncFailed records any error. deleteIfSynced checks all three and is called after
 * the loop and after each success, so the table is cleared by whichever of those comes last.
 */
package com.mivedex.android.controller.activity;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.database.DataBaseHelp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Replays every stored call row to its API endpoint, wipes the table once every call has
 * succeeded, then closes itself 2000 ms later.
 */
public class syncOut extends BaseActivity {
    /**
     * Created with the activity as context while the object is constructed, before onCreate runs.
     */
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(syncOut.this);
    String Emp_id,Id,formattedDate;
    String response_code,response_desc;
    JSONObject jsonObject;
    int tot_id,call_id,callid;
    int pendingCalls;
    boolean allQueued,syncFailed;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        formattedDate = df.format(c);
        Log.e("getCallCount()", String.valueOf(mDatabaseHelper.getCallCount()));
        if (isInternet) {
            if (mDatabaseHelper.getCallCount() != 0) {
                try {
                    // Rows are read by the id strings "1" up to the current count, so this relies
                    // on stored ids running from 1 without gaps; getCallCount is read again on
                    // each pass.
                    for (int  i= 1;i<=mDatabaseHelper.getCallCount();i++) {
                        String api = mDatabaseHelper.getCalls(""+i).getApi();
                        Log.e("api", api);
                        JSONObject jsonObject = new JSONObject(mDatabaseHelper.getCalls("" + i).getResponse());
                        Log.e("jsonObject", jsonObject.toString());
                        Log.e("jsonID", String.valueOf(mDatabaseHelper.getCalls(""+i).getId()));
                        // This only queues the request. Responses arrive after the loop.
                        pendingCalls++;
                        sendForm(api,jsonObject);

                    }
                    // Reached only if every row parsed. Rows are removed only after every
                    // request has succeeded.
                    allQueued = true;
                    // Volley delivers callbacks on the main thread after onCreate returns, so
                    // pendingCalls is normally above zero here and deletion waits for the last
                    // success.
                    deleteIfSynced();
                    Log.e("CallCount", String.valueOf(mDatabaseHelper.getCallCount()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The delayed close is not tied to the responses: it runs whether they have
                // arrived, succeeded or failed.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getApplicationContext(), "Sync Out Successfully", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                };
                Handler handler = new Handler();
                handler.postDelayed(runnable, 2000);
            }else {
                showToast("No date saved");
                finish();
            }
        } else {
            showToast(R.string.no_internet_connection);
            finish();
        }

    }

    /**
     * api is the path handed to sendRequest. Errors are logged and keep the stored calls in the
     * table.
     */
    public void sendForm(final String api ,JSONObject jsonObject){
        Log.e("Config.Base_url +api","");
        sendRequest(api, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("response"+api, response.toString());
                // Decrementing before deleteIfSynced lets the final success see zero; with three
                // rows, the third success takes the count from 1 to 0 and clears the table.
                pendingCalls--;
                deleteIfSynced();
                try {

                    // The result is set after each success, and it reaches a caller only if that
                    // caller started this activity for a result.
                    setResult(REFRESH_FLAG);

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("errorResponse", error.toString());
                pendingCalls--;
                // Once set, syncFailed stays true for this instance, so no later success can clear
                // the table.
                syncFailed = true;
            }
        });
    }

    private void deleteIfSynced() {
        if (allQueued && pendingCalls == 0 && !syncFailed) {
            mDatabaseHelper.deleteAllCall();
        }
    }
}
