/*
 * Posts the employee id and day taken from the intent to the location history service and shows
 * each returned point as a row of time, address and coordinates. onCreate wires the views, sets
 * the title and then starts the single request. The response callback rebuilds the locations list
 * and a new SimpleAdapter over it. t_data is the message shown when there is nothing to list or
 * the request fails.
 */
package com.mivedex.android.controller.activity.location;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the locations recorded for the employee "emp_id" on the day "date" (yyyy-MM-dd), in the
 * order the server returns them. Both extras come from LocationsOfEmpFragment; "empName" and the
 * date make the title.
 */
public class LocationsOfEmpActivity extends BaseActivity implements View.OnClickListener {

    private TextView img_back, titleTextView, t_data;
    private ListView location_list;
    private List<Map<String, String>> locations = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locations_of_emp);
        findId();
        // A missing extra is concatenated as the text null.
        titleTextView.setText(getIntent().getStringExtra("empName") + " " + getIntent().getStringExtra("date"));
        loadLocations();
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        t_data = (TextView) findViewById(R.id.t_data);
        location_list = (ListView) findViewById(R.id.location_list);
        img_back.setOnClickListener(this);
    }

    private void loadLocations() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The same extras that build the title are sent as the request body.
            jsonObject.put("emp_id", getIntent().getStringExtra("emp_id"));
            jsonObject.put("date", getIntent().getStringExtra("date"));
            Log.e("sendingLocationHistory", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/employee/locationHistory", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseLocationHistory", response.toString());
                // Cleared first so the rows come only from this reply.
                locations.clear();
                JSONArray history = response.optJSONArray("location_history");
                // A reply without location_history leaves the list empty, which shows t_data
                // below.
                for (int i = 0; history != null && i < history.length(); i++) {
                    JSONObject point = history.optJSONObject(i);
                    Map<String, String> row = new HashMap<>();
                    row.put("time", point.optString("time"));
                    row.put("address", point.optString("address"));
                    // Coordinates are joined as text, so lat 12.5 and lng 77.1 show as "12.5,
                    // 77.1". A missing field shows as an empty string.
                    row.put("latlng", point.optString("lat") + ", " + point.optString("lng"));
                    locations.add(row);
                }
                // The key array and the view id array pair up by position: time goes to t_time,
                // address to t_address and latlng to t_latlng.
                location_list.setAdapter(new SimpleAdapter(LocationsOfEmpActivity.this, locations, R.layout.item_location,
                        new String[]{"time", "address", "latlng"}, new int[]{R.id.t_time, R.id.t_address, R.id.t_latlng}));
                // t_data is the only signal for an empty day; it is hidden again when rows exist.
                t_data.setVisibility(locations.size() == 0 ? View.VISIBLE : View.GONE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                // On failure the message appears, but any adapter set before stays in place.
                t_data.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
