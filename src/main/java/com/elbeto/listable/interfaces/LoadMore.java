/*
 * Single no-argument callback with no result, used to load more items.
 */
package com.elbeto.listable.interfaces;

public interface LoadMore {
    void loadMore();
}
