/*
 * Supplies eighteen task rows to an AdapterView; each row hides its l_view section, shows its
 * l_status section and gets a colour strip that cycles through five colours. Tapping any status
 * section replaces the fragment in the host activity's frame container with a new Task_activity
 * and hides the action bar, with the swap pushed onto the back stack so Back returns to the list.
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
import com.mivedex.android.controller.activity.task.Task_activity;

public class TaskDetail_adapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    private Intent intent;

    public TaskDetail_adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A constant count, so eighteen rows are shown whatever data exists.
        return 18;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.task_adapter, null, true);
        ViewHolder holder = new ViewHolder();

        holder.l_view = (LinearLayout) itemView.findViewById(R.id.l_view);
        // Visibility is set explicitly on each new row instead of relying on the layout's
        // defaults.
        holder.l_view.setVisibility(View.GONE);

        holder.l_status=(LinearLayout)itemView.findViewById(R.id.l_status);
        holder.l_status.setVisibility(View.VISIBLE);

        // The adapter listens to every row's status area; onClick tells them apart only by id, so
        // every row opens the same fragment.
        holder.l_status.setOnClickListener(this);

        holder.task_view = itemView.findViewById(R.id.task_view);

        // Colour comes from position modulo five, so the last row, position 17, gives 17 % 5 = 2
        // and takes the third colour.
        switch (i % 5) {
            case 0:
                holder.task_view.setBackgroundColor(Color.parseColor("#4990e2"));
                break;
            case 1:
                holder.task_view.setBackgroundColor(Color.parseColor("#8d88ff"));
                break;
            case 2:
                holder.task_view.setBackgroundColor(Color.parseColor("#ff6678"));
                break;
            case 3:
                holder.task_view.setBackgroundColor(Color.parseColor("#fcab52"));
                break;
            case 4:
                holder.task_view.setBackgroundColor(Color.parseColor("#4fd2c2"));
                break;
        }
        return itemView;
    }


    class ViewHolder {
        private LinearLayout l_view,l_status;
        private View task_view;

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.l_status:
                // Precondition: the constructor's context must be an AppCompatActivity that
                // contains a view with id frame, or this cast throws ClassCastException.
                AppCompatActivity activity = (AppCompatActivity) context;
                Task_activity fragment = new Task_activity();
                // Requires the activity to have a support action bar; the bar is hidden before the
                // fragment is shown.
                activity.getSupportActionBar().hide();
                // replace removes whatever fragment is in frame, and addToBackStack(null) lets
                // Back undo the transaction.
                activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();

        }
    }
}
