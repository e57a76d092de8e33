/*
 * Shows one event's details inside a fragment. onCreateView inflates the layout and findId binds
 * the views and builds the section spinner. GetEventDetails then posts the event id and the stored
 * employee id, and its response fills the text fields and the brand spinner. The event id is read
 * from the fragment arguments under "eventId" and is passed on unchanged to whichever section
 * fragment the spinner opens. Each of those fragments replaces the shared R.id.frame container and
 * goes on the back stack. The view field must be set before findId runs, and findId must run
 * before any response arrives, because the callback writes straight into the bound TextViews.
 */
package com.mivedex.android.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Although the name says activity, this is a fragment. The host must be an AppCompatActivity with
 * a support action bar and a container with id R.id.frame, because the spinner listener casts
 * getActivity() and hides that bar.
 */
public class DetailEventManage_activity extends BaseFragment implements View.OnClickListener {

    /**
     * These views are written only by the GetEventDetails response. A view whose key is absent
     * from the reply keeps its layout text.
     */
    private TextView t_endDate, t_Startdate, t_venue, t_event_type, t_description, t_objective, t_date_submission, t_date_application, t_owner, t_status, t_eventtitel;
    /**
     * Holds the last Intent built in onClick for the section ids; the home branch uses a local
     * Intent instead.
     */
    private Intent intent;
    private TextView img_back;
    private ImageView home;
    /**
     * Section labels for the top spinner. A label's index is the position the spinner listener
     * switches on, so the order here must match cases 0 to 6.
     */
    private ArrayList<String> event = new ArrayList<>();
    private Spinner spinner, brand_spinner;
    private TextView txt_speaker, txt_attendees, txt_detail, txt_approval, txt_internal, txt_cost, txt_attachemnt;

    /**
     * Brand names from the latest response. The list is cleared before each fill, so a repeated
     * response replaces the names rather than adding to them.
     */
    private ArrayList<String> listBrands = new ArrayList<>();

