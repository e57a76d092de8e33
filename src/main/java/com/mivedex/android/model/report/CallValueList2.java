/*
 * A wider row than the seven-slot rows: one name plus three figures for each of four cycles gives
 * the thirteen value fields. Its HolderClass still points at ValueCallListVH and item_value_list,
 * so the list library builds it like the other report rows.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ValueCallListVH;

/**
 * Calls-achieved row: name, then plan, achieved and count for each of the four cycles. ValueCallListVH shows valueN in labelN and hides a null value.
 */
public class CallValueList2 implements Listable {

    public HolderClass holderClass = new HolderClass(ValueCallListVH.class, R.layout.item_value_list);

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;
    public String value8;
    public String value9;
    public String value10;
    public String value11;
    public String value12;
    public String value13;

    /**
     * Each argument is stored unchanged in the field of the same number, with none checked, so a
     * null slot reaches the holder as null.
     */
    public CallValueList2(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
    }

    /**
     * Returns this instance's own HolderClass, which the list library uses to pick the holder and
     * layout.
     */
    @Override
    public HolderClass getListItemType() {
        return holderClass;
    }
}
