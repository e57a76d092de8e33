/*
 * Callback interface that receives the position of a clicked item.
 */
package com.elbeto.listable.instaheader;

public interface InstagramItemClick {
    void onInstagramItemClicked(int position);
}
