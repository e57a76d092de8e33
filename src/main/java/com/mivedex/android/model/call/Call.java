/*
 * Maps one call record from JSON: an id, a date, an employee id, a minibrick string, a nested
 * Account and a Status taken from the totModel package.
 */
package com.mivedex.android.model.call;

import com.mivedex.android.model.totModel.Status;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Call {

    @SerializedName("call_id")
    @Expose
    public String callId;
    /**
     * The call date is kept as raw text and is not parsed.
     */
    @SerializedName("call_date")
    @Expose
    public String callDate;
    @SerializedName("emp_id")
    @Expose
    public String empId;
    @SerializedName("minibrick")
    @Expose
    public String minibrick;
    @SerializedName("account")
    @Expose
    public Account account;
    @SerializedName("status")
    @Expose
    public Status status;

}
