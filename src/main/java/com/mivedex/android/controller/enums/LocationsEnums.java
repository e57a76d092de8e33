/*
 * Defines two location menu entries, each holding a title, a text colour and an image, shown
 * through LocationVH.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.LocationVH;

public enum LocationsEnums implements Listable {

    /**
     * The constructor takes only title, textcolor and img.
     */
    MAP_LOCATIONS(R.string.mapLacations, R.color.sky,
             R.drawable.real_time_location),
    EMPLOYEE_LOCATION(R.string.empLacation, R.color.sky, R.drawable.location_history);

    public int title, textcolor, array, img;
    public String url;

    LocationsEnums(int title, int textcolor, int img) {
        this.title = title;
        this.textcolor = textcolor;
        url = url;

        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // LocationVH with module_item backs both constants.
        return new HolderClass(LocationVH.class, R.layout.module_item);
    }
}
