/*
 * Shows a presentation's topics, each with a horizontal strip of slide images, and returns the
 * slide the user taps to the calling screen. onCreate builds a JSON array of topics. When online
 * it reads the array from the "Topic_List" extra. When offline it reads the cached
 * getPresentationDetails response for the "presentationID" extra from DataBaseHelp. Each topic's
 * id, name and raw slide_list JSON are copied into ShowAllTopicModel rows. ShowTopicAdapter binds
 * one row per topic and parses its slide_list into a fresh SlideListAdapter, with an image URL
 * when online or a bitmap decoded from Base64 when offline. Tapping a slide finishes the activity
 * with REFRESH_FLAG and a "SlideID" extra.
 */
package com.mivedex.android.controller.activity.e_detailing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.model.Edetailing.PresentationDetailsModel;
import com.mivedex.android.model.Edetailing.ShowAllTopicModel;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowTopicActivity extends BaseActivity implements View.OnClickListener {

    RecyclerView alltopic_rv;
    TextView img_back;
    ArrayList<ShowAllTopicModel> showAllTopicList = new ArrayList<>();
    ShowTopicAdapter showTopicAdapter;
    /**
     * Offline source; getData returns a stored response looked up by request path and presentation
     * id.
     */
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(this);
    String topiclistString;
    /**
     * Starts empty, so when neither branch fills it the loop runs zero times and no topics are
     * shown.
     */
    JSONArray topiclist = new JSONArray();
    JSONObject dataoff;
    /**
     * Holds the single cached record fetched offline; only index 0 is read.
     */
    List<getData> notesList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_topic);
        // Must run before the loop, because it creates showTopicAdapter over showAllTopicList;
        // rows added to that shared list become visible through the notify at the end.
        findID();
        if (getIntent().getExtras() != null) {
            try {

                // isInternet comes from BaseActivity and decides both the data source here and how
                // slides are built and drawn later.
                if (isInternet) {
                    topiclistString = getIntent().getStringExtra("Topic_List");
                    // The extra is a JSON array string; if it is not valid JSON, the outer catch
                    // skips everything below and no rows appear.
                    topiclist = new JSONArray(topiclistString);
                } else {

                    // The cache is read only when the database holds at least one row; otherwise
                    // topiclist stays empty.
                    if (mDatabaseHelper.getDataCount() != 0) {

                        notesList.add(mDatabaseHelper.getData("/rest/E_detailingService/getPresentationDetails", getIntent().getStringExtra("presentationID")));
                        try {
                            dataoff = new JSONObject(notesList.get(0).getResponse());
                            // The cached response is an object whose "ShowTopic" key holds topics
                            // in the same shape as the online extra.
                            topiclist = dataoff.getJSONArray("ShowTopic");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                Log.e("topicListIntent", topiclist.toString());

                Log.e("///////////", "//////////////////////////////////////////////////////////////////");
                // Each topic must have topic_id, topic_name and slide_list. A missing key throws
                // into the outer catch, so later topics are not added and the notify call is
                // skipped.
                for (int i = 0; i < topiclist.length(); i++) {

                    JSONObject object = topiclist.getJSONObject(i);
                    ShowAllTopicModel showAllTopicModel = new ShowAllTopicModel();
                    showAllTopicModel.setTopic_id(object.getString("topic_id"));
                    showAllTopicModel.setTopic_name(object.getString("topic_name"));
                    JSONArray slide_list = object.getJSONArray("slide_list");

                    Log.e("topicList" + i, object.toString());
                    Log.e("///////////", "//////////////////////////////////////////////////////////////////");

                    // Kept as a string and parsed again on every bind of this row.
                    showAllTopicModel.setSlide_list(slide_list.toString());
                    showAllTopicList.add(showAllTopicModel);
                }

                showTopicAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    void findID() {
        img_back = (TextView) findViewById(R.id.img_back);
        alltopic_rv = (RecyclerView) findViewById(R.id.alltopic_rv);
        showTopicAdapter = new ShowTopicAdapter(this, showAllTopicList);
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        alltopic_rv.setLayoutManager(layoutmanager);
        alltopic_rv.setAdapter(showTopicAdapter);
        img_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Builds one row per topic: the topic name plus a nested horizontal list of that topic's
     * slides.
     */
    public class ShowTopicAdapter extends RecyclerView.Adapter<ShowTopicAdapter.MyViewHolder> {

        private Context mContext;
        ArrayList<ShowAllTopicModel> cost_list;
        /**
         * These three fields are overwritten on every bind, so they always refer to the row bound
         * most recently.
         */
        SlideListAdapter slideListAdapter;
        ArrayList<PresentationDetailsModel> slidesList;
        LinearLayoutManager layoutmanager5;


        public class MyViewHolder extends RecyclerView.ViewHolder {

            TextView txt_topic_name;
            RecyclerView rv_presentationImagesList;

            public MyViewHolder(View view) {
                super(view);
                txt_topic_name = (TextView) view.findViewById(R.id.txt_topic_name);
                rv_presentationImagesList = (RecyclerView) view.findViewById(R.id.rv_presentationImagesList);
            }
        }

        public ShowTopicAdapter(Context mContext, ArrayList<ShowAllTopicModel> costList) {
            this.mContext = mContext;
            this.cost_list = costList;
        }

        @Override
        public ShowTopicAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.topic_item, parent, false);

            return new ShowTopicAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShowTopicAdapter.MyViewHolder holder, int position) {

            // A new list and adapter are created on each bind, so a recycled row view never shows
            // the slides of a topic it displayed before.
            slidesList = new ArrayList<>();
            slideListAdapter = new SlideListAdapter(mContext, slidesList);
            layoutmanager5 = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            holder.rv_presentationImagesList.setLayoutManager(layoutmanager5);
            holder.rv_presentationImagesList.setAdapter(slideListAdapter);

            ShowAllTopicModel data = cost_list.get(position);

            holder.txt_topic_name.setText(data.getTopic_name());

            try {
                JSONArray slide_list = new JSONArray(data.getSlide_list());
                for (int j = 0; j < slide_list.length(); j++) {
                    JSONObject object1 = slide_list.getJSONObject(j);

                    // Entries that have neither slide_id nor media_name are skipped.
                    if (object1.has("slide_id") || object1.has("media_name")) {

                        PresentationDetailsModel presentation = new PresentationDetailsModel();
                        presentation.setSlide_id(object1.getString("slide_id"));
                        // Online slides keep only the media name for Glide to load later; offline
                        // slides keep only the decoded bitmap.
                        if (isInternet) {
                            presentation.setMedia_name(object1.getString("media_name"));
                        } else {
                            // Offline: slide image is stored as Base64 in the cached response
                            byte[] decoded = Base64.decode(object1.getString("Image"), Base64.DEFAULT);
                            // BitmapFactory returns null when the bytes are not a decodable image,
                            // and that null is stored as the slide's bitmap.
                            Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
                            presentation.setImageBitmap(bitmap);
                        }
                        slidesList.add(presentation);
                    }
                }
                slideListAdapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return cost_list.size();
        }
    }

    /**
     * Draws one topic's slides and reports a tapped slide back to the caller.
     */
    public class SlideListAdapter extends RecyclerView.Adapter<SlideListAdapter.MyViewHolder> {

        private Context mContext;
        ArrayList<PresentationDetailsModel> topic_image_list;

        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView imagepresentation;
            ConstraintLayout CL_image;

            public MyViewHolder(View view) {
                super(view);
                imagepresentation = (ImageView) view.findViewById(R.id.imagepresentation);
                CL_image = (ConstraintLayout) view.findViewById(R.id.CL_image);
            }
        }

        SlideListAdapter(Context mContext, ArrayList<PresentationDetailsModel> slideSubList) {
            this.mContext = mContext;
            this.topic_image_list = slideSubList;
        }

        @Override
        public SlideListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presentation_item, parent, false);
            return new SlideListAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final SlideListAdapter.MyViewHolder holder, final int position) {

            PresentationDetailsModel data = topic_image_list.get(position);

            // Each slide is drawn from whichever field its mode filled, so this flag must match
            // the flag's value when the slide was built.
            if (isInternet) {
                Glide.with(mContext).load(data.getMedia_name()).into(holder.imagepresentation);
                Log.e("ImageURL&Slide  " + position, topic_image_list.size() + "    SlideID: " + topic_image_list.get(position).getSlide_id() + "    " + data.getMedia_name());
            } else {
                holder.imagepresentation.setImageBitmap(data.getImageBitmap());
            }

            // Tapping sets the result to REFRESH_FLAG with the slide's id under "SlideID", then
            // closes this screen so the caller receives it.
            holder.CL_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // position is captured when the row is bound, so it picks the slide at that
                    // index in this row's list.
                    intent.putExtra("SlideID", topic_image_list.get(position).getSlide_id());
                    setResult(REFRESH_FLAG, intent);
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return topic_image_list.size();
        }
    }
}
