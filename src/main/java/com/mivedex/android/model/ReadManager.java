/*
 * Gson envelope for the JSON keys "response" and "manager_list"; a missing list leaves
 * manager_models null.
 */
package com.mivedex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReadManager {
    @Expose
    @SerializedName("response")
    public Response response;
    @Expose
    @SerializedName("manager_list")
    public List<Manager_model> manager_models;
}
