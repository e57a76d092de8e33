/*
 * Shows the attachments of one event in a list and lets the user jump to that event's other
 * sections. onCreateView inflates the layout and calls findId, which wires the views, binds a
 * fresh adapter to the shared eventAttachment list and sets up the section spinner. Then, when
 * isInternet is set, getEventAttachment posts the event id and employee id and fills that list
 * from the reply. The "eventId" fragment argument is needed both for the request and for every
 * spinner jump, and each jump replaces this fragment in R.id.frame and adds it to the back stack.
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
import com.mivedex.android.model.eventManagement.EventAttachment;
import com.mivedex.android.view.adapter.AttachemntEvenet_adapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Click listener for the back and home views registered in findId.
 */
public class AttachmentEvent_activity extends BaseFragment implements View.OnClickListener{
    private Spinner spinner;
    /**
     * Views found in findId; img_back is cast as a TextView, so the layout must declare it as one.
     */
    private TextView img_back,txt_attachemnt,txt_cost,txt_internal,txt_speaker,txt_attendees,txt_approval,txt_detail;
    private ImageView home;
    /**
     * Root inflated in onCreateView; findId looks every child up through it, so it must be set
     * first.
     */
    View view;

    /**
     * Labels for the section spinner, rebuilt in findId; their order fixes the position numbers
     * that onItemSelected switches on.
     */
    private ArrayList<String> attach=new ArrayList<>();
    private AttachemntEvenet_adapter attachemntEvenet_adapter;
    /**
     * Backing list shared with attachemntEvenet_adapter: the response handler changes it in place
     * and then notifies the adapter, so it must stay the same object.
     */
    private ArrayList<EventAttachment> eventAttachment=new ArrayList<>();

    /**
     * Reused for each navigation in onClick; holds the last intent built.
     */
    private Intent intent;