    /**
     * Root of the inflated layout. findId looks up every id through it, so it must be assigned
     * before findId is called.
     */
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_detail_event_manage_activity, container, false);

        findId();

        // isInternet is inherited from BaseFragment and is not set in this class. When it is
        // false, only a toast appears, the fields keep their layout text and this class makes no
        // retry.
        if (isInternet)
            GetEventDetails();
        else
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void findId() {
        brand_spinner = (Spinner) view.findViewById(R.id.brand_spinner);

        t_endDate = (TextView) view.findViewById(R.id.t_endDate);
        t_Startdate = (TextView) view.findViewById(R.id.t_Startdate);
        t_venue = (TextView) view.findViewById(R.id.t_venue);
        t_event_type = (TextView) view.findViewById(R.id.t_event_type);
        t_description = (TextView) view.findViewById(R.id.t_description);
        t_objective = (TextView) view.findViewById(R.id.t_objective);
        t_date_submission = (TextView) view.findViewById(R.id.t_date_submission);
        t_date_application = (TextView) view.findViewById(R.id.t_date_application);
        t_owner = (TextView) view.findViewById(R.id.t_owner);
        t_status = (TextView) view.findViewById(R.id.t_status);
        t_eventtitel = (TextView) view.findViewById(R.id.t_eventtitel);

        img_back = (TextView) view.findViewById(R.id.img_back);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        home = (ImageView) view.findViewById(R.id.home);

        txt_attachemnt = (TextView) view.findViewById(R.id.tv_attachment);
        txt_cost = (TextView) view.findViewById(R.id.tv_cost);
        txt_internal = (TextView) view.findViewById(R.id.tv_internal);
        txt_speaker = (TextView) view.findViewById(R.id.tv_speekers);
        txt_attendees = (TextView) view.findViewById(R.id.tv_attendees);
        txt_approval = (TextView) view.findViewById(R.id.tv_approval);
        txt_detail = (TextView) view.findViewById(R.id.tv_deatils);

        home.setOnClickListener(this);
        // The list is a field, so it survives when onCreateView runs again after returning from
        // the back stack. Clearing it first keeps seven labels rather than fourteen.
        event.clear();
        event.add("Details");
        event.add("Internal Audience");
        event.add("Speaker");
        event.add("Attendees");
        event.add("Approval");
        event.add("Cost");
        event.add("Attachement");

        final SpinnerCardTypeAdapter spinnerCardTypeAdapter = new SpinnerCardTypeAdapter(getActivity(), event);
        spinner.setAdapter(spinnerCardTypeAdapter);

        img_back.setOnClickListener(this);

        // Choosing a position other than 0 swaps this fragment out for the matching section
        // fragment.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                switch (i) {
                    // Position 0 is this details screen. A Spinner reports its initial selection
                    // once after layout, so leaving this case empty keeps the screen from
                    // navigating away as soon as it opens.
                    case 0:

                        break;
                    case 1:

                        // The cast requires the host activity to be an AppCompatActivity.
                        AppCompatActivity activity_internal = (AppCompatActivity) getActivity();
                        InternalAudienceEventManage_activity fragmentInernal = new InternalAudienceEventManage_activity();

                        // This new bundle carries only eventId. getArguments() must be non-null
                        // here or the lookup throws.
                        Bundle argsAttachment= new Bundle();
                        argsAttachment.putString("eventId",getArguments().getString("eventId"));

                        fragmentInernal.setArguments(argsAttachment);

                        // The action bar is hidden before the swap, and nothing in this class
                        // shows it again.
                        activity_internal.getSupportActionBar().hide();
                        // Because the transaction is added to the back stack, pressing back
                        // returns to this fragment. Its view is then recreated through
                        // onCreateView, which reruns findId and, when isInternet is true, the
                        // request.
                        activity_internal.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragmentInernal).addToBackStack(null).commit();


                        break;
                    // Cases 2 to 6 repeat case 1 step for step; only the fragment class that is
                    // created differs.
                    case 2:

                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        SpeekerEventManage_activity fragment = new SpeekerEventManage_activity();

                        Bundle argsSpeaker = new Bundle();
                        argsSpeaker.putString("eventId",getArguments().getString("eventId"));

                        fragment.setArguments(argsSpeaker);

                        activity.getSupportActionBar().hide();
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();


                        break;
                    case 3:

                        AppCompatActivity activity1 = (AppCompatActivity) getActivity();
                        AttendeesEventManage_activity fragment1 = new AttendeesEventManage_activity();

                        Bundle argsAttendee = new Bundle();
                        argsAttendee.putString("eventId",getArguments().getString("eventId"));

                        fragment1.setArguments(argsAttendee);

                        activity1.getSupportActionBar().hide();
                        activity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment1).addToBackStack(null).commit();

                        break;
                    case 4:

                        AppCompatActivity activity2 = (AppCompatActivity) getActivity();
                        ApprovalEventManage_activity fragment2 = new ApprovalEventManage_activity();

                        Bundle argsApproval = new Bundle();
                        argsApproval.putString("eventId",getArguments().getString("eventId"));

                        fragment2.setArguments(argsApproval);

                        activity2.getSupportActionBar().hide();
                        activity2.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment2).addToBackStack(null).commit();

                        break;
                    case 5:

                        AppCompatActivity activity3 = (AppCompatActivity) getActivity();
                        CostEventManage_activity fragment3 = new CostEventManage_activity();

                        Bundle argsCost = new Bundle();
                        argsCost.putString("eventId",getArguments().getString("eventId"));

                        fragment3.setArguments(argsCost);

                        activity3.getSupportActionBar().hide();
                        activity3.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment3).addToBackStack(null).commit();

                        break;
                    case 6:

                        AppCompatActivity activity4 = (AppCompatActivity) getActivity();
                        AttachmentEvent_activity fragment4 = new AttachmentEvent_activity();

                        Bundle argsAtt = new Bundle();
                        argsAtt.putString("eventId",getArguments().getString("eventId"));

                        fragment4.setArguments(argsAtt);

                        activity4.getSupportActionBar().hide();
                        activity4.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment4).addToBackStack(null).commit();

                        break;
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        // findId registers this listener on the home and back views.
        switch (v.getId()) {
            case R.id.home:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity
                // becomes its only activity and pressing back there leaves the app.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.img_back:
                // Goes through the host's normal back handling, which pops this fragment's
                // back-stack entry if one exists.
                getActivity().onBackPressed();
                break;

            case R.id.tv_approval:
                this.intent = new Intent(getActivity(), ApprovalEventManage_activity.class);
                startActivity(this.intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.tv_attachment:
                this.intent = new Intent(getActivity(), AttachmentEvent_activity.class);
                startActivity(this.intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.tv_attendees:
                this.intent = new Intent(getActivity(), AttendeesEventManage_activity.class);
                startActivity(this.intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.tv_cost:
                this.intent = new Intent(getActivity(), CostEventManage_activity.class);
                startActivity(this.intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.tv_internal:
                this.intent = new Intent(getActivity(), InternalAudienceEventManage_activity.class);
                startActivity(this.intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

            case R.id.tv_speekers:
                this.intent = new Intent(getActivity(), SpeekerEventManage_activity.class);
                startActivity(this.intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }


    /**
     * Sends the event id from the arguments and the employee id stored in BMSPrefs under "emp_id".
     * It does not wait; the UI is filled later by the listener.
     */
    public void GetEventDetails() {
        JSONObject jsonObject = new JSONObject();
        // If building the body throws, the error is only printed. The request is still sent with
        // whatever keys were added before the failure.
        try {
            jsonObject.put("event_id", getArguments().getString("eventId"));
            jsonObject.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingEventDetails", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Relative path passed to the inherited sendRequest, together with the body and the
        // success and error listeners.
        String URL = "/rest/EventMangment/readEventDetails";
        sendRequest(URL, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventDetails", response.toString());
                try {

                    // The details sit in a nested object. If it is missing or is not an object,
                    // getJSONObject throws, the catch below runs and no view is updated.
                    JSONObject object = response.getJSONObject("get_event_list");

                    // Each has() check leaves a view unchanged when its key is absent, so one
                    // missing field does not stop the others from being filled.
                    if (object.has("event_title")) {
                        t_eventtitel.setText(object.getString("event_title"));
                    }

                    if (object.has("status_name_en")) {
                        t_status.setText(object.getString("status_name_en"));
                    }

                    if (object.has("owner_name")) {
                        t_owner.setText(object.getString("owner_name"));
                    }

                    if (object.has("creation_date")) {
                        t_date_application.setText(object.getString("creation_date"));
                    }

                    if (object.has("submition_date")) {
                        t_date_submission.setText(object.getString("submition_date"));
                    }

                    if (object.has("event_objective")) {
                        t_objective.setText(object.getString("event_objective"));
                    }

                    if (object.has("event_description")) {
                        t_description.setText(object.getString("event_description"));
                    }

                    if (object.has("event_type_name_en")) {
                        t_event_type.setText(object.getString("event_type_name_en"));
                    }

                    if (object.has("venue")) {
                        t_venue.setText(object.getString("venue"));
                    }

                    if (object.has("eventStart")) {
                        t_Startdate.setText(object.getString("eventStart"));
                    }

                    if (object.has("eventEnd")) {
                        t_endDate.setText(object.getString("eventEnd"));
                    }

                    // Unlike the text fields, brandList is not guarded. If it is missing,
                    // getJSONArray throws after the texts are already set, and the brand spinner
                    // keeps whatever adapter it had.
                    JSONArray array = object.getJSONArray("brandList");
                    listBrands.clear();
                    for (int i = 0; i < array.length(); i++) {

                        JSONObject jsonObject1 = array.getJSONObject(i);

                        // Entries without brandNameEn are skipped, so the spinner can hold fewer
                        // items than the array. For example, three entries with one lacking the
                        // key give two brands.
                        if (jsonObject1.has("brandNameEn")) {
                            listBrands.add(jsonObject1.getString("brandNameEn"));
                        }

                    }

                    // The response can arrive after the fragment has left its activity, and then
                    // getActivity() is null. Returning here stops the adapters, which need a
                    // context, from being built; the text updates above have already been applied.
                    if (getActivity() == null) return;
                    ArrayAdapter<String> modelSpinnerAdapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_spinner_dropdown_item, listBrands);
                    brand_spinner.setAdapter(modelSpinnerAdapter);

                    brand_spinner.setAdapter(new SpinnerCardTypeAdapter(getActivity(), listBrands));

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors are only logged; the user sees no message.
                Log.e("error", error.toString());
            }
        });
    }
}
