/*
 * Keeps the rows of a RecyclerView in an internal list that subclasses read when they create and
 * bind holders. The item count always follows that list.
 */
package com.elbeto.listable.views;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.elbeto.listable.listeners.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter backed by a list of items. Subclasses create and bind the holders.
 */
public abstract class RecyclerArrayAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<T> mItems = new ArrayList<>();
    protected LayoutInflater mInflater;
    protected OnItemClickListener.OnItemClickCallback mOnItemClickCallback;

    public RecyclerArrayAdapter(Context context, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        // The inflater is built once from the given context so subclasses can inflate row layouts
        // with it.
        mInflater = LayoutInflater.from(context);
        mOnItemClickCallback = onItemClickCallback;
    }

    /**
     * Appends to the items already held rather than replacing them, then redraws every row, so
     * calling it twice with the same items shows them twice.
     */
    public void addAll(Collection<? extends T> items) {
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
