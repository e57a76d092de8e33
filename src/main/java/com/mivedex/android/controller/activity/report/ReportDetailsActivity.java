package com.mivedex.android.controller.activity.report;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.enums.ActivityReports;
import com.mivedex.android.controller.enums.CallsReport;
import com.mivedex.android.controller.enums.CoachingReport;
import com.mivedex.android.controller.enums.MarketingReport;
import com.mivedex.android.controller.enums.PromotionalReport;
import com.mivedex.android.controller.enums.Report;
import com.mivedex.android.controller.enums.SamplesReport;
import com.mivedex.android.controller.fragment.report.activity.CallsActivityDetailsFragment;
import com.mivedex.android.controller.fragment.report.activity.MainActivityReportFragment;
import com.mivedex.android.controller.fragment.report.calls.CallsReportAchievedCummulitaveFragment;
import com.mivedex.android.controller.fragment.report.calls.CallsReportDetailsFragment;
import com.mivedex.android.controller.fragment.report.calls.CallsTrackingFragment;
import com.mivedex.android.controller.fragment.report.calls.MainCallsReportFragment;
import com.mivedex.android.controller.fragment.report.ci.CIReportFragment;
import com.mivedex.android.controller.fragment.report.coaching.CoachingReportDetailsFragment;
import com.mivedex.android.controller.fragment.report.coaching.MainCoachingReportFragment;
import com.mivedex.android.controller.fragment.report.edetailingReport.EdetailingDetailsFragment;
import com.mivedex.android.controller.fragment.report.edetailingReport.EdetailingItemsFragment;
import com.mivedex.android.controller.fragment.report.marketingMessages.MarketingMessagesFragment;
import com.mivedex.android.controller.fragment.report.marketingMessages.MessagesDetailsFragment;
import com.mivedex.android.controller.fragment.report.promotionalItems.PromotionalDetailsFragment;
import com.mivedex.android.controller.fragment.report.promotionalItems.PromotionalItemsFragment;
import com.mivedex.android.controller.fragment.report.samples.SamplesDetailsFragment;

import java.io.Serializable;

/**
 * Hosts the report screen for the enum passed under "PARCELABLE": a Report category shows its
 * menu, any other report enum its details. The fragment gets the same enum as its "PARCELABLE"
 * argument and sets this activity's title, which the action bar shows.
 */
public class ReportDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_details);

        Serializable report = getIntent().getSerializableExtra("PARCELABLE");
        // Every Report menu gets its category's title here; the CI menu sets none itself.
        if (report instanceof Report) {
            setTitle(((Report) report).title);
        }

        Fragment fragment = getFragment(report);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARCELABLE", report);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }

    private Fragment getFragment(Serializable report) {
        if (report == Report.CALL) return new MainCallsReportFragment();
        if (report == Report.ACTIVITY) return new MainActivityReportFragment();
        if (report == Report.PROMOTIONAL_ITEMS) return new PromotionalItemsFragment();
        if (report == Report.MARKETING_MESSAGES) return new MarketingMessagesFragment();
        if (report == Report.COACHING) return new MainCoachingReportFragment();
        if (report == Report.CI) return new CIReportFragment();
        if (report == Report.EDETAILING) return new EdetailingItemsFragment();
        // SAMPLES and TOT: Report_activity lists them.
        if (report instanceof Report) return new Report_activity();

        if (report == CallsReport.CALLS_ACHIEVED_CUMMULITAVE) return new CallsReportAchievedCummulitaveFragment();
        if (report == CallsReport.CALLS_TRACKING) return new CallsTrackingFragment();
        if (report instanceof CallsReport) return new CallsReportDetailsFragment();
        if (report instanceof ActivityReports) return new CallsActivityDetailsFragment();
        if (report instanceof SamplesReport) return new SamplesDetailsFragment();
        if (report instanceof PromotionalReport) return new PromotionalDetailsFragment();
        if (report instanceof MarketingReport) return new MessagesDetailsFragment();
        if (report instanceof CoachingReport) return new CoachingReportDetailsFragment();
        return new EdetailingDetailsFragment();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
