/*
 * Plain holder for one category entry: both values are stored and returned exactly as given, with
 * no parsing, so the numeric id stays a String and reads null until its setter runs.
 */
package com.mivedex.android.model.CI;

/**
 * Intelligence category: id (a numeric string) and name, from "category_list".
 */
public class CI_Category {

    private String category_id;
    private String category_name;

    public String getCategory_id() {
        return category_id;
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
}
