/*
 * One segment option with its id and English name; segment_name_en fills segmentName, both kept as
 * strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportSegment {


    @SerializedName("segment_id")
    @Expose
    public String segmentId;
    @SerializedName("segment_name_en")
    @Expose
    public String segmentName;

}
