/*
 * One presentation entry, id and name kept as JSON strings, read from Presentation_depend_brand in
 * ReadEmployee.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PresentationsList {

    @SerializedName("presentation_id")
    @Expose
    public String presentationID;
    @SerializedName("presentation_name")
    @Expose
    public String presentationName;

}
