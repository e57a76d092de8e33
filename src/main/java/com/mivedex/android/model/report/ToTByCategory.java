/*
 * One ToT by category row, listed in ToTByCategoryResponse and shown as a list row through
 * ToTByCategoryVH with item_tot_by_category. Personal and business values for cycles one to four
 * arrive as separate string fields, and a nested list holds CycleList entries.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.ToTByCategoryVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToTByCategory implements Listable {


    public String selectedIdEmp;

    @SerializedName("brand_id")
    @Expose
    public String brandId;
    @SerializedName("emp_id")
    @Expose
    public String empId;
    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    /**
     * The JSON keys read cyclePersonalTot_N and cycleBusinessTot_N while the fields are named
     * cyclePersonTOTN and cycleBusinessTOTN.
     */
    @SerializedName("cyclePersonalTot_1")
    @Expose
    public String cyclePersonTOT1;
    @SerializedName("cyclePersonalTot_2")
    @Expose
    public String cyclePersonTOT2;
    @SerializedName("cyclePersonalTot_3")
    @Expose
    public String cyclePersonTOT3;
    @SerializedName("cyclePersonalTot_4")
    @Expose
    public String cyclePersonTOT4;

    @SerializedName("cycleBusinessTot_1")
    @Expose
    public String cycleBusinessTOT1;
    @SerializedName("cycleBusinessTot_2")
    @Expose
    public String cycleBusinessTOT2;
    @SerializedName("cycleBusinessTot_3")
    @Expose
    public String cycleBusinessTOT3;
    @SerializedName("cycleBusinessTot_4")
    @Expose
    public String cycleBusinessTOT4;

    @SerializedName("cycleList")
    @Expose
    public List<CycleList> cycleList = null;

    @Override
    public HolderClass getListItemType() {
        return new HolderClass(ToTByCategoryVH.class, R.layout.item_tot_by_category);
    }
}
