/*
 * Binds a report-menu entry to a row with a title and an image. draw checks the listable against
 * eight report enum types in turn. A match sets the title resource and the img drawable; a
 * listable of none of these types leaves the row's views as they were.
 */
package com.mivedex.android.view.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.listeners.OnItemClickListener;
import com.elbeto.listable.views.viewholders.BaseViewHolder;
import com.mivedex.android.R;
import com.mivedex.android.controller.enums.ActivityReports;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.enums.EdetailingReport;
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.enums.PromotionalReport;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.enums.SamplesReport;

public class ReportVH extends BaseViewHolder {

    private ImageView iconImageView;
    private TextView titleTextView ,icon_report;


    public ReportVH(View itemView, OnItemClickListener.OnItemClickCallback onItemClickCallback) {
        super(itemView, onItemClickCallback);
        iconImageView =  find(R.id.circleImage);
        titleTextView   = find(R.id.txt);
        // Looked up but not written to in this class, so it keeps whatever the layout defines.
        icon_report = find(R.id.icon_report);
        attachClickListener(itemView);

    }

    @Override
    public void draw(Listable listable) {
        super.draw(listable);
        // These are separate ifs rather than else-ifs, so every check runs. Each enum is a
        // distinct type, so at most one branch matches.
        if (listable instanceof Report) {
            Report report = (Report) listable;
            fillView1(report.title, report.icon,report.img,report.color);

        }if (listable instanceof CallsReport) {
            CallsReport report = (CallsReport) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }

        if (listable instanceof ActivityReports) {
            ActivityReports report = (ActivityReports) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }

        if (listable instanceof SamplesReport) {
            SamplesReport report = (SamplesReport) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }

        if (listable instanceof CoachingReport) {
            CoachingReport report = (CoachingReport) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }

        if (listable instanceof MarketingReport) {
            MarketingReport report = (MarketingReport) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }

        if (listable instanceof PromotionalReport) {
            PromotionalReport report = (PromotionalReport) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }



        if (listable instanceof EdetailingReport) {
            EdetailingReport report = (EdetailingReport) listable;
            fillView1(report.title, report.img,report.img,report.color);

        }
    }

    private void fillView(int title, int icon, int color) {
        titleTextView.setText(title);
        iconImageView.setImageResource(icon);
    }


    /**
     * Only title and img reach the views: img goes to iconImageView.
     */
    private void fillView1(int title, int icon, int img,int color) {
        titleTextView.setText(title);
        iconImageView.setImageResource(img);
    }

    private void fillView2(int title, int icon, int img,int color) {
        titleTextView.setText(title);
        iconImageView.setImageResource(img);
    }

}
