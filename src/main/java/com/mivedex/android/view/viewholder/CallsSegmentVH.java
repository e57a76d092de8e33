/*
 * Draws one segment row of a calls table: the segment name and eleven count cells. Each cell whose
 * count text is not exactly "0" is shown as a blue link, and tapping it opens the Track activity.
 * draw first picks the Html.fromHtml overload that the platform level supports, then maps the
 * segment name to segmentId, then installs one click listener per cell. Every listener reads the
 * segmentId field when tapped and uses the Segment captured by the same draw call, so each new
 * draw replaces both the value and the listeners together.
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
import com.mivedex.android.controller.activity.Track;
import com.mivedex.android.model.report.Segment;

public class CallsSegmentVH extends BaseViewHolder {
    /**
     * Set on every draw from segmentNameEn and read by the cell listeners only at tap time.
     * Because the holder is recycled, it holds the value for the most recently drawn segment.
     */
    private String segmentId;
    /**
     * Cells t0 to t10 show segment.total0 to total10 in order. The digit in each name is also the
     * text sent as the "numberOfCalls" extra when that cell is tapped.
     */
    private TextView t0TextView;
    private TextView t1TextView;
    private TextView t2TextView;
    private TextView t3TextView;
    private TextView t4TextView;
    private TextView t5TextView;
    private TextView t6TextView;
    private TextView t7TextView;
    private TextView t8TextView;
    private TextView t9TextView;
    private TextView t10TextView;
    private TextView segmentTextView;

    /**
     * All twelve views are looked up once here, so draw only has to set their content.
     * attachClickListener wires the whole row to the callback passed in, separately from the
     * per-cell listeners that draw installs.
     */
    public CallsSegmentVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView,  onItemClickCallback);
        t0TextView = find(R.id.t0TextView);
        t1TextView = find(R.id.t1TextView);
        t2TextView = find(R.id.t2TextView);
        t3TextView = find(R.id.t3TextView);
        t4TextView = find(R.id.t4TextView);
        t5TextView = find(R.id.t5TextView);
        t6TextView = find(R.id.t6TextView);
        t7TextView = find(R.id.t7TextView);
        t8TextView = find(R.id.t8TextView);
        t9TextView = find(R.id.t9TextView);
        t10TextView = find(R.id.t10TextView);
        segmentTextView = find(R.id.segmentTextView);
        attachClickListener(itemView);
    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);
        // The cast throws ClassCastException if this holder is bound to anything other than a
        // Segment. segmentNameEn and every totalN must be non-null, because each is compared with
        // equals below and would otherwise throw NullPointerException.
        final Segment segment = (Segment)listable;
        segmentTextView.setText(segment.segmentNameEn);
        // The two-argument Html.fromHtml exists only from API 24 (N), so older platforms fall
        // through to the one-argument overload. Both branches apply the same per-cell rule.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){

            // The test is an exact string match, so only "0" stays plain text, while values such
            // as "00" or "0.0" still become links. Example: total0 = "12" gives a blue "12";
            // total0 = "0" gives a plain "0".
            if (!segment.total0.equals("0")){
                // The anchor only gives the number link styling; its href is empty. The tap itself
                // is handled by the listener set on t0TextView further down.
                t0TextView.setText(Html.fromHtml("<a href=''>" + segment.total0 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                // This colour applies to link spans only, so a plain "0" cell keeps the view's
                // normal text colour.
                t0TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                // total0 is known to equal "0" here, so String.valueOf yields the same text.
                t0TextView.setText(String.valueOf(segment.total0));
            }

            if (!segment.total1.equals("0")){
                t1TextView.setText(Html.fromHtml("<a href=''>" + segment.total1 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t1TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t1TextView.setText(String.valueOf(segment.total1));
            }

            if (!segment.total2.equals("0")){
                t2TextView.setText(Html.fromHtml("<a href=''>" + segment.total2 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t2TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t2TextView.setText(String.valueOf(segment.total2));
            }

            if (!segment.total3.equals("0")){
                t3TextView.setText(Html.fromHtml("<a href=''>" + segment.total3 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t3TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t3TextView.setText(String.valueOf(segment.total3));
            }

            if (!segment.total4.equals("0")){
                t4TextView.setText(Html.fromHtml("<a href=''>" + segment.total4 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t4TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t4TextView.setText(String.valueOf(segment.total4));
            }

            if (!segment.total5.equals("0")){
                t5TextView.setText(Html.fromHtml("<a href=''>" + segment.total5 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t5TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t5TextView.setText(String.valueOf(segment.total5));
            }

            if (!segment.total6.equals("0")){
                t6TextView.setText(Html.fromHtml("<a href=''>" + segment.total6 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t6TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t6TextView.setText(String.valueOf(segment.total6));
            }

            if (!segment.total7.equals("0")){
                t7TextView.setText(Html.fromHtml("<a href=''>" + segment.total7 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t7TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t7TextView.setText(String.valueOf(segment.total7));
            }

            if (!segment.total8.equals("0")){
                t8TextView.setText(Html.fromHtml("<a href=''>" + segment.total8 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t8TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t8TextView.setText(String.valueOf(segment.total8));
            }

            if (!segment.total9.equals("0")){
                t9TextView.setText(Html.fromHtml("<a href=''>" + segment.total9 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t9TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t9TextView.setText(String.valueOf(segment.total9));
            }

            // Same rule for the last column; total10 feeds the cell whose tap sends "10".
            if (!segment.total10.equals("0")){
                t10TextView.setText(Html.fromHtml("<a href=''>" + segment.total10 + "</a>",   Html.FROM_HTML_MODE_LEGACY));
                t10TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t10TextView.setText(String.valueOf(segment.total10));
            }


        } else {
            // Pre-N branch: the same rule and colour per cell, using the one-argument fromHtml,
            // the only form available below API 24.
            if (!segment.total0.equals("0")){
                t0TextView.setText(Html.fromHtml("<a href=''>" + segment.total0 + "</a>"));
                t0TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t0TextView.setText(String.valueOf(segment.total0));
            }

            if (!segment.total1.equals("0")){
                t1TextView.setText(Html.fromHtml("<a href=''>" + segment.total1+ "</a>"));
                t1TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t1TextView.setText(String.valueOf(segment.total1));
            }

            if (!segment.total2.equals("0")){
                t2TextView.setText(Html.fromHtml("<a href=''>" + segment.total2 + "</a>"));
                t2TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t2TextView.setText(String.valueOf(segment.total2));
            }

            if (!segment.total3.equals("0")){
                t3TextView.setText(Html.fromHtml("<a href=''>" + segment.total3 + "</a>"));
                t3TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t3TextView.setText(String.valueOf(segment.total3));
            }

            if (!segment.total4.equals("0")){
                t4TextView.setText(Html.fromHtml("<a href=''>" + segment.total4 + "</a>"));
                t4TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t4TextView.setText(String.valueOf(segment.total4));
            }

            if (!segment.total5.equals("0")){
                t5TextView.setText(Html.fromHtml("<a href=''>" + segment.total5 + "</a>"));
                t5TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t5TextView.setText(String.valueOf(segment.total5));
            }

            if (!segment.total6.equals("0")){
                t6TextView.setText(Html.fromHtml("<a href=''>" + segment.total6 + "</a>"));
                t6TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t6TextView.setText(String.valueOf(segment.total6));
            }

            if (!segment.total7.equals("0")){
                t7TextView.setText(Html.fromHtml("<a href=''>" + segment.total7 + "</a>"));
                t7TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t7TextView.setText(String.valueOf(segment.total7));
            }

            if (!segment.total8.equals("0")){
                t8TextView.setText(Html.fromHtml("<a href=''>" + segment.total8 + "</a>"));
                t8TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t8TextView.setText(String.valueOf(segment.total8));
            }

            if (!segment.total9.equals("0")){
                t9TextView.setText(Html.fromHtml("<a href=''>" + segment.total9 + "</a>"));
                t9TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t9TextView.setText(String.valueOf(segment.total9));
            }
            // Last column of the pre-N branch. Here too only an exact "0" is left as plain text.
            if (!segment.total10.equals("0")){
                t10TextView.setText(Html.fromHtml("<a href=''>" + segment.total10 + "</a>"));
                t10TextView.setLinkTextColor(getColor(R.color.blue));
            } else {
                t10TextView.setText(String.valueOf(segment.total10));
            }
        }


        // Only the names "A", "B" and "C" set segmentId, to "1", "2" and "3". Any other name
        // sets the field to null.
        if (segment.segmentNameEn.equals("A")){
            segmentId = "1";
        } else if (segment.segmentNameEn.equals("B")) {
            segmentId = "2";
        } else if (segment.segmentNameEn.equals("C")) {
            segmentId = "3";
        } else {
            segmentId = null;
        }

        // setOnClickListener replaces any listener left by an earlier draw, so a recycled holder
        // never opens Track with a previous row's segment. The listener repeats the "0" test, so
        // tapping a plain-zero cell does nothing.
        t0TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total0.equals("0")){
                    // Example: a segment named "B" with total0 = "4". Tapping t0 starts Track with
                    // numberOfCalls "0", segmentId "2" and that segment's brandId. The extra is
                    // the column index, not the count shown.
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "0");
                    // For any name other than "A", "B" or "C", this extra is null.
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        // Column 1 listener: it sends "1" only while total1 is not "0".
        t1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total1.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "1");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        t2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total2.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "2");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        t3TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total3.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "3");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        // Column 4 listener: the same pattern, with "4" as the index.
        t4TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total4.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "4");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        t5TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total5.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "5");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        t6TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total6.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "6");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        // Column 7 listener: the same pattern, with "7" as the index.
        t7TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total7.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "7");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        t8TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total8.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "8");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        t9TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total9.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "9");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });


        // Last listener: it sends "10" for total10. Every cell therefore opens the same activity
        // and differs only in this index.
        t10TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!segment.total10.equals("0")){
                    Intent intent = new Intent(getContext(), Track.class);
                    intent.putExtra("numberOfCalls", "10");
                    intent.putExtra("segmentId", segmentId);
                    intent.putExtra("brandId", segment.brandId);
                    getContext().startActivity(intent);
                }

            }
        });

    }
}
