package com.mivedex.android.model.modelss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Marketing message of a brand: id and name; the report picker adds its own "All" entry with an
 * empty id.
 */
public class Message {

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
