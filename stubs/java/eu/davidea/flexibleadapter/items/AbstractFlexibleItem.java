// Small stand-in for the FlexibleAdapter library (eu.davidea.flexibleadapter), written from its callers only.
package eu.davidea.flexibleadapter.items;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import java.util.List;

/**
 * A list item that names its row layout, creates its view holder and binds it.
 */
public abstract class AbstractFlexibleItem<VH extends RecyclerView.ViewHolder> {

    public abstract int getLayoutRes();

    public abstract VH createViewHolder(FlexibleAdapter adapter, LayoutInflater inflater, ViewGroup parent);

    public abstract void bindViewHolder(FlexibleAdapter adapter, VH holder, int position, List payloads);

    @Override
    public abstract boolean equals(Object o);
}
