/*
 * Binds one dropped-feedback report row: a brand name and a presentation name, plus a nested
 * vertical list of its slides. The nested list gets its own adapter on every draw and reuses this
 * holder's click callback, so taps on slide rows reach the same handler as taps on the outer row.
 */
package com.mivedex.android.view.viewholder;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.GeneralStickyListAdapter;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.model.report.PresCustomerFeedbackDropped;

import java.util.ArrayList;
import java.util.List;

public class PresCustomerFeedbackVH extends BaseViewHolder {

    /**
     * Kept so the nested adapter created in draw can forward slide clicks to the same callback.
     */
    private OnItemClickListener.OnItemClickCallback onItemClickCallback;
    private TextView label1ValueTextView;
    private TextView label2ValueTextView;
    private RecyclerView recyclerView;
    private List<Listable> slides;

    public PresCustomerFeedbackVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        this.onItemClickCallback = onItemClickCallback;
        label1ValueTextView = find(R.id.label1ValueTextView);
        label2ValueTextView = find(R.id.label2ValueTextView);
        recyclerView = find(R.id.rv);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);
        // A new list on every draw, so slides from an earlier binding of a recycled row are not
        // carried over.
        slides = new ArrayList<>();
        PresCustomerFeedbackDropped presCustomerFeedbackDropped = (PresCustomerFeedbackDropped) listable;
        label1ValueTextView.setText(presCustomerFeedbackDropped.brandName);
        label2ValueTextView.setText(presCustomerFeedbackDropped.presentationName);
        // slideList must be non-null; ArrayList.addAll(null) throws NullPointerException.
        slides.addAll(presCustomerFeedbackDropped.slideList);
        GeneralStickyListAdapter generalStickyListAdapter = new GeneralStickyListAdapter(itemView.getContext(),
                slides, onItemClickCallback);
        // The adapter and layout manager are created anew on each bind and replace any set by a
        // previous bind.
        recyclerView.setAdapter(generalStickyListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL
                ,false));
    }
}
