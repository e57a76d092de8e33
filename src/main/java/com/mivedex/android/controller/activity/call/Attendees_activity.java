/*
 * Shows a screen for choosing which employees attended a call and hands the choices back to the
 * activity that opened it. Employees come from the "/rest/calls/InternalAttendees" request when
 * online, or from the cached response for that path when offline; both paths fill internallist and
 * attendeselist, then fillData rebuilds any rows passed in through the "mapAttendance" extra. Each
 * row on screen is a spinner paired with one HashMap in attendanceDataToStore that holds "id" and
 * "attendanceName". Submit returns that list with RESULT_OK. A "submit" extra of "0" turns the
 * screen read-only.
 */
package com.mivedex.android.controller.activity.call;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.InternalAttendees_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.DatabaseHandler;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.view.adapter.PurpleSpinnerCardTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attendees_activity extends BaseActivity implements View.OnClickListener {
    private InternalAttendees_adapter internalAttendees_adapter;
    private DatabaseHandler databaseHandler;
    /**
     * Spinner labels, "first last", added in the same order as internallist so a spinner position
     * is also an index into internallist.
     */
    private ArrayList<String> attendeselist = new ArrayList<String>();

    private LinearLayout parentLinearLayout;
    private TextView t_submit;
    private TextView img_back;
    private ImageView home;
    private Intent intent;
    private ListView listView;
    private String Emp_id;
    private ConnectionDetector cd;
    private boolean isInternet = false;
    private String Semp_id;
    private String Sfirstname;
    private String Slastname;
    private String Susername;
    /**
     * "0" marks read-only mode, set from the intent extra and checked whenever a row is built.
     */
    private String submit = "1";
    /**
     * Employees that spinner positions resolve to; cleared and refilled on each parse.
     */
    private ArrayList<InternalAttendees_model> internallist = new ArrayList<>();
    private int internalCount = internallist.size();
    private ProgressDialog pDialog;
    private int selectedIndex = 0;
    private FloatingActionButton fab;
    private ArrayList<InternalAttendees_model> localAttenList = new ArrayList<>();
    private ArrayList<InternalAttendees_model> modelArrayList = new ArrayList<>();
    private LinearLayout attendanceListLL;
    /**
     * One map per row on screen, shared by reference with that row's listeners, so edits in a
     * spinner change the entry that submit returns.
     */
    private ArrayList<HashMap<String, String>> attendanceDataToStore = new ArrayList<>();

    /**
     * Local store of earlier API responses keyed by request path, read only when there is no
     * connection.
     */
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(this);
    List<getData> notesList = new ArrayList<getData>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendees_activity);
        findId();


        // A "submit" value of "0" hides the submit and add controls here; rows built later also
        // hide their delete icon and lock their spinner.
        if (getIntent().getExtras() != null) {
            String getifExist = getIntent().getExtras().getString("submit");
            if (getifExist.equals("0")) {
                t_submit.setVisibility(View.GONE);
                fab.setVisibility(View.GONE);
                submit = "0";
            }
        }


        // isInternet was captured in findId, so connectivity is checked once per creation, not per
        // request.
        if (isInternet) {
            InternalAttenAsynck(); //Internal Attendees api
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            // A count of 0 means nothing is cached, and the screen stays without employee rows.
            if (mDatabaseHelper.getDataCount() != 0) {
                try {
                    Log.e("Attendance_Details_id", String.valueOf(mDatabaseHelper.getData("/rest/calls/InternalAttendees").getApi_id()));

                    Log.e("Attendance_Details_res", String.valueOf(mDatabaseHelper.getData("/rest/calls/InternalAttendees").getResponse()));

                    getData details = mDatabaseHelper.getData("/rest/calls/InternalAttendees");
                    notesList.add(details);
                    Log.e("Attendance_Details", notesList.get(0).getResponse());
                    // The cached entry stores the response body as text, so it is parsed back into
                    // JSON and fed through the same parsing as a live response.
                    JSONObject json_data = new JSONObject(notesList.get(0).getResponse());

                    Log.e("Attend_Details_offline", String.valueOf(json_data.toString()));

                    attendenssOffline(json_data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Removes the given row map by reference, so rows holding identical values stay apart.
     */
    private void removeRowData(HashMap<String, String> mapData) {
        for (int k = 0; k < attendanceDataToStore.size(); k++) {
            if (attendanceDataToStore.get(k) == mapData) {
                attendanceDataToStore.remove(k);
                return;
            }
        }
    }

    /**
     * Restores rows passed in by the caller; it must run after internallist is filled, because
     * each row looks up its saved id there.
     */
    private void fillData() {
        Intent intent = null;
        //Get the intent that started this activity
        intent = getIntent();
        try {
            // The caller's list replaces the field only when present, so without the extra the
            // screen starts with no rows; a failed cast is caught and logged.
            ArrayList<HashMap<String, String>> savedAttendance = (ArrayList<HashMap<String, String>>) intent.getSerializableExtra("mapAttendance");
            if (savedAttendance != null) {
                attendanceDataToStore = savedAttendance;
            }
            if (attendanceDataToStore != null && attendanceDataToStore.size() > 0) {
                for (HashMap<String, String> mapData : attendanceDataToStore) {
                    populateExistingAttendanceData(mapData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Binds views, reads the employee id used in the request body from preferences and records
     * connectivity; onCreate relies on both before choosing online or offline loading.
     */
    private void findId() {
        parentLinearLayout = (LinearLayout) findViewById(R.id.parent_linear_layout);
        cd = new ConnectionDetector(Attendees_activity.this);
        isInternet = cd.isConnectingToInternet();
        Emp_id = BMSPrefs.getString(Attendees_activity.this, "emp_id");
        listView = (ListView) findViewById(R.id.material_list);
        t_submit = (TextView) findViewById(R.id.t_submit);
        img_back = (TextView) findViewById(R.id.img_back);
        fab = (FloatingActionButton) findViewById(R.id.fab);
        home = (ImageView) findViewById(R.id.home);
        home.setOnClickListener(this);
        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));

        t_submit.setOnClickListener(this);
        img_back.setOnClickListener(this);
        // The floating button adds an empty row; it is hidden in read-only mode.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddField();
            }
        });

    }

    /**
     * Builds a row for a saved map and, unlike onAddField, does not add the map to
     * attendanceDataToStore, since fillData is iterating that list already.
     */
    private void populateExistingAttendanceData(HashMap<String, String> mapData) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Add the new row before the add field button.

        final View rowView = inflater.inflate(R.layout.internal_attendees_adapter, null);

        ImageView deleteIcon = (ImageView) rowView.findViewById(R.id.delete);
        // Removes both the view and its map, so the returned list matches what the user sees.
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parentLinearLayout.removeView(rowView);
                removeRowData(mapData);
            }
        });
        Spinner spinner = (Spinner) rowView.findViewById(R.id.sp_internal);
        spinner.setAdapter(new PurpleSpinnerCardTypeAdapter(this, attendeselist));

        // Read-only rows keep their saved values because the user can neither delete them nor
        // change the spinner.
        if (submit.equals("0")) {
            deleteIcon.setVisibility(View.GONE);
            spinner.setEnabled(false);
        }

        // An id not found in internallist leaves the spinner on position 0, the first employee,
        // but the map keeps its saved entry until the user picks another one.
        int index = -1;
        // Linear search for the saved id; the first matching employee wins if ids repeat.
        for (int i = 0; i < internallist.size(); i++) {
            if (internallist.get(i).getEmp_id().equals(mapData.get("id"))) {
                index = i;
                break;
            }
        }

        // Spinner reports its initial selection through onItemSelected; when the id was found,
        // that first call rewrites the map with the same id and a name rebuilt from internallist.
        final boolean[] skipInitial = {index < 0};
        spinner.setSelection(Math.max(index, 0));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (skipInitial[0]) {
                    skipInitial[0] = false;
                    return;
                }
                // A position with no matching employee leaves the map unchanged.
                if (i < internallist.size()) {
                    mapData.put("id", internallist.get(i).getEmp_id());
                    mapData.put("attendanceName", internallist.get(i).getEmp_first_name() + " " + internallist.get(i).getEmp_last_name());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Inserting at childCount - 1 keeps the layout's last child at the end; with no children
        // the index is -1, which appends.
        parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount() - 1);

    }


    /**
     * Adds a blank row and registers its map at once, so a new row counts toward the submitted
     * list even before the user touches it.
     */
    public void onAddField() {

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Add the new row before the add field button.

        final View rowView = inflater.inflate(R.layout.internal_attendees_adapter, null);

        ImageView deleteIcon = (ImageView) rowView.findViewById(R.id.delete);
        // Created before the listeners so the delete and spinner callbacks all close over this
        // same map.
        final HashMap<String, String> mapData = new HashMap<>();
        deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeRowData(mapData);
                parentLinearLayout.removeView(rowView);
            }
        });
        Spinner spinner = (Spinner) rowView.findViewById(R.id.sp_internal);
        spinner.setAdapter(new PurpleSpinnerCardTypeAdapter(this, attendeselist));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner's initial selection callback fills the map with the first employee,
                // so an untouched row submits position 0.
                mapData.put("id", internallist.get(i).getEmp_id());
                mapData.put("attendanceName", internallist.get(i).getEmp_first_name() + " " + internallist.get(i).getEmp_last_name());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        parentLinearLayout.addView(rowView, parentLinearLayout.getChildCount() - 1);
        // Appended after the view, so list order follows the order rows were added.
        attendanceDataToStore.add(mapData);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home:
                intent = new Intent(Attendees_activity.this, MainActivity.class);
                // These flags clear the task's back stack, so MainActivity becomes the only screen
                // and no result reaches the caller.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.enter, R.anim.exit);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
            // Only this path sets RESULT_OK; leaving by back or home returns no attendee list.
            case R.id.t_submit:
                Intent intent = null;
                intent = new Intent();
                // The list is sent as a Serializable extra under "mapAttendance", the same key
                // fillData reads, so a caller can pass it back to reopen the screen with the rows
                // restored.
                intent.putExtra("mapAttendance", attendanceDataToStore);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;


        }
    }

    @Override
    public void onBackPressed() {
        // Plays the reverse slide after the default back handling finishes the activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }

    /**
     * BaseAdapter that shows "first last" for each employee in the list it is given, inflating a
     * fresh attendence_field view for every position.
     */
    public class InternalAttendees_adapter extends BaseAdapter {
        private Context context;
        private ArrayList<InternalAttendees_model> internallist = new ArrayList<>();

        class ViewHolder {

            private TextView internalatten;
        }

        public InternalAttendees_adapter(Context c, ArrayList<InternalAttendees_model> fishList) {
            context = c;
            this.internallist = fishList;
        }

        @Override
        public int getCount() {
            return internallist.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View rowView = inflater.inflate(R.layout.attendence_field, null, true);
            ViewHolder viewHolder = new ViewHolder();

            viewHolder.internalatten = (TextView) rowView.findViewById(R.id.txtName);

            // Position indexes straight into the list, so getCount must stay equal to its size.
            InternalAttendees_model fishItem = internallist.get(position);

            viewHolder.internalatten.setText(fishItem.getEmp_first_name() + ' ' + fishItem.getEmp_last_name());

            return rowView;
        }

    }

    /**
     * Requests the employee list for the logged-in employee and, on success, fills the lists and
     * restores saved rows.
     */
    private void InternalAttenAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a success listener is supplied here; this method itself shows no dialog or message
        // for a failed request.
        sendRequest("/rest/calls/InternalAttendees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responce) {
                // Cleared so a repeated response does not duplicate entries in internallist.
                internallist.clear();
                try {
                    JSONObject jsonobject = new JSONObject(responce.toString());
                    JSONArray jarray = jsonobject.getJSONArray("employees");

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);
                        // optString yields an empty string for a missing key, so an employee with
                        // no name still gets an entry and a label of one space.
                        Semp_id = object.optString("emp_id");
                        Sfirstname = object.optString("emp_first_name");
                        Slastname = object.optString("emp_last_name");
                        Susername = object.optString("emp_username");

                        InternalAttendees_model internalAttendees_model = new InternalAttendees_model(Semp_id, Sfirstname, Slastname);
                        internalAttendees_model.setEmp_id(Semp_id);
                        internalAttendees_model.setEmp_first_name(Sfirstname);
                        internalAttendees_model.setEmp_last_name(Slastname);

                        internallist.add(internalAttendees_model);
                        attendeselist.add(Sfirstname + " " + Slastname);

                    }

                    // Runs only after every employee is parsed; an exception midway skips
                    // restoring saved rows.
                    fillData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Offline twin of the response handler above, fed the cached JSON so both paths build the same
     * lists and rows.
     */
    private void attendenssOffline(JSONObject responce) {
        internallist.clear();
        try {
            // Copied through its string form, as in the online handler, before reading the
            // "employees" array.
            JSONObject jsonobject = new JSONObject(responce.toString());
            JSONArray jarray = jsonobject.getJSONArray("employees");

            for (int i = 0; i < jarray.length(); i++) {
                JSONObject object = jarray.getJSONObject(i);
                Semp_id = object.optString("emp_id");
                Sfirstname = object.optString("emp_first_name");
                Slastname = object.optString("emp_last_name");
                Susername = object.optString("emp_username");

                InternalAttendees_model internalAttendees_model = new InternalAttendees_model(Semp_id, Sfirstname, Slastname);
                internalAttendees_model.setEmp_id(Semp_id);
                internalAttendees_model.setEmp_first_name(Sfirstname);
                internalAttendees_model.setEmp_last_name(Slastname);

                internallist.add(internalAttendees_model);
                attendeselist.add(Sfirstname + " " + Slastname);

            }

            // As online, saved rows are restored only once the whole array parsed without error.
            fillData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
