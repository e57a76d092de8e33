/*
 * Holds one case status as an id, a name and a colour, all strings. The fields keep a capitalised
 * CIStatus_ prefix, and their getters and setters are named to match, with no checks or
 * conversion.
 */
package com.mivedex.android.model.CI;

public class CI_Status {

    private String CIStatus_id;
    private String CIStatus_name;
    private String CIStatus_color;

    public String getCIStatus_id() {
        return CIStatus_id;
    }

    public void setCIStatus_id(String CIStatus_id) {
        this.CIStatus_id = CIStatus_id;
    }

    public String getCIStatus_name() {
        return CIStatus_name;
    }

    public void setCIStatus_name(String CIStatus_name) {
        this.CIStatus_name = CIStatus_name;
    }

    public String getCIStatus_color() {
        return CIStatus_color;
    }

    public void setCIStatus_color(String CIStatus_color) {
        this.CIStatus_color = CIStatus_color;
    }
}
