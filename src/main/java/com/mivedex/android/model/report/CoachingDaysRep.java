/*
 * Holds one manager-and-brand group in a coaching-days report, with its per-rep entries and its
 * totals. It is drawn as a single list item through the Listable hook.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CoachingPerDayVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingDaysRep implements Listable {
    @SerializedName("flsm_id")
    @Expose
    public String flsmId;
    @SerializedName("name_flsm")
    @Expose
    public String nameFlsm;
    @SerializedName("brand_id")
    @Expose
    public String brandId;
    @SerializedName("brand_name_en")
    @Expose
    public String brandNameEn;
    /**
     * Filled from the coachingDaysRep key, although the field is named emp, so search for the key
     * when matching the JSON. It stays null if the key is absent.
     */
    @SerializedName("coachingDaysRep")
    @Expose
    public List<CoachingEmp> emp = null;
    /**
     * Gson matches keys case-sensitively, so only a capitalized Total key fills this list. A
     * lower-case total would leave it null.
     */
    @SerializedName("Total")
    @Expose
    public List<Total> total = null;

    /**
     * Returns a new HolderClass on each call, pairing CoachingPerDayVH with the item_coaching_day
     * layout.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CoachingPerDayVH.class, R.layout.item_coaching_day);
    }
}
