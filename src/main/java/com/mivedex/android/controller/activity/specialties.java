/*
 * Holds one specialty's id, name and description; Gson fills each field from the JSON key of the
 * same name.
 */
package com.mivedex.android.controller.activity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class specialties {


    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;

}
