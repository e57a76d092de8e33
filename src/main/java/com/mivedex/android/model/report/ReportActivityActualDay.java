/*
 * Gson target pairing the field_days object, read into FieldDays, with the Response status of the
 * same reply.
 */
package com.mivedex.android.model.report;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReportActivityActualDay {


    @SerializedName("field_days")
    @Expose
    public FieldDays fieldDays;

    @SerializedName("response")
    @Expose
    public Response response;

}
