/*
 * Gson maps the id, name and delivered keys onto the fields, and the setters let code fill or
 * change a strength without a reply.
 */
package com.mivedex.android.model.modelss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Strength (sample pack) of a brand: id, name and the delivered date text.
 */
public class Strengths {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("delivered")
    @Expose
    private String delivered;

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

    /**
     * The delivered text is kept as received; nothing here parses it as a date.
     */
    public String getDelivered() {
        return delivered;
    }

    public void setDelivered(String delivered) {
        this.delivered = delivered;
    }

}
