/*
 * Defines three intelligence menu entries with a title, a text colour, a header array and an
 * image. They are displayed through the CIVH view holder rather than the report holder.
 */
package com.mivedex.android.controller.enums;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.model.HolderClass;
import com.mivedex.android.R;
import com.mivedex.android.view.viewholder.CIVH;

public enum CompetitorIntelligence_enums implements Listable {

    /**
     * The arguments run title, textcolor, array, img, and no REST path is passed. The first two
     * constants share the same header array.
     */
    COMPETITOR_INTELLIGENCE(R.string.competitorIntelligence, R.color.sky,
             R.array.report_coaching_calls_done_header, R.drawable.accountintelligence15x),
    ACCOUNT_INTELLIGENCE(R.string.accountIntelligence, R.color.sky,
             R.array.report_coaching_calls_done_header, R.drawable.competitorintelligence_15x),
    MARKET_INTELLIGENCE(R.string.marketIntelligence, R.color.sky,
              R.array.report_coaching_day_header, R.drawable.marketintelligence15x);

    /**
     * The colour field is named textcolor here, not color as in the report enums.
     */
    public int title, textcolor, array, img;
    public String url;

    CompetitorIntelligence_enums(int title, int textcolor, int array, int img) {
        this.title = title;
        this.textcolor = textcolor;
        url = url;
        this.array = array;
        this.img = img;
    }

    @Override
    public HolderClass getListItemType() {
        // CIVH with module_item is used for every constant.
        return new HolderClass(CIVH.class, R.layout.module_item);
    }
}
