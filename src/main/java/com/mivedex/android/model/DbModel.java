/*
 * Holds one row of either local table in seven String fields with setters only; fields that belong
 * to the other table stay null unless they are set.
 */
package com.mivedex.android.model;

/**
 * Row read from the local attendance_tbl (id, first name) or promo_tbl (brand, promotion and
 * quantity).
 */
public class DbModel {

    /**
     * Unlike the int id of DatabaseModel, this id is kept as text.
     */
    private String id;
    private String fName;
    private String pBrandId;
    private String pBrandName;
    private String pPromotionId;
    private String pPromotionName;
    /**
     * The quantity is text, so arithmetic on it needs parsing first, and Integer.parseInt throws
     * NumberFormatException on non-numeric text.
     */
    private String pQuantity;

    public void setId(String id) {
        this.id = id;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public void setpBrandId(String pBrandId) {
        this.pBrandId = pBrandId;
    }

    public void setpBrandName(String pBrandName) {
        this.pBrandName = pBrandName;
    }

    public void setpPromotionId(String pPromotionId) {
        this.pPromotionId = pPromotionId;
    }

    public void setpPromotionName(String pPromotionName) {
        this.pPromotionName = pPromotionName;
    }

    public void setpQuantity(String pQuantity) {
        this.pQuantity = pQuantity;
    }
}
