/*
 * Host-side callbacks: one receives the menu to set up search, the other receives a refresh
 * layout, a list and a resource id.
 */
package com.elbeto.listable.instaheader;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

public interface OnFragmentInteractionListener {
    void initSearchView(Menu menu);
    void onFragmentChange(SwipeRefreshLayout srl, RecyclerView rv, int resId);
}
