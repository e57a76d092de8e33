/*
 * Holds one employee-and-brand row of the coverage report, with a total and a per-segment
 * breakdown. It renders as a list item through the Listable hook.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CoverageVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Coverge implements Listable {
    @SerializedName("emp_id")
    @Expose
    public String empId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("brand_id")
    @Expose
    public String brandId;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;
    /**
     * Reads the DistTotal key as a plain String, not as the DistTotal type, so any structured
     * value under that key would not fit this field.
     */
    @SerializedName("DistTotal")
    @Expose
    public String total;
    /**
     * Stays null when the key is absent, so callers need a null check before iterating.
     */
    @SerializedName("segmentCovered")
    @Expose
    public List<SegmentCovered> segmentCovered = null;

    /**
     * Returns a new HolderClass on each call, pairing CoverageVH with the item_coverage layout.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CoverageVH.class, R.layout.item_coverage);
    }
}
