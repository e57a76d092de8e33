/*
 * Holds one presentation's customer-feedback entry: its id, name, brand and slide list. It renders
 * as a list item through the Listable hook.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.PresCustomerFeedbackVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PresCustomerFeedbackDropped implements Listable{
    @SerializedName("presentation_id")
    @Expose
    public String presentationID;
    @SerializedName("presentation_name")
    @Expose
    public String presentationName;
    @SerializedName("brand_name")
    @Expose
    public String brandName;
    /**
     * Slides come from slide_list and stay null when the key is missing.
     */
    @SerializedName("slide_list")
    @Expose
    public List<SlideList> slideList = null;

    /**
     * Returns a new HolderClass on each call, pairing PresCustomerFeedbackVH with the
     * item_customer_feedback6 layout.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(PresCustomerFeedbackVH.class, R.layout.item_customer_feedback6);
    }
}
