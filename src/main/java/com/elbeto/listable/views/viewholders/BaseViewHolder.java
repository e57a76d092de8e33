/*
 * Keeps a row's view, the click callback and the last item passed to draw, so that a click can
 * report that item to the callback. Subclasses use its helpers to find child views and read
 * colours and strings through the row's context.
 */
package com.elbeto.listable.views.viewholders;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;

/**
 * Row holder for GeneralListAdapter. draw keeps the bound item so a click can report it with the
 * row's current position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private Listable listable;

    public BaseViewHolder(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView);
        this.onItemClickCallback = onItemClickCallback;
    }

    public void draw(Listable listable) {
        // Subclasses that override draw must still call this, or clicks report the previous item
        // or null.
        this.listable = listable;
    }

    protected <T extends View> T find(@IdRes int id) {
        return itemView.findViewById(id);
    }

    /**
     * Each view passed in reports clicks for the whole row.
     */
    protected void attachClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCallback != null) {
                    // The item and the position are read at click time, so they follow the latest
                    // draw. getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    onItemClickCallback.onItemClicked(v, listable, getAdapterPosition());
                }
            }
        });
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    protected int getColor(@ColorRes int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    protected String getString(@StringRes int stringRes) {
        return getContext().getString(stringRes);
    }
}
