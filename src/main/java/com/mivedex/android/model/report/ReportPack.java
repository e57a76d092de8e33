/*
 * One brand strength entry; the brandStrengthId and brandStrengthNameEn keys fill packId and
 * packEn, both strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportPack {


    @SerializedName("brandStrengthId")
    @Expose
    public String packId;
    @SerializedName("brandStrengthNameEn")
    @Expose
    public String packEn;

}
