/*
 * A fragment screen for creating a task with a subject, note, deadline and assignees. When the
 * view is built it loads the employee list, from the server through sendRequest when connected or
 * otherwise from a stored response that DataBaseHelp returns for the same request path. Both
 * routes fill taskLIST and assignto side by side. The assignee dialog turns the chosen names back
 * into employee ids. Tapping Add runs getText for validation, which fills the Subject, Note and
 * fulltime fields that AddTaskAsynk then posts. A response code of "0" sets the activity result
 * and navigates back.
 */
package com.mivedex.android.controller.activity.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.GetAllEmployee_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.view.custom.CustomDateTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskFloat_activity  extends BaseFragment implements View.OnClickListener {

  private TextView img_back, txt_add,txt_deadline, txt_assigned;
  private EditText et_subject,et_note;
  private String Subject, Note, Deadline;
  private String ASSIGN_id, AssignEmp_id;
  private int hour24;
  private int hour12;
  private int min;
  private int sec;
  private ImageView home;
  private String Emp_id, Emp_First_name, Emp_last_name, Emp_username, Emp_email, Emp_mobile;
  private FloatingActionButton fab;
  private String Task_Owner_ID;
  private ConnectionDetector cd;
  private Date deadLineDate;
  private ProgressDialog pd;
  View view;
  private String resp, res, msg;
  private Intent intent;
  private boolean isInternet = false;
  /**
   * Parallel to assignto: the entry at index i here is the employee whose "first last" name sits
   * at index i there; both are filled only by the two employee-parsing loops.
   */
  private ArrayList<GetAllEmployee_model> taskLIST = new ArrayList<>();
  /**
   * Display names ticked in the assignee dialog; the confirm handler reads its size and contents
   * to build the label and the id array.
   */
  private ArrayList<String> selectedList = new ArrayList<>();
  /**
   * Replaced with a fresh array on every dialog confirm and sent unchanged as task_assgined_ids,
   * so it is empty if no one was chosen.
   */
  private JSONArray assignToJsonArray = new JSONArray();
  private ArrayList<String> assignto = new ArrayList<>();
  /**
   * Formatted deadline for the request body; set only when getText returns "success".
   */
  private String fulltime;
  DataBaseHelp mDatabaseHelper;
  List<getData> notesList = new ArrayList<getData>();

  public TaskFloat_activity() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = inflater.inflate(R.layout.activity_task_float_activity, container, false);
    mDatabaseHelper = new DataBaseHelp(getContext());
    // The fragment's fields outlive its view, so a rebuilt view would add every employee a second
    // time without these clears.
    taskLIST.clear();
    assignto.clear();
    notesList.clear();

    findId();
    if (isInternet) {
      getAllEmployees();
    } else {
      Toast.makeText(
          getActivity(),
          getResources().getString(R.string.no_internet_connection),
          Toast.LENGTH_SHORT).show();

      // A count of zero means nothing is stored, so the offline path leaves both employee lists
      // empty.
      if (mDatabaseHelper.getDataCount() != 0){

        try {
          getData note = mDatabaseHelper.getData("/rest/employee/getAllEmployees");
          notesList.add(note);
          // notesList was cleared above, so index 0 is the entry just read.
          Log.e("Add_task",notesList.get(0).getResponse());

          // A malformed stored string throws JSONException here, which leaves the assignee dialog
          // with no names.
          JSONObject object = new JSONObject(notesList.get(0).getResponse());
          Log.e("Add_Task_offline",object.toString());
          addOffline(object);

        } catch (JSONException e) {
          e.printStackTrace();
        }

      }
    }
    return view;
  }


  /**
   * Must run before any handler or request, because it binds every view field and sets cd and
   * isInternet, which onCreateView reads right after.
   */
  private void findId() {
    Task_Owner_ID = BMSPrefs.getString(getActivity(), "task_owner_id");

    cd = new ConnectionDetector(getActivity());
    // The connectivity flag is read here for the employee fetch; the Add button reads it again
    // when tapped.
    isInternet = cd.isConnectingToInternet();
    fab = (FloatingActionButton) view.findViewById(R.id.fab);
    et_note = (EditText) view.findViewById(R.id.et_note);
    txt_add = (TextView) view.findViewById(R.id.t_add);
    txt_assigned = (TextView) view.findViewById(R.id.txt_assigned);
    et_subject = (EditText) view.findViewById(R.id.et_subject);
    txt_deadline = (TextView) view.findViewById(R.id.et_deadline);

    fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#3E63BB")));
    img_back = (TextView) view.findViewById(R.id.img_back);
    home = (ImageView) view.findViewById(R.id.home);
    home.setOnClickListener(this);
    img_back.setOnClickListener(this);
    txt_add.setOnClickListener(this);
    txt_deadline.setOnClickListener(this);
    txt_assigned .setOnClickListener(this);
  }

  @Override
  public void onClick(View view) {
    // Each case matches one of the five views registered in findId.
    switch (view.getId()) {
      case R.id.et_deadline:
        showDatePicker(new CustomDateTimePicker.ICustomDateTimeListener() {
          @Override
          public void onSet(Dialog dialog, Calendar calendarSelected,
                            Date dateSelected, int year, String monthFullName,
                            String monthShortName, int monthNumber, int date,
                            String weekDayFullName, String weekDayShortName,
                            int hourOfDay, int minute, int seconds, int mill,String amorpm) {
            // The Date is kept for getFullDate at submit time, while the label shows the
            // getDateTime form; getText checks only the label text.
            deadLineDate = dateSelected;
            txt_deadline.setText(DateTimeUtils.getDateTime(deadLineDate));
          }

          @Override
          public void onCancel() {

          }
        });
        break;
      case R.id.home:
        intent = new Intent(getActivity(), MainActivity.class);
        // Together these flags clear the existing task so MainActivity starts as the only activity
        // in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

        break;
      case R.id.img_back:
        getActivity().onBackPressed();
        break;

      case R.id.t_add:
        // Any value other than "success" is the validation message and is shown as a toast.
        String getValue = getText();
        if(getValue.equals("success")){

          try {
            isInternet = cd.isConnectingToInternet();
            if (isInternet){
              AddTaskAsynk();
            }else {
              Toast.makeText(
                  getActivity(),
                  getResources().getString(R.string.no_internet_connection),
                  Toast.LENGTH_SHORT).show();
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }else {
          Toast.makeText(getActivity(),""+getValue,Toast.LENGTH_SHORT).show();
        }

        break;

      case R.id.txt_assigned:

        // The adapter is rebuilt from assignto on each tap, so it is empty if the employee request
        // has not answered yet.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_multichoice);
        for (String key : assignto) {
          arrayAdapter.add(key);
        }

        buildListAlertWithSelected(getActivity(), arrayAdapter, selectedList,
            new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog, int which) {

                // For example, two ticked names give the label "2 " followed by the selected
                // string.
                txt_assigned.setText(String.format(Locale.ENGLISH, "%d %s", selectedList.size(), getString(R.string.selected)));

                // Map the selected display names back to employee ids
                assignToJsonArray = new JSONArray();
                for (String name : selectedList) {
                  for (GetAllEmployee_model model : taskLIST) {
                    // Matching is by full name, so two employees who share a name both get their
                    // ids added for one selection.
                    if (name.equals(model.getEmp_first_name() + " " + model.getEmp_last_name())) {
                      assignToJsonArray.put(model.getEmp_id());
                    }
                  }
                }
              }

            });


        break;
      default:
        break;
    }
  }

  /**
   * Checks the subject first and then the deadline, and returns the first message that applies.
   * For example, a subject of only spaces trims to "" and returns "Please Enter Subject" before
   * the deadline is checked. As a side effect it stores the trimmed fields that AddTaskAsynk
   * sends.
   */
  private String getText() {

    Subject = et_subject.getText().toString().trim();
    Deadline = txt_deadline.getText().toString().trim();
    Note = et_note.getText().toString().trim();

    if (!Subject.isEmpty() && !Subject.equals("")) {
      if (!Deadline.isEmpty() && !Deadline.equals("")) {
        fulltime = DateTimeUtils.getFullDate(deadLineDate);
        return "success";
      } else {
        txt_deadline.setFocusable(true);
        txt_deadline.requestFocus();
        return "Please Enter Task Deadline";
      }
    } else {
      et_subject.setFocusable(true);
      et_subject.requestFocus();
      return "Please Enter Subject";
    }

  }

  /**
   * Builds the task body from the fields set by getText and the assignee array. A failing put is
   * caught, so the request still goes out with whatever keys were already added.
   */
  private void AddTaskAsynk() {
    JSONObject object = new JSONObject();
    try {

      object.put("task_assgined_ids", assignToJsonArray);
      // The owner id comes from the stored "emp_id" preference, not from Task_Owner_ID.
      object.put("task_owner_id", BMSPrefs.getString(getActivity(), "emp_id"));
      object.put("task_subject", Subject);
      object.put("task_note", Note);
      object.put("task_deadline", fulltime);

      Log.e("sendingAddTask", object.toString());
    } catch (Exception e) {
      e.printStackTrace();
    }

    sendRequest("/rest/employee/addTask", object, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {

        Log.e("responseAddTask", response.toString());
        try {
          res = response.optString("response_code");
          msg = response.optString("response_desc");
          // The server's description is shown for every response; only code "0" closes the screen.
          Toast.makeText(getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
          if (res.equalsIgnoreCase("0")) {
            // REFRESH_FLAG is given to the host activity before going back.
            getActivity().setResult(REFRESH_FLAG);
            getActivity().onBackPressed();
          }

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

  }

  /**
   * Asks the server for the employee list and appends each entry to taskLIST and assignto in the
   * same order.
   */
  private void getAllEmployees() {
    JSONObject object = new JSONObject();
    try {
      object.put("emp_id", Emp_id);

    } catch (Exception e) {
      e.printStackTrace();
    }
    sendRequest("/rest/employee/getAllEmployees", object, new Response.Listener<JSONObject>() {
      @Override
      public void onResponse(JSONObject response) {
        try {
          JSONObject jo = new JSONObject(response.toString());
          // getJSONArray throws if "employee" is missing; entries parsed before a failure stay in
          // both lists.
          JSONArray employee_array = jo.getJSONArray("employee");
          for (int i = 0; i < employee_array.length(); i++) {
            JSONObject jsonObject = employee_array.getJSONObject(i);
            GetAllEmployee_model model = new GetAllEmployee_model();
            model.setEmp_id(jsonObject.getString("emp_id"));
            model.setEmp_first_name(jsonObject.getString("emp_first_name"));
            model.setEmp_last_name(jsonObject.getString("emp_last_name"));
            taskLIST.add(model);
            assignto.add(model.getEmp_first_name() + " " + model.getEmp_last_name());
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Parses the same "employee" array shape as the online callback, so a stored response must match
   * the server's format.
   */
  public void addOffline(JSONObject response ) {

    try {
      JSONObject jo = new JSONObject(response.toString());
      JSONArray employee_array = jo.getJSONArray("employee");
      for (int i = 0; i < employee_array.length(); i++) {
        JSONObject jsonObject = employee_array.getJSONObject(i);
        GetAllEmployee_model model = new GetAllEmployee_model();
        model.setEmp_id(jsonObject.getString("emp_id"));
        model.setEmp_first_name(jsonObject.getString("emp_first_name"));
        model.setEmp_last_name(jsonObject.getString("emp_last_name"));
        taskLIST.add(model);
        assignto.add(model.getEmp_first_name() + " " + model.getEmp_last_name());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

}
