/*
 * Describes one row of the data or call table that DataBaseHelp works with, and holds the table
 * and column names its queries are built from. The api_id field carries the response_id column.
 */
package com.mivedex.android.model.database;

public class getData {

    /**
     * Both table names share every column constant below, so the two tables have the same shape.
     */
    public static final String TABLE_NAME = "data";
    public static final String TABLE_NAME_SYNC_CALLS = "call";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_CALLED_API = "api";
    public static final String COLUMN_RESPONSE = "response";
    public static final String COLUMN_RESPONSE_ID = "response_id";
    public static final String COLUMN_DATE = "date";

    // Create table SQL query
    public static final String CREATE_TABLE_SYNC_CALLS = "CREATE TABLE " + TABLE_NAME_SYNC_CALLS + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_CALLED_API + " TEXT,"
            + COLUMN_RESPONSE_ID + " INTEGER NULL," + COLUMN_RESPONSE + " TEXT,"
            + COLUMN_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP"
            + ")";
    // Create table SQL query
    public static final String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
            + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_CALLED_API + " TEXT,"
            + COLUMN_RESPONSE_ID + " INTEGER NULL," + COLUMN_RESPONSE + " TEXT,"
            + COLUMN_DATE + " DATETIME DEFAULT CURRENT_TIMESTAMP"
            + ")";
    private int id;
    private String api;
    private int api_id;
    private String response;
    private String date;

    /**
     * Leaves id and api_id at 0 and every string null; DataBaseHelp returns this empty shape when
     * a lookup finds nothing.
     */
    public getData() {
    }

    public getData(int id) {
        this.id = id;
    }

    public getData(int id, String api, int api_id, String response, String date) {
        this.id = id;
        this.api = api;
        this.api_id = api_id;
        this.response = response;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getApi_id() {
        return api_id;
    }

    public void setApi_id(int api_id) {
        this.api_id = api_id;
    }
}
