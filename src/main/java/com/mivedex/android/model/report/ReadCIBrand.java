/*
 * Gson target holding the Brand_List array as ReportBrand entries alongside the Response status;
 * readBrands is null when that key is missing.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadCIBrand {


    @SerializedName("Brand_List")
    @Expose
    public List<ReportBrand> readBrands;




    @SerializedName("response")
    @Expose
    public Response response;

}
