package com.elbeto.listable.listeners;

import android.view.View;

import com.elbeto.listable.interfaces.Listable;

/**
 * Holds the callback a list screen implements to hear which item was clicked.
 */
public interface OnItemClickListener {

    interface OnItemClickCallback {
        void onItemClicked(View view, Listable listable, int position);
    }
}
