/*
 * Business and personal values, read as strings from the capitalised "Business" and "Personal"
 * keys.
 */
package com.mivedex.android.model.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Category {

    @SerializedName("Business")
    @Expose
    public String business;
    @SerializedName("Personal")
    @Expose
    public String personal;
}
