/*
 * Lists media items by name in a RecyclerView. Tapping a name starts ShowPicVideoActivity with
 * that item's name and its picture flag as extras.
 */
package com.mivedex.android.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.activity.ci.ShowPicVideoActivity;
import com.mivedex.android.model.CI.PicVideoModel;

import java.util.ArrayList;

public class PicVideoAdapter extends RecyclerView.Adapter<PicVideoAdapter.MyViewHolder> {

    private Context context;

    /**
     * Replaced by the caller's list reference in the constructor. getItemCount reads its size
     * live, so the caller must notify the adapter after changing the list.
     */
    ArrayList<PicVideoModel> picVideoArrayList = new ArrayList<>();

    public PicVideoAdapter(Context context, ArrayList<PicVideoModel> picVideoArrayList) {
        this.context = context;
        this.picVideoArrayList = picVideoArrayList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row the parent's layout
        // parameters; RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.picvideo_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the listener can capture it. The listener is rebuilt on each bind, so a
        // recycled holder opens the item now shown, not the earlier one.
        final PicVideoModel picVideoModel = picVideoArrayList.get(position);

        holder.picvideoname.setText(picVideoModel.getMedia_name());
        holder.picvideoname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowPicVideoActivity.class);
                // The extras are keyed MediaName and IsPic; the second carries the value from
                // isIspic().
                intent.putExtra("MediaName", picVideoModel.getMedia_name());
                intent.putExtra("IsPic",picVideoModel.isIspic());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return picVideoArrayList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView picvideoname;

        public MyViewHolder(View view) {
            super(view);
            picvideoname = (TextView) view.findViewById(R.id.picvideoname);
        }
    }
}
