/*
 * Lets a user create, edit, view read-only or delete a market intelligence case through REST
 * calls. On start it loads categories, statuses and employees one after another into paired lists
 * (model objects and display names) that back the three spinners. The spinner listeners copy the
 * chosen item's id into fields that sendForm reads. When the intent has extras, the employee step
 * reads CaseID, switches to edit or report mode, and loads the case details into the text fields,
 * media lists and spinner positions. Save posts to an add or an update path, delete posts the case
 * id, and a success response finishes the screen.
 */
package com.mivedex.android.controller.activity.ci;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.CI.CI_Category;
import com.mivedex.android.model.CI.CI_Emp;
import com.mivedex.android.model.CI.CI_Status;
import com.mivedex.android.model.CI.PicVideoModel;
import com.mivedex.android.view.adapter.PicVideoAdapter;
import com.mivedex.android.view.adapter.SpinnerCardTypeAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddMarketIntelligence extends BaseActivity implements View.OnClickListener {

	TextView img_back, t_save, t_del;
	LinearLayout llStatus, llNote, ll_pic, ll_video;
	EditText edt_title, et_caseBreif, et_note;
	Spinner sp_category, sp_status, sp_assignedTo;
	RecyclerView rv_pic, rv_video;
	/**
	 * emp_name, Cat_id, creation_date, status_Id, status_color and similar fields are written by
	 * fillDetailsView from the details response; Cat_name and status_name are then used to pick
	 * spinner positions.
	 */
	String  emp_name, Cat_name, Cat_id;
	private String assign_to;
	/**
	 * Written only by the assigned-to spinner listener, so it stays null until that listener
	 * fires; sendForm sends it as assign_to.
	 */
	private String ci_empAssign_id;
	/**
	 * Written by the status spinner listener; sendForm sends it only when caseID is set.
	 */
	String ci_status_id;
	private String ci_category_id;
	private String res, msg;
	/**
	 * Emp_id is the signed-in employee id read from BMSPrefs in findID; every request sends it as
	 * emp_id, and fillDetailsView compares it with the case's assign_to.
	 */
	String creation_date, case_brief, title, Emp_id, status_Id, status_name, status_color, emp_id, caseID, note;
	/**
	 * Holds the case_id returned by the add call, so the dialog's click handler can pass it on
	 * after onResponse has returned.
	 */
	String addcaseID;
	PicVideoAdapter picAdapter, videoAdapter;
	/**
	 * ci_categoty and CategoryListstring are paired lists: both are appended in the same loop
	 * pass, so index i in one matches index i in the other and a spinner position can index the
	 * model list. The same pairing holds for ci_status/statusListstring and
	 * ci_AssignedEmp/EmployeeListstring.
	 */
	ArrayList<CI_Category> ci_categoty = new ArrayList<>();
	ArrayList<String> CategoryListstring = new ArrayList<>();
	ArrayList<CI_Status> ci_status=new ArrayList<>();
	ArrayList<CI_Emp> ci_AssignedEmp=new ArrayList<CI_Emp>();
	ArrayList<String> statusListstring = new ArrayList<>();
	ArrayList<String> EmployeeListstring = new ArrayList<>();

	/**
	 * These lists are handed to the two adapters in findID and filled later by fillDetailsView.
	 */
	ArrayList<PicVideoModel> picArrayList = new ArrayList<PicVideoModel>();
	ArrayList<PicVideoModel> videoArrayList = new ArrayList<PicVideoModel>();
	private ConnectionDetector cd;
	private TextView toolbarTxt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_market_intelligence);
		findID();
		 // Starts a chain of requests: categories, then statuses, then employees, then the case
		 // details. The order matters because the details step picks spinner positions from the
		 // lists the earlier steps filled. A network error ends the chain, and the error
		 // listeners show a message.
		 getCI_CATEGORY();

	}

	@Override
	public void onClick(View v) {
		isInternet = cd.isConnectingToInternet();
		switch (v.getId()) {
		case R.id.img_back:
			onBackPressed();
			break;
		case R.id.t_save:
			// isInternet is read again at the start of each click.
			if (isInternet) {
				// Any extras at all select the update path; opening with a CaseID extra sends
				// update, opening with none sends add.
				if(getIntent().getExtras() == null){

					sendForm("/rest/Competitor/AddMarketIntelligence");
				}else {

					sendForm("/rest/Competitor/updateMarketIntelligence");
				}
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.t_del:
			if (isInternet) {
				// The body uses caseID, which is set only when the screen was opened with extras;
				// t_del is made visible only in that non-report case.
				deleteCI("/rest/Competitor/deleteMarketIntelligence");
			} else {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet_connection),
						Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}

	private void findID() {
		// Emp_id must be read before any request is built, because getCI_CATEGORY runs right after
		// findID.
		Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");
		cd = new ConnectionDetector(getApplicationContext());
		// Connectivity is checked here and again on each click.
		isInternet = cd.isConnectingToInternet();

		img_back = (TextView) findViewById(R.id.img_back);
		toolbarTxt = (TextView) findViewById(R.id.toolbarTxt);
		t_save = (TextView) findViewById(R.id.t_save);
		t_del = (TextView) findViewById(R.id.t_del);
		edt_title = (EditText) findViewById(R.id.edt_title);
		et_caseBreif = (EditText) findViewById(R.id.et_caseBreif);
		et_note = (EditText) findViewById(R.id.et_note);
		sp_category = (Spinner) findViewById(R.id.sp_category);
		sp_assignedTo = (Spinner) findViewById(R.id.sp_assignedTo);
		sp_status = (Spinner) findViewById(R.id.sp_status);
		llStatus = (LinearLayout) findViewById(R.id.llStatus);
		llNote = (LinearLayout) findViewById(R.id.llNote);
		rv_pic = (RecyclerView) findViewById(R.id.rv_pic);
		rv_video = (RecyclerView) findViewById(R.id.rv_video);
		ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
		ll_video = (LinearLayout) findViewById(R.id.ll_video);
		img_back.setOnClickListener(this);
		t_save.setOnClickListener(this);
		t_del.setOnClickListener(this);
		sp_status.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes ci_status, which lines up with the spinner's
				// statusListstring because both were filled together.
				ci_status_id=ci_status.get(position).getCIStatus_id();

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		sp_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				ci_category_id=ci_categoty.get(position).getCategory_id();
				Log.e("sp_categoryID",ci_category_id);
				Log.e("sp_categoryName",ci_categoty.get(position).getCategory_name());

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		sp_assignedTo.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				// Maps the selected position to an employee id through the paired list; e.g.
				// position 2 gives the emp_id of the third entry in Employee_List.
				ci_empAssign_id=ci_AssignedEmp.get(position).getEmp_id();
				Log.e("AssignedToselected",ci_AssignedEmp.get(position).getEmployee_name());

				Log.e("AssignedToselected",ci_empAssign_id);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		// Each adapter keeps the list passed here, so items later added to picArrayList and
		// videoArrayList go into these same lists.
		picAdapter = new PicVideoAdapter(AddMarketIntelligence.this,picArrayList);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(AddMarketIntelligence.this, LinearLayoutManager.VERTICAL, false);
		rv_pic.setLayoutManager(mLayoutManager);
		rv_pic.setAdapter(picAdapter);

		videoAdapter = new PicVideoAdapter(AddMarketIntelligence.this,videoArrayList);
		RecyclerView.LayoutManager mLayoutManager2 = new LinearLayoutManager(AddMarketIntelligence.this, LinearLayoutManager.VERTICAL, false);
		rv_video.setLayoutManager(mLayoutManager2);
		rv_video.setAdapter(videoAdapter);

	}
	/**
	 * Second step of the load chain: fills the status lists and the status spinner from
	 * competitive_intelligence_status_List. getString throws when an entry lacks
	 * competitive_intelligence_status_id, which ends the loop through the catch; optString gives
	 * an empty string for a missing name or color.
	 */
	private void getCI_Status() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("emp_id", Emp_id);

			Log.e("jsonObjectCI_Cat", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequestSample("/rest/Competitor/getcompetitive_intelligence_status", jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					Log.e("response", response.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("competitive_intelligence_status_List");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject c = jsonArray.getJSONObject(i);

						String status_id = c.getString("competitive_intelligence_status_id");
						String status_name = c.optString("status_name");
						String status_color = c.optString("status_color");

						CI_Status ci_status1=new CI_Status();
						ci_status1.setCIStatus_id(status_id);
						ci_status1.setCIStatus_name(status_name);
						ci_status1.setCIStatus_color(status_color);

						ci_status.add(ci_status1);

						statusListstring.add(status_name);


					}

					sp_status.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), statusListstring));

				} catch (Exception e) {
					e.printStackTrace();
				}

				// Called after the try block, so the employee step runs even when parsing the
				// status list failed.
				getAssignedToEmployee();

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("error", error.toString());
				showToast(R.string.msg_failed_unknown_error);
			}
		});

	}
	/**
	 * Third step of the chain: fills the employee lists and spinner, then decides the mode from
	 * the intent extras.
	 */
	private void getAssignedToEmployee() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("emp_id", Emp_id);

			Log.e("jsonObjectCI_Cat", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequestSample("/rest/Competitor/getAllEmployee", jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					Log.e("response", response.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("Employee_List");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject c = jsonArray.getJSONObject(i);

						String id = c.getString("emp_id");
						String name = c.optString("employee_name");

						CI_Emp ci_emp=new CI_Emp();
						ci_emp.setEmp_id(id);
						ci_emp.setEmployee_name(name);

						ci_AssignedEmp.add(ci_emp);

						EmployeeListstring.add(name);


					}
					Log.e("CategoryListstring",EmployeeListstring.toString());

					sp_assignedTo.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), EmployeeListstring));


					// Extras mean an existing case; isReport true makes the form read-only,
					// otherwise the delete button is shown.
					if (getIntent().getExtras() != null) {
						caseID = getIntent().getExtras().getString("CaseID");
						 if (getIntent().getExtras().getBoolean("isReport")) {
							 toolbarTxt.setText(getResources().getString(R.string.report_cimarket));

							// setFocusable(false) blocks typing in the text fields and
							// setEnabled(false) blocks the spinners, so nothing can be changed in
							// report mode; save and delete are hidden as well.
							edt_title.setFocusable(false);
							sp_category.setEnabled(false);
							sp_assignedTo.setEnabled(false);
							et_caseBreif.setFocusable(false);
							et_note.setFocusable(false);
							sp_status.setEnabled(false);

							t_del.setVisibility(View.GONE);
							t_save.setVisibility(View.GONE);
						} else {
                             t_del.setVisibility(View.VISIBLE);
						}


						// Status and note are shown only for an existing case, matching sendForm,
						// which sends status_id and note only when caseID is set.
						llStatus.setVisibility(View.VISIBLE);
						llNote.setVisibility(View.VISIBLE);

						// Runs inside the try, so the details load only when the employee list
						// parsed; it needs all three lists filled to choose spinner positions.
						fillDetailsView();
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("error", error.toString());
				showToast(R.string.msg_failed_unknown_error);
			}
		});

	}

	/**
	 * Builds the add or update body from the form and posts it to the given path. caseID decides
	 * which fields go in, not the path passed as key.
	 */
	private void sendForm(String key) {

		Log.e("Config.SubmitCI", key);

		JSONObject jsonObjectmarket = new JSONObject();
		try {
			// caseID is non-null only after the extras path, so an add request omits case_id, note
			// and status_id.
			if(caseID!=null) {
				jsonObjectmarket.put("case_id", caseID);
				jsonObjectmarket.put("note", et_note.getText().toString());
				jsonObjectmarket.put("status_id", ci_status_id);
			}
			jsonObjectmarket.put("emp_id", Emp_id);
			jsonObjectmarket.put("category_id", ci_category_id);
			jsonObjectmarket.put("case_box", et_caseBreif.getText().toString());
			jsonObjectmarket.put("title", edt_title.getText().toString());
			jsonObjectmarket.put("company_member","");
			// The picture and video arrays are always sent empty; media is added on the
			// AddImageCompetitor screen.
			jsonObjectmarket.put("pictures", new JSONArray());
			jsonObjectmarket.put("vidoes", new JSONArray());
			jsonObjectmarket.put("assign_to", ci_empAssign_id);

			Log.e("jsonObjectCI111", jsonObjectmarket.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendRequest(key, jsonObjectmarket, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				Log.e("ResponseCI", response.toString());
				try {
					JSONObject object = response.getJSONObject("response");
					res = object.getString("response_code");
					msg = object.getString("message");
					// A response_code of "0" is treated as success; any other code only shows the
					// server message and leaves the form open.
					if (res.equalsIgnoreCase("0")) {

						// A case_id in a successful response leads to a dialog that cannot be
						// cancelled and has only a Continue button, so the user always moves on to
						// AddImageCompetitor with that id.
						if (response.has("case_id")) {
							 addcaseID = response.getString("case_id");

							AlertDialog alertDialog = new AlertDialog.Builder(
									AddMarketIntelligence.this)
									.setMessage("  Do you want to add image or video ?")

									.setPositiveButton("Continue",
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface dialog, int which) {
													Intent intent = new Intent(AddMarketIntelligence.this, AddImageCompetitor.class);

													intent.putExtra("CaseID", addcaseID);
													intent.putExtra("CaseType", "3");// casetype
													startActivity(intent);

													// finish removes this screen from the back stack, so
													// going back from the image screen does not return
													// to this form.
													finish();
												}
											}).setCancelable(false).show();
						} else {
							Toast.makeText(AddMarketIntelligence.this, msg,
									Toast.LENGTH_SHORT).show();
							// The result code is set before finish so that the starting activity
							// receives REFRESH_FLAG.
							setResult(REFRESH_FLAG);

							finish();
						}

					} else {
						Toast.makeText(AddMarketIntelligence.this, msg,
								Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Posts case_id and emp_id to the given delete path; on code "0" it shows the message, sets
	 * REFRESH_FLAG and closes the screen.
	 */
	private void deleteCI(String key) {
		Log.e("Config.DeleteCI", key);

		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("case_id", caseID);
			jsonObj.put("emp_id", Emp_id);

			Log.e("jsonObjectMarketdelete", jsonObj.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		sendRequest(key, jsonObj, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

			try {
				JSONObject object = response.getJSONObject("response");
				res = object.getString("response_code");
				msg = object.getString("message");
				if (res.equalsIgnoreCase("0")) {
					Toast.makeText(AddMarketIntelligence.this, msg,
							Toast.LENGTH_SHORT).show();
					setResult(REFRESH_FLAG);

					finish();

				} else {
					Toast.makeText(AddMarketIntelligence.this, msg,
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			}
		});
	}


	/**
	 * First step of the load chain: fills the category lists and spinner from category_list, then
	 * starts the status step.
	 */
	private void getCI_CATEGORY() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("emp_id", Emp_id);

			Log.e("jsonObjectCI_Cat", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequestSample("/rest/Competitor/getMakertIntelligenceCategory", jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				try {
					JSONObject jsonObject = new JSONObject(response.toString());
					Log.e("response", response.toString());
					JSONArray jsonArray = jsonObject.getJSONArray("category_list");
					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject c = jsonArray.getJSONObject(i);

						String id = c.getString("category_id");
						String name = c.optString("category_name");

						Log.e("category_list",id+name);

						CI_Category ci_category=new CI_Category();
						ci_category.setCategory_id(id);
						ci_category.setCategory_name(name);

						ci_categoty.add(ci_category);

						CategoryListstring.add(name);


					}
					Log.e("CategoryListstring",CategoryListstring.toString());

					sp_category.setAdapter(new SpinnerCardTypeAdapter(getApplicationContext(), CategoryListstring));

				} catch (Exception e) {
					e.printStackTrace();
				}
				// Outside the try, so a failed category parse still moves the chain on to the
				// status step.
				getCI_Status();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Log.e("error", error.toString());
				showToast(R.string.msg_failed_unknown_error);
			}
		});

	}
	/**
	 * Final step: loads one case and writes it into the form, the media lists and the spinner
	 * selections.
	 */
	private void fillDetailsView() {

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("emp_id", Emp_id);
			jsonObject.put("case_id", caseID);
			Log.e("jsonObjectCIDetails", jsonObject.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}

		sendRequest("/rest/Competitor/getMarketIntelligenceDetails", jsonObject, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				try {
					JSONObject resObj = new JSONObject(response.toString());
					Log.e("response", response.toString());

					JSONObject object = resObj.getJSONObject("Market_Intelligence");


					// caseID is replaced with the server's value, which later save and delete
					// requests use.
					caseID = object.getString("case_id");
					emp_name = object.optString("emp_name");
					Cat_id = object.optString("category_id");
					Cat_name = object.optString("category_name");
					creation_date = object.optString("creation_date");
					case_brief = object.optString("case_box");
					status_Id = object.optString("status_id");
					status_name = object.optString("status_name");
					status_color = object.optString("status_color");
					title=object.optString("title");
					// optString returns an empty string when assign_to is missing, so the equals
					// check further down works on a non-null value.
					assign_to=object.optString("assign_to");

					String company_member=object.optString("company_member");


					et_note.setText(object.optString("note"));


					// setting Details
					edt_title.setText(""+title);
					et_caseBreif.setText(""+case_brief);

					// images- videos setting

					ll_pic.setVisibility(View.VISIBLE);
					ll_video.setVisibility(View.VISIBLE);

					// getJSONArray throws if picture_list or video_list is missing; the catch then
					// skips every spinner selection and the assignee check below.
					JSONArray picJArray = object.getJSONArray("picture_list");
					if(picJArray.length()!=0){
					for (int i =0;i<picJArray.length();i++){
						JSONObject pic = picJArray.getJSONObject(i);
						PicVideoModel model = new PicVideoModel();
						model.setMedia_id(pic.optString("media_id"));
						model.setMedia_name(pic.optString("media_name"));
						model.setIspic(true);

						picArrayList.add(model);
					}
				}


					JSONArray videoJArray = object.getJSONArray("video_list");
					if(videoJArray.length()!=0){
					for (int i =0;i<videoJArray.length();i++){
						JSONObject pic = videoJArray.getJSONObject(i);
						PicVideoModel model = new PicVideoModel();
						model.setMedia_id(pic.optString("media_id"));
						model.setMedia_name(pic.optString("media_name"));
						model.setIspic(false);

						videoArrayList.add(model);
					}
				}
					// spinner setting

					int spinnerPostionCategory =-1;

					// Category and status are matched by display name, the employee by id. For
					// example, if Cat_name equals CategoryListstring.get(2), setSelection(2) is
					// called and the category listener then sets ci_category_id from index 2. With
					// no match the spinner keeps its current item and id.
					if (CategoryListstring != null) {
						for (int i = 0; i < CategoryListstring.size(); i++) {

							if (CategoryListstring.get(i).equals(Cat_name)) {

								Log.e("Cat_namethatSeleted",Cat_name);
								Log.e("Cat_namethatSeleted1",CategoryListstring.get(i));

								spinnerPostionCategory = i;

								break;
							}//matching strings from string arraylist also data name
						}
					}
					if (spinnerPostionCategory != -1)//if data found
						sp_category.setSelection(spinnerPostionCategory);//setting spinner position

					int spinnerPostionEmployee =-1;

					if (EmployeeListstring != null) {
						for (int i = 0; i < EmployeeListstring.size(); i++) {

							// Reads ci_AssignedEmp with an index bounded by
							// EmployeeListstring.size(), which works because the two lists are the
							// same length.
							if (ci_AssignedEmp.get(i).getEmp_id().equals(assign_to)) {

								spinnerPostionEmployee = i;

								break;
							}
						}
					}
					if (spinnerPostionEmployee != -1)//if data found
						sp_assignedTo.setSelection(spinnerPostionEmployee);//setting spinner position


					int spinnerPostionStatus =-1;

					if (statusListstring != null) {
						for (int i = 0; i < statusListstring.size(); i++) {

							if (statusListstring.get(i).equals(status_name)) {

								spinnerPostionStatus = i;

								break;
							}//matching strings from string arraylist also data name
						}
					}
					if (spinnerPostionStatus != -1)//if data found
						sp_status.setSelection(spinnerPostionStatus);//setting spinner position

					// When the case is assigned to someone other than the signed-in employee,
					// status and note are locked. For example, Emp_id "5" and assign_to "7"
					// disable the status spinner and the note field.
					if (!assign_to.equals(Emp_id)) {
						sp_status.setEnabled(false);
						et_note.setFocusable(false);

					}



				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// If the details fail to load, save is hidden so no update is sent from a form
				// that was never filled.
				showToast(R.string.msg_failed_unknown_error);
				t_save.setVisibility(View.GONE);
			}
		});


	}

}
