package com.mivedex.android.model.modelss;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Brand of the calls list and of the brands reply, with its marketing messages.
 */
public class Brand {

    @SerializedName("brand_id")
    @Expose
    private String brandId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("messages")
    @Expose
    private List<Message> messages;

    public String getBrandId() {
        return brandId;
    }

    public String getName() {
        return name;
    }

    public List<Message> getMessages() {
        return messages;
    }

}
