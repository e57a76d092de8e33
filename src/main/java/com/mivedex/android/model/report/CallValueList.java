/*
 * Each row carries its own HolderClass, which names ValueCallListVH and the item_value_list
 * layout. The list library reads it through getListItemType to build and bind the row.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ValueCallListVH;

/**
 * Coaching calls-done row: name, then the counts of cycles 1 to 4. ValueCallListVH shows valueN in labelN and hides a null value.
 */
public class CallValueList implements Listable {

    public HolderClass holderClass = new HolderClass(ValueCallListVH.class, R.layout.item_value_list);

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;
    public String value6;
    public String value7;

    /**
     * Each argument is stored unchanged in the field of the same number, with no checks. The test
     * passes null for slots four to seven, and the holder then hides label four.
     */
    public CallValueList(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
    }

    @Override
    public HolderClass getListItemType() {
        return holderClass;
    }
}
