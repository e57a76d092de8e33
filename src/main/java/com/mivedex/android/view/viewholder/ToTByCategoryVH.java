/*
 * Renders one ToTByCategory row: a name and eight count cells, one person cell and one business
 * cell for each of four cycles. draw casts the incoming Listable and sets the name. If the item
 * has an empId, each count other than "0" is shown as blue link text, and each cell gets a
 * listener that opens TotReportDetails with that count's employee, type and cycle. If there is no
 * empId, clearCountCell empties all eight cells. Views are looked up once in the constructor and
 * then reused for every item drawn into this holder.
 */
package com.mivedex.android.view.viewholder;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.controller.activity.TotReportDetails;
import com.mivedex.android.model.report.ToTByCategory;

/**
 * Holds the resolved views for one row. draw must overwrite every cell on each call so that
 * nothing from an earlier item is left behind.
 */
public class ToTByCategoryVH extends BaseViewHolder {

    /**
     * Sent as the "totTypeId" extra when a person cell (p1 to p4) is tapped.
     */
    private final String personTypeId = "1";
    /**
     * Sent as the "totTypeId" extra when a business cell (b1 to b4) is tapped.
     */
    private final String businessTypeId = "2";
    /**
     * Filled from the item's name on every draw, whether or not empId is set.
     */
    private TextView nameTextView;
    private TextView brandTextView;
    /**
     * The p and b fields come in pairs by cycle number. pN shows cyclePersonTOTN and bN shows
     * cycleBusinessTOTN, and a tap on either sends N as "cycleId".
     */
    private TextView p1TextView;
    private TextView b1TextView;
    private TextView p2TextView;
    private TextView b2TextView;
    private TextView p3TextView;
    private TextView b3TextView;
    private TextView p4TextView;
    private TextView b4TextView;

