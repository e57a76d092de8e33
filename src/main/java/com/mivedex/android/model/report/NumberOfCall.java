/*
 * Holds call counts keyed by the words zero to ten, each stored in the matching numbered callCount
 * field, with a plain getter and setter for every slot.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NumberOfCall {

    /**
     * The spelled-out keys map to numbers: one fills callCount1, and so on up to ten filling
     * callCount10.
     */
    @SerializedName("one")
    @Expose
    public String callCount1;
    @SerializedName("two")
    @Expose
    public String callCount2;
    @SerializedName("three")
    @Expose
    public String callCount3;
    @SerializedName("four")
    @Expose
    public String callCount4;
    @SerializedName("five")
    @Expose
    public String callCount5;
    @SerializedName("six")
    @Expose
    public String callCount6;
    @SerializedName("seven")
    @Expose
    public String callCount7;
    @SerializedName("eight")
    @Expose
    public String callCount8;
    @SerializedName("nine")
    @Expose
    public String callCount9;
    @SerializedName("ten")
    @Expose
    public String callCount10;

    /**
     * Gson reads and writes the fields directly, so these accessors take no part in parsing. They
     * only give callers a method-based way in.
     */
    public String getCallCount0() {
        return callCount0;
    }

    public void setCallCount0(String callCount0) {
        this.callCount0 = callCount0;
    }

    /**
     * The zero key is declared here, after its accessors. Field order does not affect how Gson
     * maps keys.
     */
    @SerializedName("zero")
    @Expose
    public String callCount0;

    /**
     * The accessors for slots one to ten follow the same pattern: each returns or replaces exactly
     * one field, with no checks.
     */
    public String getCallCount1() {
        return callCount1;
    }

    public void setCallCount1(String callCount1) {
        this.callCount1 = callCount1;
    }

    public String getCallCount2() {
        return callCount2;
    }

    public void setCallCount2(String callCount2) {
        this.callCount2 = callCount2;
    }

    public String getCallCount3() {
        return callCount3;
    }

    public void setCallCount3(String callCount3) {
        this.callCount3 = callCount3;
    }

    public String getCallCount4() {
        return callCount4;
    }

    public void setCallCount4(String callCount4) {
        this.callCount4 = callCount4;
    }

    public String getCallCount5() {
        return callCount5;
    }

    public void setCallCount5(String callCount5) {
        this.callCount5 = callCount5;
    }

    public String getCallCount6() {
        return callCount6;
    }

    public void setCallCount6(String callCount6) {
        this.callCount6 = callCount6;
    }

    public String getCallCount7() {
        return callCount7;
    }

    public void setCallCount7(String callCount7) {
        this.callCount7 = callCount7;
    }

    public String getCallCount8() {
        return callCount8;
    }

    public void setCallCount8(String callCount8) {
        this.callCount8 = callCount8;
    }

    public String getCallCount9() {
        return callCount9;
    }

    public void setCallCount9(String callCount9) {
        this.callCount9 = callCount9;
    }

    public String getCallCount10() {
        return callCount10;
    }

    public void setCallCount10(String callCount10) {
        this.callCount10 = callCount10;
    }

}
