/*
 * Holds one rep's coaching-day count, read by Gson and drawn as a list row through the Listable
 * hook.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CoachingEmpListVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CoachingEmp implements Listable {
    @SerializedName("emp_id")
    @Expose
    public String empId;
    @SerializedName("rep_name")
    @Expose
    public String repName;
    /**
     * Stored as a String under coachingDaysPerRep. Gson keeps a JSON number here as its text, so
     * callers must parse the value before doing any arithmetic.
     */
    @SerializedName("coachingDaysPerRep")
    @Expose
    public String coachingDays;


    /**
     * Returns a new HolderClass on each call, pairing CoachingEmpListVH with the item_emp_coaching
     * layout.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CoachingEmpListVH.class, R.layout.item_emp_coaching);
    }
}
