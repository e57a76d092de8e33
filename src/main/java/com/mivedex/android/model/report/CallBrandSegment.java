/*
 * One segment inside a BrandSegment, with segment id, English name and per-cycle call counts,
 * shown through CallsBrandSegmentVH with item_calls_brand_by_segment.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CallsBrandSegmentVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallBrandSegment implements Listable {


    @SerializedName("segment_id")
    @Expose
    public String segmentId;

    @SerializedName("segment_name_en")
    @Expose
    public String segmentNameEn;

    @SerializedName("cycles")
    @Expose

    public List<CycleCallCount> cycle;


    /**
     * Built at construction with the same view holder and layout that getListItemType returns.
     */
    public HolderClass holderClass = new HolderClass(CallsBrandSegmentVH.class,R.layout.item_calls_brand_by_segment);

    /**
     * Creates a fresh HolderClass on each call.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CallsBrandSegmentVH.class,R.layout.item_calls_brand_by_segment);
    }
}