    public ToTByCategoryVH(View itemView, OnItemClickListener.OnItemClickCallback callback) {
        super(itemView, callback);
        // Each lookup is cast to TextView. If a layout id resolves to a view of another type,
        // construction fails with a ClassCastException.
        nameTextView = (TextView) find(R.id.nameTextView);
        brandTextView = (TextView) find(R.id.brandTextView);
        p1TextView = (TextView) find(R.id.p1TextView);
        b1TextView = (TextView) find(R.id.b1TextView);
        p2TextView = (TextView) find(R.id.p2TextView);
        b2TextView = (TextView) find(R.id.b2TextView);
        p3TextView = (TextView) find(R.id.p3TextView);
        b3TextView = (TextView) find(R.id.b3TextView);
        p4TextView = (TextView) find(R.id.p4TextView);
        b4TextView = (TextView) find(R.id.b4TextView);

        // Row-level click handling uses the inherited attachClickListener. The per-cell listeners
        // set in draw are separate and target only the count views.
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        // The base draw runs first. The cast below then throws ClassCastException if the Listable
        // is not a ToTByCategory.
        super.draw(listable);

        final ToTByCategory toTByCategory = (ToTByCategory) listable;
        nameTextView.setText(toTByCategory.name);

        // When empId is null the count views are emptied and lose their listeners, so a recycled
        // row shows nothing from the item it held before. When empId is set, all eight count fields must be non-null,
        // since equals is called on each of them.
        if (toTByCategory.empId != null) {
            // The two-argument fromHtml with FROM_HTML_MODE_LEGACY exists only from API 24 (N).
            // Older devices take the one-argument form in the else branch. Both branches build the
            // same text for each cell, so any change to one must be mirrored in the other.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The "0" check is an exact string comparison: "00" or " 0" count as nonzero and
                // get a link. For example, "5" becomes an anchor with an empty href that displays
                // 5 in blue, while "0" falls to the plain setText.
                if (!toTByCategory.cyclePersonTOT1.equals("0")) {
                    p1TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT1 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    // Link color affects only link spans, so the plain text set in the else
                    // branches keeps the normal text color even when this view last held a link.
                    p1TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    // Plain text replaces any link left in this recycled view. The cell still gets
                    // a listener below, but that listener does nothing because it checks for "0"
                    // again.
                    p1TextView.setText(toTByCategory.cyclePersonTOT1);
                }
                if (!toTByCategory.cycleBusinessTOT1.equals("0")) {
                    b1TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT1 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    b1TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b1TextView.setText(toTByCategory.cycleBusinessTOT1);
                }
                if (!toTByCategory.cyclePersonTOT2.equals("0")) {
                    p2TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT2 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    p2TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p2TextView.setText(toTByCategory.cyclePersonTOT2);
                }
                if (!toTByCategory.cycleBusinessTOT2.equals("0")) {
                    b2TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT2 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    b2TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b2TextView.setText(toTByCategory.cycleBusinessTOT2);
                }
                if (!toTByCategory.cyclePersonTOT3.equals("0")) {
                    p3TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT3 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    p3TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p3TextView.setText(toTByCategory.cyclePersonTOT3);
                }
                if (!toTByCategory.cycleBusinessTOT3.equals("0")) {
                    b3TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT3 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    b3TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b3TextView.setText(toTByCategory.cycleBusinessTOT3);
                }
                if (!toTByCategory.cyclePersonTOT4.equals("0")) {
                    p4TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT4 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    p4TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p4TextView.setText(toTByCategory.cyclePersonTOT4);
                }
                if (!toTByCategory.cycleBusinessTOT4.equals("0")) {
                    b4TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT4 + "</a>", Html.FROM_HTML_MODE_LEGACY));
                    b4TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b4TextView.setText(toTByCategory.cycleBusinessTOT4);
                }
            } else {
                // Same per-cell logic as the N branch, using the one-argument fromHtml overload.
                if (!toTByCategory.cyclePersonTOT1.equals("0")) {
                    p1TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT1 + "</a>"));
                    p1TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p1TextView.setText(toTByCategory.cyclePersonTOT1);
                }
                if (!toTByCategory.cycleBusinessTOT1.equals("0")) {
                    b1TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT1 + "</a>"));
                    b1TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b1TextView.setText(toTByCategory.cycleBusinessTOT1);
                }
                if (!toTByCategory.cyclePersonTOT2.equals("0")) {
                    p2TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT2 + "</a>"));
                    p2TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p2TextView.setText(toTByCategory.cyclePersonTOT2);
                }
                if (!toTByCategory.cycleBusinessTOT2.equals("0")) {
                    b2TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT2 + "</a>"));
                    b2TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b2TextView.setText(toTByCategory.cycleBusinessTOT2);
                }
                if (!toTByCategory.cyclePersonTOT3.equals("0")) {
                    p3TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT3 + "</a>"));
                    p3TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p3TextView.setText(toTByCategory.cyclePersonTOT3);
                }
                if (!toTByCategory.cycleBusinessTOT3.equals("0")) {
                    b3TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT3 + "</a>"));
                    b3TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b3TextView.setText(toTByCategory.cycleBusinessTOT3);
                }
                if (!toTByCategory.cyclePersonTOT4.equals("0")) {
                    p4TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cyclePersonTOT4 + "</a>"));
                    p4TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    p4TextView.setText(toTByCategory.cyclePersonTOT4);
                }
                if (!toTByCategory.cycleBusinessTOT4.equals("0")) {
                    b4TextView.setText(Html.fromHtml("<a href=''>" + toTByCategory.cycleBusinessTOT4 + "</a>"));
                    b4TextView.setLinkTextColor(getColor(R.color.blue));
                } else {
                    b4TextView.setText(toTByCategory.cycleBusinessTOT4);
                }
            }

            // setOnClickListener replaces the listener from the previous draw. It also makes the
            // view clickable again, which undoes setClickable(false) from an earlier
            // clearCountCell on this holder. The listener holds the item drawn now, so the
            // click-time check reads this item's value.
            p1TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time because "0" cells get a listener too. Without
                    // this check, tapping a zero would open an empty detail screen.
                    if (!toTByCategory.cyclePersonTOT1.equals("0")) {
                        // Three string extras identify the detail query: the row's empId, the
                        // person type id ("1") and cycle "1". The detail screen must read these
                        // same keys.
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", personTypeId);
                        goToTotReportDetails.putExtra("cycleId", "1");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Business cell for cycle 1. It matches the person cell above but sends businessTypeId
            // ("2").
            b1TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cycleBusinessTOT1.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", businessTypeId);
                        goToTotReportDetails.putExtra("cycleId", "1");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Person cell for cycle 2. Only the count field and the "cycleId" value differ from
            // the cycle 1 handler.
            p2TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cyclePersonTOT2.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", personTypeId);
                        goToTotReportDetails.putExtra("cycleId", "2");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Business cell for cycle 2: businessTypeId with cycleId "2".
            b2TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cycleBusinessTOT2.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", businessTypeId);
                        goToTotReportDetails.putExtra("cycleId", "2");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Person cell for cycle 3: personTypeId with cycleId "3".
            p3TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cyclePersonTOT3.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", personTypeId);
                        goToTotReportDetails.putExtra("cycleId", "3");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Business cell for cycle 3: businessTypeId with cycleId "3".
            b3TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cycleBusinessTOT3.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", businessTypeId);
                        goToTotReportDetails.putExtra("cycleId", "3");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Person cell for cycle 4: personTypeId with cycleId "4".
            p4TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cyclePersonTOT4.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", personTypeId);
                        goToTotReportDetails.putExtra("cycleId", "4");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });

            // Business cell for cycle 4: businessTypeId with cycleId "4". This is the last of the
            // eight handlers; a new cycle would need its own view pair, display block in both SDK
            // branches, handler and clear call.
            b4TextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!toTByCategory.cycleBusinessTOT4.equals("0")) {
                        Intent goToTotReportDetails = new Intent(getContext(), TotReportDetails.class);
                        goToTotReportDetails.putExtra("selectedIdEmp", toTByCategory.empId);
                        goToTotReportDetails.putExtra("totTypeId", businessTypeId);
                        goToTotReportDetails.putExtra("cycleId", "4");
                        getContext().startActivity(goToTotReportDetails);
                    }
                }
            });
        } else {
            // All eight cells are cleared, including any that were never filled, because a
            // recycled holder may carry text and listeners from any earlier row.
            clearCountCell(p1TextView);
            clearCountCell(b1TextView);
            clearCountCell(p2TextView);
            clearCountCell(b2TextView);
            clearCountCell(p3TextView);
            clearCountCell(b3TextView);
            clearCountCell(p4TextView);
            clearCountCell(b4TextView);
        }

    }

    /**
     * Resets one count cell to blank and inert, in three steps. Clearing the text removes any old
     * link span. Clearing the listener stops a stale tap from opening another row's details.
     * setClickable(false) has to come last, because passing null to setOnClickListener does not
     * turn clickability off. The next draw with an empId turns it back on through
     * setOnClickListener.
     */
    private void clearCountCell(TextView cell) {
        cell.setText("");
        cell.setOnClickListener(null);
        cell.setClickable(false);
    }

}
