/*
 * Wraps a presentation list reply as a shared Response object plus the list of PresentationList
 * entries.
 */
package com.mivedex.android.model.Edetailing;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresentationResponse{

    @SerializedName("response")
    @Expose
    public Response response;

    /**
     * The key starts with a capital P and must match exactly; the list stays null when the key is
     * missing.
     */
    @SerializedName("Presentation_list")
    @Expose
    public List<PresentationList> presentationLists = null;
}
