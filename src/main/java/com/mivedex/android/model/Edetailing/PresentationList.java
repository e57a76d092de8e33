/*
 * Maps one presentation entry from JSON through Gson annotations and also serves as a row for the
 * listable library. getListItemType tells that library which view holder and layout to use when
 * drawing the row. The fields are public as well as wrapped by accessors, so either route changes
 * the same state.
 */
package com.mivedex.android.model.Edetailing;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.EdetailingVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PresentationList implements Listable {

    @SerializedName("presentation_id")
    @Expose
    public String presentation_id;

    @SerializedName("presentation_name")
    @Expose
    public String presentation_name;

    @SerializedName("brand_id")
    @Expose
    public String brand_id;

    @SerializedName("brand_name")
    @Expose
    public String brand_name;

    public String getPresentation_id() {
        return presentation_id;
    }

    public void setPresentation_id(String presentation_id) {
        this.presentation_id = presentation_id;
    }

    public String getPresentation_name() {
        return presentation_name;
    }

    public void setPresentation_name(String presentation_name) {
        this.presentation_name = presentation_name;
    }

    public String getBrand_id() {
        return brand_id;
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

    /**
     * The JSON key is spelled "fristSlide", and the annotation must keep that exact spelling to
     * match the payload. The field stays null whenever the key is absent.
     */
    @SerializedName("fristSlide")
    @Expose
    public PresentationDetailsModel presentationFirstSlide = null;

    public PresentationDetailsModel getPresentationFirstSlide() {
        return presentationFirstSlide;
    }

    public void setPresentationFirstSlide(PresentationDetailsModel presentationFirstSlide) {
        this.presentationFirstSlide = presentationFirstSlide;
    }


    /**
     * Builds a new HolderClass on each call, and every instance returns the same pairing of
     * EdetailingVH with item_edetailing.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(EdetailingVH.class, R.layout.item_edetailing);
    }
}
