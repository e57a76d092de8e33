/*
 * Holds the views, filter lists and selected filter ids that the report screens share. A subclass
 * inflates its layout and lets onViewCreated here store root. It then calls findViews, which binds
 * whichever views the layout has and makes the filter views clickable. Taps on the team member
 * field and the filter button come to onClick. Picking a member only stores its id. The filter
 * button calls the subclass's loadReport, which requests the report with the selected ids, and
 * drawItems puts the rows into the list.
 */
package com.mivedex.android.controller.fragment.report;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.elbeto.listable.interfaces.Listable;
import com.elbeto.listable.views.GeneralListAdapter;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.fragment.BaseFragment;
import com.mivedex.android.model.report.Minibrick;
import com.mivedex.android.model.report.ReportBrand;
import com.mivedex.android.model.report.ReportEmployee;
import com.mivedex.android.model.report.ReportPack;
import com.mivedex.android.model.report.ReportSegment;
import com.mivedex.android.model.report.ReportSpecialty;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the report screens: the filter bar, the header and totals rows and the report list.
 * Subclasses inflate their layout, call findViews() from onViewCreated and load the report in
 * loadReport(). Views a layout does not have stay null.
 */
public abstract class BaseReportFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The fragment's view. findViews looks up every view in it, so it must be set first.
     */
    protected View root;

    protected List<Listable> listables = new ArrayList<>();

    /**
     * The filter lists stay null until their first reply.
     */
    protected List<ReportEmployee> reportEmployeeList;
    protected List<ReportBrand> reportBrandList;
    protected List<ReportPack> packList;
    protected List<ReportSpecialty> specialtyList;
    protected List<Minibrick> minibrickList;
    protected List<ReportSegment> segmentList;

    /**
     * An empty id means no filter.
     */
    protected String selectedEmpId = "";
    protected String selectedBrandId = "";
    protected String selectedPresentationId = "";
    protected String selectedPromotionId = "";
    protected String selectedmessageId = "";
    protected String selectedPackId = "";
    protected String selectedSpecialtyId = "";
    protected String selectedSegmentId = "";
    protected String selectedTerritoryId = "";

    /**
     * Unlike the ids, these start null, not empty.
     */
    protected String fromDate, toDate;

    protected LinearLayout layoutHeader, totalLayout;
    protected TextView header1TextView, header2TextView, header3TextView, header4TextView,
            header5TextView, header6TextView, header7TextView;
    protected TextView noDataTextView;
    protected RecyclerView recyclerView;

    protected TextView teamMemberTextView, brandTextView, messageTextView, promotionalTextView,
            presentationTextView, packTextView, specialtyTextView, territoryTextView,
            segmentTextView, fromDateTextView, toDateTextView;

    protected View brandFilter, messageLinearLayout, promotionalLinearLayout,
            presentationLinearLayout, packLinearLayout, specialtyLinearLayout,
            territoryLinearLayout, segmentLinearLayout;

    /**
     * One view per cycle, one to four, for the cycle's label, its plan sum and its TCPA sum in the
     * totals row.
     */
    protected View totalCalls;
    protected TextView cycle1TextView, cycle2TextView, cycle3TextView, cycle4TextView;
    protected TextView cycle1SumPlan, cycle2SumPlan, cycle3SumPlan, cycle4SumPlan;
    protected TextView cycle1SumTCPA, cycle2SumTCPA, cycle3SumTCPA, cycle4SumTCPA;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses must call super.onViewCreated before findViews, or root is still null there.
        root = view;
    }

    /**
     * Binds the views of the layout and listens to the filter views.
     */
    protected void findViews() {
        layoutHeader = (LinearLayout) root.findViewById(R.id.layoutHeader);
        totalLayout = (LinearLayout) root.findViewById(R.id.totalLayout);
        header1TextView = (TextView) root.findViewById(R.id.header1TextView);
        header2TextView = (TextView) root.findViewById(R.id.header2TextView);
        header3TextView = (TextView) root.findViewById(R.id.header3TextView);
        header4TextView = (TextView) root.findViewById(R.id.header4TextView);
        header5TextView = (TextView) root.findViewById(R.id.header5TextView);
        header6TextView = (TextView) root.findViewById(R.id.header6TextView);
        header7TextView = (TextView) root.findViewById(R.id.header7TextView);
        noDataTextView = (TextView) root.findViewById(R.id.noDataTextView);
        recyclerView = (RecyclerView) root.findViewById(R.id.rv);
        // Layouts without the rv id leave recyclerView null, so the layout manager is set only
        // when the list exists.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }

        teamMemberTextView = (TextView) root.findViewById(R.id.teamMemberTextView);
        brandTextView = (TextView) root.findViewById(R.id.brandTextView);
        messageTextView = (TextView) root.findViewById(R.id.messageTextView);
        promotionalTextView = (TextView) root.findViewById(R.id.promotionalTextView);
        presentationTextView = (TextView) root.findViewById(R.id.presentationTextView);
        packTextView = (TextView) root.findViewById(R.id.packTextView);
        specialtyTextView = (TextView) root.findViewById(R.id.specialtyTextView);
        territoryTextView = (TextView) root.findViewById(R.id.territoryTextView);
        segmentTextView = (TextView) root.findViewById(R.id.segmentTextView);
        fromDateTextView = (TextView) root.findViewById(R.id.fromDateTextView);
        toDateTextView = (TextView) root.findViewById(R.id.toDateTextView);
        View filter = root.findViewById(R.id.filter);
        // Views the layout lacks are null and are skipped, so each layout gets listeners only on
        // the filters it has.
        View[] clickables = {teamMemberTextView, brandTextView, messageTextView, promotionalTextView,
                presentationTextView, packTextView, specialtyTextView, territoryTextView,
                segmentTextView, fromDateTextView, toDateTextView, filter};
        for (View clickable : clickables) {
            if (clickable != null) {
                clickable.setOnClickListener(this);
            }
        }

        // Row containers of the optional filters, bound here for subclasses; nothing in this class
        // changes them.
        brandFilter = root.findViewById(R.id.brandFilter);
        messageLinearLayout = root.findViewById(R.id.messageLinearLayout);
        promotionalLinearLayout = root.findViewById(R.id.promotionalLinearLayout);
        presentationLinearLayout = root.findViewById(R.id.presentationLinearLayout);
        packLinearLayout = root.findViewById(R.id.packLinearLayout);
        specialtyLinearLayout = root.findViewById(R.id.specialtyLinearLayout);
        territoryLinearLayout = root.findViewById(R.id.territoryLinearLayout);
        segmentLinearLayout = root.findViewById(R.id.segmentLinearLayout);

        totalCalls = root.findViewById(R.id.totalCalls);
        cycle1TextView = (TextView) root.findViewById(R.id.cycle1TextView);
        cycle2TextView = (TextView) root.findViewById(R.id.cycle2TextView);
        cycle3TextView = (TextView) root.findViewById(R.id.cycle3TextView);
        cycle4TextView = (TextView) root.findViewById(R.id.cycle4TextView);
        cycle1SumPlan = (TextView) root.findViewById(R.id.cycle1SumPlan);
        cycle2SumPlan = (TextView) root.findViewById(R.id.cycle2SumPlan);
        cycle3SumPlan = (TextView) root.findViewById(R.id.cycle3SumPlan);
        cycle4SumPlan = (TextView) root.findViewById(R.id.cycle4SumPlan);
        cycle1SumTCPA = (TextView) root.findViewById(R.id.cycle1SumTCPA);
        cycle2SumTCPA = (TextView) root.findViewById(R.id.cycle2SumTCPA);
        cycle3SumTCPA = (TextView) root.findViewById(R.id.cycle3SumTCPA);
        cycle4SumTCPA = (TextView) root.findViewById(R.id.cycle4SumTCPA);
    }

    /**
     * Requests the report for the selected filters and shows it.
     */
    protected abstract void loadReport();

    /**
     * Shows items in the report list, replacing what it showed.
     */
    protected void drawItems(List<Listable> items) {
        // Builds a new adapter on every call, so the previous rows are dropped, not merged. This
        // needs a layout with the rv id, since recyclerView is used without a null check.
        recyclerView.setAdapter(new GeneralListAdapter(getActivity(), items, null));
    }

    /**
     * The team member picker and the filter button.
     */
    @Override
    public void onClick(View view) {
        // Only the team member field and the filter button are handled here; a subclass handles
        // the other filter views by overriding onClick.
        switch (view.getId()) {
            case R.id.teamMemberTextView:
                // The picker does nothing until the employee list has arrived.
                if (reportEmployeeList == null) return;
                // Names are added in list order, so the picked index points at the same employee
                // in reportEmployeeList. For example, picking the third name gives options1 = 2,
                // which shows that name and takes the empId of reportEmployeeList.get(2).
                final List<String> stringList = new ArrayList<>();
                for (ReportEmployee employee : reportEmployeeList) {
                    stringList.add(employee.employeeName);
                }
                ((BaseActivity) getActivity()).showPicker(stringList, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        teamMemberTextView.setText(stringList.get(options1));
                        // Picking a member only stores the id. The report is not reloaded until
                        // the filter button is pressed.
                        selectedEmpId = reportEmployeeList.get(options1).empId;
                    }
                });
                break;
            case R.id.filter:
                // Requests the report again with every selected id as it stands now, including any
                // that are still empty.
                loadReport();
                break;
        }
    }
}
