/*
 * Lists the current employee's events in a fragment along with pending, approved and completed
 * counts. onCreateView inflates the layout and calls findid, which binds the views, records
 * connectivity and attaches an adapter over the shared eventList. GetEventList then posts the
 * employee id. Its response appends one Events per array entry and writes the counts from the
 * final entry. Because the adapter wraps the same list the response fills, notifying it is enough
 * to show new rows. findid must run before the connectivity check and before any response.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.eventManagement.Events;
import com.mivedex.android.view.adapter.EventMgmt_adapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Although the name says activity, this is a fragment. Its back button also sets a result on the
 * host activity.
 */
public class EventMgmt_activity extends BaseFragment implements View.OnClickListener {

    private RecyclerView event_list;
    private Intent intent;
    private EventMgmt_adapter eventMgmt_adapter;
    private ImageView home;
    private TextView img_back;
    private FloatingActionButton fab;
    private ConnectionDetector cd;

    /**
     * Shared by the adapter and the response handler. The adapter reads this same list object, so
     * the list must be changed in place and never reassigned.
     */
    private ArrayList<Events> eventList = new ArrayList<>();
    View view;

    private TextView tvPending, tvApprove, tvComplete;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_event_mgmt_activity, container, false);

        findid();

        // isInternet was set by findid just above, so this check reflects connectivity at the
        // moment the view is created.
        if (isInternet)
            GetEventList();
        else
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        return view;
    }

    private void findid() {
        tvPending = (TextView) view.findViewById(R.id.tv_pending_number);
        tvApprove = (TextView) view.findViewById(R.id.tv_approved_number);
        tvComplete = (TextView) view.findViewById(R.id.tv_completed_number);
        cd = new ConnectionDetector(getActivity());
        // Sets the inherited flag here, which is why findid must run before onCreateView tests it.
        isInternet = cd.isConnectingToInternet();
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        fab.setOnClickListener(this);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        event_list = (RecyclerView) view.findViewById(R.id.event_list);
        img_back = (TextView) view.findViewById(R.id.img_back);
        img_back.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        event_list.setLayoutManager(manager);
        // Declares that the list's own size does not depend on its content, so item changes do not
        // force the RecyclerView itself to be relaid out.
        event_list.setHasFixedSize(true);

        // The list outlives the view, so clearing it before the new adapter is built keeps a
        // rebuilt view from showing the previous response twice.
        eventList.clear();
        eventMgmt_adapter = new EventMgmt_adapter(getActivity(), eventList);
        event_list.setAdapter(eventMgmt_adapter);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_back:
                // The result code is set before going back. If that back press finishes the host
                // activity, its caller receives REFRESH_FLAG.
                getActivity().setResult(REFRESH_FLAG);
                getActivity().onBackPressed();
                break;

            case R.id.fab:
                // The floating button opens EventDetail_activity with the forward animation.
                intent = new Intent(getActivity(), EventDetail_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    /**
     * Posts only the employee id stored in BMSPrefs under "emp_id". Results arrive asynchronously
     * in the listener below.
     */
    private void GetEventList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingEventList", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String URl = "/rest/EventMangment/readAllEvents";
        sendRequest(URl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventList", response.toString());
                try {

                    // If get_event_list is missing or is not an array, this throws, the catch
                    // below runs and nothing changes.
                    JSONArray array = response.getJSONArray("get_event_list");
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject object = array.getJSONObject(i);

                        // The last entry carries the status counters instead of an event
                        if (i != array.length() - 1) {
                            Events events = new Events();

                            if (object.has("event_id")) {
                                events.setEventId(object.getString("event_id"));
                            }
                            if (object.has("event_type_name_en")) {
                                events.setEventTypeName(object.getString("event_type_name_en"));
                            }
                            if (object.has("eventStart")) {
                                // Assumes a timestamp laid out as yyyy-MM-dd, one separator
                                // character, then HH:mm. Characters 0 to 9 give the date and
                                // characters 11 to 15 give the time. A string shorter than 16
                                // characters throws, and the catch ends the loop.
                                events.setEventDateStart(object.getString("eventStart").substring(0, 10));
                                events.setEventTimeStart(object.getString("eventStart").substring(11, 16));
                            }
                            if (object.has("eventEnd")) {
                                events.setEventDateEnd(object.getString("eventEnd").substring(0, 10));
                                events.setEventTimeEnd(object.getString("eventEnd").substring(11, 16));
                            }
                            if (object.has("event_title")) {
                                events.setEventTitle(object.getString("event_title"));
                            }
                            // This method does not clear the list; it relies on the clear in
                            // findid.
                            eventList.add(events);
                        } else {
                            if (object.has("completed")) {
                                tvComplete.setText(object.getString("completed"));
                            }
                            if (object.has("pending")) {
                                tvPending.setText(object.getString("pending"));
                            }
                            if (object.has("approved")){
                                tvApprove.setText(object.getString("approved"));
                            }
                        }
                        // The adapter is notified after each entry. If parsing fails midway, the
                        // rows added before the failure stay visible.
                        eventMgmt_adapter.notifyDataSetChanged();
                    }

                    Log.e("address Size", String.valueOf(eventList.size()));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged. The list and the counts keep their
                // current contents.
                Log.e("error", error.toString());
            }
        });
    }
}
