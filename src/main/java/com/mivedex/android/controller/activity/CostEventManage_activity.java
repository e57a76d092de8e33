/*
 * Shows one event's planned and actual costs in two RecyclerViews, and offers a spinner that moves
 * to the event's other sections in the host's R.id.frame. findId builds the views and adapters
 * around two field lists. getEventCost then fills those same lists and notifies the adapters, so
 * findId must run first. Each opened section gets the same eventId argument and is added to the
 * back stack. Returning rebuilds this view, which empties the lists and loads them again.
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
import com.mivedex.android.model.eventManagement.Cost;
import com.mivedex.android.view.adapter.Cost_event_adapter;
import com.mivedex.android.view.adapter.costActualAdapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows one event's planned and actual costs (item and price), with a spinner to move to the
 * event's other sections. Its arguments must carry "eventId", because the request and every
 * section change read it through getArguments().
 */
public class CostEventManage_activity extends BaseFragment implements View.OnClickListener {
    private Spinner spinner;
    private TextView img_back;
    private ImageView home;
    View view;
    private Intent intent;

    /**
     * The spinner labels. Their positions must match the cases in onItemSelected.
     */
    private ArrayList<String> sections = new ArrayList<>();
    private RecyclerView cost_planned_list, cost_actual_list;
    /**
     * These lists are fields that outlive the view, and each adapter holds the same instance, so
     * they are filled in place rather than replaced.
     */
    private ArrayList<Cost> plannedList = new ArrayList<>();
    private ArrayList<Cost> actualList = new ArrayList<>();
    private Cost_event_adapter cost_event_adapter;
    private costActualAdapter cost_actual_adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_cost_event_manage_activity, container, false);
        // findId has to run before the request, because the reply writes into the lists and
        // adapters that findId creates.
        findId();
        // The load is only sent when the inherited isInternet flag holds. Otherwise the lists stay
        // empty.
        if (isInternet) {
            getEventCost();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void findId() {
        cost_planned_list = (RecyclerView) view.findViewById(R.id.cost_planned_list);
        cost_actual_list = (RecyclerView) view.findViewById(R.id.cost_actual_list);
        cost_planned_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        cost_actual_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // The view is rebuilt when returning from the back stack; start from empty lists
        plannedList.clear();
        // getEventCost only appends. Without the clear, coming back from a section would show
        // every cost twice.
        actualList.clear();
        cost_event_adapter = new Cost_event_adapter(getActivity(), plannedList);
        cost_planned_list.setAdapter(cost_event_adapter);
        cost_actual_adapter = new costActualAdapter(getActivity(), actualList);
        cost_actual_list.setAdapter(cost_actual_adapter);

        spinner = (Spinner) view.findViewById(R.id.spinner);
        // Each label's index is the switch case in onItemSelected; 0 is this screen.
        sections.clear();
        sections.add("Cost");
        sections.add("Details");
        sections.add("Internal Audience");
        sections.add("Speaker");
        sections.add("Attendees");
        sections.add("Approval");
        sections.add("Attachement");
        // The whole label list goes to the adapter, so adding a label also needs a matching case
        // below.
        spinner.setAdapter(new SpinnerCardTypeAdapter(getActivity(), sections));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                // No case 0: the spinner reports its initial selection once it is laid out, and
                // that must leave the user on this screen.
                switch (position) {
                    case 1:
                        openSection(new DetailEventManage_activity());
                        break;
                    case 2:
                        openSection(new InternalAudienceEventManage_activity());
                        break;
                    case 3:
                        openSection(new SpeekerEventManage_activity());
                        break;
                    case 4:
                        openSection(new AttendeesEventManage_activity());
                        break;
                    case 5:
                        openSection(new ApprovalEventManage_activity());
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
        // The host must be an AppCompatActivity with a support action bar, because both are used
        // without checks.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        Bundle bundle = new Bundle();
        // The eventId is copied from this fragment's own arguments, so every section stays on the
        // same event.
        bundle.putString("eventId", getArguments().getString("eventId"));
        fragment.setArguments(bundle);
        // The action bar is hidden before each section opens.
        activity.getSupportActionBar().hide();
        // replace plus addToBackStack means back restores this fragment with a new view, and
        // findId then reloads the costs.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                getActivity().onBackPressed();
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
     * Loads the planned and actual costs of this event, sending event_id and the stored emp_id.
     */
    public void getEventCost() {
        final JSONObject params = new JSONObject();
        try {
            // Throws a NullPointerException if the fragment has no arguments bundle.
            params.put("event_id", getArguments().getString("eventId"));
            // The stored emp_id goes out under the key empLoginId.
            params.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingEventCoast", params.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/EventMangment/getEventCost", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventCoast", response.toString());
                try {
                    // getJSONArray throws when the key is missing or not an array. The catch then
                    // ends all parsing, so a reply without cost_planned_list fills neither list.
                    JSONArray plannedArray = response.getJSONArray("cost_planned_list");
                    for (int i = 0; i < plannedArray.length(); i++) {
                        JSONObject jsonObject = plannedArray.getJSONObject(i);
                        Cost cost = new Cost();
                        // optString gives "" for a missing field, so a row missing price shows an
                        // empty price. The cost_id is stored through setCastId.
                        cost.setCastId(jsonObject.optString("cost_id"));
                        cost.setItem(jsonObject.optString("item"));
                        cost.setPrice(jsonObject.optString("price"));
                        plannedList.add(cost);
                    }
                    // Planned rows are shown before the actual array is read. If cost_actual_list
                    // is missing, the planned rows stay visible: with 3 planned rows and no actual
                    // key, the screen shows 3 planned costs and an empty actual list.
                    cost_event_adapter.notifyDataSetChanged();
                    JSONArray actualArray = response.getJSONArray("cost_actual_list");
                    for (int i = 0; i < actualArray.length(); i++) {
                        JSONObject jsonObject = actualArray.getJSONObject(i);
                        Cost cost = new Cost();
                        cost.setCastId(jsonObject.optString("cost_id"));
                        cost.setItem(jsonObject.optString("item"));
                        cost.setPrice(jsonObject.optString("price"));
                        actualList.add(cost);
                    }
                    cost_actual_adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the error is only logged, and the lists keep what findId left, which
                // is empty.
                Log.e("error", error.toString());
            }
        });
    }
}
