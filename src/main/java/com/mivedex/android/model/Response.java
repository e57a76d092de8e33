package com.mivedex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The nested "response" object of a reply. A response_code of "0" means success.
 */
public class Response {

    @SerializedName("response_code")
    @Expose
    public String responseCode;

    @SerializedName("message")
    @Expose
    public String message;

}
