/*
 * Lists employees in a spinner by showing each ReportEmployee's employeeName field in the shared
 * spinner_card_type row layout.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.report.ReportEmployee;

import java.util.List;

public class SpinnerCoachingCardAdapter extends BaseAdapter {
    private List<ReportEmployee> employee;
    private Context mContext;
    public SpinnerCoachingCardAdapter(Context context, List<ReportEmployee> employee) {
        mContext = context;
        this.employee = employee;
    }

    @Override
    public int getCount() {
        // One row per employee in the caller's list, which is kept by reference.
        return employee.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so a chosen employee must be taken from the list by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflter = (LayoutInflater.from(mContext));
        convertView = inflter.inflate(R.layout.spinner_card_type, parent, false);

        TextView names = convertView.findViewById(R.id.event);
        // Reads the employeeName field directly for the row at this position.
        names.setText(employee.get(position).employeeName);

        return convertView;
    }
}
