package com.elbeto.listable.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbeto.listable.R;
import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.GeneralListAdapter;

import java.util.List;

/**
 * Fragment showing a list of Listable items in the RecyclerView with id rv of its layout. Clicks
 * on the rows come back to onItemClicked.
 */
public abstract class BaseListFragmentNew extends Fragment implements OnItemClickListener.OnItemClickCallback {

    protected RecyclerView recyclerView;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.rv);
    }

    /**
     * Replaces the list's adapter with one for the given items. The subclass sets the layout
     * manager.
     */
    protected void drawItems(List<Listable> items) {
        recyclerView.setAdapter(new GeneralListAdapter(getActivity(), items, this, this));
    }

    @Override
    public void onItemClicked(View view, Listable listable, int position) {
    }
}
