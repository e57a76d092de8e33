/*
 * Mutable holder pairing a view holder class with a layout resource id, plus two public flags. The
 * constructors chain, so any flag not passed stays false.
 */
package com.elbeto.listable.model;

public class HolderClass {
    public Class viewHolderClass;
    public int layoutResId;
    public boolean isFragment;
    public boolean isNotes;

    public HolderClass(Class viewHolderClass, int layoutResId) {
        this.viewHolderClass = viewHolderClass;
        this.layoutResId = layoutResId;
    }

    public HolderClass(Class viewHolderClass, int layoutResId, boolean isFragment) {
        this(viewHolderClass, layoutResId);
        this.isFragment = isFragment;
    }

    public HolderClass(Class viewHolderClass, int layoutResId, boolean isFragment, boolean isNotes) {
        // Chains to the two-argument constructor, not the three-argument one, so it sets
        // isFragment itself.
        this(viewHolderClass, layoutResId);
        this.isFragment = isFragment;
        this.isNotes = isNotes;
    }
}
