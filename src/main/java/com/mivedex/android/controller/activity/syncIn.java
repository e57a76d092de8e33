/*
 * Fetches one employee's data from the server and writes each raw JSON response to DataBaseHelp.
 * Per-item rows also carry that item's id as a key. The employee id comes from the emp_id
 * preference, and every row of a run carries one timestamp taken in onCreate. Three responses fan
 * out. Each ToT id triggers ToTDetails, each call id triggers callDetails, and each call detail's
 * account triggers callsHistory, whose call ids trigger callDetails again. Main-chain failures end
 * the run through onSyncFailed; fan-out failures are ignored.
 */
package com.mivedex.android.controller.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.database.DataBaseHelp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads server data and stores each response keyed by its endpoint path, then clears the rows
 * of earlier runs. The main chain runs strictly in order: primaryAccounts, ToT, empCalls, brands,
 * brandStrength, promo, InternalAttendees, ToTType, then finish. Each step starts only from the
 * previous step's success callback. Per-item detail requests are fired alongside the chain and are
 * not awaited.
 */
public class syncIn extends BaseActivity {

    /**
     * Hold the id currently being requested and are overwritten on each loop pass; each request
     * keeps its own value through its final parameter.
     */
    int call_id, tot_id, callid;
    String Id;
    String Emp_id;
    ProgressDialog progressDialog;
    /**
     * Set once in onCreate, on a 12-hour clock with an AM/PM marker and minute precision. Every
     * row of this run gets the same stamp, including fan-out replies that arrive late.
     */
    String formattedDate;
    /**
     * Row id of this run's first stored response. The rows before it are kept until the chain's
     * last step has stored its reply, so a failed run leaves the earlier run's data in place.
     */
    long firstRowId;
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before any request is built; every request of the run sends this same id.
        Emp_id = BMSPrefs.getString(getApplicationContext(), "emp_id");

        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
        formattedDate = df.format(c);
        Log.e("currentTime", formattedDate);

        // The count is only logged and does not decide whether the sync runs.
        int size = mDatabaseHelper.getDataCount();
        Log.e("mDatabaseHelper/size", String.valueOf(size));


