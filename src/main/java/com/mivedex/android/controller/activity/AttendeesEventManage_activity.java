/*
 * Shows the external and internal attendees of one event in two lists and lets the user jump to
 * that event's other sections. onCreateView inflates the layout and calls findId, which gives each
 * list view its own adapter over a field list and sets up the section spinner. Then, when
 * isInternet is set, getAttendees posts the event id and employee id. The reply's two arrays are
 * parsed into externalList and nationalList, in that order. The "eventId" fragment argument feeds
 * the request, every spinner jump and the intents built in onClick.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.eventManagement.Attendees;
import com.mivedex.android.model.eventManagement.Organization;
import com.mivedex.android.view.adapter.Attendees_External_adapter;
import com.mivedex.android.view.adapter.Attendees_adapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for the back and home views registered in findId.
 */
public class AttendeesEventManage_activity extends BaseFragment implements View.OnClickListener {
    private Spinner spinner;
    private TextView img_back,txt_attachemnt,txt_cost,txt_internal,txt_speaker,txt_attendees,txt_approval,txt_detail;
    private ImageView home;
    View view;

    /**
     * Spinner labels. Their order differs from the attachment screen, so the case numbers in
     * onItemSelected differ too: position 4 is Approval here, not Attendees.
     */
    private ArrayList<String> atten=new ArrayList<>();

    /**
     * Backs attendees_national_adapter and so the internal list view; filled from
     * "read_attendees_Internal_list".
     */
    private ArrayList<Attendees> nationalList=new ArrayList<>();
    /**
     * Backs attendees_external_adapter; filled from "read_attendees_external_list".
     */
    private ArrayList<Attendees> externalList=new ArrayList<>();
   private ArrayList<Organization> orgList=new ArrayList<>();

   /**
    * Each list view gets its own adapter type; the internal one is paired with Attendees_adapter
    * and nationalList.
    */
   private ListView attendees_external_list,attendees_internal_list;
    private Attendees_External_adapter attendees_external_adapter;
    private Attendees_adapter attendees_national_adapter;

