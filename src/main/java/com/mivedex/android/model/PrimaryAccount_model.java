/*
 * Holds one account, or one picker row, in plain fields that are set and read one at a time.
 * Nothing is parsed or checked: an unset String reads null, selected reads false, and the two
 * JSONArray fields read null until they are set. The setters store references as given, so the
 * JSON arrays are shared with whoever set them rather than copied.
 */
package com.mivedex.android.model;

import org.json.JSONArray;

/**
 * Account of the primary-accounts list. The specialty, segment and location pickers reuse it for
 * their rows; brandsArray and orgArray keep the account's raw "brands" and "organizationsList".
 */
public class PrimaryAccount_model {

    /**
     * The account id is kept as text, so matching accounts needs equals rather than ==.
     */
    private String account_id;
    private String first_name;
    private String last_name;
    /**
     * The specialty name and specialities_id are separate fields with different spellings, and
     * this class does not keep them in step.
     */
    private String specialty_name;
    private String specialities_id;
    private String brand_id;
    private String brand_name;
    private String segment_id;
    private String segment_name;
    private String profile_name;
    private String account_code;
    /**
     * key_opinion and keyOpinion are two independent fields, each with its own accessors; writing
     * one leaves the other unchanged, so code must read the same field it wrote.
     */
    private String key_opinion;
    private String keyOpinion;
    private String social;
    /**
     * The contact values (landline, mobile, email) are free text with no format check.
     */
    private String landline;
    private String mobile;
    private String email;
    private String best_time_visit;
    private String note;
    private String comment;
    /**
     * minibricks is stored as one string, not as a list.
     */
    private String minibricks;
    private String type_name;
    private String city;
    private String country;
    /**
     * name is separate from first_name and last_name; no full name is built from those two here.
     */
    private String name;
    /**
     * The target frequency is text, so using it as a number needs parsing, which throws
     * NumberFormatException on non-numeric text.
     */
    private String targetFerquenty;
    private String location_ID;
    private String location_name;
    /**
     * getBrandsArray and getOrgArray return the stored JSONArray itself, so changes made through
     * the returned array show up in this model and in any other holder of the same array.
     */
    private JSONArray brandsArray;
    private JSONArray orgArray;
    /**
     * The selection flag is primitive and false on a new object; setSelected is the only way to
     * change it.
     */
    private boolean selected;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getSpecialty_name() {
        return specialty_name;
    }

    public void setSpecialty_name(String specialty_name) {
        this.specialty_name = specialty_name;
    }

    public String getSpecialities_id() {
        return specialities_id;
    }

    public void setSpecialities_id(String specialities_id) {
        this.specialities_id = specialities_id;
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

    public String getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(String segment_id) {
        this.segment_id = segment_id;
    }

    public String getSegment_name() {
        return segment_name;
    }

    public void setSegment_name(String segment_name) {
        this.segment_name = segment_name;
    }

    public String getProfile_name() {
        return profile_name;
    }

    public void setProfile_name(String profile_name) {
        this.profile_name = profile_name;
    }

    public String getAccount_code() {
        return account_code;
    }

    public void setAccount_code(String account_code) {
        this.account_code = account_code;
    }

    public String getKey_opinion() {
        return key_opinion;
    }

    public void setKey_opinion(String key_opinion) {
        this.key_opinion = key_opinion;
    }

    public String getKeyOpinion() {
        return keyOpinion;
    }

    public void setKeyOpinion(String keyOpinion) {
        this.keyOpinion = keyOpinion;
    }

    public String getSocial() {
        return social;
    }

    public void setSocial(String social) {
        this.social = social;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBest_time_visit() {
        return best_time_visit;
    }

    public void setBest_time_visit(String best_time_visit) {
        this.best_time_visit = best_time_visit;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getMinibricks() {
        return minibricks;
    }

    public void setMinibricks(String minibricks) {
        this.minibricks = minibricks;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTargetFerquenty() {
        return targetFerquenty;
    }

    public void setTargetFerquenty(String targetFerquenty) {
        this.targetFerquenty = targetFerquenty;
    }

    public void setLocation_ID(String location_ID) {
        this.location_ID = location_ID;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public JSONArray getBrandsArray() {
        return brandsArray;
    }

    public void setBrandsArray(JSONArray brandsArray) {
        this.brandsArray = brandsArray;
    }

    public JSONArray getOrgArray() {
        return orgArray;
    }

    public void setOrgArray(JSONArray orgArray) {
        this.orgArray = orgArray;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
