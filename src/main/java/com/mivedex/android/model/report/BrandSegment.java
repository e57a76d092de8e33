/*
 * One employee-and-brand row of the calls-by-segment report: employee names, a segment id, nested
 * CallBrandSegment rows and one CycleTotal, shown through CallsBySegmentVH with
 * item_calls_by_segment.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CallsBySegmentVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandSegment implements Listable {


    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("emp_id")
    @Expose
    public String empId;

    @SerializedName("emp_LastName")
    @Expose
    public String empLastName;

    /**
     * Field and key keep the "segement" spelling; the key must match the JSON exactly for Gson to
     * fill it.
     */
    @SerializedName("segement_id")
    @Expose
    public String segementId;


    @SerializedName("emp_FirstName")
    @Expose
    public String empFirstName;

    /**
     * Each entry is itself Listable, so the nested rows can be shown with their own view holder.
     */
    @SerializedName("segmentList")
    @Expose
    public List<CallBrandSegment> segment = null;

    @SerializedName("totals")
    @Expose
    public CycleTotal cycleTotal;

    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CallsBySegmentVH.class, R.layout.item_calls_by_segment);
    }
}
