/*
 * Segment coverage row with the same JSON keys and row view as SegmentAvaregeCall; avg_calls and
 * covered map to Integer fields that stay null when absent.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.SegmentCoveredVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SegmentCovered implements Listable {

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

    /**
     * Returns a fresh HolderClass on every call, binding SegmentCoveredVH to item_segment_covered.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(SegmentCoveredVH.class, R.layout.item_segment_covered);
    }
}
