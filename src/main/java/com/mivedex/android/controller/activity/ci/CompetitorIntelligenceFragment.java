/*
 * Shows a two-column grid of the constants of CompetitorIntelligence_enums and opens a matching
 * activity when one of them is tapped. onCreateView inflates the layout into the view field, and
 * onViewCreated then sets up the grid, wires the header buttons through findId and hands the items
 * to drawItems. Item taps come back through onItemClicked. The home and back buttons share
 * onClick.
 */
package com.mivedex.android.controller.activity.ci;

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
import com.mivedex.android.controller.enums.CompetitorIntelligence_enums;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CompetitorIntelligenceFragment extends BaseListFragmentNew implements View.OnClickListener {

    private ImageView home;
    private TextView titleTextView;
    private Intent intent;

    private TextView img_back;
    /**
     * Set in onCreateView and read by findId. It must be assigned before onViewCreated runs, which
     * Android guarantees because onViewCreated follows onCreateView.
     */
    View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv);
        // Two columns with every position spanning one column, so items fill rows of two. For
        // example, three entries give one full row and one half-filled row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        rv.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        findId();
        fillView();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_competitor_intelligence, container, false);

        return view;

    }


    private void findId() {

        img_back = (TextView) view.findViewById(R.id.img_back);
        home = (ImageView) view.findViewById(R.id.home);
        home.setOnClickListener(this);
        img_back.setOnClickListener(this);


        titleTextView = (TextView) view.findViewById(R.id.titleTextView);

    }

    private void fillView() {

        List<Listable> race_objects = new ArrayList<>();
        // Each enum constant becomes one grid item, in declaration order. The cast in
        // onItemClicked depends on this list holding nothing but these constants.
        race_objects.addAll(Arrays.asList(CompetitorIntelligence_enums.values()));
        Log.e("listableee2", race_objects.toString());
        drawItems(race_objects);
    }


    @Override
    public void onItemClicked(View v, Listable obj, int position) {
        super.onItemClicked(v, obj, position);
        // Only the three listed constants start an activity; any other constant falls through to
        // default and nothing happens.
        switch ((CompetitorIntelligence_enums) obj) {
            case COMPETITOR_INTELLIGENCE:
                startActivity(new Intent(getActivity(), CompetitorIntelligenceActivity.class));

                break;
            case ACCOUNT_INTELLIGENCE:
                startActivity(new Intent(getActivity(), AccountIntelligenceActivity.class));
                break;
            case MARKET_INTELLIGENCE:
                startActivity(new Intent(getActivity(), MarketIntelligenceActivity.class));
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
            // NEW_TASK together with CLEAR_TASK replaces the whole back stack with MainActivity,
            // so pressing back there does not return to this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            // Called right after startActivity so the enter and exit animations apply to this
            // transition.
            getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);


        } else if (i == R.id.img_back) {
            // Hides the host's support action bar before going back. The cast throws
            // ClassCastException if the host activity is not an AppCompatActivity.
            AppCompatActivity.class.cast(getActivity()).getSupportActionBar().hide();
            getActivity().onBackPressed();


        }

    }
}