    private Intent intent;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching (false); the fragment manager adds the returned view to
        // container.
        view = inflater.inflate(R.layout.activity_attendees_event_manage_activity, container, false);
        // Must run before getAttendees, because the response handler notifies the adapters that
        // findId creates.
        findId();
        // isInternet comes from BaseFragment; when false both lists stay empty and only a toast is
        // shown.
        if(isInternet){
            getAttendees();
        }else {
            Toast.makeText(getActivity(),getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void findId(){
        attendees_external_list=(ListView)view.findViewById(R.id.attendees_external_list);
        attendees_internal_list=(ListView)view.findViewById(R.id.attendees_internal_list);

        img_back = (TextView)view.findViewById(R.id.img_back);
        home = (ImageView)view.findViewById(R.id.home);
        txt_attachemnt = (TextView)view.findViewById(R.id.tv_attachment);
        txt_cost = (TextView)view.findViewById(R.id.tv_cost);
        txt_internal = (TextView)view.findViewById(R.id.tv_internal);
        txt_speaker = (TextView)view.findViewById(R.id.tv_speekers);
        txt_attendees = (TextView)view.findViewById(R.id.tv_attendees);
        txt_approval = (TextView)view.findViewById(R.id.tv_approval);
        txt_detail = (TextView)view.findViewById(R.id.tv_deatils);

        home.setOnClickListener(this);
        img_back.setOnClickListener(this);

        // The view is rebuilt when returning from the back stack; start from empty lists
        externalList.clear();
        // These two clears are the only place the lists are emptied, because the response handler
        // only appends; so each new view starts from empty lists.
        nationalList.clear();
        // New adapters for each view, bound to the same list objects that the response handler
        // fills.
        attendees_external_adapter=new Attendees_External_adapter(getActivity(),externalList);
        attendees_external_list.setAdapter(attendees_external_adapter);

        attendees_national_adapter=new Attendees_adapter(getActivity(),nationalList);
        attendees_internal_list.setAdapter(attendees_national_adapter);


        spinner = (Spinner)view.findViewById(R.id.spinner);
        // Cleared first because the field outlives view rebuilds; without it each return would
        // append seven more labels.
        atten.clear();
        // Position 0 is this screen and has no case, so selecting it does nothing; then 1 is
        // Details, 2 Internal Audience, 3 Speaker, 4 Approval, 5 Cost and 6 Attachement.
        atten.add("Attendees");
        atten.add("Details");
        atten.add("Internal Audience");
        atten.add("Speaker");
        atten.add("Approval");
        atten.add("Cost");
        atten.add("Attachement");

        SpinnerCardTypeAdapter adapter = new SpinnerCardTypeAdapter(getActivity(), atten);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Each case creates the section fragment, passes the same eventId, hides the
                // action bar and replaces R.id.frame, adding a back stack entry. Example:
                // "Attachement" is position 6 and opens AttachmentEvent_activity, whose own
                // spinner has Attendees at position 4 and comes back to a new instance of this
                // class.
                switch (position) {
                    case 2:

                        // Cast needed for getSupportFragmentManager and getSupportActionBar; the
                        // host must be an AppCompatActivity with a support action bar.
                        AppCompatActivity activityInternal = (AppCompatActivity) getActivity();
                        InternalAudienceEventManage_activity myFragmentInternal = new InternalAudienceEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionINternal = activityInternal.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerInternal = new Bundle();
                        // Reads this fragment's own arguments, so getArguments() must not be null;
                        // a missing "eventId" key is forwarded as null.
                        bundlePayerInternal.putString("eventId", getArguments().getString("eventId"));
                        myFragmentInternal.setArguments(bundlePayerInternal);
                        activityInternal.getSupportActionBar().hide();
                        fragmentTransactionINternal.replace(R.id.frame, myFragmentInternal).addToBackStack(null).commit();
                        break;

                    case 4:

                        AppCompatActivity activityApproval = (AppCompatActivity) getActivity();
                        ApprovalEventManage_activity myFragmentApproval = new ApprovalEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionApproval = activityApproval.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerApproval = new Bundle();
                        bundlePayerApproval.putString("eventId", getArguments().getString("eventId"));
                        myFragmentApproval.setArguments(bundlePayerApproval);

                        activityApproval.getSupportActionBar().hide();
                        fragmentTransactionApproval.replace(R.id.frame, myFragmentApproval).addToBackStack(null).commit();
                        break;

                    case 5:

                        AppCompatActivity activityCost = (AppCompatActivity) getActivity();
                        CostEventManage_activity myFragmentCost = new CostEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionCost = activityCost.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerCost = new Bundle();
                        bundlePayerCost.putString("eventId", getArguments().getString("eventId"));
                        myFragmentCost.setArguments(bundlePayerCost);

                        activityCost.getSupportActionBar().hide();
                        fragmentTransactionCost.replace(R.id.frame, myFragmentCost).addToBackStack(null).commit();
                        break;

                    case 3:
                        AppCompatActivity activitySpe = (AppCompatActivity) getActivity();
                        SpeekerEventManage_activity myFragmentSpe = new SpeekerEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionSpe = activitySpe.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerSpe = new Bundle();
                        bundlePayerSpe.putString("eventId", getArguments().getString("eventId"));
                        myFragmentSpe.setArguments(bundlePayerSpe);

                        activitySpe.getSupportActionBar().hide();
                        fragmentTransactionSpe.replace(R.id.frame, myFragmentSpe).addToBackStack(null).commit();
                        break;

                    case 1:

                        AppCompatActivity activityDetail = (AppCompatActivity) getActivity();
                        DetailEventManage_activity myFragmentDetail = new DetailEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionDetail = activityDetail.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerDetail = new Bundle();
                        bundlePayerDetail.putString("eventId", getArguments().getString("eventId"));
                        myFragmentDetail.setArguments(bundlePayerDetail);

                        activityDetail.getSupportActionBar().hide();
                        fragmentTransactionDetail.replace(R.id.frame, myFragmentDetail).addToBackStack(null).commit();
                        break;

                    case 6:

                        AppCompatActivity activityAttachment = (AppCompatActivity) getActivity();
                        AttachmentEvent_activity myFragmentAttachment = new AttachmentEvent_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionAttachment = activityAttachment.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerAttachement = new Bundle();
                        bundlePayerAttachement.putString("eventId", getArguments().getString("eventId"));
                        myFragmentAttachment.setArguments(bundlePayerAttachement);

                        activityAttachment.getSupportActionBar().hide();
                        fragmentTransactionAttachment.replace(R.id.frame, myFragmentAttachment).addToBackStack(null).commit();

                        break;
                }

            }
            // Nothing is done when the selection is cleared.
            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });


    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; findId registers this listener only on img_back and
        // home.
        switch (v.getId()){
            case R.id.img_back:
                // Hands Back to the host activity, which pops the back stack entry added by a
                // spinner jump if there is one.
                getActivity().onBackPressed();
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the current task, so MainActivity
                // starts as the only activity and Back cannot return here.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                // Must come right after startActivity to swap the default transition for the app's
                // enter and exit animations.
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            // Unlike the attachment screen, each section case here also copies the event id into
            // an "eventId" extra before calling startActivity on the named class.
            case R.id.tv_attachment:


                intent = new Intent(getActivity(), AttachmentEvent_activity.class);
                intent.putExtra("eventId",getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_internal:

                intent = new Intent(getActivity(), InternalAudienceEventManage_activity.class);
                intent.putExtra("eventId",getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_deatils:
                intent = new Intent(getActivity(), DetailEventManage_activity.class);
                intent.putExtra("eventId",getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.tv_cost:
                intent = new Intent(getActivity(), CostEventManage_activity.class);
                intent.putExtra("eventId",getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_approval:
                intent = new Intent(getActivity(), ApprovalEventManage_activity.class);
                intent.putExtra("eventId",getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            // This screen's own label: nothing to open.
            case R.id.tv_attendees:

                break;
            case R.id.tv_speekers:

                intent = new Intent(getActivity(), SpeekerEventManage_activity.class);
                intent.putExtra("eventId",getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
        }
    }


    /**
     * Requests both attendee lists for the event in the "eventId" argument; called from
     * onCreateView after findId.
     */
    public void getAttendees(){
        final JSONObject params = new JSONObject();

        // An exception while building params is only logged; the request is still sent with
        // whatever keys were put before it.
        try {

            params.put("event_id",getArguments().getString("eventId"));
            // Employee id read from the app preferences through BMSPrefs under "emp_id".
            params.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));

            Log.e("sendingEventCoast", params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Path, body and both listeners go to BaseFragment.sendRequest; the success listener
        // receives the reply as a JSONObject.
        sendRequest("/rest/EventMangment/getAllAttendeesList",params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventCoast", response.toString());

                try {
                    // The external array is read first; if its key is missing, getJSONArray throws
                    // and neither list is filled.
                    JSONArray jsonArray=response.getJSONArray("read_attendees_external_list");
                    // Nothing is cleared before appending, so each list ends with what findId left
                    // plus these rows.
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        Attendees attendees=new Attendees();

                        // Each field is set only when its key is present, so a missing key leaves
                        // that setter uncalled instead of throwing; an item with no known keys is
                        // still added.
                        if(jsonObject.has("attendee_id")) {
                            attendees.setAttendee_id(jsonObject.getString("attendee_id"));
                        }
                        if(jsonObject.has("attendeeName")) {
                            attendees.setAttendeeName(jsonObject.getString("attendeeName"));
                        }
                        if(jsonObject.has("attendeeSpecialty")) {
                            attendees.setAttendeeSpecialty(jsonObject.getString("attendeeSpecialty"));
                        }


                        if(jsonObject.has("attendeeOrg")) {
                            attendees.setAttendeeOrg(jsonObject.getString("attendeeOrg"));

                        }

                        externalList.add(attendees);
                        // Notified per row, so the list view redraws as each attendee is appended.
                        attendees_external_adapter.notifyDataSetChanged();

                    }
                    // Read only after the external loop: if this key is missing, the external rows
                    // are already shown and the internal list stays empty.
                    JSONArray jsonArrayInternal=response.getJSONArray("read_attendees_Internal_list");
                    for(int k=0;k<jsonArrayInternal.length();k++){
                        JSONObject jsonObjectInternal=jsonArrayInternal.getJSONObject(k);
                        Attendees attendees=new Attendees();


                        if(jsonObjectInternal.has("attendee_id")) {
                            attendees.setAttendee_id(jsonObjectInternal.getString("attendee_id"));
                        }


                       if(jsonObjectInternal.has("attendeeName")) {
                           attendees.setAttendeeName(jsonObjectInternal.getString("attendeeName"));
                       }

                        if(jsonObjectInternal.has("attendeeSpecialty")) {
                            attendees.setAttendeeSpecialty(jsonObjectInternal.getString("attendeeSpecialty"));
                        }


                        if(jsonObjectInternal.has("attendeeOrg")) {
                            attendees.setAttendeeOrg(jsonObjectInternal.getString("attendeeOrg"));

                        }

                        // Internal entries go into nationalList, the list bound to
                        // attendees_internal_list.
                        nationalList.add(attendees);
                        attendees_national_adapter.notifyDataSetChanged();
                    }



                } catch (JSONException e) {
                    // A JSON error is only logged; rows parsed before it stay in the lists.
                    e.printStackTrace();
                }



            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; both lists keep their current rows.
                Log.e("error",error.toString());

            }
        });

    }

}
