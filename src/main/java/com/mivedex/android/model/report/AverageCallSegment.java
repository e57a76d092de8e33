/*
 * One employee's average-call row for a brand, holding per-segment averages in a list and a total,
 * and telling the list UI to show it with CoverageVH and item_coverage.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CoverageVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AverageCallSegment implements Listable {

    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("segmentAvaregeCall")
    @Expose
    public List<SegmentAvaregeCall> segmentAvaregeCall = null;

    /**
     * Read from the "DistTotal" key, not "total".
     */
    @SerializedName("DistTotal")
    @Expose
    public String total;

    /**
     * Builds a new HolderClass on every call.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CoverageVH.class, R.layout.item_coverage);
    }
}
