/*
 * One specialty option; specialty_id fills the field named specialty and Specialty_en fills
 * specialtyEn, both strings.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportSpecialty {

    @SerializedName("specialty_id")
    @Expose
    public String specialty;
    @SerializedName("Specialty_en")
    @Expose
    public String specialtyEn;

}
