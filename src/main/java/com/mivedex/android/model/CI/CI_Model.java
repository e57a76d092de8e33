/*
 * Holds one competitor intelligence case in fifteen independent String fields, filled through
 * setters and read back through getters. Nothing is parsed, checked or derived here, so every
 * field reads null until its setter runs and then keeps whatever text it was given.
 */
package com.mivedex.android.model.CI;

/**
 * Competitor intelligence case of the "Competitor_Intelligence" list. Every value is kept as an
 * unparsed string; creation_date is shown only up to its first space.
 */
public class CI_Model {

    /**
     * The case key is kept as text, so comparing two cases by id needs equals rather than ==.
     */
    private String case_id;
    /**
     * The assignee is stored apart from emp_id and emp_name; this class does not tie these fields
     * together, so setting one leaves the others unchanged.
     */
    private String assign_to;
    private String brand_id;
    private String brand_name;
    private String case_brief;
    private String category_id;
    private String category_name;
    private String competitor_brand;
    /**
     * The full creation text is stored as received and getCreation_date returns it whole, so any
     * cut at the first space is left to the caller.
     */
    private String creation_date;
    /**
     * status_id, status_name and status_color are set one at a time, and this class does not keep
     * them consistent with each other.
     */
    private String status_id;
    private String competitor_company;
    private String emp_id;
    private String emp_name;
    /**
     * The status color is kept as raw text with no format check.
     */
    private String status_color;
    private String status_name;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
    }

    public void setAssign_to(String assign_to) {
        this.assign_to = assign_to;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public void setCase_brief(String case_brief) {
        this.case_brief = case_brief;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCompetitor_brand() {
        return competitor_brand;
    }

    public void setCompetitor_brand(String competitor_brand) {
        this.competitor_brand = competitor_brand;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getCompetitor_company() {
        return competitor_company;
    }

    public void setCompetitor_company(String competitor_company) {
        this.competitor_company = competitor_company;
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

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }
}
