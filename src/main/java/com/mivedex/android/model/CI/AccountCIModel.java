/*
 * Holds one case record as fifteen string fields, each read and written only through its own
 * getter and setter. No step validates, parses or defaults anything, so every field stays null
 * until its setter runs. The fields carry no serialization annotations, so a name-based JSON
 * mapper such as Gson would match them only on these exact snake_case names.
 */
package com.mivedex.android.model.CI;

public class AccountCIModel {

    /**
     * The case id is kept as text, not a number, so ids compare as strings.
     */
    private String case_id;
    /**
     * The creation date is stored as raw text and never parsed or checked here, so callers that
     * sort, compare or format dates must convert it themselves and handle null.
     */
    private String creation_date;
    private String status_id;
    private String status_name;
    /**
     * The status colour is an unchecked string, so any code that turns it into a colour must cope
     * with null or malformed values.
     */
    private String status_color;
    private String org_id;
    private String org_name;
    private String case_brief;

    private String minibrick_id;
    private String minibrick_name;

    private String org_type_id;
    /**
     * This sits beside org_name with no link between them; nothing here picks one over the other
     * or falls back, so the caller decides which name to show.
     */
    private String org_name_other;
    private String emp_id;
    private String emp_name;
    private String org_type_name;

    public String getOrg_type_name() {
        return org_type_name;
    }

    public void setOrg_type_name(String org_type_name) {
        this.org_type_name = org_type_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getOrg_type_id() {
        return org_type_id;
    }

    public void setOrg_type_id(String org_type_id) {
        this.org_type_id = org_type_id;
    }

    public String getOrg_name_other() {
        return org_name_other;
    }

    public void setOrg_name_other(String org_name_other) {
        this.org_name_other = org_name_other;
    }

    public String getMinibrick_id() {
        return minibrick_id;
    }

    public void setMinibrick_id(String minibrick_id) {
        this.minibrick_id = minibrick_id;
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

    public String getCase_brief() {
        return case_brief;
    }

    public void setCase_brief(String case_brief) {
        this.case_brief = case_brief;
    }


    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }
}
