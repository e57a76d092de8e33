/*
 * Shows a marketing-message report as a seven-column table, filtered by brand, team member and
 * message. Creating the fragment requests the employee list first. Only a successful employee
 * reply starts the brand request that fills brandModel, so the team and brand pickers do nothing
 * until those replies arrive. The pickers write the chosen employee, brand and message ids into
 * shared fields, and the filter button sends them to the endpoint of the chosen MarketingReport.
 * The report kind decides the layout, the title and header labels, the request fields, and how the
 * reply becomes rows and totals.
 */
package com.mivedex.android.controller.fragment.report.marketingMessages;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.fragment.report.BaseReportFragment;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.controller.util.ConnectionDetector;
import com.mivedex.android.model.modelss.Brand;
import com.mivedex.android.model.modelss.BrandModel;
import com.mivedex.android.model.modelss.Message;
import com.mivedex.android.model.report.MessageDroppedByEachEmployee;
import com.mivedex.android.model.report.MessageDroppedResponse;
import com.mivedex.android.model.report.MessageValueList;
import com.mivedex.android.model.report.MessageValueListEmployee;
import com.mivedex.android.model.report.ReadEmployee;
import com.mivedex.android.model.report.ReportEmployee;
import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class MessagesDetailsFragment extends BaseReportFragment {


    /**
     * Report kind read from the fragment arguments. It stays null when no argument was passed.
     */
    private MarketingReport marketingReport;
    /**
     * Month (1, 4, 7 or 10) and day (always 1) of the current quarter's start, set by loadReport
     * just before it builds dateFrom.
     */
    private int monthOfYear, day;
    private boolean isInternet=false;
    private ConnectionDetector connectionDetector;
    /**
     * Brands with their messages from the brands reply. It stays null until that reply parses, and
     * while it or its brand list is null the brand picker returns without opening.
     */
    private BrandModel brandModel;
    /**
     * Both name lists are appended to by the brands reply and never cleared.
     */
    private ArrayList<String> brandlist = new ArrayList<>();
    private ArrayList<String> messagelist = new ArrayList<>();

    /**
     * Position in brandModel's brand list of the selected brand, used to list that brand's
     * messages. It starts at 0 and changes only when a brand is picked.
     */
    int sampleIndex=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without a MarketingReport under "PARCELABLE", marketingReport stays null and no employee
        // request is sent.
        if (getArguments() != null && getArguments().getSerializable("PARCELABLE") != null) {
            marketingReport = (MarketingReport) getArguments().getSerializable("PARCELABLE");
            // Starts the request chain: employees first, then brands from inside the employee
            // reply.
            loadEmployee();

        } }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only MESSAGE_ON_CUSTOMER gets the customer layout; every other value, null included,
        // gets the employee layout.
        if (marketingReport == MarketingReport.MESSAGE_ON_CUSTOMER) {
            return inflater.inflate(R.layout.fragment_messages_details, container, false);
        } else
            return inflater.inflate(R.layout.fragment_messages_details_employee, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Views must be bound before fillView writes to the headers and filters.
        findViews();


        fillView();
    }

    public void loadEmployee() {
        JSONObject jsonObjectCall = new JSONObject();
        try {
            // The logged-in employee's id from preferences is the only request field.
            jsonObjectCall.put("emp_id", BMSPrefs.getString(getContext(), "emp_id"));
            Log.e("jsonObjectCall", jsonObjectCall.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample("/rest/report/readEmployees",
                jsonObjectCall, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply can arrive after the fragment has left its activity; returning
                        // here also means no brand request is chained.
                        if (getActivity() == null) return;
                        Log.e("responseTeamMember", response.toString());

                        Gson gson = new Gson();

                        listables = new ArrayList<>();

                        Type collectionType = new TypeToken<ReadEmployee>() {
                        }.getType();

                        /* read Employee  */
                        ReadEmployee readEmployee = (ReadEmployee) gson.fromJson(response.toString(), collectionType);

                        if (readEmployee != null) {

                            if (readEmployee.readEmployees != null) {
                                List<ReportEmployee> list = readEmployee.readEmployees;
                                reportEmployeeList = new ArrayList<>();
                                // Index 0 is a blank entry and index 1 is "All", both with an
                                // empty empId. The server's employees therefore start at index 2,
                                // and picking either of the first two entries clears the employee
                                // filter.
                                ReportEmployee reportEmployeee3 = new ReportEmployee();
                                reportEmployeee3.empId = "";
                                reportEmployeee3.employeeName = "";
                                reportEmployeeList.add(reportEmployeee3);

                                ReportEmployee reportEmployeee1 = new ReportEmployee();
                                reportEmployeee1.empId = "";
                                reportEmployeee1.employeeName = "All";
                                reportEmployeeList.add(reportEmployeee1);
                                for (int i = 0; i < list.size(); i++) {
                                    reportEmployeeList.add(list.get(i));
                                }


                                Log.e("reportEmployeeList", String.valueOf(reportEmployeeList.size()));

                            }

                        }
                        // Runs even when the reply parsed to null, so brands still load. After a
                        // network error it is never reached, and brandModel stays null.
                        GetCallBrandAsynck();

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("error", error.toString());


                    }
                });

    }


    private void fillView() {


        connectionDetector = new ConnectionDetector(getContext());
        // Connectivity is checked here and again on each filter click.
        isInternet = connectionDetector.isConnectingToInternet();
        getActivity().setTitle(marketingReport.title);
        // The string array for this report must hold at least seven labels, one per header, or
        // get(6) throws.
        List<String> list = new ArrayList<>(Arrays.asList(getResources().getStringArray(marketingReport.array)));
        // A weight sum of 7 matches the seven header labels and the seven values in each row that
        // loadReport builds.
        layoutHeader.setWeightSum((float) 7);

        header1TextView.setVisibility(View.VISIBLE);
        header1TextView.setText(list.get(0));

        header2TextView.setVisibility(View.VISIBLE);
        header2TextView.setText(list.get(1));

        header3TextView.setVisibility(View.VISIBLE);
        header3TextView.setText(list.get(2));

        header4TextView.setVisibility(View.VISIBLE);
        header4TextView.setText(list.get(3));

        header5TextView.setVisibility(View.VISIBLE);
        header5TextView.setText(list.get(4));

        header6TextView.setVisibility(View.VISIBLE);
        header6TextView.setText(list.get(5));

        header7TextView.setVisibility(View.VISIBLE);
        header7TextView.setText(list.get(6));

        // Both handled report kinds show the message and brand filters; any other kind leaves them
        // as the layout set them.
        switch (marketingReport) {


            case MESSAGE_ON_CUSTOMER:
                messageLinearLayout.setVisibility(View.VISIBLE);
                brandFilter.setVisibility(View.VISIBLE);

                break;
            case MESSAGE_BY_EMPLOYEE:
                brandFilter.setVisibility(View.VISIBLE);
                messageLinearLayout.setVisibility(View.VISIBLE);

                break;

        }

        // Loads at once only when a brand id is already set; otherwise the table waits for the
        // filter button.
        if (!selectedBrandId.equals("")) {

            if (isInternet) {
                loadReport();

            } else {
                Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.filter:
                isInternet = connectionDetector.isConnectingToInternet();
                // A brand is required before any report request. Employee and message may stay
                // empty, as the "All" entries leave them.
                if (selectedBrandId.equals("")) {

                    new AlertDialog.Builder(getContext()).setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Brand must selected")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();

                } else {

                    if (isInternet) {
                        loadReport();

                    } else {
                        Toast.makeText(getContext(), "Not Connected", Toast.LENGTH_LONG).show();
                    }
                    Log.e("selectedBrandId", "selectedBrandIderer");

                }
                break;
            case R.id.teamMemberTextView:

                // While the employee list has not been built, the click does nothing.
                if (reportEmployeeList == null) {
                    return;
                }
                // Names are listed in list order, so the picked position indexes
                // reportEmployeeList directly.
                final List<String> stringList = new ArrayList<>();
                for (ReportEmployee emp : reportEmployeeList) {
                    stringList.add(emp.employeeName);
                }
                ((BaseActivity) getActivity()).showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(stringList.get(options1));
                        selectedEmpId = reportEmployeeList.get(options1).empId;
                    }
                });

                break;
            case R.id.brandTextView:

                if (brandModel == null || brandModel.getBrands() == null) {
                    return;
                }
                // Names follow the order of brandModel's brands, so options1 indexes that list
                // directly.
                final List<String> stringList2 = new ArrayList<>();
                for (Brand brand : brandModel.getBrands()) {
                    stringList2.add(brand.getName());
                }
                ((BaseActivity) getActivity()).showPicker(stringList2, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        brandTextView.setText(stringList2.get(options1));
                        // Changing brand also resets the message label and id, because the message
                        // picker lists only the selected brand's messages.
                        selectedBrandId = brandModel.getBrands().get(options1).getBrandId();
                        messageTextView.setText(getResources().getString(R.string.report_message));
                        selectedmessageId = "";

                        // Finds the first brand with the picked id. With unique ids this equals
                        // options1. If ids repeat, for example the same id at positions 0 and 2,
                        // picking position 2 sets sampleIndex to 0.
                        for (int i = 0; i < brandModel.getBrands().size(); i++) {
                            if (brandModel.getBrands().get(i).getBrandId().equals(selectedBrandId)) {
                                sampleIndex = i;
                                break;
                            }
                        }


                    }
                });

                break;

            case R.id.messageTextView:
                if (selectedBrandId.equals("")) {

                    new AlertDialog.Builder(getContext()).setIcon(android.R.drawable.ic_dialog_alert)
                            .setMessage("Brand must selected")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();

                } else {

                    if (messagelist == null) {
                        return;
                    }
                    final List<String> stringList10 = new ArrayList<>();
                    final List<String> stringList11 = new ArrayList<>();
                    final List<Message> messageList = new ArrayList<>();
                    // Position 0 is "All" with an empty id. Picker position n then maps to message
                    // n-1 of the brand at sampleIndex, and choosing "All" clears the message
                    // filter.
                    Message messagenat1 = new Message();
                    messagenat1.setName("All");
                    messagenat1.setId("");
                    messageList.add(messagenat1);
                    messageList.addAll(brandModel.getBrands().get(sampleIndex).getMessages());


                    for (Message message : messageList) {
                        stringList10.add(message.getName());
                        stringList11.add(message.getId());
                        Log.e("Message", message.getName());
                    }
                    ((BaseActivity) getActivity()).showPicker(stringList10, new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3, View v) {
                            messageTextView.setText(stringList10.get(options1));
                            selectedmessageId = messageList.get(options1).getId();

                        }
                    });
                }


                break;

        }
    }

    @Override
    protected void loadReport() {
        // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
        int currentColander = Calendar.getInstance().get(Calendar.MONTH) + 1;
        // Maps the current month to its quarter's first month. For example, month 5 falls in 4 to
        // 6, giving monthOfYear 4 and a dateFrom of year-4-1.
        if (currentColander == 1 || currentColander == 2 || currentColander == 3) {
            //first quarter
            monthOfYear = 1;
            day = 1;

        } else if (currentColander == 4 || currentColander == 5 || currentColander == 6) {
            //second quarter
            monthOfYear = 4;
            day = 1;

        } else if (currentColander == 7 || currentColander == 8 || currentColander == 9) {
            //third quarter
            monthOfYear = 7;
            day = 1;

        } else if (currentColander == 10 || currentColander == 11 || currentColander == 12) {
            //fourth quarter
            monthOfYear = 10;
            day = 1;

        }


        JSONObject jsonObject = new JSONObject();

        try {

            switch (marketingReport) {


                case MESSAGE_ON_CUSTOMER:


                    // The two report kinds name the login field differently: emp_login_id here and
                    // empLoginId below.
                    jsonObject.put("emp_login_id", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObject.put("emp_id", selectedEmpId);
                    jsonObject.put("brand_id", selectedBrandId);
                    jsonObject.put("msg_id", selectedmessageId);
                    // Dates are built as year-month-day without zero padding. For example, on day
                    // 9 of month 8 the range runs from year-7-1 to year-8-9, quarter start to
                    // today.
                    jsonObject.put("dateFrom", Calendar.getInstance().get(Calendar.YEAR) + "-" + monthOfYear + "-" + day);
                    int month1 = Calendar.getInstance().get(Calendar.MONTH) + 1;
                    jsonObject.put("dateTo", Calendar.getInstance().get(Calendar.YEAR) + "-" + month1 + "-" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));


                    break;
                case MESSAGE_BY_EMPLOYEE:
                    // This kind sends no date range, only the current year as a string; its reply
                    // carries four cycle counts per row instead.
                    jsonObject.put("empLoginId", BMSPrefs.getString(getContext(), "emp_id"));
                    jsonObject.put("emp_id", selectedEmpId);
                    jsonObject.put("brand_id", selectedBrandId);
                    jsonObject.put("msg_id", selectedmessageId);
                    jsonObject.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

                    break;

            }

            Log.e("sendingMarkerMessage", jsonObject.toString());

        } catch (Exception e) {
            // A failed put is only logged; the request below still goes out with whatever fields
            // were added before it.
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample(marketingReport.url, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Drop replies that arrive after the fragment has left its activity.
                if (getActivity() == null) return;
                Log.e("responseMessageReport", response.toString());

                Gson gson = new Gson();

                // Rows are rebuilt from scratch for every reply.
                listables = new ArrayList<>();
                // Each new result resets the team member and message labels and clears both ids.
                // The next request then covers the whole team and all messages unless they are
                // picked again.
                teamMemberTextView.setText(getResources().getString(R.string.team_member1));
                messageTextView.setText(getResources().getString(R.string.report_message));
                selectedEmpId = "";
                selectedmessageId = "";

                switch (marketingReport) {
                    case MESSAGE_ON_CUSTOMER:

                        Type collectionType = new TypeToken<MessageDroppedResponse>() {
                        }.getType();

                        /* Get message dropped */
                        MessageDroppedResponse messageDroppedResponse = (MessageDroppedResponse) gson.fromJson(response.toString(), collectionType);

                        if (messageDroppedResponse != null) {

                            if (messageDroppedResponse.samplesDropped != null) {

                                // Only rows with a customer name become table rows, each with
                                // seven values in header order.
                                for (MessageDropped md : messageDroppedResponse.samplesDropped) {
                                    if (md.customerName != null) {
                                        listables.add(new MessageValueList(md.customerName, md.brandName, md.specialtyEn, md.segment, md.areaEn, md.msgName, md.samplesDropped));

                                    }
                                    // The total is written inside the row loop, so it is set once
                                    // per row, and an empty row list leaves the old total text.
                                    if (messageDroppedResponse.totalQuantity != null) {
                                        totalLayout.setWeightSum((float) 7);
                                        cycle4TextView.setText(messageDroppedResponse.totalQuantity.totalQty);
                                    }

                                }


                                // Drawn only when the row list is present in the reply; when it is
                                // absent nothing is drawn, and the empty list below hides the
                                // table.
                                drawItems(listables);
                            }

                        }

                        break;
                    case MESSAGE_BY_EMPLOYEE:

                        Type collectionType2 = new com.google.gson.reflect.TypeToken<MessageDroppedByEachEmployee>() {
                        }.getType();

                        /* Get message dropped by each employee */

                        MessageDroppedByEachEmployee messageDroppedByEachEmployee = (MessageDroppedByEachEmployee) gson.fromJson(response.toString(), collectionType2);

                        if (messageDroppedByEachEmployee.samplesDropped != null) {

                            for (MessageDropped md : messageDroppedByEachEmployee.samplesDropped) {
                                // Employee rows use a separate name field and carry name, brand,
                                // message and four cycle counts, seven columns again.
                                if (md.customerNameEMp != null) {
                                    listables.add(new MessageValueListEmployee(md.customerNameEMp, md.brandName, md.msgName, md.cycle1, md.cycle2, md.cycle3, md.cycle4));


                                }
                                // All four cycle totals are written together, again once per row,
                                // and only when the reply has a total object.
                                if (messageDroppedByEachEmployee.totalQuantity != null) {
                                    cycle1TextView.setText(messageDroppedByEachEmployee.totalQuantity.cycle1);
                                    cycle2TextView.setText(messageDroppedByEachEmployee.totalQuantity.cycle2);
                                    cycle3TextView.setText(messageDroppedByEachEmployee.totalQuantity.cycle3);
                                    cycle4TextView.setText(messageDroppedByEachEmployee.totalQuantity.cycle4);
                                    totalLayout.setWeightSum((float) 7);
                                    // Width 0 lets the weight decide the size: the total-calls
                                    // label takes 4.2 of the 7 weight units.
                                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 4.2);

                                    totalCalls.setLayoutParams(layoutParams);


                                }


                            }

                            drawItems(listables);
                        }

                        break;

                }
                // Visibility depends only on whether any rows were added, so a reply with no named
                // rows shows the no-data text and hides both the table and the totals.
                noDataTextView.setVisibility(listables.size() == 0 ? View.VISIBLE : View.GONE);
                recyclerView.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);
                totalLayout.setVisibility(listables.size() == 0 ? View.GONE : View.VISIBLE);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request shows the no-data state but keeps the previous selections and
                // labels, unlike a successful reply.
                noDataTextView.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                totalLayout.setVisibility(View.GONE);
            }
        });
    }

    private void GetCallBrandAsynck() {

        JSONObject jsonObjectCallBran = new JSONObject();
        try {

            // This request names the field empId, unlike emp_id in the employee request.
            jsonObjectCallBran.put("empId", BMSPrefs.getString(getContext(), "emp_id"));

        } catch (Exception e) {
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequestSample("/rest/calls/brands",
                jsonObjectCallBran, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("responseGetMsgBrand", response.toString());

                        // Any parse error, or a null brand or message list, lands in the catch.
                        // brandModel keeps whatever was parsed, and a null brand list keeps the
                        // brand picker from opening.
                        try {
                            brandModel = new Gson().fromJson(response.toString(), BrandModel.class);
                            for (int i = 0; i < brandModel.getBrands().size(); i++) {
                                Brand brand = brandModel.getBrands().get(i);
                                brandlist.add(brand.getName());
                                // Message names from all brands go into one flat list; the message
                                // picker instead reads the selected brand's messages from
                                // brandModel.
                                for (Message message : brand.getMessages()) {
                                    messagelist.add(message.getName());
                                }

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
}
