/*
 * Adds no list behaviour to GeneralListAdapter beyond its two constructors. The fragment
 * constructor replaces the default log tag with the fragment's simple class name.
 */
package com.elbeto.listable.views;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.model.HolderClass;

import java.util.List;
import java.util.Map;

public class GeneralStickyListAdapter extends GeneralListAdapter {

    private String TAG = "Adapter";

    private Map<Long, Listable> mHeadersMap;
    private HolderClass holderClass;

    //Constructor for activity
    public GeneralStickyListAdapter(Context context, List<? extends Listable> items, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(context, items, onItemClickCallback);
    }

    //Constructor for fragment
    public GeneralStickyListAdapter(Context context, List<? extends Listable> items, OnItemClickListener.OnItemClickCallback onItemClickCallback, Fragment fragment) {
        super(context, items, onItemClickCallback, fragment);
        // The fragment must be non-null here, or getClass throws.
        TAG = fragment.getClass().getSimpleName();
    }

}
