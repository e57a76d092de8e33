/*
 * Shows the signed-in employee's call history as a list inside a fragment. On creation it reads
 * the employee and account ids from prefs and checks connectivity. When online it posts both ids
 * to the history endpoint through sendRequest. Otherwise it parses the response stored in the
 * local database for that endpoint and account. Both paths turn each element of the "calls" array
 * into a HistroyBrand_model in the shared historylist, which the inner adapter renders; tapping a
 * row stores its call id in prefs and swaps in the detail fragment.
 */
package com.mivedex.android.controller.activity.call;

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
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.HistroyBrand_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallHistory_activity extends BaseFragment implements
        View.OnClickListener {

    View view;
    private ConnectionDetector connectionDetector;
    private boolean isInternet = false;
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private CallHistory_activity.Callhistory_adapter callhistory_adapter;
    private ProgressDialog pd;
    private ListView listView;
    /**
     * These fields are scratch values that both parsing loops overwrite for each array element;
     * only the value from the current iteration matters.
     */
    private String Emp_id, Account_id, callid, calldate, drName;
    private JSONObject statusCallHistory = new JSONObject();
    private String t, part1, par2;
    /**
     * The adapter is given this same list object, so clearing or refilling it changes what an
     * attached adapter reports.
     */
    private ArrayList<HistroyBrand_model> historylist = new ArrayList<HistroyBrand_model>();
    DataBaseHelp mDatabaseHelper;
    List<getData> notesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_callhistory_activity, container, false);
        mDatabaseHelper = new DataBaseHelp(getContext());
        // findID must run first, because it sets isInternet, Account_id and listView, which are
        // read below and by the parsing methods.
        findID();
        if (isInternet == true) {
            GetCallHistoryAsynck();
        } else {

            Toast.makeText(getActivity(), "no network available", Toast.LENGTH_LONG).show();
            // Offline: fall back to the cached response of the history request
            if (mDatabaseHelper.getDataCount() != 0) {
                JSONObject jsonObj = null;
                try {
                    // The cached entry is looked up by the same endpoint path the online request
                    // uses, keyed by account id.
                    getData g = mDatabaseHelper.getData("/rest/calls/callsHistory", Account_id);
                    notesList.add(g);
                    // Only index 0 is read, which is the entry added on the first pass through
                    // here for this fragment instance.
                    String notes = notesList.get(0).getResponse();
                    Log.e("history_list", notesList.get(0).getResponse());
                    jsonObj = new JSONObject(notes);
                    Log.e("history_offline", jsonObj.toString());
                    historyOffline(jsonObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }


        return view;
    }

    public CallHistory_activity() {
        // Required empty public constructor
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    private void findID() {
        Emp_id = BMSPrefs.getString(getActivity(),
                "emp_id");

        Account_id = BMSPrefs.getString(getActivity(),
                "AccountId");
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            getArguments().getString("name");
        }
        connectionDetector = new ConnectionDetector(getActivity());
        // Connectivity is sampled once here, and onCreateView picks the online or offline path
        // from this value alone.
        isInternet = connectionDetector.isConnectingToInternet();
        img_back = (TextView) view.findViewById(R.id.img_back);

        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);

        img_back.setOnClickListener(this);
        listView = (ListView) view.findViewById(R.id.history_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(getActivity(),
                        MainActivity.class);
                // NEW_TASK combined with CLEAR_TASK drops the existing task, so MainActivity
                // becomes the root of a fresh one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:

                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    private void GetCallHistoryAsynck() {
        // The list is cleared before the request so a repeat call does not append to old rows.
        historylist.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("account_id", Account_id);
            Log.e("jsonObjectHistory", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        String method = "/rest/calls/callsHistory";
        // Only a success listener is passed, and the list and adapter are set up inside it once
        // the response arrives.
        sendRequest(method, jsonObject, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseCallHistory", response.toString());
                    JSONObject jsonObject = new JSONObject(response.toString());
                    // A missing "calls" array, "employeeName" or "status" throws and ends the
                    // loop; rows parsed before that point stay in historylist and are still shown
                    // below.
                    JSONArray jarray = jsonObject.getJSONArray("calls");
                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        callid = object.optString("call_id");
                        calldate = object.optString("call_date");
                        calldate = DateTimeUtils.getDateTime1(calldate);
                        drName = object.getString("employeeName");
                        statusCallHistory = object.getJSONObject("status");

                        String delims = "T";
                        // Splitting at "T" on a value ending in "T14:05:00" puts the text before
                        // "T" in part1 and "14:05:00" in par2, which gives s "14" and m "05". A
                        // value with no "T" makes datetime1[1] throw, which ends the loop.
                        String[] datetime1 = calldate.split(delims);
                        part1 = datetime1[0];
                        par2 = datetime1[1];
                        String[] Time = par2.split(":");
                        String s = Time[0];
                        String m = Time[1];
                        int i2 = Integer.parseInt(s);
                        // Both branches yield the same 24-hour "HH:mm" text, so "14:05" stays
                        // "14:05"; only the offline path adds AM/PM.
                        if (i2 >= 12) {
                            t = s + ":" + m;

                        } else {
                            t = s + ":" + m;

                        }
                        HistroyBrand_model histroyBrand_model = new HistroyBrand_model();
                        histroyBrand_model.setCallid(callid);
                        // The model's calldate receives the time text and its calltime receives
                        // the date part; the adapter shows getCalldate in tv_date and getCalltime
                        // in tv_time.
                        histroyBrand_model.setCalldate(t);
                        histroyBrand_model.setCalltime(part1);
                        histroyBrand_model.setEmpName(drName);
                        // The whole status object is kept as a JSON string and parsed again for
                        // each row in getView.
                        histroyBrand_model.setStatus(statusCallHistory.toString());
                        historylist.add(histroyBrand_model);

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty list, including one where the first element fails to parse, shows a
                // toast instead of setting an adapter.
                if (historylist.size() > 0) {

                    callhistory_adapter = new Callhistory_adapter(getActivity(),
                            historylist);
                    listView.setAdapter(callhistory_adapter);
                } else {
                    Toast.makeText(getActivity(),
                            "no data available", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * This is an inner (non-static) class, so its click handler calls the enclosing fragment's
     * getActivity(). Its historylist field shadows the fragment's, but it is assigned whatever
     * list the constructor receives, and both callers pass the fragment's own list.
     */
    public class Callhistory_adapter extends BaseAdapter {

        private Context context;
        private ArrayList<HistroyBrand_model> historylist = new ArrayList<HistroyBrand_model>();


        public Callhistory_adapter(Context _context,
                                   ArrayList<HistroyBrand_model> historylist) {
            context = _context;
            this.historylist = historylist;

        }

        @Override
        public int getCount() {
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Each call inflates a fresh row, and the holder lives only for this call.
            convertView = inflater.inflate(R.layout.callhistory_adapter, null, true);
            final CallHistory_activity.Callhistory_adapter.ViewHolder holder = new CallHistory_activity.Callhistory_adapter.ViewHolder();
            holder.call_view = (View) convertView.findViewById(R.id.call_view);
            holder.tv_date = (TextView) convertView.findViewById(R.id.date);
            holder.tv_time = (TextView) convertView.findViewById(R.id.t_time);
            holder.txt_record = (TextView) convertView
                    .findViewById(R.id.txt_record);
            holder.l_view = (LinearLayout) convertView.findViewById(R.id.l_view);

            holder.tv_date.setText(historylist.get(position).getCalldate());
            holder.tv_time.setText(historylist.get(position)
                    .getCalltime());

            // Rows built by historyOffline never call setEmpName, so this check covers them; when
            // it fails, the text view keeps whatever the layout set.
            if (historylist.get(position).getEmpName()!=null) {
                holder.txt_record.setText(historylist.get(position).getEmpName());

            }
            String status1 = historylist.get(position).getStatus();


            try {
                // status_colore must be a string that Color.parseColor accepts, such as "#RRGGBB".
                // Unparsable status JSON or a missing key is caught here and leaves the row
                // background unchanged.
                JSONObject jsonObject=new JSONObject(status1);
                String s=jsonObject.getString("status_colore");
                holder.call_view.setBackgroundColor(Color.parseColor(s));
            } catch (JSONException e) {
                e.printStackTrace();
            }


            holder.l_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The id is written before the transaction, so code that reads "Call_Id" after
                    // the swap sees this row's call.
                    BMSPrefs.putString(getActivity(),"Call_Id",historylist.get(position).getCallid());
                    // The cast requires the host to be an AppCompatActivity. The action bar is
                    // hidden, then the fragment in R.id.frame is replaced and the change is added
                    // to the back stack, so back returns to this list.
                    AppCompatActivity activity = (AppCompatActivity) (getActivity());
                    CallHistoryDetail_activity businessDetailFragment = new
                            CallHistoryDetail_activity();
                    activity.getSupportActionBar().hide();
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame,
                            businessDetailFragment).addToBackStack(null).commit();
                    getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
                }
            });


            return convertView;
        }

        class ViewHolder {
            private TextView tv_date, tv_time;
            private LinearLayout l_view;
            private TextView txt_record;

            private View call_view;
        }


    }

    /**
     * Parses a cached history response the same way the online handler does, with two differences.
     * A missing "status" makes optJSONObject return null, whose toString() then throws and ends
     * the loop. No employee name is set on the rows.
     */
    public void historyOffline(JSONObject response) {
        historylist.clear();

        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            JSONArray jarray = jsonObject.getJSONArray("calls");
            for (int i = 0; i < jarray.length(); i++) {
                JSONObject object = jarray.getJSONObject(i);

                callid = object.optString("call_id");
                calldate = object.optString("call_date");
                statusCallHistory = object.optJSONObject("status");

                String delims = "T";
                String[] datetime1 = calldate.split(delims);
                part1 = datetime1[0];
                par2 = datetime1[1];
                String[] Time = par2.split(":");
                String s = Time[0];
                String m = Time[1];
                int i2 = Integer.parseInt(s);
                if (i2 >= 12) {
                    // Afternoon hours are converted to the 12-hour clock: "14:05" becomes
                    // "2:05 PM", "09:30" becomes "09:30 AM".
                    t = (i2 == 12 ? 12 : i2 - 12) + ":" + m + " PM";

                } else {
                    t = s + ":" + m + " AM";

                }
                HistroyBrand_model histroyBrand_model = new HistroyBrand_model();
                histroyBrand_model.setCallid(callid);
                histroyBrand_model.setCalldate(t);
                histroyBrand_model.setCalltime(part1);

                histroyBrand_model.setStatus(statusCallHistory.toString());
                historylist.add(histroyBrand_model);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (historylist.size() > 0) {

            callhistory_adapter = new CallHistory_activity.Callhistory_adapter(getActivity(),
                    historylist);
            listView.setAdapter(callhistory_adapter);
        } else {
            Toast.makeText(getActivity(),
                    "no data available", Toast.LENGTH_SHORT).show();
        }
    }


}
