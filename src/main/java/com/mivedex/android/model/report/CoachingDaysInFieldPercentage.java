/*
 * Carries one employee's row in a coaching-days report: an id, a name and a list of per-cycle
 * figures. It also tells the list library how to draw the row, through the Listable hook.
 */
package com.mivedex.android.model.report;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CoachVH;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CoachingDaysInFieldPercentage implements Listable {
    @SerializedName("emp_id")
    @Expose
    public String empId;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * This key is camel case, unlike the snake-case keys above. The list stays null when the key
     * is missing from the JSON.
     */
    @SerializedName("coachingDaysCycles")
    @Expose
    public List<Cycles> cycleList = null;

    /**
     * Builds a new HolderClass on each call, pairing CoachVH with the item_coach_percentage
     * layout.
     */
    @Override
    public HolderClass getListItemType() {
        return new HolderClass(CoachVH.class, R.layout.item_coach_percentage);
    }
}