    private ListView attach_list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching (false); the fragment manager adds the returned view to
        // container.
        view = inflater.inflate(R.layout.activity_attachment_event_activity, container, false);
        // findId must run before the request, because the response handler notifies the adapter
        // that findId creates.
        findId();
        // isInternet comes from BaseFragment; when false the list stays empty and only a short
        // toast is shown.
        if(isInternet){
            getEventAttachment();
        }else {
            Toast.makeText(getActivity(),getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void findId(){

        attach_list=(ListView)view.findViewById(R.id.attach_list);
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
        eventAttachment.clear();
        // A new adapter for each view, bound to the same list, so the list view on a rebuilt
        // layout shows whatever the list holds.
        attachemntEvenet_adapter=new AttachemntEvenet_adapter(getActivity(),eventAttachment);
        attach_list.setAdapter(attachemntEvenet_adapter);


        spinner = (Spinner)view.findViewById(R.id.spinner);
        // Cleared first because the field outlives view rebuilds; without it each return would
        // append seven more labels.
        attach.clear();
        // Position 0 names this screen and has no case below, so selecting it, as the spinner does
        // at setup, opens nothing; positions 1 to 6 map to the cases in onItemSelected.
        attach.add("Attachement");
        attach.add("Details");
        attach.add("Internal Audience");
        attach.add("Speaker");
        attach.add("Attendees");
        attach.add("Approval");
        attach.add("Cost");

        SpinnerCardTypeAdapter adapter = new SpinnerCardTypeAdapter(getActivity(), attach);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView,
                                       int position, long id) {
                // Each case builds the target section fragment, hands it the same eventId
                // argument, hides the action bar and replaces the content of R.id.frame, adding
                // the move to the back stack so Back returns here. Example: choosing "Cost" gives
                // position 6, which opens CostEventManage_activity.
                switch (position) {
                    case 2:

                        // Cast needed for getSupportFragmentManager and getSupportActionBar; the
                        // host must be an AppCompatActivity with a support action bar, or hide()
                        // is called on null.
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

                    case 5:

                        AppCompatActivity activityApproval = (AppCompatActivity) getActivity();
                        ApprovalEventManage_activity myFragmentApproval = new ApprovalEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionApproval = activityApproval.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerApproval = new Bundle();
                        bundlePayerApproval.putString("eventId", getArguments().getString("eventId"));
                        myFragmentApproval.setArguments(bundlePayerApproval);

                        activityApproval.getSupportActionBar().hide();
                        fragmentTransactionApproval.replace(R.id.frame, myFragmentApproval).addToBackStack(null).commit();
                        break;

                    case 6:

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

                    case 4:

                        AppCompatActivity activityAttendees = (AppCompatActivity) getActivity();
                        AttendeesEventManage_activity myFragmentAttendees = new AttendeesEventManage_activity();
                        android.support.v4.app.FragmentTransaction fragmentTransactionAttendees= activityAttendees.getSupportFragmentManager().beginTransaction();
                        Bundle bundlePayerAttendees = new Bundle();
                        bundlePayerAttendees.putString("eventId", getArguments().getString("eventId"));
                        myFragmentAttendees.setArguments(bundlePayerAttendees);

                        activityAttendees.getSupportActionBar().hide();
                        fragmentTransactionAttendees.replace(R.id.frame, myFragmentAttendees).addToBackStack(null).commit();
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
            // This screen's own label: nothing to open.
            case R.id.tv_attachment:

                break;
            case R.id.tv_internal:

                intent = new Intent(getActivity(), InternalAudienceEventManage_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_deatils:
                intent = new Intent(getActivity(), DetailEventManage_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_cost:
                intent = new Intent(getActivity(), CostEventManage_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_approval:
                intent = new Intent(getActivity(), ApprovalEventManage_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_attendees:

                intent = new Intent(getActivity(), AttendeesEventManage_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
            case R.id.tv_speekers:

                intent = new Intent(getActivity(), SpeekerEventManage_activity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

                break;
        }
    }

    /**
     * Asks the server for the attachments of the event in the "eventId" argument and rebuilds
     * eventAttachment from the reply; called from onCreateView after findId.
     */
    public void getEventAttachment(){

        final JSONObject params = new JSONObject();

        // An exception while building params is only logged; the request is still sent with
        // whatever keys were put before it.
        try {

            params.put("event_id",getArguments().getString("eventId"));
            // Employee id read from the app preferences through BMSPrefs under "emp_id".
            params.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));

            Log.e("sendingEventAttachmemt", params.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Path, body and both listeners go to BaseFragment.sendRequest; the success listener
        // receives the reply as a JSONObject, the error listener a VolleyError.
        sendRequest("/rest/EventMangment/getEventAttachment",params,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventAttachmemt", response.toString());
                try {
                    // The reply must carry an array under "EventAttachmentList"; if it is missing,
                    // getJSONArray throws before the clear below, the catch logs it and the list
                    // keeps its old entries.
                    JSONArray jsonArray=response.getJSONArray("EventAttachmentList");
                    // Cleared on each reply, so a repeated request replaces rows rather than
                    // adding to them; the adapter is told at once so the view drops the old rows.
                    eventAttachment.clear();
                    attachemntEvenet_adapter.notifyDataSetChanged();
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        EventAttachment eventAttachment1=new EventAttachment();

                        // getString throws when either key is absent, and the catch then ends the
                        // loop, keeping the items added before it. Example: with three items where
                        // the second lacks "description", only the first is shown.
                        eventAttachment1.setAttachmentName(jsonObject.getString("attachment_name"));
                        eventAttachment1.setDescription(jsonObject.getString("description"));

                            // Entries are appended to the list, which was emptied above when the
                            // response arrived.
                            eventAttachment.add(eventAttachment1);
                            // Notified per item, so the list redraws once per attachment; an empty
                            // array leaves the list empty after the earlier notify.
                            attachemntEvenet_adapter.notifyDataSetChanged();


                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or server errors are only logged; the list keeps what it had.
                Log.e("error",error.toString());

            }
        });

    }

    }
