/*
 * Gson-mapped envelope that pairs one Tot object, under the key "tot", with the shared Response
 * object; the private fields are read and replaced only through the accessors.
 */
package com.mivedex.android.model.totDetails_model;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TotDetails {

    @SerializedName("tot")
    @Expose
    private Tot tot;
    @SerializedName("response")
    @Expose
    private Response response;

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }



    public Tot getTot() {
        return tot;
    }

    public void setTot(Tot tot) {
        this.tot = tot;
    }

}
