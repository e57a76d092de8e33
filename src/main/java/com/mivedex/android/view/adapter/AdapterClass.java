/*
 * Feeds a ListView of calendar entries from a list of CalModel and picks one of three row layouts
 * for each entry. getView checks the entry's call id first, then its coaching id, and otherwise
 * uses a general event layout that also covers reminders. Because the first non-null id decides,
 * an entry with both a call id and a coaching id is drawn as a call. Each getView call inflates a
 * new row and fills it from the entry at that position. The list is stored as given, not copied,
 * so later changes the caller makes to it reach getCount and getView.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.util.DateTimeUtils;
import com.mivedex.android.model.CalModel;

import java.util.List;

public class AdapterClass extends BaseAdapter {
    /**
     * Entries in display order; a row's position is its index into this list.
     */
    List<CalModel> calModelList;
    private Context context;
    private Intent intent;


    public AdapterClass(Context context, List<CalModel> calModelList) {
        this.calModelList = calModelList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return calModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return calModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        View vi;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Call entries win: a non-null call id selects the call layout whatever the coaching or
        // reminder ids hold.
        if (calModelList.get(position).getCall_id() != null) {
            vi = inflater.inflate(R.layout.calender_call_list, null, false);
            TextView tv_event_call_name = (TextView) vi.findViewById(R.id.tv_event_call_name);
            TextView tv_territory = (TextView) vi.findViewById(R.id.tv_territory);
            TextView tv_time = (TextView) vi.findViewById(R.id.tv_time);
            TextView txt_color = (TextView) vi.findViewById(R.id.txt_color);
            // getColor must be a string Color.parseColor accepts, such as a #RRGGBB value; an
            // unparseable one makes parseColor throw IllegalArgumentException and the row is not
            // drawn.
            txt_color.setBackgroundColor(Color.parseColor(calModelList.get(position).getColor()));
            // First and last name are joined with one space; a null part shows as the text "null"
            // through string concatenation.
            tv_event_call_name.setText(calModelList.get(position).getF_name() + " " + calModelList.get(position).getL_name());
            tv_territory.setText(calModelList.get(position).getMinibrick_calls());
            tv_time.setText(DateTimeUtils.getTimeString(calModelList.get(position).getDate()));
        } else if (calModelList.get(position).getCoaching_id() != null) {
            vi = inflater.inflate(R.layout.calender_coaching_list, null, false);
            TextView tv_territory = (TextView) vi.findViewById(R.id.tv_territory);
            TextView tv_time = (TextView) vi.findViewById(R.id.tv_time);
            TextView txt_color = (TextView) vi.findViewById(R.id.txt_color);
            LinearLayout linearLayout = (LinearLayout) vi.findViewById(R.id.l_event);
            // This Resources.getColor overload takes a theme, here null, and needs API level 23 or
            // later.
            linearLayout.setBackgroundColor(context.getResources().getColor(R.color.outline, null));
            txt_color.setBackgroundColor(Color.parseColor(calModelList.get(position).getColor()));
            tv_territory.setText(calModelList.get(position).getMinibrick_coaching());
            tv_time.setText(DateTimeUtils.getTimeString(calModelList.get(position).getDate()));
        } else {
            // Entries with neither a call id nor a coaching id, such as reminders and sessions,
            // use the general event layout.
            vi = inflater.inflate(R.layout.calendar_list_adapter, null, false);
            TextView tv_event = (TextView) vi.findViewById(R.id.tv_event);
            TextView tv_event_fname = (TextView) vi.findViewById(R.id.tv_event_fname);
            TextView tv_event_lname = (TextView) vi.findViewById(R.id.tv_event_lname);
            TextView tv_type = (TextView) vi.findViewById(R.id.tv_type);
            TextView txt_date = (TextView) vi.findViewById(R.id.txt_date);
            TextView tv_type_name = (TextView) vi.findViewById(R.id.tv_type_name);
            TextView tv_time = (TextView) vi.findViewById(R.id.tv_time);
            LinearLayout l_event = (LinearLayout) vi.findViewById(R.id.l_event);
            // Badge order: a reminder gets circle_purple even if it carries a colour, else the
            // entry's own colour is used, else circle_pink.
            if (calModelList.get(position).getReminder_id() != null) {
                txt_date.setBackgroundResource(R.drawable.circle_purple);

            } else if (calModelList.get(position).getColor() != null) {
                txt_date.setBackgroundColor(Color.parseColor(calModelList.get(position).getColor()));
            } else {
                txt_date.setBackgroundResource(R.drawable.circle_pink);
            }
            tv_event.setText(calModelList.get(position).getSession_name());
            tv_event_fname.setText(calModelList.get(position).getF_name());
            tv_event_lname.setText(calModelList.get(position).getL_name());
            tv_type_name.setText(calModelList.get(position).getTot_typeName());

            // The time is shown only when the entry has a date; GONE also drops the view's space
            // from the row.
            if (calModelList.get(position).getDate() != null) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(DateTimeUtils.getTimeString(calModelList.get(position).getDate()));
            } else {
                tv_time.setVisibility(View.GONE);
            }
            // A null type name is shown as empty text.
            if (calModelList.get(position).getType_name() != null) {
                tv_type.setText(calModelList.get(position).getType_name());
            } else {
                tv_type.setText("");
            }

        }


        return vi;
    }


}
