/*
 * Shows an event's approval history as a list and offers a spinner that jumps to the event's other
 * sections. When the view is built, findId binds the widgets, attaches the adapter to
 * approvalArrayList and fills the spinner labels. Then, if isInternet is set, getApprovalHistory
 * posts the eventId from the fragment arguments and the stored emp_id to the server. The response
 * callback rebuilds approvalArrayList from the Approval_history array and notifies the adapter,
 * which shares that same list. Spinner positions one to six each push a section fragment with the
 * same eventId into R.id.frame, on the back stack.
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
import com.mivedex.android.model.eventManagement.Approval;
import com.mivedex.android.view.adapter.ApprovalEvent_adapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApprovalEventManage_activity extends BaseFragment implements View.OnClickListener {
    /**
     * Root of the inflated layout; findId looks up every widget through it, so it must be assigned
     * before findId runs.
     */
    View view;
    private TextView img_back, txt_attachemnt, txt_cost, txt_internal, txt_attendees, txt_speaker, txt_approval, txt_detail;
    private Spinner spinner;
    private ImageView home;
    private Intent intent;
    private ListView approval_list;
    private ApprovalEvent_adapter approvalEvent_adapter;
    /**
     * Spinner labels; their order sets the positions that the selection switch dispatches on.
     */
    private ArrayList<String> approval = new ArrayList<>();
    /**
     * Backing list shared with approvalEvent_adapter: the adapter is built on this same instance,
     * so the network callback edits it in place and only has to notify. As a field it outlives the
     * view, so a rebuilt view shows the last loaded rows until the next response arrives.
     */
    private ArrayList<Approval> approvalArrayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.activity_approval_event_manage_activity, container, false);
        findId();
        // With no connection, the list keeps whatever approvalArrayList already holds and only a
        // short toast is shown.
        if (isInternet) {
            getApprovalHistory();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        }
        return view;
    }

    private void findId() {
        approval_list = (ListView) view.findViewById(R.id.approval_list);
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        txt_attachemnt = (TextView) view.findViewById(R.id.tv_attachment);
        txt_cost = (TextView) view.findViewById(R.id.tv_cost);
        txt_internal = (TextView) view.findViewById(R.id.tv_internal);
        txt_speaker = (TextView) view.findViewById(R.id.tv_speekers);
        txt_attendees = (TextView) view.findViewById(R.id.tv_attendees);
        txt_approval = (TextView) view.findViewById(R.id.tv_approval);
        txt_detail = (TextView) view.findViewById(R.id.tv_deatils);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        approvalEvent_adapter = new ApprovalEvent_adapter(getActivity(), approvalArrayList);
        approval_list.setAdapter(approvalEvent_adapter);
        spinner = (Spinner) view.findViewById(R.id.spinner);
        // Clearing before adding keeps the labels from doubling when onCreateView runs again, as
        // it does when this fragment returns from the back stack.
        approval.clear();
        approval.add("Approval");
        approval.add("Details");
        approval.add("Internal Audience");
        approval.add("Speaker");
        approval.add("Attendees");
        approval.add("Cost");
        approval.add("Attachement");
        // Position 0, Approval, stands for this screen and has no case below, so the spinner's
        // first selection and any later pick of it leave the view in place.
        spinner.setAdapter(new SpinnerCardTypeAdapter(getActivity(), approval));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle;
                // Positions follow the labels: 1 Details, 2 Internal Audience, 3 Speaker, 4
                // Attendees, 5 Cost, 6 Attachement. Each case copies eventId from this fragment's
                // arguments into a new bundle, so this fragment must have been created with
                // arguments that hold eventId.
                switch (position) {
                    case 1:
                        // The cast needs the host to be an AppCompatActivity, which supplies the
                        // support action bar and the support fragment manager.
                        AppCompatActivity activity = (AppCompatActivity) getActivity();
                        DetailEventManage_activity detail = new DetailEventManage_activity();
                        bundle = new Bundle();
                        bundle.putString("eventId", getArguments().getString("eventId"));
                        detail.setArguments(bundle);
                        activity.getSupportActionBar().hide();
                        // replace puts the details fragment into R.id.frame, and addToBackStack
                        // lets back return to this approval list; the same steps repeat in every
                        // case below.
                        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, detail).addToBackStack(null).commit();
                        break;
                    case 2:
                        AppCompatActivity activity1 = (AppCompatActivity) getActivity();
                        InternalAudienceEventManage_activity internalAudienceEventManage_activity = new InternalAudienceEventManage_activity();
                        bundle = new Bundle();
                        bundle.putString("eventId", getArguments().getString("eventId"));
                        internalAudienceEventManage_activity.setArguments(bundle);
                        activity1.getSupportActionBar().hide();
                        activity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, internalAudienceEventManage_activity).addToBackStack(null).commit();
                        break;
                    case 3:
                        AppCompatActivity activity2 = (AppCompatActivity) getActivity();
                        SpeekerEventManage_activity speekerEventManage_activity = new SpeekerEventManage_activity();
                        bundle = new Bundle();
                        bundle.putString("eventId", getArguments().getString("eventId"));
                        speekerEventManage_activity.setArguments(bundle);
                        activity2.getSupportActionBar().hide();
                        activity2.getSupportFragmentManager().beginTransaction().replace(R.id.frame, speekerEventManage_activity).addToBackStack(null).commit();
                        break;
                    case 4:
                        AppCompatActivity activity3 = (AppCompatActivity) getActivity();
                        AttendeesEventManage_activity attendeesEventManage_activity = new AttendeesEventManage_activity();
                        bundle = new Bundle();
                        bundle.putString("eventId", getArguments().getString("eventId"));
                        attendeesEventManage_activity.setArguments(bundle);
                        activity3.getSupportActionBar().hide();
                        activity3.getSupportFragmentManager().beginTransaction().replace(R.id.frame, attendeesEventManage_activity).addToBackStack(null).commit();
                        break;
                    case 5:
                        AppCompatActivity activity4 = (AppCompatActivity) getActivity();
                        CostEventManage_activity costEventManage_activity = new CostEventManage_activity();
                        bundle = new Bundle();
                        bundle.putString("eventId", getArguments().getString("eventId"));
                        costEventManage_activity.setArguments(bundle);
                        activity4.getSupportActionBar().hide();
                        activity4.getSupportFragmentManager().beginTransaction().replace(R.id.frame, costEventManage_activity).addToBackStack(null).commit();
                        break;
                    case 6:
                        AppCompatActivity activity5 = (AppCompatActivity) getActivity();
                        AttachmentEvent_activity attachmentEvent_activity = new AttachmentEvent_activity();
                        bundle = new Bundle();
                        bundle.putString("eventId", getArguments().getString("eventId"));
                        attachmentEvent_activity.setArguments(bundle);
                        activity5.getSupportActionBar().hide();
                        activity5.getSupportFragmentManager().beginTransaction().replace(R.id.frame, attachmentEvent_activity).addToBackStack(null).commit();
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Handles clicks from views registered with this listener; in findId those are home and
     * img_back.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK empties the task before MainActivity starts, so back
                // from there cannot reach this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                (getActivity()).onBackPressed();
                break;
            case R.id.tv_attachment:
                // Each section case starts its target by Intent, passes eventId as the extra named
                // eventId, then sets the enter and exit animation.
                intent = new Intent(getActivity(), AttachmentEvent_activity.class);
                intent.putExtra("eventId", getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.tv_attendees:
                intent = new Intent(getActivity(), AttendeesEventManage_activity.class);
                intent.putExtra("eventId", getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.tv_cost:
                intent = new Intent(getActivity(), CostEventManage_activity.class);
                intent.putExtra("eventId", getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.tv_deatils:
                intent = new Intent(getActivity(), DetailEventManage_activity.class);
                intent.putExtra("eventId", getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.tv_internal:
                intent = new Intent(getActivity(), InternalAudienceEventManage_activity.class);
                intent.putExtra("eventId", getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.tv_speekers:
                intent = new Intent(getActivity(), SpeekerEventManage_activity.class);
                intent.putExtra("eventId", getArguments().getString("eventId"));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    //ApprovalHistory
    public void getApprovalHistory() {

        // The body carries event_id from the arguments and empLoginId from the emp_id preference;
        // any exception while filling it is printed, and the request below still goes out with the
        // fields set so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", getArguments().getString("eventId"));
            jsonObject.put("empLoginId", BMSPrefs.getString(getActivity(), "emp_id"));
            Log.e("sendingEventCoast", jsonObject.toString());
        } catch (Exception o) {
            o.printStackTrace();
        }
        // sendRequest is given the path, the body and two callbacks: the success callback fills
        // the list, and the error callback only logs, leaving the list as it was.
        sendRequest("/rest/EventMangment/getApprovalHistory", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventCoast", response.toString());
                try {
                    // getJSONArray throws when Approval_history is absent or is not an array,
                    // which lands in the catch before the clear, so the list is left untouched.
                    JSONArray approval_historyArray = response.getJSONArray("Approval_history");
                    approvalArrayList.clear();
                    // For an array of 3 entries the loop builds 3 Approval rows in server order;
                    // an entry that is not an object throws and stops the loop, keeping the rows
                    // added before it.
                    for (int i = 0; i < approval_historyArray.length(); i++) {
                        JSONObject jsonObject1 = approval_historyArray.getJSONObject(i);
                        Approval approval = new Approval();
                        // Each field is copied only when its key is present, so a missing key
                        // leaves that setter uncalled.
                        if (jsonObject1.has("emp_name"))
                            approval.setEmp_name(jsonObject1.getString("emp_name"));
                        if (jsonObject1.has("approval_status_name"))
                            approval.setApproval_status_name(jsonObject1.getString("approval_status_name"));
                        if (jsonObject1.has("creation_date"))
                            approval.setCreation_date(jsonObject1.getString("creation_date"));
                        if (jsonObject1.has("comment"))
                            approval.setComment(jsonObject1.getString("comment"));
                        // The list is cleared once the array is read, so each response replaces
                        // whatever the list held before.
                        approvalArrayList.add(approval);
                        // notifyDataSetChanged runs once per added row, so the list redraws as
                        // each entry is appended.
                        approvalEvent_adapter.notifyDataSetChanged();
                    }
                } catch (JSONException jse) {
                    jse.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are only logged; no message reaches the user, and the list keeps its
                // previous rows.
                Log.e("error", error.toString());
            }
        });
    }
}
