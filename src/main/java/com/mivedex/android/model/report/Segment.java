/*
 * Per-segment call report entry that Gson fills from JSON and that a list shows as one row through
 * getListItemType. It holds eleven total values, total0 to total10, as strings, along with nested
 * NumberOfCall, CycleCallCount and CycleList lists.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CallsSegmentVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Segment implements Listable {

    /**
     * Built once per instance and returned by getListItemType, so every call on the same object
     * yields this one HolderClass pairing CallsSegmentVH with item_calls_segment.
     */
    public HolderClass holderClass = new HolderClass(CallsSegmentVH.class, R.layout.item_calls_segment);

    public String selectedEmpId;
    @SerializedName("brand_id")
    @Expose
    public String brandId;

    @SerializedName("segment_id")
    @Expose
    public String segmentId;
    @SerializedName("segment_name_en")
    @Expose
    public String segmentNameEn;

    @SerializedName("total0")
    @Expose
    public String total0;
    @SerializedName("total1")
    @Expose
    public String total1;
    @SerializedName("total2")
    @Expose
    public String total2;
    @SerializedName("total3")
    @Expose
    public String total3;
    @SerializedName("total4")
    @Expose
    public String total4;
    @SerializedName("total5")
    @Expose
    public String total5;

    @SerializedName("total6")
    @Expose
    public String total6;
    @SerializedName("total7")
    @Expose
    public String total7;
    @SerializedName("total8")
    @Expose
    public String total8;
    @SerializedName("total9")
    @Expose
    public String total9;
    @SerializedName("total10")
    @Expose
    public String total10;

    @SerializedName("segmentA")
    @Expose
    public List<NumberOfCall> numberOfCall = null;

    @SerializedName("cycles")
    @Expose
    public List<CycleCallCount> cycle ;


    @SerializedName("CycleList")
    @Expose
    public List<CycleList> cycleList = null;

    @Override
    public HolderClass getListItemType() {
        return holderClass;
    }
}
