/*
 * A list screen that fetches the signed-in employee's tasks from the server, lists them, and lets
 * the user narrow the list by owner, assignee and status. getTask sends the current filter ids and
 * reads one response. That response fills the task rows and, the first time only, the choice lists
 * used by the pickers in onClick. Tapping a row copies that task's fields into BMSPrefs and then
 * opens either a task fragment or a detail activity, which read those values back. The detail
 * activity's result, or a refresh result, reaches onActivityResult and reloads the list.
 */
package com.mivedex.android.controller.activity.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.AddTask_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyTaskListActivity extends BaseFragment implements View.OnClickListener{
private ListView listView;
private ImageView home;
 private TextView txt_back,t_data;
private Intent intent;
/**
 * Scratch fields that the response loop overwrites for each task; after a load they hold the
 * values of the last task parsed.
 */
private String res,owner_name,assign_name,emplname,  empfname, msg,Emp_id,Task_Owner_ID,Task_status_id,Task_id,status_colore,Task_subject,Task_note,
           Task_assign,Task_deadline,Task_submission_date,Task_owner_id,Task_assign_id,Task_statusName,Task__modification;
String part1,part2,par2,partt2,t,t1;


private ProgressDialog pd;
 private boolean isInternet = false;
private ConnectionDetector connectionDetector;
private Task_adapter task_adapter;
View view;
FloatingActionButton fab;
    private TextView ownerTextView,statusTextView;
    private TextView assignedTextView;
    private TextView im_filter;
    private String value;

    /**
     * Set to true by the filter button and never reset, so after the first filter tap getTask
     * stops sending the quick-view "mode" for the rest of this fragment's life.
     */
    private boolean filterFlag = false;

    /*====  filed for filter =========*/
    private String status_id = "-1";
    /**
     * Together with status_id, these are sent unchanged in every request until a picker choice
     * replaces them with the id of the chosen entry.
     */
    private String emp_id = "-1";
    private String assignedemp_id = "-1";

    /*===========  Arraylist =============*/
    private ArrayList<AddTask_model> addmodel_task = new ArrayList<AddTask_model>();
    /**
     * Each model list is filled in the same loop as its name list, so a picker index from the name
     * list selects the matching model here.
     */
    private ArrayList<AddTask_model> statusList = new ArrayList<AddTask_model>();
    private ArrayList<AddTask_model> assignList = new ArrayList<AddTask_model>();
    private ArrayList<AddTask_model> ownerList = new ArrayList<AddTask_model>();
    private ArrayList<String> assignName = new ArrayList<String>();
    private ArrayList<String> ownerName = new ArrayList<String>();
    private ArrayList<String> statusName = new ArrayList<String>();


    private String status_name;
    List<getData> notesList = new ArrayList<>();

    //Database
    DataBaseHelp mDatabaseHelper;

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

}

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    view = inflater.inflate(R.layout.activity_my_task_activity, container, false);
    // Created here but not read anywhere else in this class.
    mDatabaseHelper = new DataBaseHelp(getContext());

    // Must run before the isInternet check below, because findId is what sets isInternet and binds
    // the list and empty-state views that the getTask callback writes to.
    findId();


    // Connectivity is checked only once, when the view is created; filter taps and refresh results
    // call getTask without checking again.
    if (isInternet) {
        getTask();
    } else {
        Toast.makeText(getActivity(), "Not Connected", Toast.LENGTH_LONG).show();
    }

    return view;

}


