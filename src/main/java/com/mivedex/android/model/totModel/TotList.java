/*
 * Gson-mapped list response carrying four lists, ToT entries, teams, statuses and types, alongside
 * the shared Response; each list can be reached only through its own getter and setter.
 */
package com.mivedex.android.model.totModel;

import com.mivedex.android.model.Response;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotList {

    /**
     * The JSON key is "ToT" with exactly this casing; Gson matches keys case-sensitively, so any
     * other casing leaves this list null.
     */
    @SerializedName("ToT")
    @Expose
    private List<ToT> toT = null;
    @SerializedName("team")
    @Expose
    private List<Team> team = null;
    @SerializedName("status")
    @Expose
    private List<Status> status = null;
    /**
     * Each TotType carries its own category list, so a type's categories arrive nested here rather
     * than as a separate top-level list.
     */
    @SerializedName("totType")
    @Expose
    private List<TotType> totType = null;
    @SerializedName("response")
    @Expose
    private Response response;

    public List<ToT> getToT() {
        return toT;
    }

    public void setToT(List<ToT> toT) {
        this.toT = toT;
    }

    public List<Team> getTeam() {
        return team;
    }

    public void setTeam(List<Team> team) {
        this.team = team;
    }

    public List<Status> getStatus() {
        return status;
    }

    public void setStatus(List<Status> status) {
        this.status = status;
    }

    public List<TotType> getTotType() {
        return totType;
    }

    public void setTotType(List<TotType> totType) {
        this.totType = totType;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }

}
