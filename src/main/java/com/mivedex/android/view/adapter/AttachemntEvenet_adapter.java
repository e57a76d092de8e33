/*
 * Lists event attachments, one row per EventAttachment showing its name and description. Each
 * getView call inflates a new row and fills two TextViews from the item at that position; the
 * ViewHolder is used only during that fill.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.model.eventManagement.EventAttachment;

import java.util.ArrayList;

public class AttachemntEvenet_adapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, stored as given; its size is the row count.
     */
    ArrayList<EventAttachment> attachment = new ArrayList<>();

    class ViewHolder
    {
        private TextView medical,description;
    }
    private Context context;
    public AttachemntEvenet_adapter(Context context, ArrayList<EventAttachment> attachment){
        this.context=context;
        this.attachment=attachment;
    }
    @Override
    public int getCount() {
        return attachment.size();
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
        // A null root makes attachToRoot irrelevant, so the returned view is the inflated row
        // itself and is not attached anywhere.
        vi = inflater.inflate(R.layout.attachment_adapter, null, true);
        holder = new ViewHolder();
        final EventAttachment eventAttachment = attachment.get(position);
        // The layout's t_firstname view shows the attachment name and t_lastname the description.
        holder.medical = (TextView) vi.findViewById(R.id.t_firstname);
        holder.medical.setText(eventAttachment.getAttachmentName());
        holder.description = (TextView) vi.findViewById(R.id.t_lastname);
        holder.description.setText(eventAttachment.getDescription());
        return vi;
    }
}
