package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ValueCallListVH;

/**
 * Presentation time row: presentation, then the times of cycles 1 to 4. ValueCallListVH shows valueN in labelN and hides a null value.
 */
public class PreTimeEmployeeList implements Listable {

    public HolderClass holderClass = new HolderClass(ValueCallListVH.class, R.layout.item_value_list);

    public String value1;
    public String value2;
    public String value3;
    public String value4;
    public String value5;

    public PreTimeEmployeeList(String value1, String value2, String value3, String value4, String value5) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
    }

    @Override
    public HolderClass getListItemType() {
        return holderClass;
    }
}
