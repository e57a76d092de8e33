/*
 * Fills a two-column grid with one cell per LocationsEnums constant and reacts to cell clicks and
 * to the header's home and back buttons. The base class finds the RecyclerView in onViewCreated.
 * This class then gives it a grid layout and hands the enum values to drawItems, whose adapter
 * routes clicks back to onItemClicked.
 */
package com.mivedex.android.controller.activity.location;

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

import com.elbeto.listable.fragments.BaseListFragmentNew;
import com.elbeto.listable.interfaces.Listable;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.main.MainActivity;
import com.mivedex.android.controller.enums.LocationsEnums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List screen whose grid items are the values of LocationsEnums. The employee location item opens
 * LocationsOfEmpFragment; the map item has no screen.
 */
public class LocationsFragment extends BaseListFragmentNew implements View.OnClickListener {

    private ImageView home;
    private Intent intent;

    private TextView img_back;
    /**
     * Set in onCreateView, which runs before onViewCreated, so findId can look up the header views
     * through it.
     */
    View view;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        // Two columns. The grid is set before fillView hands the items to drawItems, because the
        // base class installs the adapter but leaves the layout manager to the subclass.
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        findId();
        fillView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_locations, container, false);
        return view;
    }

    private void findId() {
        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);
    }

    private void fillView() {
        List<Listable> race_objects = new ArrayList<>();
        // Every item is a LocationsEnums value, in declaration order, which is what lets
        // onItemClicked cast without a check.
        race_objects.addAll(Arrays.asList(LocationsEnums.values()));
        Log.e("listableee2", race_objects.toString());
        drawItems(race_objects);
    }

    @Override
    public void onItemClicked(View v, Listable obj, int position) {
        super.onItemClicked(v, obj, position);
        switch ((LocationsEnums) obj) {
            case EMPLOYEE_LOCATION:
                AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
                // The new fragment replaces whatever R.id.frame holds and goes on the back stack,
                // so Back returns to this grid.
                appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, new LocationsOfEmpFragment()).addToBackStack(null).commit();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.home) {
            intent = new Intent(getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);

        } else if (i == R.id.img_back) {
            // The action bar is hidden before going back, then the activity's own back handling
            // runs.
            AppCompatActivity.class.cast(getActivity()).getSupportActionBar().hide();
            getActivity().onBackPressed();
        }
    }
}
