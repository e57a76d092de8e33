/*
 * Shows ten placeholder planned-call rows that are not backed by any data. Each row is inflated
 * fresh, gets a strip colored by its position modulo 5, and has two areas that use the adapter
 * itself as click listener. onClick switches on the tapped view's id: l_call opens
 * CallsDetails_activity and linear_plancall opens AccountsListActivity. Each swap goes into
 * R.id.frame with back-stack entry, after the action bar is hidden. The context must be an
 * AppCompatActivity.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.account.AccountsListActivity;
import com.mivedex.android.controller.activity.call.CallsDetails_activity;

public class Plancall_adapter extends BaseAdapter implements View.OnClickListener{
    private Context context;
    private Intent intent;

    public Plancall_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Always ten rows. getItem returns null and getItemId returns 0 for every position.
        return 10;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view is not reused: every call inflates a new row.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.plan_call_adapter, null, true);
        ViewHolder holder=new ViewHolder();
        holder.call_view=(View)rowView.findViewById(R.id.call_view);
        holder.linear_plancall=(LinearLayout)rowView.findViewById(R.id.linear_plancall);
        holder.l_call=(LinearLayout)rowView.findViewById(R.id.l_call);
        // One listener serves every row, and onClick sees only the view id. Tapping l_call in any
        // row therefore opens the same screen, with no row position passed on.
        holder.l_call.setOnClickListener(this);
        holder.linear_plancall.setOnClickListener(this);

        // Colors repeat every five rows. For example, position 7 gives 7 % 5 = 2, the third color,
        // so rows 2 and 7 match. Ten rows make exactly two cycles.
        switch (position%5) {
            case 0:
                holder.call_view.setBackgroundColor(Color.parseColor("#4990e2"));

                break;
            case 1:
                holder.call_view.setBackgroundColor(Color.parseColor("#8d88ff"));
                break;
            case 2:
                holder.call_view.setBackgroundColor(Color.parseColor("#ff6678"));
                break;
            case 3:
                holder.call_view.setBackgroundColor(Color.parseColor("#fcab52"));
                break;
            case 4:
                holder.call_view.setBackgroundColor(Color.parseColor("#4fd2c2"));
                break;
        }

        return rowView;
    }
    class ViewHolder {
        private LinearLayout l_call,linear_plancall;
        private View call_view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; a view with any other id does nothing.
        switch (v.getId()) {
            case R.id.l_call:
                AppCompatActivity appCompatActivity = (AppCompatActivity) context;
                CallsDetails_activity call_activity = new CallsDetails_activity();
                appCompatActivity.getSupportActionBar().hide();
                appCompatActivity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, call_activity).addToBackStack(null).commit();
                break;
            case R.id.linear_plancall:
                AppCompatActivity  appCompatActivity1 = (AppCompatActivity) context;
                AccountsListActivity accountsListActivity = new AccountsListActivity();
                appCompatActivity1.getSupportActionBar().hide();
                appCompatActivity1.getSupportFragmentManager().beginTransaction().replace(R.id.frame, accountsListActivity).addToBackStack(null).commit();
                break;
        }
    }
}
