/*
 * Describes one organization as nine string fields, each with a getter and setter that only read
 * or assign it. Several names match fields in AccountCIModel, but nothing here converts between
 * the two classes, so copying data across is left to callers.
 */
package com.mivedex.android.model.CI;

public class CI_Org {

    private String org_id;
    private String org_name;
    /**
     * The Arabic-named field is separate from org_name, and neither falls back to the other when
     * null.
     */
    private String org_name_ar;
    private String minibrick_id;
    private String minibrick_name;
    private String org_type_id;
    private String org_type_name;
    /**
     * The status is a plain string rather than a flag or enum, so checks against it must be string
     * comparisons and must allow for null.
     */
    private String organization_status;
    private String org_description;

    public String getOrg_type_id() {
        return org_type_id;
    }

    public void setOrg_type_id(String org_type_id) {
        this.org_type_id = org_type_id;
    }

    public String getOrg_type_name() {
        return org_type_name;
    }

    public void setOrg_type_name(String org_type_name) {
        this.org_type_name = org_type_name;
    }

    public String getOrganization_status() {
        return organization_status;
    }

    public void setOrganization_status(String organization_status) {
        this.organization_status = organization_status;
    }

    public String getMinibrick_name() {
        return minibrick_name;
    }

    public void setMinibrick_name(String minibrick_name) {
        this.minibrick_name = minibrick_name;
    }

    public String getOrg_id() {
        return org_id;
    }

    public void setOrg_id(String org_id) {
        this.org_id = org_id;
    }

    public String getMinibrick_id() {
        return minibrick_id;
    }

    public void setMinibrick_id(String minibrick_id) {
        this.minibrick_id = minibrick_id;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_name_ar() {
        return org_name_ar;
    }

    public void setOrg_name_ar(String org_name_ar) {
        this.org_name_ar = org_name_ar;
    }

    public String getOrg_description() {
        return org_description;
    }

    public void setOrg_description(String org_description) {
        this.org_description = org_description;
    }
}