private void findId() {

    // Task_Owner_ID reads the same preference key that every getTask response overwrites with a
    // task's owner id, so its value depends on earlier loads.
    Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
    Task_Owner_ID = BMSPrefs.getString(getActivity(), "task_owner_id");


    connectionDetector = new ConnectionDetector(getActivity());
    isInternet = connectionDetector.isConnectingToInternet();
    fab = (FloatingActionButton) view.findViewById(R.id.fab);
    // The tint is set in code, so it overrides any tint given in the layout.
    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
    txt_back = (TextView) view.findViewById(R.id.txt_back);
    t_data=(TextView)view.findViewById(R.id.txt_data);
    ownerTextView = (TextView) view.findViewById(R.id.ownerTextView);
    assignedTextView = (TextView) view.findViewById(R.id.assignedTextView);
    statusTextView = (TextView) view.findViewById(R.id.statusTextView);
    im_filter = (TextView) view.findViewById(R.id.filter);

    home = (ImageView) view.findViewById(R.id.home);
    home.setOnClickListener(this);
    txt_back.setOnClickListener(this);
    fab.setOnClickListener(this);
    im_filter.setOnClickListener(this);
    ownerTextView.setOnClickListener(this);
    assignedTextView.setOnClickListener(this);
    statusTextView.setOnClickListener(this);
    listView = (ListView) view.findViewById(R.id.task_list);
}


@Override
public void onClick(View v) {

    switch (v.getId()) {
        case R.id.home:
            // The two flags clear the current task stack, so MainActivity becomes the only screen
            // and back will not return here.
            intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
            break;
        case R.id.fab:
            // The action bar is hidden before the replace; the new fragment goes on the back
            // stack, so back restores this list fragment.
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            TaskFloat_activity fragment = new TaskFloat_activity();
            activity.getSupportActionBar().hide();
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame, fragment)
                    .addToBackStack(null)
                    .commit();
            break;
        case R.id.txt_back:
            // Sets the result on the host activity, not on this fragment, before leaving the
            // screen.
            getActivity().setResult(REFRESH_FLAG);
            getActivity().onBackPressed();
            break;
        case R.id.filter:
            // Reloads with whatever owner, assignee and status ids the pickers have set, and from
            // now on without the quick-view mode.
            filterFlag=true;
            getTask();
            break;
        case R.id.ownerTextView:
            // The pickers show names from the first response only; if that response had no owners,
            // the picker opens with an empty list.
            showPicker(ownerName, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    ownerTextView.setText(ownerName.get(options1));
                    // Only the id is kept for the next request; the text view shows the chosen
                    // name.
                    emp_id = ownerList.get(options1).getTask_owner_id();
                }
            });
            break;
        case R.id.assignedTextView:
            showPicker(assignName, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    assignedTextView.setText(assignName.get(options1));
                    assignedemp_id = assignList.get(options1).getTask_assgined_id();                }
            });
            break;
        case R.id.statusTextView:
            showPicker(statusName, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    statusTextView.setText(statusName.get(options1));
                    status_id = statusList.get(options1).getTask_status_id();
                }
            });
            break;
    }
}


/**
 * Builds the filter body, posts it through the inherited sendRequest, and rebuilds the list in the
 * response callback.
 */
