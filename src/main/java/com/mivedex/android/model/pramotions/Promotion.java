/*
 * Gson fills id and name from the keys of the same names, and the setters let code build or edit
 * an item without a reply.
 */
package com.mivedex.android.model.pramotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Promotional item of a brand: id and name.
 */
public class Promotion {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