        // isInternet comes from BaseActivity; without a connection the activity closes before any
        // request or database write.
        if (isInternet) {
            getAllEmployee();
        } else {
            showToast(R.string.no_internet_connection);
            finish();
        }
    }

    public void getAllEmployee() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception ignored) {
        }
        sendRequest("/rest/account/primaryAccounts", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Taken from the first insert of the run. Every later insert, fan-out ones
                // included, happens after this callback, because no fan-out request starts before
                // it.
                firstRowId = mDatabaseHelper.insertData1("/rest/account/primaryAccounts", response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "Account Done");

                // The next step starts only from here, after this response is stored, which keeps
                // the main chain sequential.
                getToT();


            }
        }, new Response.ErrorListener() {
            // A failed step of the main chain shows a message and closes the activity.
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }


    public void getToT() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception ignored) {
        }
        sendRequest("/rest/employee/ToT", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    // Detail requests for every listed ToT id go out before the list itself is
                    // stored; their callbacks come later and are not awaited.
                    JSONObject json_subCode = new JSONObject(response.toString());
                    Log.e("response", response.toString());
                    JSONArray array = json_subCode.getJSONArray("ToT");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        Id = object.getString("id");
                        // A missing or non-numeric id throws here. The catch ends the loop, so
                        // later ToT entries get no detail request, but the list is still stored
                        // and the chain still continues.
                        tot_id = Integer.valueOf(Id);
                        GetTOTDetail_Asynk(tot_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sits outside the try, so a malformed list is still saved and does not stop the
                // chain.
                mDatabaseHelper.insertData1("/rest/employee/ToT", response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "TOT list Done");

                GetEmpCallAsynck();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }

    public void GetEmpCallAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
        }
        sendRequest("/rest/calls/empCalls", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("calls");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // optString returns an empty string for a missing call_id; Integer.valueOf
                        // then throws and ends the loop early, though the calls list is still
                        // stored below.
                        String Call_id = jsonObject1.optString("call_id");
                        call_id = Integer.valueOf(Call_id);
                        GetCallDetailAsynck(call_id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mDatabaseHelper.insertData1("/rest/calls/empCalls", response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "Call list Done");

                GetCallBrandAsynck();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }

    /**
     * Fan-out request that stores one ToTDetails row per id, using the id as the row key; its
     * errors never touch the main chain.
     */
    public void GetTOTDetail_Asynk(final Integer id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/ToTDetails", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData("/rest/employee/ToTDetails", id, response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "TOT Details Done");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    /**
     * Stores a call's details keyed by call id. When the reply holds a numeric call.account_id, it
     * also requests that account's call history.
     */
    public void GetCallDetailAsynck(final Integer Call_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("call_id", Call_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/callDetails", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONObject object = jsonObject.getJSONObject("call");
                    String Account_id = object.optString("account_id");
                    int accountId = Integer.valueOf(Account_id);
                    // Each call detail sends its own history request, so an account shared by
                    // several calls is requested and stored once per call.
                    GetCallHistoryAsynck(accountId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The insert sits after the try, so the details are stored even when the account
                // id could not be read.
                mDatabaseHelper.insertData("/rest/calls/callDetails", Call_id, response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "Calls Details Done");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }


    public void GetCallBrandAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            // brands, brandStrength, promo and InternalAttendees send the id under empId, while
            // the other requests use emp_id.
            jsonObject.put("empId", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/brands", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData1("/rest/calls/brands", response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "Calls Brand Done");

                GetSampleAsynck();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }

    public void GetSampleAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);
            Log.e("empId", Emp_id);
            // account_Id is added only when the starting intent carried extras; without them
            // brandStrength is requested with empId alone.
            if (this.getIntent().getExtras() != null) {
                jsonObject.put("account_Id", this.getIntent().getExtras().getString("saccount_id"));
                Log.e("account_Id", this.getIntent().getExtras().getString("saccount_id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/brandStrength", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData1("/rest/calls/brandStrength", response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "Calls Sample Done");

                RestPromoAsynck();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }

    public void RestPromoAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/promo", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData1("/rest/calls/promo", response.toString(), formattedDate);
                Log.e("mDatabaseHelper", "Calls Promtional Done");

                InternalAttenAsynck();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }

    public void InternalAttenAsynck() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("empId", Emp_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/InternalAttendees", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData1("/rest/calls/InternalAttendees", response.toString(), formattedDate);

                Log.e("mDatabaseHelper", "Calls Attendance Done");

                GetTOTType_Asynk();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });
    }


    /**
     * Stores an account's call history keyed by account id, then requests full details for every
     * call it lists.
     */
    public void GetCallHistoryAsynck(final Integer Account_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("account_id", Account_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/callsHistory", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Stored before parsing, so the history row is kept even when a call id in it is
                // bad.
                mDatabaseHelper.insertData("/rest/calls/callsHistory", Account_id, response.toString(), formattedDate);

                Log.e("mDatabaseHelper", "Calls History Done");

                try {
                    JSONObject jsonObject = new JSONObject(response.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("calls");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String callId = jsonObject1.optString("call_id");
                        int callid = Integer.valueOf(callId);
                        CallHistoryAsynk(callid);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Writes under the same callDetails path and call-id key as GetCallDetailAsynck. A call in
     * both the employee's calls and an account's history is stored once by each method. Unlike
     * that method, this one requests no further history.
     */
    public void CallHistoryAsynk(final Integer callid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            jsonObject.put("call_id", callid);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/calls/callDetails", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData("/rest/calls/callDetails", callid, response.toString(), formattedDate);


                Log.e("mDatabaseHelper", "History Details Done");

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Last step of the main chain; only its success reports success and removes older rows.
     */
    public void GetTOTType_Asynk() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("emp_id", Emp_id);
            Log.e("jsonObject", jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendRequest("/rest/employee/ToTType", jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                mDatabaseHelper.insertData1("/rest/employee/ToTType", response.toString(), formattedDate);
                // Runs after the last main-chain row is stored. Fan-out replies that arrive after
                // it are inserted later and are not touched by this call.
                mDatabaseHelper.deleteDataBefore(firstRowId);

                Log.e("mDatabaseHelper", "ADD Tot Done");

                Toast.makeText(getApplicationContext(), "Sync In Successfully", Toast.LENGTH_SHORT).show();
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                onSyncFailed();
            }
        });


    }

    /**
     * Shared error path of each main-chain step: shows a short toast and closes the activity. Rows
     * this run already stored remain, and older rows stay because deleteDataBefore is never
     * reached.
     */
    private void onSyncFailed() {
        Toast.makeText(getApplicationContext(), "Sync In Failed", Toast.LENGTH_SHORT).show();
        finish();
    }


}
