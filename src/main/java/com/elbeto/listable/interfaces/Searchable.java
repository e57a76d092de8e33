/*
 * Exposes one string key per object, to be matched when searching.
 */
package com.elbeto.listable.interfaces;

public interface Searchable {
    String getSearchKey();
}
