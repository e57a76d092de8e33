/*
 * Feedback counts for one slide, the like, neutral and dislike totals plus a note, all kept as
 * strings. getListItemType creates a new HolderClass on each call, pairing SlideListVH with the
 * item_customer_feedback4 layout.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.SlideListVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SlideList implements Listable{


    @SerializedName("num_of_like")
    @Expose
    public String numOfLike;
    @SerializedName("num_of_neutral")
    @Expose
    public String numOfNeutral;
    @SerializedName("num_of_dislike")
    @Expose
    public String numOfDisLike;
    @SerializedName("note")
    @Expose
    public String note;

    @Override
    public HolderClass getListItemType() {
        return new HolderClass(SlideListVH.class, R.layout.item_customer_feedback4);
    }
}
