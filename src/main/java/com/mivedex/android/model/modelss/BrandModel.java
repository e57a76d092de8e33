package com.mivedex.android.model.modelss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the brands request: the employee's brands, each with its messages.
 */
public class BrandModel {

    @SerializedName("brands")
    @Expose
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }

}
