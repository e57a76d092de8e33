/*
 * Gson fills the three fields from the brand_id, name and strengths keys, and @Expose keeps them
 * when Gson is set to handle only exposed fields.
 */
package com.mivedex.android.model.modelss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Brand with the strengths (sample packs) that can be delivered on a call.
 */
public class BrandSample {

    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("strengths")
    @Expose
    private List<Strengths> strengths;

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the held list itself, not a copy, so edits made through it change this brand.
     */
    public List<Strengths> getStrengths() {
        return strengths;
    }

    public void setStrengths(List<Strengths> strengths) {
        this.strengths = strengths;
    }

}
