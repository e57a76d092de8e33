/*
 * Shows a list of Listable items in which every row builds its own view holder from the item
 * itself. onCreateViewHolder reads the item's HolderClass to get a layout and a holder class,
 * inflates the layout and creates the holder by reflection. The holder receives either the
 * adapter's fragment or its click callback. onBindViewHolder then hands the item at the same
 * position to the holder's draw.
 */
package com.elbeto.listable.views;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.model.HolderClass;
import com.elbeto.listable.views.viewholders.BaseViewHolder;

import java.util.Collection;
import java.util.List;

public class GeneralListAdapter extends RecyclerArrayAdapter<Listable, BaseViewHolder> {

    /**
     * Stays null when the activity constructor is used, so fragment-type holders would receive
     * null.
     */
    protected Fragment fragment;

    //Constructor for activity
    public GeneralListAdapter(Context context, List<? extends Listable> items, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(context, onItemClickCallback);
        // The raw Collection cast lets a list of any Listable subtype be handed to addAll without
        // a generic type error.
        addAll((Collection) items);
    }

    //Constructor for fragment
    public GeneralListAdapter(Context context, List<? extends Listable> items, OnItemClickListener.OnItemClickCallback onItemClickCallback, Fragment fragment) {
        // Delegating first means the items are already added before the fragment is stored.
        this(context, items, onItemClickCallback);
        this.fragment = fragment;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder newBaseViewHolder = null;
        try {
            // Because getItemViewType returns the position, view type 3 reads the item at index 3.
            Listable item = mItems.get(viewType);
            HolderClass holderClass = item.getListItemType();
            View view = mInflater.inflate(holderClass.layoutResId, parent, false);

            //Instantiate view holder with reflection
            if (holderClass.isFragment) {
                // The holder class needs a public constructor with exactly these parameter types,
                // or creating the holder fails with an exception.
                newBaseViewHolder = (BaseViewHolder) holderClass.viewHolderClass.getConstructor(View.class, Fragment.class).newInstance(view, fragment);
            } else {
                // Non-fragment holders receive the click callback rather than the fragment.
                newBaseViewHolder = (BaseViewHolder) holderClass.viewHolderClass.getConstructor(View.class, OnItemClickListener.OnItemClickCallback.class).newInstance(view, mOnItemClickCallback);
            }

        } catch (Exception e) {
            // Any failure here, such as a missing constructor or a bad index, is rethrown
            // unchecked with the view type, so no null holder is returned.
            throw new RuntimeException("Could not create view holder for view type " + viewType, e);
        }
        return newBaseViewHolder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Listable item = mItems.get(position);
        holder.draw(item);
    }

    @Override
    public int getItemViewType(int position) {
        return position; //The position is used as view type so onCreateViewHolder can look up the item
    }
}
