/*
 * Fluent settings contract: every method returns a Configurable, so the page range and the feature
 * flags can be set in one chained expression.
 */
package com.elbeto.listable.interfaces;

public interface Configurable {
    Configurable fromPageNum(int fromPageNum);
    Configurable toPageNum(int toPageNum);
    Configurable hasSearch(boolean hasSearch);
    Configurable hasLoadMore(boolean hasLoadMore);
    Configurable hasPullRefresh(boolean hasPullRefresh);
    Configurable hasMargins(boolean hasMargins);
    Configurable hasHeaders(boolean hasHeaders);
    Configurable config();
}
