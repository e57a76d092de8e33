/*
 * Gives access to the current main and tab fragments, and lets the tab fragment be replaced.
 */
package com.elbeto.listable.listeners;

import android.support.v4.app.Fragment;

public interface FragmentStackManager {
    Fragment getCurrentMainFragment();
    Fragment getCurrentTabFragment();
    void setCurrentTabFragment(Fragment tabFragment);
}