private void getTask() {

    JSONObject jsonObject = new JSONObject();
    try {
        // emp_id carries the signed-in employee's id from prefs, while task_owner_id carries the
        // filter field emp_id; the two similar names hold different values.
        jsonObject.put("emp_id", Emp_id);
        jsonObject.put("task_owner_id", emp_id);
        jsonObject.put("task_assgined_id", assignedemp_id);
        jsonObject.put("task_status_id", status_id);

        // The mode is added only when arguments exist, quickView is true and no filter has been
        // applied yet; "assgin" is chosen when the assgin argument is also true, otherwise
        // "quickview".
        if (getArguments() != null && getArguments().getBoolean("quickView") && !filterFlag) {

            if (getArguments().getBoolean("assgin")) {
                jsonObject.put("mode", "assgin");
            } else {
                jsonObject.put("mode", "quickview");
            }
        }

        Log.e("jsonObjectGetTask", jsonObject.toString());

    } catch (Exception e) {
        e.printStackTrace();
    }

    sendRequest("/rest/employee/getTasks", jsonObject, new Response.Listener<JSONObject>() {
        @Override
        public void onResponse(JSONObject response) {
            Log.e("responseGetTask", response.toString());
            // Clearing first means each response replaces the shown tasks rather than adding to
            // them.
            addmodel_task.clear();
            try {
                JSONObject jsonObject = new JSONObject(response.toString());
                JSONArray jsonArray = jsonObject.getJSONArray("tasks");

                for(int i=0; i<jsonArray.length(); i++){
                    JSONObject jo_inside = jsonArray.getJSONObject(i);
                    // getString throws if task_id is missing, which ends the whole parse in the
                    // catch below; the other fields use optString and fall back to an empty
                    // string.
                    Task_id = jo_inside.getString("task_id");
                    Task_owner_id = jo_inside.optString("task_owner_id");
                    Task_assign_id = jo_inside.optString("task_assgined_id");
                    Task_status_id = jo_inside.optString("task_status_id");
                    Task_statusName = jo_inside.optString("task_status_name");
                    Task_subject = jo_inside.optString("task_subject");
                    Task_note = jo_inside.optString("task_note");
                    Task_deadline = jo_inside.optString("task_deadline");
                    Task_submission_date = jo_inside.optString("task_submission_date");

                    // isNull is true both for an explicit JSON null and for an absent key, so in
                    // either case the modification date becomes an empty string.
                    if (jo_inside.isNull("task_last_modification_date")) {
                        Task__modification = "";
                    } else {
                        Task__modification = jo_inside.getString("task_last_modification_date");
                    }

                    owner_name = jo_inside.optString("owner_name");
                    assign_name = jo_inside.optString("assigned_name");


                    // These keys are rewritten for every row, so after the loop they hold the last
                    // task's ids.
                    BMSPrefs.putString(getActivity(), "task_status_ID", Task_status_id);
                    BMSPrefs.putString(getActivity(), "task_ID", Task_id);
                    BMSPrefs.putString(getActivity(), "task_owner_id", Task_owner_id);
                    BMSPrefs.putString(getActivity(), "task_assgined_id", Task_assign_id);
                    // dates come as "<date>T<time>"
                    String part=Task_deadline;
                    // A deadline without a "T" leaves split with one element; the time part is
                    // then stored as an empty string.
                    String[] parts = part.split("T");
                    part1 = parts[0];
                    // With more than one "T", only the first two pieces are used: "aTbTc" gives
                    // date "a" and time "b".
                    par2 = parts.length > 1 ? parts[1] : "";

                    String part_sub=Task_submission_date;
                    String[] parts_sub = part_sub.split("T");
                    part2 = parts_sub[0];
                    partt2 = parts_sub.length > 1 ? parts_sub[1] : "";


                    AddTask_model model_task = new AddTask_model();
                    // The full deadline string is kept as the task date, while task_deadline holds
                    // only the date part and deadlinetime holds the time.
                    model_task.setTaskDate(Task_deadline);
                    model_task.setTask_id(Task_id);
                    model_task.setTask_owner_id(Task_owner_id);
                    model_task.setTask_assgined_id(Task_assign_id);
                    model_task.setTask_status_id(Task_status_id);
                    model_task.setTask_status_name(Task_statusName);
                    model_task.setTask_subject(Task_subject);
                    model_task.setTask_note(Task_note);
                    model_task.setTask_deadline(part1);
                    model_task.setDeadlinetime(par2);
                    model_task.setTask_submission_date(part2);
                    model_task.setCratetime(partt2);
                    model_task.setOwner_name(owner_name);
                    model_task.setAssigned_name(assign_name);
                    model_task.setModification_date(Task__modification);
                    addmodel_task.add(model_task);
                }
                // The choice lists below are filled only while empty, so later responses do not
                // add duplicates; if a response's array was empty, the next response tries again.
                JSONArray jsonArray1 = jsonObject.getJSONArray("status");
                String status = jsonArray1.toString();
                if (statusList.size() == 0) {
                    for(int i=0; i<jsonArray1.length(); i++){
                        JSONObject jo_inside = jsonArray1.getJSONObject(i);
                        statusName.add(jo_inside.optString("status_name"));
                        AddTask_model model_task = new AddTask_model();
                        model_task.setTask_status_id(jo_inside.optString("status_id"));
                        model_task.setTask_status_name(jo_inside.optString("status_name"));
                        statusList.add(model_task);
                    }
                }
                // Unlike statusList, this stored copy of the status array is refreshed on every
                // response.
                BMSPrefs.putString(getActivity(), "status_task", status);
                // Arrays are read in this order; if "assgined" is missing, getJSONArray throws,
                // and the owner list is left unfilled for this response.
                JSONArray jsonArray3 = jsonObject.getJSONArray("assgined");
                if (assignList.size() == 0) {
                    for(int i=0; i<jsonArray3.length(); i++){
                        JSONObject jo_inside = jsonArray3.getJSONObject(i);
                        assignName.add(jo_inside.optString("emp_name"));
                        AddTask_model model_task = new AddTask_model();
                        model_task.setTask_assgined_id(jo_inside.optString("emp_id"));
                        assignList.add(model_task);
                    }
                }

                JSONArray jsonArray2 = jsonObject.getJSONArray("owner");
                if (ownerList.size() == 0) {
                    for(int i=0; i<jsonArray2.length(); i++){
                        JSONObject jo_inside = jsonArray2.getJSONObject(i);
                        AddTask_model model_task = new AddTask_model();
                        model_task.setTask_owner_id(jo_inside.optString("emp_id"));
                        ownerName.add(jo_inside.optString("emp_name"));
                        ownerList.add(model_task);
                    }
                }
            } catch (Exception e) {
                // Any parse failure stops the remaining parsing, but the tasks added before it are
                // still shown by the code below.
                e.printStackTrace();
            }
            // INVISIBLE keeps the hidden view's space in the layout, so the empty-state text and
            // the list share the same area.
            if (addmodel_task.size() == 0) {
                t_data.setVisibility(View.VISIBLE);
                listView.setVisibility(View.INVISIBLE);
            } else {
                // A new adapter is built for each response over the same list object.
                task_adapter = new Task_adapter(getActivity(),addmodel_task);
                listView.setAdapter(task_adapter);
                listView.setVisibility(View.VISIBLE);
                t_data.setVisibility(View.INVISIBLE);
            }
        }
    });

}



