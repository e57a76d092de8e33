/*
 * Lets an item report its view holder class and layout through a HolderClass.
 */
package com.elbeto.listable.interfaces;

import com.elbeto.listable.model.HolderClass;

public interface Listable {
    HolderClass getListItemType();
}
