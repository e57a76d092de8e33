/*
 * Fragment that fetches the reminders for the employee id stored in preferences from a REST
 * endpoint and shows them in a list, or an empty-data label when none come back. onCreateView
 * inflates the layout, findId wires the views and reads connectivity once, then getReminder posts
 * a JSON request through sendRequest. Its callback refills the shared addModel_list and attaches a
 * new inner adapter. Tapping a row copies that reminder into preferences and opens the update
 * screen for a result, and a REFRESH_FLAG result fetches the list again; the floating button swaps
 * in the add-reminder fragment.
 */
package com.mivedex.android.controller.activity.reminder;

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
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.AddReminder_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.AddReminder_model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReminderList_activity extends BaseFragment implements View.OnClickListener {

    private TextView img_back;
    private FloatingActionButton fab;
    private ListView remind_list;
    private ReminderList_adapter reminderlist_adapter;
    private ImageView home;
    private Intent intent;
    /**
     * Shared by the response callback and the adapter: each response clears and refills this same
     * list, and the adapter is given this reference.
     */
    ArrayList<AddReminder_model> addModel_list = new ArrayList<AddReminder_model>();
    /**
     * Scratch values overwritten for each reminder parsed in the response loop.
     */
    private String Id, Subject, From, To, Note;
    private  TextView t_data;
    private ProgressDialog pd;
    private String msg, res, Emp_id;
    private ConnectionDetector cd;
    /**
     * Read once in findId when the view is built; row taps check this stored value rather than
     * testing the connection again.
     */
    private boolean isInternet=false;
    /**
     * Root view from onCreateView; findId looks up every child through it, so it must be set
     * first.
     */
    View view;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_reminder_list_activity, container, false);
        // findId must run before getReminder because the response callback writes to t_data and
        // remind_list.
        findId();
        getReminder();
        return view;
    }


    private void findId() {
        cd=new ConnectionDetector(getActivity());
        isInternet=cd.isConnectingToInternet();
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        fab = (FloatingActionButton) view.findViewById(R.id.fab);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
        img_back = (TextView) view.findViewById(R.id.img_back);
        remind_list = (ListView) view.findViewById(R.id.reminder_list);

        t_data = (TextView) view.findViewById(R.id.txt_data);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);

        remind_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                AppCompatActivity activity = (AppCompatActivity) getActivity();
                AddReminder_activity menu = new AddReminder_activity();
                // The host's action bar is hidden, then the view in R.id.frame is replaced by the
                // add screen; the back-stack entry lets Back return to this list.
                activity.getSupportActionBar().hide();
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame, menu)
                        .addToBackStack(null)
                        .commit();
                break;
            case R.id.home:
                intent = new Intent(getActivity(), MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes the current task's screens so MainActivity
                // becomes the only one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;

                case R.id.img_back:

                    // The REFRESH_FLAG result is set on the host activity before it goes back, so
                    // the screen that started it can tell the list may have changed.
                    getActivity().setResult(REFRESH_FLAG);
                    getActivity().onBackPressed();
                break;

        }

    }

    private void getReminder() {
        JSONObject jsonObjStrinfyvalues = new JSONObject();

        try {

            // The request body always has emp_id, and gains "mode":"quickview" only when the
            // arguments hold quickView=true; with no arguments the check short-circuits and no
            // mode is sent.
            jsonObjStrinfyvalues.put("emp_id", Emp_id);
            if (getArguments() != null && getArguments().getBoolean("quickView")) {
                jsonObjStrinfyvalues.put("mode", "quickview");
            }
            Log.e("JsonObject", jsonObjStrinfyvalues.toString());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Only a success listener is passed, so the list and label change only when a response
        // arrives.
        sendRequest("/rest/employee/getReminders",jsonObjStrinfyvalues,new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Clearing first keeps a refetch after REFRESH_FLAG from adding the same reminders
                // twice.
                addModel_list.clear();
                Log.e("responseresponse",String.valueOf(response.toString()));
                JSONObject jb=null;
                try {
                    jb = new JSONObject(response.toString());
                    Log.e("jb",String.valueOf(jb.length()));
                    // getJSONArray throws if "reminders" is missing; the catch below leaves the
                    // list empty, and the empty-data label is shown.
                    JSONArray jsoncon = jb.getJSONArray("reminders");
                    for (int i = 0; i < jsoncon.length(); i++) {
                        JSONObject jo = jsoncon.getJSONObject(i);
                        // getString throws when reminder_id is absent, which ends the loop and
                        // keeps only the reminders parsed before it; the optString fields fall
                        // back to an empty string.
                        Id = jo.getString("reminder_id");
                        Subject = jo.optString("reminder_subject");
                        From = DateTimeUtils.getDateTime1(jo.optString("reminder_from"));
                        To = DateTimeUtils.getDateTime1(jo.optString("reminder_to"));
                        Note = jo.optString("reminder_note");

                        AddReminder_model addModel = new AddReminder_model();
                        addModel.setReminder_id(Id);
                        addModel.setReminder_subject(Subject);
                        addModel.setReminder_from(From);
                        addModel.setReminder_to(To);
                        addModel.setReminder_note(Note);

                        addModel_list.add(addModel);

                    }
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Empty state: the label is shown and the list hidden, but any adapter left from
                // an earlier fetch is still attached.
                if (addModel_list.size() == 0) {
                    t_data.setVisibility(View.VISIBLE);
                    remind_list.setVisibility(View.INVISIBLE);
                } else {
                    // A new adapter is built on each non-empty response and wraps the same
                    // addModel_list reference.
                    reminderlist_adapter = new ReminderList_adapter(getActivity(), addModel_list);
                    remind_list.setAdapter(reminderlist_adapter);
                    remind_list.setVisibility(View.VISIBLE);
                    t_data.setVisibility(View.INVISIBLE);
                    reminderlist_adapter.notifyDataSetChanged();
                }

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the REFRESH_FLAG result code triggers a new fetch; the request code is ignored.
        if (resultCode == REFRESH_FLAG) {
            getReminder();
        }
    }

    /**
     * List adapter for the fetched reminders; its own addModel_list field is replaced in the
     * constructor by the list passed in.
     */
    public class ReminderList_adapter extends BaseAdapter {

        ArrayList<AddReminder_model> addModel_list = new ArrayList<AddReminder_model>();
        private Context context;

        public ReminderList_adapter(Context context, ArrayList<AddReminder_model> addModel_list) {
            this.context = context;
            this.addModel_list = addModel_list;
        }

        @Override
        public int getCount() {
            return addModel_list.size();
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
            LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a new row and fills a new holder, so convertView is not used.
            View vi = mLayoutInflater.inflate(R.layout.reminder_list_adapter, null, true);

            ViewHolder holder = new ViewHolder();
            holder.txt_sub = (TextView) vi.findViewById(R.id.t_sub);
            holder.txt_note = (TextView) vi.findViewById(R.id.t_note);
            holder.txt_from = (TextView) vi.findViewById(R.id.t_from);
            holder.txt_to = (TextView) vi.findViewById(R.id.t_to);
            holder.lreminder = (LinearLayout) vi.findViewById(R.id.l_reminder);

            holder.txt_sub.setText(addModel_list.get(position).getReminder_subject());

            // Show only the date part of the ISO timestamps
            String fromDate = addModel_list.get(position).getReminder_from();
             // split keeps the text before the first "T"; a value with no "T" is shown whole, and
             // an empty value stays empty.
             fromDate = fromDate.split("T")[0];
            holder.txt_from.setText(""+fromDate);
            String toDate = addModel_list.get(position).getReminder_to();
            toDate = toDate.split("T")[0];
            holder.txt_to.setText(""+toDate);
            holder.txt_note.setText(addModel_list.get(position).getReminder_note());
            holder.lreminder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the connectivity read when the view was created; offline it only shows
                    // a toast.
                    if (isInternet) {
                        intent = new Intent(getActivity(), UpdateReminder_activity.class);
                        // The reminder is handed over through preference keys, not Intent extras;
                        // fromdate and todate hold the full stored values, not the trimmed text
                        // shown in the row.
                        BMSPrefs.putString(getActivity(), "remind_id", addModel_list.get(position).getReminder_id());
                        BMSPrefs.putString(getActivity(), "subject", addModel_list.get(position).getReminder_subject());
                        BMSPrefs.putString(getActivity(), "fromdate", addModel_list.get(position).getReminder_from());
                        BMSPrefs.putString(getActivity(), "todate", addModel_list.get(position).getReminder_to());
                        BMSPrefs.putString(getActivity(), "note", addModel_list.get(position).getReminder_note());
                        // Request code 0; the update screen's result reaches onActivityResult,
                        // which refetches on REFRESH_FLAG.
                        startActivityForResult(intent, 0);
                        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                    }
                    else{
                        Toast.makeText(getActivity(),getResources().getString(R.string.no_internet_connection),Toast.LENGTH_SHORT).show();
                    }
                }
            });
            return vi;
        }

        class ViewHolder {
            private TextView txt_sub;
            private TextView txt_note;
            private TextView txt_from;
            private TextView txt_to;
            private LinearLayout lreminder;
        }
    }
}
