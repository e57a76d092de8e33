/*
 * Lists events in a RecyclerView; each row shows the title and the start and end dates and times,
 * plus a coloured strip that cycles through five colours by position. Rows are inflated from the
 * time_off_adapter layout, MyViewHolder caches their views, and onBindViewHolder fills them and
 * attaches a click listener. Tapping a row opens a DetailEventManage_activity fragment for that
 * event in the host activity's frame container, hides the action bar and puts the change on the
 * back stack.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.DetailEventManage_activity;
import com.mivedex.android.model.eventManagement.Events;

import java.util.ArrayList;

public class EventMgmt_adapter extends RecyclerView.Adapter<EventMgmt_adapter.MyViewHolder> {

    private Context mContext;
    ArrayList<Events> event_list = new ArrayList<>();

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txt_fdate;
        private TextView txt_ftime;
        private TextView txt_ldate;
        private TextView txt_ltime;
        private TextView txt_event_name;
        private View call_view;
        private LinearLayout header;
        private RelativeLayout relative;
        private View line;

        public MyViewHolder(View v) {
            super(v);
            txt_fdate = (TextView) v.findViewById(R.id.txt_fromdate);
            txt_ftime = (TextView) v.findViewById(R.id.txt_fromtime);
            txt_ldate = (TextView) v.findViewById(R.id.txt_todate);
            txt_ltime = (TextView) v.findViewById(R.id.txt_totime);
            txt_event_name = (TextView) v.findViewById(R.id.txt_drname);
            call_view = (View) v.findViewById(R.id.call_view);
            header = (LinearLayout) v.findViewById(R.id.totTypeHeader);
            relative = (RelativeLayout) v.findViewById(R.id.relative);
            line = (View) v.findViewById(R.id.line);
        }
    }

    /**
     * Stores the given list by reference in place of the empty default, so it must be non-null.
     */
    public EventMgmt_adapter(Context mContext, ArrayList<Events> event_list) {
        this.mContext = mContext;
        this.event_list = event_list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.time_off_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Events events = event_list.get(position);


        // Line and header visibility are reset on every bind because a recycled holder may come
        // from any earlier position; every row shows the line and hides the type header.
        holder.line.setVisibility(View.VISIBLE);
        holder.header.setVisibility(View.GONE);

        holder.txt_event_name.setText(events.eventTitle);
        holder.txt_fdate.setText(events.getEventDateStart());
        holder.txt_ftime.setText(events.getEventTimeStart());
        holder.txt_ldate.setText(events.getEventDateEnd());
        holder.txt_ltime.setText(events.getEventTimeEnd());


        // Positions are non-negative, so position % 5 is always 0 to 4 and one case always
        // applies. For example, position 7 gives 7 % 5 = 2 and takes the third colour, the same as
        // position 2.
        switch (position % 5) {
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


        // The listener is replaced on every bind and captures this position's events object, so a
        // recycled row opens the event it currently shows.
        holder.relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // The cast requires the adapter's Context to be an AppCompatActivity, and
                    // hide() requires that activity to have a support action bar.
                    AppCompatActivity activity = (AppCompatActivity) mContext;
                    DetailEventManage_activity fragment = new DetailEventManage_activity();
                    Bundle bundle = new Bundle();
                    bundle.putString("eventId", events.getEventId());
                    fragment.setArguments(bundle);
                    activity.getSupportActionBar().hide();
                    // replace swaps whatever fragment is in R.id.frame for the detail fragment,
                    // and addToBackStack(null) lets Back reverse the transaction and bring the
                    // list back.
                    activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).addToBackStack(null).commit();


            }
        });



    }

    @Override
    public int getItemCount() {
        return event_list.size();
    }
}
