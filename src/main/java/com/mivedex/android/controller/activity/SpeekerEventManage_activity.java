/*
 * Shows one event's internal and external speakers in two RecyclerViews and lets the user jump to
 * the event's other sections. onCreateView inflates the layout, and findId gives each RecyclerView
 * a layout manager and an adapter over its own emptied list, then fills the section spinner. Only
 * when the inherited isInternet flag is set does getSpeakers send one request, whose reply fills
 * both lists in turn: internal first, then external. Picking any spinner entry but the first
 * passes the event id to a new section fragment through openSection, and back restores this screen
 * with a freshly built view.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.eventManagement.Speeker;
import com.mivedex.android.view.adapter.SpeekerEvent_adapter;
import com.mivedex.android.view.adapter.SpeekerExternal_adapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one event's internal and external speakers, with a spinner to move to the event's
 * other sections. Its arguments must carry "eventId", because the request and every section
 * change read it through getArguments().
 */
public class SpeekerEventManage_activity extends BaseFragment implements View.OnClickListener {
    private Spinner spinner;
    private TextView img_back;
    private ImageView home;
    /**
     * Root view set in onCreateView; findId resolves every widget inside it, so it must be
     * assigned first.
     */
    View view;
    private Intent intent;

    private ArrayList<String> sections = new ArrayList<>();
    /**
     * Internal speakers go in the first list and external ones in the second, each with its own
     * adapter and backing list.
     */
    private RecyclerView speeker_internal_list, speeker_external_list;
    /**
     * Appended to by the response handler and displayed by speekerEvent_adapter, which holds this
     * same list object.
     */
    private ArrayList<Speeker> internalList = new ArrayList<>();
    /**
     * Appended to by the response handler and displayed by speekerExternal_adapter, which holds
     * this same list object.
     */
    private ArrayList<Speeker> externalList = new ArrayList<>();
    private SpeekerEvent_adapter speekerEvent_adapter;
    private SpeekerExternal_adapter speekerExternal_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        view = inflater.inflate(R.layout.activity_speeker_event_manage_activity, container, false);
        findId();
        // With no connection only a toast appears, and both lists keep the empty state findId gave
        // them.
        if (isInternet) {
            getSpeakers();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void findId() {
        speeker_internal_list = (RecyclerView) view.findViewById(R.id.speeker_internal_list);
        speeker_external_list = (RecyclerView) view.findViewById(R.id.speeker_external_list);
        // A RecyclerView draws no rows without a layout manager, so each list gets a vertical
        // LinearLayoutManager.
        speeker_internal_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        speeker_external_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // The view is rebuilt when returning from the back stack; start from empty lists
        internalList.clear();
        externalList.clear();
        // Adapters are built over the just-cleared lists, so each view shows only what its own
        // request adds.
        speekerEvent_adapter = new SpeekerEvent_adapter(getActivity(), internalList);
        speeker_internal_list.setAdapter(speekerEvent_adapter);
        speekerExternal_adapter = new SpeekerExternal_adapter(getActivity(), externalList);
        speeker_external_list.setAdapter(speekerExternal_adapter);

        spinner = (Spinner) view.findViewById(R.id.spinner);
        // Each label's index is the switch case in onItemSelected; 0 is this screen.
        sections.clear();
        // This label order differs from the internal audience screen's, so index 2 means Internal
        // Audience here. The switch below must follow this list, not that one.
        sections.add("Speaker");
        sections.add("Details");
        sections.add("Internal Audience");
        sections.add("Attendees");
        sections.add("Approval");
        sections.add("Cost");
        sections.add("Attachement");
        spinner.setAdapter(new SpinnerCardTypeAdapter(getActivity(), sections));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // No case 0: the spinner reports its initial selection once it is laid out, and
                // that must leave the user on this screen.
                switch (position) {
                    // Cases 1 to 6 match the labels above. For example, picking "Approval" at
                    // index 4 opens ApprovalEventManage_activity with this event's id.
                    case 1:
                        openSection(new DetailEventManage_activity());
                        break;
                    case 2:
                        openSection(new InternalAudienceEventManage_activity());
                        break;
                    case 3:
                        openSection(new AttendeesEventManage_activity());
                        break;
                    case 4:
                        openSection(new ApprovalEventManage_activity());
                        break;
                    case 5:
                        openSection(new CostEventManage_activity());
                        break;
                    case 6:
                        openSection(new AttachmentEvent_activity());
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Opens another section of the same event in R.id.frame; back returns here.
     */
    private void openSection(BaseFragment fragment) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Bundle bundle = new Bundle();
        // Only the event id is passed on, read from this fragment's arguments, so every section
        // receives the same "eventId" key.
        bundle.putString("eventId", getArguments().getString("eventId"));
        fragment.setArguments(bundle);
        activity.getSupportActionBar().hide();
        // replace swaps whatever R.id.frame holds, and addToBackStack(null) lets back bring this
        // fragment back, rebuilding its view via onCreateView.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                // Back goes through the activity, so the entry added by openSection is popped as
                // the hardware key would pop it.
                getActivity().onBackPressed();
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK finishes every activity in the task, so MainActivity
                // becomes the only screen left.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    /**
     * Loads both speaker lists of this event, sending event_id and the stored emp_id.
     */
    public void getSpeakers() {
        // A failing put is only logged; the request is still sent with whatever params hold.
        final JSONObject params = new JSONObject();
        try {
            params.put("event_id", getArguments().getString("eventId"));
            params.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingEventSpeakers", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/EventMangment/getEventSpeakers", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventSpeakers", response.toString());
                try {
                    // If speakers_internal_list is missing, getJSONArray throws before the
                    // external array is read, so both lists stay empty.
                    JSONArray internalArray = response.getJSONArray("speakers_internal_list");
                    for (int i = 0; i < internalArray.length(); i++) {
                        JSONObject jsonObject = internalArray.getJSONObject(i);
                        Speeker speeker = new Speeker();
                        // Both arrays use the same four keys. optString gives an empty string for
                        // a missing one, so partial entries still become rows.
                        speeker.setSpeakers(jsonObject.optString("speakers"));
                        speeker.setSpeaker_org(jsonObject.optString("speaker_org"));
                        speeker.setSpeaker_specialty(jsonObject.optString("speaker_specialty"));
                        speeker.setSpeaker_payment(jsonObject.optString("speaker_payment"));
                        internalList.add(speeker);
                    }
                    // Notifying before the external array is read means the internal rows still
                    // appear if speakers_external_list turns out to be missing and the catch ends
                    // the method.
                    speekerEvent_adapter.notifyDataSetChanged();
                    JSONArray externalArray = response.getJSONArray("speakers_external_list");
                    for (int i = 0; i < externalArray.length(); i++) {
                        JSONObject jsonObject = externalArray.getJSONObject(i);
                        Speeker speeker = new Speeker();
                        speeker.setSpeakers(jsonObject.optString("speakers"));
                        speeker.setSpeaker_org(jsonObject.optString("speaker_org"));
                        speeker.setSpeaker_specialty(jsonObject.optString("speaker_specialty"));
                        speeker.setSpeaker_payment(jsonObject.optString("speaker_payment"));
                        externalList.add(speeker);
                    }
                    // Reached only when both arrays parsed, so the external list redraws only on a
                    // complete reply.
                    speekerExternal_adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failed requests are only logged, so both lists keep their empty state.
                Log.e("error", error.toString());
            }
        });
    }
}
