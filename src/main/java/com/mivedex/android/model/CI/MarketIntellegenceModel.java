/*
 * Holds one market intelligence case in ten String fields that are set and read one at a time. The
 * class does no parsing or checking, so an unset field reads null.
 */
package com.mivedex.android.model.CI;

/**
 * Market intelligence case of the "market_Intelligence" list: title, category, creator, creation
 * date and status, all kept as unparsed strings.
 */
public class MarketIntellegenceModel {

    private String case_id;
    private String category_id;
    private String category_name;
    /**
     * The creation text is stored as given and the getter returns it whole, so any trimming of it
     * is up to the caller.
     */
    private String creation_date;
    private String status_id;
    private String emp_id;
    private String emp_name;
    /**
     * The status color is raw text with no format check; status_id and status_name are set
     * separately and are not kept in step with it.
     */
    private String status_color;
    private String status_name;
    /**
     * The title has no default, so a caller showing it must handle null when it was never set.
     */
    private String title;

    public String getCase_id() {
        return case_id;
    }

    public void setCase_id(String case_id) {
        this.case_id = case_id;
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

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
