/*
 * Fetches the presentations available to the signed-in employee and shows them in a two-column
 * grid. onViewCreated sets up the grid, reads the stored employee id and wires the header views,
 * then calls GetPresentation. GetPresentation posts that id with an empty account list through the
 * host BaseActivity's sendRequest, parses the reply with Gson into PresentationResponse and passes
 * its presentation list to drawItems from the base list fragment. The host must be both a
 * BaseActivity and an AppCompatActivity, because the code casts to each.
 */
package com.mivedex.android.controller.activity.e_detailing;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.elbeto.listable.fragments.BaseListFragmentNew;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.Edetailing.PresentationResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class E_DetailingFragment extends BaseListFragmentNew implements View.OnClickListener {


    /**
     * Replaced with a new list on each response, so items from an earlier response are not carried
     * over.
     */
    List<Listable> listables = new ArrayList<>();


    private TextView img_back;

    private ImageView home;
    private TextView titleTextView;
    /**
     * Root view inflated in onCreateView; findId looks up the header views through it, so it must
     * be set before onViewCreated runs.
     */
    View view;
    private Intent intent;

    String  Emp_id;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_e__detailing, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        // Every position gets a span of 1, so each item takes one of the two columns; for example,
        // 5 items fill rows of 2, 2 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        // Must be read before GetPresentation, because the request body is built from it.
        Emp_id = BMSPrefs.getString(getContext(), "emp_id");

        findId();
        GetPresentation();
    }

    private void findId() {

        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
        titleTextView = (TextView) view.findViewById(R.id.titleTextView);
    }

    @Override
    public void onClick(View v) {

        // Only the back view has a case here.
        switch (v.getId()) {

            case R.id.img_back:

                ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
                // The action bar is hidden before going back, so the host must be an
                // AppCompatActivity that has a support action bar.
                getActivity().onBackPressed();

                break;
        }

    }



    private void GetPresentation(){

        // The body carries emp_id and an empty account_list array.
        JSONObject jsonObjectCI_Cat = new JSONObject();
        try {
            jsonObjectCI_Cat.put("emp_id", Emp_id);
            jsonObjectCI_Cat.put("account_list", new JSONArray());
            Log.e("jsonObjectCI_Cat", jsonObjectCI_Cat.toString());

        } catch (Exception e) {
            // If building the body fails, the request is still sent with whatever fields were
            // already set.
            e.printStackTrace();
        }

        ((BaseActivity) getActivity()).sendRequest("/rest/E_detailingService/getPresentation", jsonObjectCI_Cat, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("jsonObjectEdetailing", response.toString());


                    Gson gson = new Gson();
                    listables = new ArrayList<>();

                    Type type = new TypeToken<PresentationResponse>() {
                    }.getType();

                    // Gson maps the reply's JSON text onto PresentationResponse through the
                    // TypeToken type.
                    PresentationResponse jsonResponse = gson.fromJson(response.toString(), type);
                    // If the reply or its list is missing, drawItems is not called and the grid
                    // keeps what it already showed.
                    if (jsonResponse != null && jsonResponse.presentationLists != null) {

                        listables.addAll(jsonResponse.presentationLists);
                        drawItems(listables);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    }
