/*
 * Fragment that loads the call history for one account and lists it, with each row opening a call
 * detail fragment. onCreateView runs findID, which reads the employee id from BMSPrefs, the
 * account id from the arguments and the network state. It then calls GetCallHistoryAsynck only
 * when a connection was found. The response is parsed into HistroyBrand_model entries in
 * historylist, which the inner Callhistory_adapter shares and renders. A row tap stores the
 * account and call ids in BMSPrefs and replaces R.id.frame with the detail fragment on the back
 * stack.
 */
package com.mivedex.android.controller.activity.account;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.mivedex.android.controller.activity.call.CallHistoryDetail_activity;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.HistroyBrand_model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class History_Account extends BaseFragment implements View.OnClickListener {
    private ProgressDialog pd;
    private Callhistory_adapter callhistory_adapter;
    /**
     * Set by findID and false until then, so findID must run before the network check in
     * onCreateView.
     */
    private boolean isInternet = false;
    private ConnectionDetector connectionDetector;
    private ImageView home;
    private TextView img_back;
    private ListView listView;
    private Intent intent;
    View view;
    private String Emp_id,Account_id;
    private String callid, calldate,par2,part1,t;
    private String drName;
    /**
     * Filled by the request callback and passed by reference to each new Callhistory_adapter, so
     * clearing it also empties the list of any adapter that holds it.
     */
    private ArrayList<HistroyBrand_model> historylist = new ArrayList<HistroyBrand_model>();
    /**
     * Holds the status object of the entry being parsed; its string form is stored in the model
     * and parsed again by the adapter to read the color.
     */
    private JSONObject statusCallHistory = new JSONObject();


    public History_Account() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.activity_history__account, container, false);
        findID();
        // The request is sent each time the view is created, including when the fragment comes
        // back from the back stack.
        if (isInternet) {
            GetCallHistoryAsynck();
        } else {
            Toast.makeText(getActivity(), "no network available", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private void findID() {
        Emp_id = BMSPrefs.getString(getActivity(), "emp_id");
        if(getArguments()!=null){
            // Account_id stays null when the key is absent, and JSONObject.put with a null value
            // then leaves account_id out of the request body.
            Account_id = getArguments().getString("AccountiD");
        }
        connectionDetector = new ConnectionDetector(getActivity());
        isInternet = connectionDetector.isConnectingToInternet();
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.history_list);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.img_back:
                getActivity().onBackPressed();
                break;
            case R.id.home:
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
        }
    }

    public class Callhistory_adapter extends BaseAdapter {

        private Context context;
        /**
         * The constructor replaces this initial list with the one it is given, so the adapter
         * reads the fragment's own historylist.
         */
        private ArrayList<HistroyBrand_model> historylist = new ArrayList<HistroyBrand_model>();

        public Callhistory_adapter(Context context,ArrayList<HistroyBrand_model> historylist) {

            this.context = context;
            this.historylist=historylist;
        }

        @Override
        public int getCount() {
            // The count follows the shared list, so it changes as soon as historylist is cleared
            // or refilled.
            return historylist.size();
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
        public View getView(final int i, View view, ViewGroup viewGroup) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A new row view is inflated for every position; the view passed in is not reused.
            View vi = mInflater.inflate(R.layout.callhistory_adapter, null, true);
            ViewHolder holder = new ViewHolder();

            holder.call_view = (View) vi.findViewById(R.id.call_view);
            holder.tv_date = (TextView) vi.findViewById(R.id.date);
            holder.tv_time = (TextView) vi.findViewById(R.id.t_time);
            holder.txt_record = (TextView) vi.findViewById(R.id.txt_record);
            holder.l_view = (LinearLayout) vi.findViewById(R.id.l_view);
            // The date view shows getCalldate, which the parser fills with the 12-hour time, and
            // the time view shows getCalltime, which holds the date part; the setters below are
            // crossed in the same way.
            holder.tv_date.setText(historylist.get(i).getCalldate());
            holder.tv_time.setText(historylist.get(i).getCalltime());
            // A null employee name leaves the layout's default text in place.
            if (historylist.get(i).getEmpName() != null) {
                holder.txt_record.setText(historylist.get(i).getEmpName());
            }

            try {
               // The status object must carry "status_colore". A missing key or a bad color string
               // is caught and the row keeps its default background.
               String color= new JSONObject(historylist.get(i).getStatus()).getString("status_colore");
               holder.call_view.setBackgroundColor(Color.parseColor(color));
            } catch (JSONException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            holder.l_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ids reach the detail screen through BMSPrefs, because the new fragment
                    // is created without an argument Bundle.
                    BMSPrefs.putString(getActivity(),"AccountId", Account_id);
                    BMSPrefs.putString(getActivity(),"Call_Id",  historylist.get(i).getCallid());
                    AppCompatActivity activity = (AppCompatActivity) getActivity();
                    CallHistoryDetail_activity fragment = new CallHistoryDetail_activity();
                    activity.getSupportActionBar().hide();
                    // Adding the swap to the back stack lets back return to this list, where
                    // onCreateView loads the history again.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });
            return vi;
        }

        class ViewHolder {
            private TextView tv_date, tv_time, txt_record;
            private View call_view;
            private LinearLayout l_view;

        }
    }

    public  void GetCallHistoryAsynck() {

        // emp_id and account_id form the request body; a failed put is only logged and the request
        // is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("emp_id", Emp_id);
            params.put("account_id",Account_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sendRequest comes from BaseFragment; only a success listener is passed here, so this
        // class has no error path.
        sendRequest("/rest/calls/callsHistory", params, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseCallHistory", response.toString());
                // the fragment instance survives on the back stack, so drop entries from an earlier load
                historylist.clear();
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("calls");
                    // getString("employeeName") and getJSONObject("status") throw when a key is
                    // missing. That entry is skipped and the loop goes on with the next one.
                    for (int j = 0; j < jsonArray.length(); j++) {
                        try {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(j);
                        // optString returns a default instead of throwing when call_id or
                        // call_date is missing, unlike the getString and getJSONObject calls that
                        // follow.
                        callid = jsonObject1.optString("call_id");
                        calldate = jsonObject1.optString("call_date");
                        drName = jsonObject1.getString("employeeName");
                        statusCallHistory = jsonObject1.getJSONObject("status");
                        Log.e("employeeName11111", jsonObject1.getString("employeeName"));
                        String part = calldate;
                        // call_date is split at "T" and then ":". A value with no "T" throws and
                        // skips the entry the same way.
                        String p[] = part.split("T");
                        // part1 is the date portion before "T", kept in the form the server sends.
                        part1 = p[0];
                        par2 = p[1];
                        String par3[] = par2.split(":");
                        String part2 = par3[0];
                        String part3 = par3[1];
                        // parseInt throws on a non-numeric hour, which also skips the entry. Hour
                        // 0 stays as given, so "00:15:00" gives "00:15 AM", and hour 12 keeps 12,
                        // so "12:40:00" gives "12:40 PM".
                        final int timeInt = Integer.parseInt(part2);
                        // Afternoon hours are converted to the 12-hour clock: "14:30:00" gives
                        // "2:30 PM", and "09:05:00" gives "09:05 AM".
                        if (timeInt >= 12) {
                             t = (timeInt == 12 ? 12 : timeInt - 12) + ":" + part3 + " PM";
                        } else {

                            t = part2 + ":" + part3 + " AM";
                        }
                        HistroyBrand_model historyBrand_model = new HistroyBrand_model();
                        historyBrand_model.setCallid(callid);
                        historyBrand_model.setCalldate(t);
                        historyBrand_model.setCalltime(part1);
                        historyBrand_model.setEmpName(drName);
                        // The status is stored as a JSON string and parsed back in getView to read
                        // its color.
                        historyBrand_model.setStatus(statusCallHistory.toString());
                        historylist.add(historyBrand_model);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A new adapter is set after each load that yields entries; with none, only a
                // toast is shown and no adapter is set.
                if (historylist.size() > 0) {
                    callhistory_adapter = new History_Account.Callhistory_adapter(getActivity(),historylist);
                    listView.setAdapter(callhistory_adapter);
                } else {
                    Toast.makeText(getActivity(), "no data available",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
