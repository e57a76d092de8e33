/*
 * Holds event cost data as strings in two shapes: key/value pairs for the named cost kinds (food
 * and drink, accommodation, travel, venue, other) plus a general cost key and value, and a single
 * line item made of castId, item and price. Every field is a plain string with its own getter and
 * setter, and nothing in the class links a key to its value or checks that a value is numeric.
 */
package com.mivedex.android.model.eventManagement;

public class Cost {

    /**
     * Each Key field pairs with the Value field declared after it; setting one never updates the
     * other, so both are set separately.
     */
    private String costValueKey;
    private String costValue;
    private String foodDrinkKey;
    private String foodDrinkValue;
    private String accommodationKey;
    private String accommodationValue;
    private String otherCostKey;
    private String otherCostValue;
    private String travelCostKey;
    private String travelCostValue;
    private String venueCostKey;
    private String venueCostValue;
    /**
     * castId, item and price describe one priced line and are independent of the key/value pairs
     * above.
     */
    private String castId;
    private String item;
    /**
     * Price stays a string; turning it into a number, and handling empty or malformed text, is
     * left to the reader.
     */
    private String price;


    public String getCostValueKey() {
        return costValueKey;
    }

    public void setCostValueKey(String costValueKey) {
        this.costValueKey = costValueKey;
    }

    /**
     * Returns null until setCostValue is called, as does every getter here before its setter runs.
     */
    public String getCostValue() {
        return costValue;
    }

    public void setCostValue(String costValue) {
        this.costValue = costValue;
    }

    public String getFoodDrinkKey() {
        return foodDrinkKey;
    }

    public void setFoodDrinkKey(String foodDrinkKey) {
        this.foodDrinkKey = foodDrinkKey;
    }

    public String getFoodDrinkValue() {
        return foodDrinkValue;
    }

    public void setFoodDrinkValue(String foodDrinkValue) {
        this.foodDrinkValue = foodDrinkValue;
    }

    public String getAccommodationKey() {
        return accommodationKey;
    }

    public void setAccommodationKey(String accommodationKey) {
        this.accommodationKey = accommodationKey;
    }

    public String getAccommodationValue() {
        return accommodationValue;
    }

    public void setAccommodationValue(String accommodationValue) {
        this.accommodationValue = accommodationValue;
    }

    public String getOtherCostKey() {
        return otherCostKey;
    }

    public void setOtherCostKey(String otherCostKey) {
        this.otherCostKey = otherCostKey;
    }

    public String getOtherCostValue() {
        return otherCostValue;
    }

    public void setOtherCostValue(String otherCostValue) {
        this.otherCostValue = otherCostValue;
    }

    public String getTravelCostKey() {
        return travelCostKey;
    }

    public void setTravelCostKey(String travelCostKey) {
        this.travelCostKey = travelCostKey;
    }

    public String getTravelCostValue() {
        return travelCostValue;
    }

    public void setTravelCostValue(String travelCostValue) {
        this.travelCostValue = travelCostValue;
    }

    public String getVenueCostKey() {
        return venueCostKey;
    }

    public void setVenueCostKey(String venueCostKey) {
        this.venueCostKey = venueCostKey;
    }

    public String getVenueCostValue() {
        return venueCostValue;
    }

    public void setVenueCostValue(String venueCostValue) {
        this.venueCostValue = venueCostValue;
    }

    public String getCastId() {
        return castId;
    }

    public void setCastId(String castId) {
        this.castId = castId;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
