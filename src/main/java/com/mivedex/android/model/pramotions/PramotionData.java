package com.mivedex.android.model.pramotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the promo request: brands with their promotional items.
 */
public class PramotionData {

    @SerializedName("brands")
    @Expose
    private List<Brand> brands;

    public List<Brand> getBrands() {
        return brands;
    }

}
