/*
 * Gson target for a reply carrying a list of BrandSample entries under "brands" and a shared
 * Response object under "response".
 */
package com.mivedex.android.model.modelss;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SampleModel {

    @SerializedName("brands")
    @Expose
    private List<BrandSample> brands = null;

    @Expose
    @SerializedName("response")
    private Response response;

    public List<BrandSample> getBrands() {
        return brands;
    }

    public void setBrands(List<BrandSample> brands) {
        this.brands = brands;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
