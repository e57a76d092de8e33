/*
 * Gson envelope for the JSON keys "response" and "coaching_list"; a missing list leaves
 * coachingModels null.
 */
package com.mivedex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingList {
    @Expose
    @SerializedName("response")
    public Response response;
    @Expose
    @SerializedName("coaching_list")
    public List<Coaching_model> coachingModels = null;
}
