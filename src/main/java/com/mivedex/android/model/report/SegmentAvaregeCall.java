/*
 * Segment row whose avg_calls and covered values are Integer, so a missing or null value stays
 * null rather than zero. getListItemType builds a new HolderClass on each call, binding
 * SegmentCoveredVH to item_segment_covered, the same row view that SegmentCovered uses.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.SegmentCoveredVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SegmentAvaregeCall implements Listable {

    @SerializedName("segment_id")
    @Expose
    public String segmentId;

    @SerializedName("segment_name_en")
    @Expose
    public String segmentNameEn;
    @SerializedName("avg_calls")
    @Expose
    public Integer avgCalls;
    @SerializedName("covered")
    @Expose
    public Integer covered;

    @Override
    public HolderClass getListItemType() {
        return new HolderClass(SegmentCoveredVH.class, R.layout.item_segment_covered);
    }
}
