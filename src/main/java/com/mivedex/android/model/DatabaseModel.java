/*
 * Holds one login row in memory; values are stored and returned unchanged, so the password is kept
 * as the same String it was given.
 */
package com.mivedex.android.model;

/**
 * Row of the local login_tbl: id, username, password and employee id.
 */
public class DatabaseModel {

    /**
     * The id is a primitive int, so an unset id reads 0 rather than null.
     */
    private int id;
    private String username;
    private String password;
    private String employee_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmployee_id() {
        return employee_id;
    }
}
