/*
 * Describes one organization type as three strings (id, name and status) with plain getters and
 * setters.
 */
package com.mivedex.android.model.CI;

public class CI_OrgType {

    private String org_type_id;
    private String org_type_name_en;
    /**
     * The status is stored as text, so callers filter on string values and must allow for null.
     */
    private String organization_type_status;

    public String getOrg_type_id() {
        return org_type_id;
    }

    public void setOrg_type_id(String org_type_id) {
        this.org_type_id = org_type_id;
    }

    public String getOrg_type_name_en() {
        return org_type_name_en;
    }

    public void setOrg_type_name_en(String org_type_name_en) {
        this.org_type_name_en = org_type_name_en;
    }

    public String getOrganization_type_status() {
        return organization_type_status;
    }

    public void setOrganization_type_status(String organization_type_status) {
        this.organization_type_status = organization_type_status;
    }
}
