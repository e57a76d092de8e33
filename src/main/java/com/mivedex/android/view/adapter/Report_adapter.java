/*
 * Supplies a fixed list of ten identical report rows to an AdapterView, and opens the report
 * detail screen when a row's report_view area is tapped. getView builds each row and registers the
 * adapter itself as that area's click listener, so one adapter instance is both the row source and
 * the click handler for every row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.report.ReportDetail_activity;

public class Report_adapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Intent intent;

    public Report_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The count is a constant, so the list shows ten rows whatever data exists; no row carries
        // its own data.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view argument is ignored; with a
        // null parent the layout params declared on the XML root are not applied.
        View itemView = inflater.inflate(R.layout.repoert_adapter, null, true);
        ViewHolder holder = new ViewHolder();

        holder.l_view=(LinearLayout)itemView.findViewById(R.id.report_view);
        holder.l_view.setOnClickListener(this);
        return itemView;
    }

    class ViewHolder{
        TextView txt_reporttitle;
        private LinearLayout l_view;
    }

    @Override
    public void onClick(View v) {
        // Rows are told apart only by view id, not by position, so every row opens the same detail
        // screen.
        switch (v.getId()){
            case R.id.report_view:
               intent = new Intent(context,ReportDetail_activity.class);
                // NEW_TASK lets startActivity succeed when the stored context is not an Activity,
                // such as an application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
        }
    }


}
