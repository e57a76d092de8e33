/*
 * Read-only once Gson has filled it: the brand_id, name and promotions keys land in the fields,
 * and only getters are offered.
 */
package com.mivedex.android.model.pramotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Brand of the promo reply with its promotional items.
 */
public class Brand {

    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("promotions")
    @Expose
    private List<Promotion> promotions;

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    /**
     * Hands back the held list itself, not a copy.
     */
    public List<Promotion> getPromotions() {
        return promotions;
    }

}
