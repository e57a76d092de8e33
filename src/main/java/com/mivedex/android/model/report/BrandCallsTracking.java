/*
 * One brand in the calls-tracking report, holding Segment entries from "segmentList" and
 * CycleTotal entries from "cycle_total"; as a Listable it asks the list UI for
 * BrandCallsTrackingVH with item_brand_tracking.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.BrandCallsTrackingVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrandCallsTracking implements Listable {

    @SerializedName("brand_id")
    @Expose
    public String brandId;


    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;

    @SerializedName("segmentList")
    @Expose
    public List<Segment> segment = null;

    /**
     * A list here, whereas BrandSegment keeps a single CycleTotal under "totals".
     */
    @SerializedName("cycle_total")
    @Expose
    public List<CycleTotal> cycleTotal = null;

    @Override
    public HolderClass getListItemType() {
        return new HolderClass(BrandCallsTrackingVH.class, R.layout.item_brand_tracking);
    }
}
