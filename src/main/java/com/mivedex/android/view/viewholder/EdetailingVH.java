/*
 * Shows one presentation row in a list and starts the flow that opens it in
 * PresentationDetailsActivity. A tap on the row requests the employee's primary accounts from the
 * server. It fills two parallel lists from the response and opens a dialog with a spinner for
 * choosing one account. If the request fails, the dialog opens without the online check only when
 * the presentation details are cached in the local database; otherwise a toast is shown. Each
 * button in the dialog starts the activity with a JSON array of account ids, which may be empty,
 * and the presentation id.
 */
package com.mivedex.android.view.viewholder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.e_detailing.PresentationDetailsActivity;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.Edetailing.PresentationList;
import com.mivedex.android.model.PrimaryAccount_model;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class EdetailingVH extends BaseViewHolder {

    private TextView nameTextView;
    private ImageView imgSlide;
    private LinearLayout presentation_details_ll;
    /**
     * Read once from preferences in the constructor and sent as the only field of the accounts
     * request.
     */
    String Emp_id;
    String presentationID;
    /**
     * Display names for the spinner, kept index-aligned with getAllemplist so that a spinner
     * position picks the matching account model.
     */
    ArrayList<String> allemplist = new ArrayList<>();
    /**
     * Holds the chosen account id; every selection replaces it, so it has one element at most, or
     * none before anything is selected.
     */
    JSONArray accountselected= new JSONArray();
    private ArrayList<PrimaryAccount_model> getAllemplist = new ArrayList<>();
    DataBaseHelp mDatabaseHelper ;


    public EdetailingVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        // Used only on the request's error path, to check whether the tapped presentation is
        // available offline.
        mDatabaseHelper = new DataBaseHelp(getContext());
        nameTextView = find(R.id.titleTextView);
        imgSlide =find(R.id.imgSlide);
        presentation_details_ll =find(R.id.presentation_details_ll);
        Emp_id = BMSPrefs.getString(getContext(), "emp_id");


        attachClickListener(itemView);
    }


    /**
     * Posts {"emp_id": ...} to the primary accounts endpoint. On success it rebuilds both lists
     * and opens the dialog in online mode; on failure it may open the dialog in offline mode.
     */
    private void getAllEmployee(final String presentationID) {
        JSONObject jsonObject = new JSONObject();
        try {


            jsonObject.put("emp_id" , Emp_id);

            Log.e("jsonObjectHJHJ" , jsonObject.toString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((BaseActivity) getContext()).sendRequest("/rest/account/primaryAccounts" , jsonObject , new Response
                .Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("responsePrimaryAccount", response.toString());

                try {
                    // A response without an "accounts" array throws here; the catch below logs it,
                    // and no dialog appears.
                    JSONArray jsonArr = new JSONObject(response.toString()).getJSONArray("accounts");

                    // Start from empty lists so repeated taps don't duplicate the accounts
                    getAllemplist.clear();
                    allemplist.clear();

                    // Both lists are appended in the same iteration, so position i in the spinner
                    // is account i in getAllemplist.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject object = jsonArr.getJSONObject(i);

                        PrimaryAccount_model primaryModel = new PrimaryAccount_model();

                        primaryModel.setAccount_id(object.optString("account_id"));
                        primaryModel.setFirst_name(object.optString("first_name"));
                        primaryModel.setLast_name(object.optString("last_name"));
                        primaryModel.setSpecialty_name(object.optString("profile_id"));
                        primaryModel.setProfile_name(object.optString("profile_name"));
                        primaryModel.setAccount_code(object.optString("ss_id"));
                        primaryModel.setKey_opinion(object.optString("specialities_id"));
                        primaryModel.setSocial(object.optString("ss_name"));
                        primaryModel.setLandline(object.optString("specialty_name"));
                        getAllemplist.add(primaryModel);
                        // optString gives an empty string when a name is missing, so the dialog
                        // still opens.
                        allemplist.add(object.optString("first_name") + " " +object.optString("last_name"));

                    }
                    // Called after the loop so the adapter wraps the complete name list.
                    createDialog( presentationID ,true);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        } , new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error" , error.toString());

                // Offline: open the presentation only if it is cached locally
                if(mDatabaseHelper.getDataCount() != 0) {
                    // The cache is keyed by the details endpoint path plus the presentation id.
                    // The offline dialog shows whatever names remain from the last successful
                    // load, or an empty spinner if there was none.
                    getData localData = mDatabaseHelper.getEdetailingData("/rest/E_detailingService/getPresentationDetails", presentationID);
                    if (localData != null) {
                        createDialog( presentationID ,false);
                    } else {
                        Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getContext(), R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
                }



            }
        });
    }


    /**
     * isinternet decides what OK requires: online, an account must be selected; offline, OK
     * proceeds even with no selection.
     */
    private void createDialog(final String presentationId, final boolean isinternet) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Reset so that a selection from an earlier dialog is not sent with this one.
        accountselected = new JSONArray();
        ArrayAdapter adapter = new ArrayAdapter<String>(getContext(), R
                .layout.spinner_item_text, allemplist
        );
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_spinner, null);
        Spinner spinner = (Spinner) v.findViewById(R.id.spinner22);
        // The adapter wraps allemplist directly, so the spinner shows the list as it stands when
        // the dialog opens.
        spinner.setAdapter(adapter);
        builder.setTitle("   ");
        builder.setMessage("       Customer Name");


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                // A fresh array each time keeps a single id. A Spinner normally reports its
                // initial position once laid out, so with a non-empty list the first account
                // counts as selected without a touch.
                accountselected = new JSONArray();

                Log.e("ItemClicked", getAllemplist.get(position).getAccount_id());
                Log.e("ItemClicked", getAllemplist.get(position).getFirst_name());

                accountselected.put(getAllemplist.get(position).getAccount_id());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                if(isinternet) {
                    // Empty only when no item was ever reported as selected, for example when the
                    // account list is empty.
                    if (accountselected.length() > 0) {

                        Intent intent = new Intent(getContext() ,PresentationDetailsActivity.class);
                        intent.putExtra("account_list" , accountselected.toString());
                        intent.putExtra("presentationID" , presentationId);
                        getContext().startActivity(intent);
                    } else {
                        Toast.makeText(getContext(), "Please select account", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Offline with no selection, a one-element array holding a space is sent, so
                    // account_list becomes [" "] rather than [].
                    if(accountselected.length() <= 0) {
                        accountselected.put(" ");
                    }

                    Intent intent = new Intent(getContext() ,PresentationDetailsActivity.class);
                    intent.putExtra("account_list" , accountselected.toString());
                    intent.putExtra("presentationID" , presentationId);
                    getContext().startActivity(intent);
                }
            }
        });

        builder.setNegativeButton("View Only", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                Intent intent = new Intent(getContext() ,PresentationDetailsActivity.class);
                // "View Only" ignores any selection and always sends an empty array, [].
                intent.putExtra("account_list" , new JSONArray().toString());
                intent.putExtra("presentationID" , presentationId);
                getContext().startActivity(intent);
            }
        });

        builder.setView(v);
        AlertDialog dialog = builder.create();
        dialog.show();

    }


    @Override
    public void draw(Listable listable) {
        super.draw(listable);

        // The listable must be a PresentationList; any other type throws ClassCastException here.
        final PresentationList presentationList = (PresentationList) listable;
        nameTextView.setText(presentationList.getPresentation_name());

        // Glide is called only when both the first slide and its media name are non-null;
        // otherwise the image view is left untouched.
        if(presentationList.getPresentationFirstSlide() != null) {
            if (presentationList.getPresentationFirstSlide().getMedia_name() != null)
                Glide.with(getContext()).load(presentationList.getPresentationFirstSlide().getMedia_name()).
                        into(imgSlide);
        }

        // Each draw replaces the listener, so the click uses the presentation bound most recently
        // to this row.
        presentation_details_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presentationID =  presentationList.presentation_id;
                Log.e("presentationID22", presentationID);
                getAllEmployee(presentationID);
            }
        });

    }
}
