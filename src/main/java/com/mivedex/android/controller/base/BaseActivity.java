package com.mivedex.android.controller.base;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Base64OutputStream;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bigkoo.pickerview.OptionsPickerView;
import com.mivedex.android.R;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;

import org.json.JSONObject;

/**
 * Base of the app's activities: the connection flag, the API requests and the shared pickers.
 */
public class BaseActivity extends AppCompatActivity {

    /**
     * Address of the API. Request paths ("/rest/...") are appended to it.
     */
    private static final String BASE_URL = "http://api.example:8080/Mivedex";

    /**
     * Result code asking the calling screen to reload.
     */
    public static final int REFRESH_FLAG = 2;

    /**
     * Whether a network was connected when the screen was created.
     */
    protected boolean isInternet;

    protected ProgressDialog pd;

    private static RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInternet = new ConnectionDetector(this).isConnectingToInternet();
    }

    /**
     * Posts body to BASE_URL + path. An error is logged and shown as a toast.
     */
    public void sendRequest(String path, JSONObject body, Response.Listener<JSONObject> listener) {
        sendRequest(path, body, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("sendRequest", String.valueOf(error));
                showToast(R.string.msg_failed_unknown_error);
            }
        });
    }

    /**
     * Posts body to BASE_URL + path. The reply object goes to listener, whatever its
     * response_code; a network, HTTP or parse failure goes to errorListener.
     */
    public void sendRequest(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(BASE_URL + path, body, listener, errorListener);
    }

    public void sendRequestSample(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(BASE_URL + path, body, listener, errorListener);
    }

    public void sendRequest1(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(BASE_URL + path, body, listener, errorListener);
    }

    /**
     * Posts body to BASE_URL + path with the file at uri added under key as base64. The file is
     * read and sent a piece at a time on a worker thread, so a long video is never held whole in
     * memory; the reply or the failure reaches the listeners on the main thread.
     */
    public void sendRequest(final String path, final JSONObject body, final String key, final Uri uri,
                            final Response.Listener<JSONObject> listener, final Response.ErrorListener errorListener) {
        final ContentResolver resolver = getContentResolver();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
                    connection.setDoOutput(true);
                    connection.setChunkedStreamingMode(0);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    InputStream in = resolver.openInputStream(uri);
                    OutputStream out = connection.getOutputStream();
                    String fields = body.toString();
                    out.write((fields.substring(0, fields.length() - 1) + (body.length() > 0 ? "," : "")
                            + JSONObject.quote(key) + ":\"").getBytes("UTF-8"));
                    OutputStream base64 = new Base64OutputStream(out, Base64.NO_WRAP | Base64.NO_CLOSE);
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        base64.write(buffer, 0, n);
                    }
                    in.close();
                    base64.close();
                    out.write("\"}".getBytes("UTF-8"));
                    out.close();
                    final JSONObject response = new JSONObject(new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(response);
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.onErrorResponse(new VolleyError(e));
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Posts body to a full URL.
     */
    protected void sendRequestSplash(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(url, body, listener, errorListener);
    }

    private void post(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(new JsonObjectRequest(Request.Method.POST, url, body, listener, errorListener));
    }

    public void showToast(int stringRes) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * A list of items to pick one from. The listener gets the picked index as options1.
     */
    public void showPicker(List<String> items, OptionsPickerView.OnOptionsSelectListener listener) {
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, listener).build();
        pickerView.setPicker(items);
        pickerView.show();
    }

    /**
     * A date dialog opened on today. The month given to the listener is zero-based.
     */
    public void showDatePicker(DatePickerDialog.OnDateSetListener listener) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, listener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A date and time dialog opened on now, in 24-hour form.
     */
    public void showDatePicker(CustomDateTimePicker.ICustomDateTimeListener listener) {
        CustomDateTimePicker customDateTimePicker = new CustomDateTimePicker(this, listener);
        customDateTimePicker.set24HourFormat(true);
        customDateTimePicker.setDate(Calendar.getInstance());
        customDateTimePicker.showDialog();
    }

    /**
     * A multi-choice list over the adapter's items. Items in selected start checked; checking or
     * unchecking adds or removes the item in selected. OK calls onOk, which reads selected.
     */
    public void buildListAlertWithSelected(Context context, ArrayAdapter<String> adapter, final List<String> selected, DialogInterface.OnClickListener onOk) {
        final String[] items = new String[adapter.getCount()];
        boolean[] checked = new boolean[items.length];
        for (int i = 0; i < items.length; i++) {
            items[i] = adapter.getItem(i);
            checked[i] = selected.contains(items[i]);
        }
        new AlertDialog.Builder(context)
                .setMultiChoiceItems(items, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        if (isChecked) {
                            selected.add(items[which]);
                        } else {
                            selected.remove(items[which]);
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
