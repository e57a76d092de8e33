package com.mivedex.android.model;

/**
 * Row read from the local attendance_tbl (id, first name) or promo_tbl (brand, promotion and
 * quantity).
 */
public class DbModel {

    private String id;
    private String fName;
    private String pBrandId;
    private String pBrandName;
    private String pPromotionId;
    private String pPromotionName;
    private String pQuantity;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getfName() {
        return fName;
    }

    public void setfName(String fName) {
        this.fName = fName;
    }

    public String getpBrandId() {
        return pBrandId;
    }

    public void setpBrandId(String pBrandId) {
        this.pBrandId = pBrandId;
    }

    public String getpBrandName() {
        return pBrandName;
    }

    public void setpBrandName(String pBrandName) {
        this.pBrandName = pBrandName;
    }

    public String getpPromotionId() {
        return pPromotionId;
    }

    public void setpPromotionId(String pPromotionId) {
        this.pPromotionId = pPromotionId;
    }

    public String getpPromotionName() {
        return pPromotionName;
    }

    public void setpPromotionName(String pPromotionName) {
        this.pPromotionName = pPromotionName;
    }

    public String getpQuantity() {
        return pQuantity;
    }

    public void setpQuantity(String pQuantity) {
        this.pQuantity = pQuantity;
    }
}
