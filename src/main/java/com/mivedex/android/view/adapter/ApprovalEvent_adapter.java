/*
 * Lists approval records, one row per Approval showing who acted, the status name, the date of the
 * action and the comment. getView inflates a new row on each call and fills its four TextViews
 * straight from the item at that position. The ViewHolder only groups those views during the fill;
 * it is not stored with the row.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.eventManagement.Approval;

import java.util.ArrayList;

public class ApprovalEvent_adapter extends BaseAdapter {
    /**
     * The initial empty list is replaced by the constructor argument, stored as given; its size is
     * the row count.
     */
    ArrayList<Approval> approval_list = new ArrayList<>();

    class ViewHolder
    {
        private TextView name,action,dateOfAction,comment;
    }
    private Context context;
    public ApprovalEvent_adapter(Context context, ArrayList<Approval> approval_list){
        this.context=context;
        this.approval_list=approval_list;
    }
    @Override
    public int getCount() {
        return approval_list.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View vi;
        final ViewHolder holder;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, LayoutInflater ignores attachToRoot, so passing true attaches nothing
        // and the row gets its layout params from the ListView.
        vi = inflater.inflate(R.layout.approval_event_adapter, null, true);
        holder = new ViewHolder();
        holder.name=(TextView) vi.findViewById(R.id.a_name);
        holder.action = (TextView) vi.findViewById(R.id.a_action);
        holder.dateOfAction=(TextView)vi.findViewById(R.id.a_date);
        holder.comment=(TextView) vi.findViewById(R.id.t_commend);
        Approval approval=approval_list.get(position);
        holder.name.setText(approval.getEmp_name());
        holder.action.setText(approval.getApproval_status_name());
        // The creation date is shown as the string the model returns; no formatting happens here.
        holder.dateOfAction.setText(approval.getCreation_date());
        // The comment view is looked up by the t_commend id.
        holder.comment.setText(approval.getComment());
        return vi;
    }
}
