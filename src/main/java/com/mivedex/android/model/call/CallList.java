/*
 * Maps the call list reply: a Response, a reported call count, the calls themselves, and lists of
 * team, status and brand entries, each drawn from its own model package.
 */
package com.mivedex.android.model.call;

import com.mivedex.android.model.Response;
import com.mivedex.android.model.modelss.Brand;
import com.mivedex.android.model.totModel.Status;
import com.mivedex.android.model.totModel.Team;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallList {

    @SerializedName("response")
    @Expose
public Response response;
/**
 * The count is read from the payload, not computed from calls.size(), so the two can differ. As a
 * boxed Integer it is null when the key is absent.
 */
@SerializedName("totalCalls")
@Expose
public Integer totalCalls;
/**
 * Each list stays null when its key is missing from the JSON.
 */
@SerializedName("calls")
@Expose
public List<Call> calls = null;
@SerializedName("team")
@Expose
public List<Team> team = null;
@SerializedName("status")
@Expose
public List<Status> status = null;
@SerializedName("brands")
@Expose
public List<Brand> brands = null;

}
