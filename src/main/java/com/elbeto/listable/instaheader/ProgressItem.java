/*
 * Defines a FlexibleAdapter list item whose row is only the progress_item layout with its progress
 * bar. Binding does nothing, so every instance renders the same way wherever it is placed.
 */
package com.elbeto.listable.instaheader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elbeto.listable.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProgressItem extends AbstractFlexibleItem<ProgressItem.ProgressViewHolder> {

    @Override
    public int getLayoutRes() {
        return R.layout.progress_item;
    }

    @Override
    public ProgressViewHolder createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the returned view to the parent
        // itself.
        return new ProgressViewHolder(inflater.inflate(getLayoutRes(), parent, false), adapter);
    }

    /**
     * Nothing is bound because the row carries no per-position data.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ProgressViewHolder holder, int position, List payloads) {
    }

    @Override
    public boolean equals(Object o) {
        // Identity equality means two separate progress items never compare equal; only the same
        // instance equals itself.
        return this == o;
    }

    public static class ProgressViewHolder extends FlexibleViewHolder {

        public ProgressBar progressBar;

        public ProgressViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Looked up once here so later code can reach the bar without searching the view
            // again.
            progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        }

    }

}
