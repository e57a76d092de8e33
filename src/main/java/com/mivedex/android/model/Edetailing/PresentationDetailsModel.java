/*
 * Pairs a slide id and media name with an optional in-memory Bitmap. Its fields are
 * package-private, so code in the same package can read or write them without going through the
 * accessors.
 */
package com.mivedex.android.model.Edetailing;

import android.graphics.Bitmap;

public class PresentationDetailsModel {

    String slide_id;
    String media_name;

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    /**
     * The setter stores the given Bitmap reference as is, so this object and the caller share the
     * same image.
     */
    Bitmap imageBitmap;

    public Bitmap getImageBitmap() {
        return imageBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

}