@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Reloads on REFRESH_FLAG whatever the request code, which covers the detail activity started
    // below with request code 0.
    if (resultCode == REFRESH_FLAG) {
        getTask();
    }
}

/**
 * Inner class so the click handlers can call the fragment's getActivity and
 * startActivityForResult.
 */
public class Task_adapter extends BaseAdapter {
    private Context context;
    private Intent intent;
    /**
     * The constructor replaces this empty list with the fragment's own list, so both refer to the
     * same object.
     */
    private ArrayList<AddTask_model> addmodel_task = new ArrayList<>();
    public Task_adapter(Context context, ArrayList<AddTask_model> addmodel_task) {
        this.context = context;
        this.addmodel_task = addmodel_task;
    }
    @Override
    public int getCount() {
        return addmodel_task.size();
    }
    @Override
    public Object getItem(int position) {
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row on every call and does not reuse convertView; the holder only groups
        // views inside this call.
        view = inflater.inflate(R.layout.task_adapter, null, true);
        ViewHolder holder = new ViewHolder();



        holder.l_view = (LinearLayout) view.findViewById(R.id.l_view);
        holder.txt_subject = (TextView) view.findViewById(R.id.t_name);
        holder.txt_owner = (TextView) view.findViewById(R.id.t_owner);
        holder.txt_date = (TextView) view.findViewById(R.id.t_time);
        holder.txt_assigned = (TextView) view.findViewById(R.id.t_assigned);
        holder.txt_deadline = (TextView) view.findViewById(R.id.t_deadline);
        holder.linear_task = (LinearLayout) view.findViewById(R.id.l_task);

        holder.txt_subject.setText(addmodel_task.get(position).getTask_subject());
        holder.txt_owner.setText(addmodel_task.get(position).getOwner_name());
        holder.txt_date.setText(addmodel_task.get(position).getTask_submission_date());
        holder.txt_assigned.setText(addmodel_task.get(position).getAssigned_name());
        holder.txt_deadline.setText(addmodel_task.get(position).getTask_deadline());


        // Opens the task fragment, storing a wider set than the row below: the full deadline
        // string, deadline time, creation time, status id and modification date, with the owner id
        // under "ownerid".
        holder.linear_task.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BMSPrefs.putString(getActivity(), "tasks_id", addmodel_task.get(position).getTask_id());
                BMSPrefs.putString(getActivity(), "subject", addmodel_task.get(position).getTask_subject());
                BMSPrefs.putString(getActivity(), "ownerid", addmodel_task.get(position).getTask_owner_id());
                BMSPrefs.putString(getActivity(), "note", addmodel_task.get(position).getTask_note());
                BMSPrefs.putString(getActivity(), "assigned", addmodel_task.get(position).getTask_assgined_id());
                BMSPrefs.putString(getActivity(), "deadline", addmodel_task.get(position).getTaskDate());
                BMSPrefs.putString(getActivity(), "deadlinetime", addmodel_task.get(position).getDeadlinetime());
                // The "status_id" key receives the status name, and "taskStatusID" receives the
                // id.
                BMSPrefs.putString(getActivity(), "status_id", addmodel_task.get(position).getTask_status_name());
                BMSPrefs.putString(getActivity(), "taskStatusID", addmodel_task.get(position).getTask_status_id());
                BMSPrefs.putString(getActivity(), "owner_name", addmodel_task.get(position).getOwner_name());
                BMSPrefs.putString(getActivity(), "assigne_name", addmodel_task.get(position).getAssigned_name());
                BMSPrefs.putString(getActivity(), "task_submission_date", addmodel_task.get(position).getTask_submission_date());
                BMSPrefs.putString(getActivity(), "creationtime", addmodel_task.get(position).getCratetime());
                BMSPrefs.putString(getActivity(), "task_last_modification_date", addmodel_task.get(position).getModification_date());


                // The context is the one the fragment passed in from getActivity, so the cast
                // needs the host to be an AppCompatActivity.
                AppCompatActivity activity = (AppCompatActivity) context;
                Task_activity fragment = new Task_activity();
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        });

        // Opens the detail activity; here "deadline" receives only the date part, and the owner id
        // is stored under "owner".
        holder.l_view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                intent=new Intent(context,Taskdetail_activity.class);
                BMSPrefs.putString(getActivity(), "tasks_id", addmodel_task.get(position).getTask_id());
                BMSPrefs.putString(getActivity(), "subject", addmodel_task.get(position).getTask_subject());
                BMSPrefs.putString(getActivity(), "owner", addmodel_task.get(position).getTask_owner_id());
                BMSPrefs.putString(getActivity(), "note", addmodel_task.get(position).getTask_note());
                BMSPrefs.putString(getActivity(), "assigned", addmodel_task.get(position).getTask_assgined_id());
                BMSPrefs.putString(getActivity(), "deadline", addmodel_task.get(position).getTask_deadline());
                BMSPrefs.putString(getActivity(), "status_id", addmodel_task.get(position).getTask_status_name());
                BMSPrefs.putString(getActivity(), "owner_name", addmodel_task.get(position).getOwner_name());
                BMSPrefs.putString(getActivity(), "assigne_name", addmodel_task.get(position).getAssigned_name());
                BMSPrefs.putString(getActivity(), "task_submission_date", addmodel_task.get(position).getTask_submission_date());

                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult.
                startActivityForResult(intent,0);
            }
        });

        holder.task_view = view.findViewById(R.id.task_view);
        // Status ids "3", "4" and "5" each get their own fixed background colour; any other id
        // leaves the layout's default.
        if (addmodel_task.get(position).getTask_status_id().equals("3")) {
            holder.task_view.setBackgroundColor(Color.parseColor("#FFFF00"));
        } else if (addmodel_task.get(position).getTask_status_id().equals("4")) {
            holder.task_view.setBackgroundColor(Color.parseColor("#FFA500"));
        } else if (addmodel_task.get(position).getTask_status_id().equals("5")) {
            holder.task_view.setBackgroundColor(Color.parseColor("#008000"));
        }
        return view;
    }
    class ViewHolder {
        private TextView txt_subject, txt_owner, txt_date, txt_deadline, txt_assigned;
        private LinearLayout l_view,linear_task;
        private View task_view;
    }

}
}
