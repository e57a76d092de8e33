/*
 * Shows one presentation's slides in two horizontal lists that share the same presentationList: a
 * thumbnail strip and a snapping full-size pager. Slides come either from the
 * getPresentationDetails endpoint when online, or from a JSON record that an earlier download
 * saved in the local database when offline. A Handler-driven timer measures the session. Slide
 * feedback and the session duration are sent to the server when online, or written into the stored
 * record when offline, and syncOut later sends and clears those stored values. The download action
 * fetches every slide image, base64-encodes it and saves one record per presentation id, which is
 * what the offline path reads back.
 */
package com.mivedex.android.controller.activity.e_detailing;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.Edetailing.PresentationDetailsModel;
import com.mivedex.android.model.Edetailing.PresentationResponse;
import com.mivedex.android.model.database.DataBaseHelp;
import com.mivedex.android.model.database.getData;
import com.mivedex.android.view.custom.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both adapters are built over the same presentationList instance, so anything added to that list
 * is seen by both, and each adapter must be notified afterwards, as onCreate and getPresentations
 * do.
 */
public class PresentationDetailsActivity extends BaseActivity implements View.OnClickListener {
    TextView img_back;
    ImageView showTopic;
    ImageView slideimages;
    PresentationAdapter presentationAdapter;
    PresentationSlideAdapter presentationSlideAdapter;
    RecyclerView presentationRV, presentationRVSlide;
    /**
     * Starts as an empty array and is replaced from the account_list extra; its length decides
     * whether the timer and feedback rows show, whether session_id is read and whether play is
     * tapped automatically.
     */
    JSONArray accountlist = new JSONArray();
    /**
     * Topic array: the server's topic_list when online, or the stored ShowTopic when offline; it
     * stays null until one of those loads, and showTopic checks for that before opening
     * ShowTopicActivity.
     */
    JSONArray jsontpoiclist;
    String msg;
    String responseCode;
    boolean isShownDetails = false;
    Button feedback_great, feedback_bad, feedback_ok, play, stop;
    LinearLayout ll_play, ll_stop,ll2_time,ll3_feedback;
    CustomTextView bottomarrow, rightDot, rightarrow, leftarrow;
    LinearLayoutManager layoutManager33;
    /**
     * Slide models in display order; position i in both RecyclerViews is element i here, and
     * offline feedback picks its slide id from this list using the pager's first visible position.
     */
    ArrayList<PresentationDetailsModel> presentationList = new ArrayList<>();
    String accountlistString;
    Handler handler;
    /**
     * Timer tick that reposts itself every 60 ms while running; play starts it, and pause, stop
     * and onDestroy remove it.
     */
    public Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // Time in the current play period, taken from uptimeMillis, which does not count deep
            // sleep.
            tmillisec = SystemClock.uptimeMillis() - tstart;

            // tBuff holds the time from earlier play periods, so tupdate is the total over all
            // periods since the last stop.
            tupdate = tBuff + tmillisec;

            // Whole seconds of the total, for example tupdate 12345 gives sec 12; stop reports
            // this value as the duration.
            sec = (int) (tupdate / 1000);

            // Value after the colon is the total modulo 100, so for tupdate 12345 it is 45 and the
            // text reads 12:45.
            millsec = (int) (tupdate % 100);

            // %02d pads to at least two digits; a sec above 99 prints all its digits.
            chronometer.setText(String.format("%02d", sec) + ":" + String.format("%02d", millsec));

            // Reposting keeps the display ticking until removeCallbacks takes runnable off the
            // queue.
            handler.postDelayed(this, 60);
        }
    };
    /**
     * tstart is the uptime at the latest play, tBuff the total of earlier periods, tmillisec the
     * current period and tupdate their sum; stop resets all of them to 0.
     */
    Long tstart, tBuff = 0L, tupdate, tmillisec;
    int sec, millsec;
    /**
     * Set once in onCreate and used as the timestamp when saveToDB inserts a new row.
     */
    String formattedDate;
    /**
     * Stored offline record parsed in onCreate; offline feedback and stop write into it and save
     * it back, and it stays null when the activity started online.
     */
    JSONObject dataoff;
    /**
     * Stored record read by syncOut; the success callbacks clear the fields they sent on this
     * object and write it back to the database.
     */
    JSONObject jsonObjectforSync;
    /**
     * Created at field initialisation with the activity as context; every read and write here uses
     * the getPresentationDetails path together with the presentation id as key.
     */
    DataBaseHelp mDatabaseHelper = new DataBaseHelp(this);
    /**
     * isResume is true while the timer runs; play toggles it and stop clears it.
     */
    boolean isResume, stopButton;
    /**
     * Gathers one {SlideID, Image} object per downloaded slide; downloadImage resets it at the
     * start of each run.
     */
    JSONArray presentationListSavedOff = new JSONArray();
    /**
     * Slide last used for feedback, or the slide chosen in ShowTopicActivity.
     */
    String presentationID, slideID;
    String presentationID2;
    Vibrator vibe;
    /**
     * Parallel lists filled by GetPresentation: the names shown in the picker and, at the same
     * index, their presentation ids.
     */
    ArrayList<String> listables = new ArrayList<>();
    ArrayList<String> listablespresentationID = new ArrayList<>();
    Chronometer chronometer;
    ProgressDialog progressDialogsync;
    LinearLayout l_download, l_sync, l_choose_another_account;
    private DrawerLayout dLayout;
    /**
     * Stays empty unless the server returns session_id, which is read only when accounts were
     * sent, or the stored record provides SessionID.
     */
    String sessionID="";
    FrameLayout frameSlide;
    LinearLayoutManager layoutmanager2;
    RelativeLayout rl_rvslides,rl_toolbar;
    List<getData> notesList = new ArrayList<>();

    private boolean viewAlreadyTouched = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_presentation_details);

        // Wires the navbutton to open and close the drawer at the end edge.
        setNavigationDrawer();

        Date c = Calendar.getInstance().getTime();

        // hh is the 12-hour clock and a appends AM or PM, so the stored timestamp is
        // day-month-year followed by a 12-hour time.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy hh:mm a");

        formattedDate = df.format(c);
        // Must run before the extras block, which hides ll2_time and ll3_feedback, and before
        // loading, which notifies the adapters that findID creates.
        findID();

            // getExtras() must be non-null here; unless both extras are present, accountlist stays
            // empty and presentationID stays null.
            if (getIntent().getExtras().get("account_list") != null && getIntent().getExtras().get("presentationID") != null) {
                try {
                    accountlistString = getIntent().getStringExtra("account_list");
                    presentationID = getIntent().getStringExtra("presentationID");
                    // A malformed account_list ends in the catch, leaving accountlist as the empty
                    // array while presentationID is already set.
                    accountlist = new JSONArray(accountlistString);
                    // Without accounts there is no session, so the timer and feedback rows are
                    // hidden from the start.
                    if(accountlist.length()==0){
                        ll2_time.setVisibility(View.GONE);
                        ll3_feedback.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        // Created on the main thread, so runnable runs there and can set the chronometer text
        // directly.
        handler = new Handler();

        // The same flag is checked again when rows are bound: online rows load media_name with
        // Glide, offline rows show the decoded bitmap.
        if (isInternet) {
            getPresentations(presentationID);

        } else {
            // Offline: load the slides saved by a previous download
            getData getData = mDatabaseHelper.getEdetailingData("/rest/E_detailingService/getPresentationDetails", presentationID);
            // With no stored record there is nothing to show offline: both lists stay empty and
            // dataoff stays null.
            if (getData != null) {
                notesList.add(getData);
                // Only the first record is used; notesList receives just this one entry here.
                Log.e("history_Details", notesList.get(0).getResponse());
                try {

                    dataoff = new JSONObject(notesList.get(0).getResponse());


                    // These keys match what saveToDB writes: SlidesImage, ShowTopic,
                    // PresentationID and SessionID.
                    JSONArray slideImages = dataoff.getJSONArray("SlidesImage");
                    jsontpoiclist = dataoff.getJSONArray("ShowTopic");
                    presentationID = dataoff.getString("PresentationID");
                    sessionID = dataoff.getString("SessionID");


                    for (int i = 0; i < slideImages.length(); i++) {
                        JSONObject jsonObject = slideImages.getJSONObject(i);
                        String imageBase64 = jsonObject.getString("Image");
                        // Base64.DEFAULT matches the flag used when DonwloadImage encoded the PNG;
                        // decodeByteArray returns null for bytes it cannot decode.
                        byte[] decodedString = Base64.decode(imageBase64, Base64.DEFAULT);
                        Bitmap bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        // Offline models carry only the slide id and bitmap; media_name stays
                        // unset.
                        PresentationDetailsModel model = new PresentationDetailsModel();
                        model.setSlide_id(jsonObject.getString("SlideID"));
                        model.setImageBitmap(bitmap);
                        presentationList.add(model);

                    }
                    presentationSlideAdapter.notifyDataSetChanged();
                    presentationAdapter.notifyDataSetChanged();
                    // With accounts chosen, the timer starts on its own by simulating a tap on
                    // play.
                    if (accountlist.length() > 0){
                        play.callOnClick();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            }
    }



    /**
     * Binds views, builds both adapters over presentationList and sets all listeners; the adapters
     * must exist before onCreate or getPresentations call notifyDataSetChanged.
     */
    private void findID() {
        vibe = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        img_back = findViewById(R.id.img_back);
        showTopic = findViewById(R.id.showTopic);
        feedback_great = findViewById(R.id.feedback_great);
        feedback_ok = findViewById(R.id.feedback_ok);
        feedback_bad = findViewById(R.id.feedback_bad);
        play = findViewById(R.id.play);
        ll_play = findViewById(R.id.ll_play);
        ll_stop = findViewById(R.id.ll_stop);
        chronometer = findViewById(R.id.chronometer);
        stop = findViewById(R.id.stop);
        l_sync=findViewById(R.id.l_sync);
        l_download = findViewById(R.id.l_download);
        l_choose_another_account = findViewById(R.id.l_choose_another_account);
        ll3_feedback = findViewById(R.id.ll3_feedback);
        ll2_time = findViewById(R.id.ll2_time);
        bottomarrow = findViewById(R.id.bottomarrow);
        rightDot = findViewById(R.id.rightDot);
        rl_rvslides = findViewById(R.id.rl_rvslides);
        presentationRV = findViewById(R.id.presentationRV);
        presentationRVSlide = findViewById(R.id.presentationRVSlide);
        frameSlide = findViewById(R.id.frameSlide);
        rl_toolbar = findViewById(R.id.r1);
        presentationAdapter = new PresentationAdapter(this, presentationList);
        // The thumbnail strip scrolls freely; only the pager below gets a snap helper.
        layoutmanager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        presentationRV.setLayoutManager(layoutmanager2);
        presentationRV.setAdapter(presentationAdapter);

        presentationSlideAdapter = new PresentationSlideAdapter(this, presentationList);
        layoutManager33 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        presentationRVSlide.setLayoutManager(layoutManager33);
        // PagerSnapHelper makes the pager settle on one item at a time, which is the item feedback
        // reads through findFirstVisibleItemPosition.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(presentationRVSlide);
        presentationRVSlide.setAdapter(presentationSlideAdapter);
        // Any scroll of the pager hides the toolbar, timer row and bottom arrow and switches
        // rightDot to the down icon; tapping rightDot shows them again.
        presentationRVSlide.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                    rightDot.setBackground(getDrawable(R.drawable.ic_down_pointer));
                    rl_toolbar.setVisibility(View.GONE);
                    ll2_time.setVisibility(View.GONE);
                    bottomarrow.setVisibility(View.GONE);

            }
        });


        // All of these are dispatched by view id in this activity's onClick.
        img_back.setOnClickListener(this);
        l_choose_another_account.setOnClickListener(this);
        l_download.setOnClickListener(this);
        l_sync.setOnClickListener(this);
        showTopic.setOnClickListener(this);
        feedback_ok.setOnClickListener(this);
        feedback_great.setOnClickListener(this);
        feedback_bad.setOnClickListener(this);
        play.setOnClickListener(this);
        ll_play.setOnClickListener(this);
        ll_stop.setOnClickListener(this);
        chronometer.setOnClickListener(this);
        stop.setOnClickListener(this);
        bottomarrow.setOnClickListener(this);
        rightDot.setOnClickListener(this);

        // Touching the pager hides the thumbnail strip and brings the bottom arrow back; returning
        // false lets the RecyclerView still handle the touch and scroll.
        presentationRVSlide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rl_rvslides.getVisibility()==View.VISIBLE)
                {
                    bottomarrow.setVisibility(View.VISIBLE);
                    rl_rvslides.setVisibility(View.GONE);
                }
                return false;
            }
        });



    }

    /**
     * Requests the presentation's topics and slides, flattens each topic's slide_list into
     * presentationList in order, and shows the slide frame once any slide has arrived.
     */
    public void getPresentations(String selectedPresentationID) {

        JSONObject jsonObjectCI_Cat = new JSONObject();
        try {
            jsonObjectCI_Cat.put("emp_id", BMSPrefs.getString(this, "emp_id"));
            jsonObjectCI_Cat.put("presentation_id", selectedPresentationID);
            // Sent as a JSON array, empty when no accounts were passed in.
            jsonObjectCI_Cat.put("account_list", accountlist);
            Log.e("sendingPresentation", jsonObjectCI_Cat.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/E_detailingService/getPresentationDetails", jsonObjectCI_Cat, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("responseEventCoast", response.toString());
                try {
                    // A missing key throws JSONException and ends parsing there; slides already
                    // appended stay in the list.
                    JSONObject Presentation_details = response.getJSONObject("Presentation_details");
                    presentationID = Presentation_details.getString("presentation_id");
                    String presentation_name = Presentation_details.get("presentation_name").toString();
                    String brand_id = Presentation_details.get("brand_id").toString();
                    String brand_name = Presentation_details.get("brand_name").toString();
                   // session_id is read only when accounts were sent; otherwise sessionID keeps
                   // its empty default.
                   if (accountlist.length() != 0){
                       sessionID = Presentation_details.getString("session_id");
                   }
                    jsontpoiclist = Presentation_details.getJSONArray("topic_list");
                    Log.e("Testjson123", jsontpoiclist.toString());
                    for (int i = 0; i < jsontpoiclist.length(); i++) {
                        JSONObject topic_details = jsontpoiclist.getJSONObject(i);
                        String topic_id = topic_details.getString("topic_id");
                        String topic_name = topic_details.getString("topic_name");
                        JSONArray slide_list = topic_details.getJSONArray("slide_list");
                        for (int j = 0; j < slide_list.length(); j++) {
                            JSONObject data = slide_list.getJSONObject(j);
                            // Entries that have neither slide_id nor media_name are skipped.
                            if (data.has("slide_id") || data.has("media_name")) {
                                String media_name = data.getString("media_name");
                                Log.e("teeestHJHJ", media_name);
                                PresentationDetailsModel model = new PresentationDetailsModel();
                                model.setSlide_id(data.getString("slide_id"));
                                model.setMedia_name(data.getString("media_name"));
                                presentationList.add(model);
                            }
                        }
                        // Runs once per topic, after that topic's slides have been appended.
                        presentationAdapter.notifyDataSetChanged();
                        presentationSlideAdapter.notifyDataSetChanged();

                    }
                    // The slide frame becomes visible only when at least one slide was parsed.
                    if (presentationList.size()>0){
                       frameSlide.setVisibility(View.VISIBLE);
                    }

                    // With accounts chosen, the timer starts on its own once the slides are in.
                    if (accountlist.length() > 0){
                        play.callOnClick();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any network or server error shows a generic failure toast, and the lists stay as
                // they were.
                Toast.makeText(PresentationDetailsActivity.this, getResources().getString(R.string.msg_failed_unknown_error), Toast.LENGTH_SHORT).show();
                Log.e("error", error.toString());
            }
        });
    }


    /**
     * Toggles the drawer at the end edge from navbutton; the item listener returns false, so a
     * chosen menu item is not shown as selected.
     */
    private void setNavigationDrawer() {
        dLayout = (DrawerLayout) findViewById(R.id.drawer_layout1);
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation1);
        findViewById(R.id.navbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dLayout.isDrawerOpen(Gravity.END)) {
                    dLayout.openDrawer(Gravity.END);
                } else {
                    dLayout.closeDrawer(Gravity.END);
                }
            }
        });


        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                return false;
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                dLayout.openDrawer(Gravity.END);
                return true;
            default:
                return true;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.home:
                dLayout.openDrawer(Gravity.END);
                break;
            case R.id.img_back:
                onBackPressed();
                break;

            // Fetches the presentation list and shows a picker; the drawer closes at once, before
            // the response arrives.
            case R.id.l_choose_another_account:

                GetPresentation();
                dLayout.closeDrawer(Gravity.END);
                break;
            case R.id.l_download:

                // Downloading needs the network because each slide image is fetched from its
                // media_name URL.
                if (isInternet) {
                    downloadImage();
                } else {
                    showToast(R.string.no_internet_connection);
                }

                dLayout.closeDrawer(Gravity.END);
                break;
            case R.id.l_sync:
                // Sync sends values stored offline, so it is refused without a connection.
                if (isInternet) {
                    syncOut();

                } else {
                    showToast(R.string.no_internet_connection);
                }

                Log.e("test", "test");
                dLayout.closeDrawer(Gravity.END);
                break;
            case R.id.showTopic:
                // Online the whole topic array is passed as a string; offline only the
                // presentation id is passed; the result comes back in onActivityResult.
                if (jsontpoiclist != null) {
                    Intent intent = new Intent(this, ShowTopicActivity.class);
                    if (isInternet) {
                        intent.putExtra("Topic_List", jsontpoiclist.toString());
                    } else {

                        intent.putExtra("presentationID", presentationID);
                    }
                    startActivityForResult(intent, 0);
                    overridePendingTransition(R.anim.enter, R.anim.exit);
                }
                else {
                    Toast.makeText(this, getResources().getString(R.string.msg_failed), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.feedback_great:
                // With no slides there is no position to read a slide id from, so the tap is
                // ignored.
                if (presentationList.isEmpty()) break;

                // Feedback values are 1 for great, 0 for ok and -1 for bad; online, addFeedback
                // replaces the slideID argument with the slide on screen.
                if (isInternet) {
                    Log.e("feedback", "feedback_great");
                    addFeedback("1",presentationID,sessionID,slideID,false);

                } else {
                    try {
                        // Offline, the slide on screen is the pager's first visible position.
                        slideID = presentationList.get(((LinearLayoutManager) presentationRVSlide.getLayoutManager()).findFirstVisibleItemPosition()).getSlide_id();
                        // Only one pending feedback is kept: a later tap overwrites Feedback and
                        // SlideIDFeed before any sync.
                        dataoff.put("Feedback", "1");
                        dataoff.put("SlideIDFeed", slideID);
                        // A short vibration confirms the offline save, as the online success path
                        // does.
                        vibe.vibrate(200);
                        // presentationID is parsed as an int row key, so a non-numeric id throws
                        // NumberFormatException here.
                        mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", dataoff.toString(), Integer.parseInt(presentationID));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.feedback_ok:
                // Same flow as feedback_great, storing or sending 0.
                if (presentationList.isEmpty()) break;
                if (isInternet) {
                    Log.e("feedback", "feedback_ok");
                    addFeedback("0",presentationID,sessionID,slideID,false);
                } else {
                    try {
                        slideID = presentationList.get(((LinearLayoutManager) presentationRVSlide.getLayoutManager()).findFirstVisibleItemPosition()).getSlide_id();
                        dataoff.put("Feedback", "0");
                        dataoff.put("SlideIDFeed", slideID);
                        vibe.vibrate(200);
                        mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", dataoff.toString(), Integer.parseInt(presentationID));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case R.id.feedback_bad:
                // Same flow as feedback_great, storing or sending -1.
                if (presentationList.isEmpty()) break;

                if (isInternet) {
                    Log.e("feedback", "feedback_bad");
                    addFeedback("-1",presentationID,sessionID,slideID,false);
                } else {
                    try {
                        slideID = presentationList.get(((LinearLayoutManager) presentationRVSlide.getLayoutManager()).findFirstVisibleItemPosition()).getSlide_id();
                        dataoff.put("Feedback", "-1");
                        dataoff.put("SlideIDFeed", slideID);
                        vibe.vibrate(200);
                        mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", dataoff.toString(), Integer.parseInt(presentationID));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.play:
                // Toggle: a tap while stopped or paused starts the timer, a tap while running
                // pauses it.
                if (!isResume) {
                    // Start of this play period; time from earlier periods is already in tBuff.
                    tstart = SystemClock.uptimeMillis();

                    // Zero delay so the first tick, and the first value of tmillisec, comes as
                    // soon as the main thread is free.
                    handler.postDelayed(runnable, 0);

                    // The widget's own base is reset and started, while the shown text is the one
                    // runnable sets every 60 ms.
                    chronometer.setBase(SystemClock.elapsedRealtime());

                    chronometer.start();
                    isResume = true;
                    play.setBackground(getDrawable(R.drawable.ic_pause));

                } else {

                    // Pause folds the current period into tBuff so the next play continues the
                    // total; for example 4000 ms and then 3000 ms give tBuff 7000.
                    tBuff += tmillisec;

                    handler.removeCallbacks(runnable);

                    chronometer.stop();

                    isResume = false;
                    play.setBackground(getDrawable(R.drawable.ic_play));

                }
                break;
            case R.id.stop:
                // Stop reports sec, then resets every counter and the display to 00:00; the
                // running branch below first halts the timer.
                if (!isResume) {

                    // While paused, sec still holds the value from the last tick before the pause.
                    Log.e("Stop_Duration", String.valueOf(sec));
                    if (isInternet) {
                        AddPresentationDuration(String.valueOf(sec), presentationID, sessionID, false);

                    } else if (dataoff != null) {
                        try {
                            dataoff.put("Duration",sec);
                            mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", dataoff.toString(), Integer.parseInt(presentationID));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    // Reset so the next play starts counting from zero.
                    tmillisec = 0L;

                    tstart = 0L;

                    tBuff = 0L;

                    tupdate = 0L;

                    sec = 0;

                    millsec = 0;

                    chronometer.setText("00:00");


                } else {
                    // Running: fold the current period into tBuff and stop the ticks before
                    // reporting; sec is from the last tick, at most about 60 ms old.
                    tBuff += tmillisec;

                    handler.removeCallbacks(runnable);

                    chronometer.stop();

                    isResume = false;
                    play.setBackground(getDrawable(R.drawable.ic_play));

                    if (isInternet) {
                        // Same report as the paused branch: sent online, or stored in dataoff
                        // offline.
                        AddPresentationDuration(String.valueOf(sec), presentationID, sessionID, false);

                    } else if (dataoff != null) {
                        try {
                            dataoff.put("Duration",sec);
                            mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", dataoff.toString(), Integer.parseInt(presentationID));
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }

                    tmillisec = 0L;

                    tstart = 0L;

                    tBuff = 0L;

                    tupdate = 0L;

                    sec = 0;

                    millsec = 0;

                    chronometer.setText("00:00");
                }
                break;
            case R.id.bottomarrow:
                // The arrow opens the thumbnail strip and hides itself; touching the pager closes
                // the strip again.
                if (rl_rvslides.getVisibility()==View.GONE)
                {
                    bottomarrow.setVisibility(View.GONE);
                    rl_rvslides.setVisibility(View.VISIBLE);
                }
                else {
                    rl_rvslides.setVisibility(View.GONE);
                }
                break;
            case R.id.rightDot:
                // With no accounts, the timer and feedback rows always stay hidden and only the
                // toolbar and bottom arrow toggle with rightDot's icon.
                if (accountlist.length() == 0) {
                    ll2_time.setVisibility(View.GONE);
                    ll3_feedback.setVisibility(View.GONE);
                    if (rl_toolbar.getVisibility() == View.VISIBLE && bottomarrow.getVisibility() == View.VISIBLE) {
                        rightDot.setBackground(getDrawable(R.drawable.ic_down_pointer));
                        rl_toolbar.setVisibility(View.GONE);
                        bottomarrow.setVisibility(View.GONE);
                    } else {
                        rightDot.setBackground(getDrawable(R.drawable.ic_pointer_inside_a_circle));
                        rl_toolbar.setVisibility(View.VISIBLE);
                        bottomarrow.setVisibility(View.VISIBLE);
                    }

                }else if (rl_toolbar.getVisibility() == View.VISIBLE && ll2_time.getVisibility() == View.VISIBLE && bottomarrow.getVisibility() == View.VISIBLE) {
                    rightDot.setBackground(getDrawable(R.drawable.ic_down_pointer));
                    rl_toolbar.setVisibility(View.GONE);
                    ll2_time.setVisibility(View.GONE);
                    bottomarrow.setVisibility(View.GONE);
                } else {
                    rightDot.setBackground(getDrawable(R.drawable.ic_pointer_inside_a_circle));
                    rl_toolbar.setVisibility(View.VISIBLE);
                    ll2_time.setVisibility(View.VISIBLE);
                    bottomarrow.setVisibility(View.VISIBLE);
                }
                break;
        }


    }

    /**
     * Sends the duration and feedback stored offline for this presentation; each successful call
     * clears the fields it sent in jsonObjectforSync and writes the record back.
     */
    private void syncOut() {
        // Only created here; AddPresentationDuration and addFeedback show it when they run in sync
        // mode.
        progressDialogsync = new ProgressDialog(this);

        progressDialogsync.setTitle("Sync Out");

        progressDialogsync.setIndeterminate(false);


        // No record means nothing was downloaded for this id, so nothing happens.
        getData getData = mDatabaseHelper.getEdetailingData("/rest/E_detailingService/getPresentationDetails",presentationID);
        if (getData != null) {
            try {
                jsonObjectforSync = new JSONObject(getData.getResponse());

                String presentationID_sync = jsonObjectforSync.getString("PresentationID");
                String sessionID_sync = jsonObjectforSync.getString("SessionID");
                // getString returns a stored number as text, for example 42 becomes "42"; saveToDB
                // stores an empty string until a stop writes a value.
                String Duration = jsonObjectforSync.getString("Duration");
                if (!Duration.equals("")) {
                    // The duration and feedback requests can both be in flight, sharing
                    // progressDialogsync and jsonObjectforSync.
                    AddPresentationDuration(Duration, presentationID_sync, sessionID_sync, true);
                }
                String Feedback = jsonObjectforSync.getString("Feedback");
                String SlideIDFeed = jsonObjectforSync.getString("SlideIDFeed");
                if (!Feedback.equals("") && !SlideIDFeed.equals("")) {
                    addFeedback(Feedback, presentationID_sync, sessionID_sync, SlideIDFeed, true);

                }
                // The toast appears only when all three stored fields are empty.
                if (Duration.equals("") && Feedback.equals("") && SlideIDFeed.equals("")){
                    Toast.makeText(this, "No Data Saved", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts one task per slide; each adds its encoded image to presentationListSavedOff, and the
     * one that brings the count up to the slide count triggers the save.
     */
    private void downloadImage() {
        presentationListSavedOff = new JSONArray();
        for (int i = 0; i < presentationList.size(); i++) {
            new DonwloadImage(presentationList.get(i).getMedia_name(), presentationList.get(i).getSlide_id()).execute();
        }
    }

    /**
     * Fetches one slide image by URL on a background thread, then on the main thread encodes it as
     * base64 PNG into the saved array and into the matching slides of jsontpoiclist.
     */
    private class DonwloadImage extends AsyncTask<Void, Void, Bitmap> {

        ProgressDialog mProgressDialog;
        String name, slideID;

        public DonwloadImage(String name, String slideID) {
            this.name = name;
            this.slideID = slideID;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task shows its own dialog, and onPostExecute dismisses it whether or not an
            // image arrived.
            mProgressDialog = new ProgressDialog(PresentationDetailsActivity.this);
            mProgressDialog.setTitle("Downloading Image");
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setIndeterminate(false);
            mProgressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            try {
                String getURL = name;
                // name is the slide's media_name; an invalid URL or failed connection is caught
                // and the task yields null.
                String url = new URL(getURL).toString();
                URL imageUrl = new URL(url);
                URLConnection ucon = imageUrl.openConnection();
                // Connect and read each give up after 30 seconds.
                ucon.setConnectTimeout(30000);
                ucon.setReadTimeout(30000);
                // The stream is closed by try-with-resources after decoding; decodeStream returns
                // null if the bytes are not an image.
                try (InputStream is = (InputStream) ucon.getContent()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(is, null, null);
                    return bitmap;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap adds no entry, and the save needs one entry per slide, so a single
            // failed download means nothing is saved on this run.
            if (bitmap != null) {
                try {
                    JSONObject obj = new JSONObject();
                    obj.put("SlideID", slideID);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality argument of 100 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
                    obj.put("Image", encoded);
                    presentationListSavedOff.put(obj);

                    // The image is written into every slide_list entry whose slide_id matches, so
                    // the stored ShowTopic carries the images too.
                    for (int i = 0; i < jsontpoiclist.length(); i++) {
                        for (int j = 0; j < jsontpoiclist.getJSONObject(i).getJSONArray("slide_list").length(); j++) {
                            if (slideID.equals(jsontpoiclist.getJSONObject(i).getJSONArray("slide_list").getJSONObject(j).getString("slide_id"))) {
                                jsontpoiclist.getJSONObject(i).getJSONArray("slide_list").getJSONObject(j).put("Image", encoded);
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Save once every slide has been downloaded
                if (presentationListSavedOff.length() == presentationList.size()) {
                    // Reached only by the task whose entry brings the count up to
                    // presentationList.size().
                    saveToDB(presentationListSavedOff);

                }
            }
            // Dismissed on both the success and failure paths.
            mProgressDialog.dismiss();
        }
    }


    /**
     * Writes the complete offline record; Feedback, SlideIDFeed and Duration start empty, which
     * syncOut reads as nothing pending, so a new download also discards any values not yet synced.
     */
    private void saveToDB(JSONArray base64Images) {
        JSONObject object = new JSONObject();
        try {
            object.put("SlidesImage", base64Images);
            object.put("ShowTopic", jsontpoiclist);
            object.put("PresentationID", presentationID);
            object.put("SessionID", sessionID);
            object.put("Feedback","");
            object.put("SlideIDFeed","");
            object.put("Duration","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Updates the row for this id when one exists, otherwise inserts one stamped with
        // formattedDate; an empty table always takes the insert path.
        if (mDatabaseHelper.getDataCount()!=0) {
            if (mDatabaseHelper.getEdetailingData("/rest/E_detailingService/getPresentationDetails", presentationID) != null) {
                Log.e("Has Data", "Updated");
                mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", object.toString(), Integer.parseInt(presentationID));
            } else {
                Log.e("Has Data", "Insert");
                mDatabaseHelper.insertData("/rest/E_detailingService/getPresentationDetails", Integer.parseInt(presentationID), object.toString(), formattedDate);
            }
        }
        else {
            Log.e("Has Data", "Insert");
            mDatabaseHelper.insertData("/rest/E_detailingService/getPresentationDetails", Integer.parseInt(presentationID), object.toString(), formattedDate);
        }


    }


    private void createDialog() {
        if (listablespresentationID != null) {
            // options1 is the picked row, used as an index into the id list that runs parallel to
            // the names shown.
            showPicker(listables, (options1, option2, options3, v) -> {
                presentationID2 = listablespresentationID.get(options1);
                // Opens a new PresentationDetailsActivity with the same accounts and the chosen
                // presentation id.
                Intent intent = new Intent(getApplicationContext(), PresentationDetailsActivity.class);
                intent.putExtra("account_list", accountlist.toString());
                intent.putExtra("presentationID", presentationID2);
                startActivity(intent);
            });
        }
    }

    /**
     * Asks for the presentation list with an empty account_list, maps the reply through Gson into
     * PresentationResponse, fills the parallel name and id lists, then opens the picker.
     */
    private void GetPresentation() {
        JSONObject jsonObjectCI_Cat = new JSONObject();
        try {
            jsonObjectCI_Cat.put("emp_id", BMSPrefs.getString(this, "emp_id"));
            jsonObjectCI_Cat.put("account_list", new JSONArray());
            Log.e("jsonObjectCI_Cat", jsonObjectCI_Cat.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequest("/rest/E_detailingService/getPresentation", jsonObjectCI_Cat, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                try {
                    Gson gson = new Gson();
                    // Both lists are replaced on each reply, so names from an earlier fetch do not
                    // remain.
                    listables = new ArrayList<>();
                    listablespresentationID = new ArrayList<>();
                    String responsePresentationList = response.toString();
                    Type responsePresentationListType = new TypeToken<PresentationResponse>() {
                    }.getType();
                    PresentationResponse presentationListResponse = gson.fromJson(responsePresentationList, responsePresentationListType);
                    // A reply without presentationLists still opens the picker, with empty lists.
                    if (presentationListResponse != null && presentationListResponse.presentationLists != null) {
                        for (int i = 0; i < presentationListResponse.presentationLists.size(); i++) {
                            listables.add(presentationListResponse.presentationLists.get(i).presentation_name);
                            listablespresentationID.add(presentationListResponse.presentationLists.get(i).presentation_id);

                        }
                    }
                    createDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * @param feedback feedback value to send for the slide
     */
    private void addFeedback(final String feedback,final String presentationID,final String sessionID,String slideID,final boolean isSync) {
        // Outside sync, the slideID argument is replaced by the slide on screen; in sync mode the
        // stored SlideIDFeed is used and the shared sync dialog is shown.
        if (!isSync){
            slideID = presentationList.get(((LinearLayoutManager) presentationRVSlide.getLayoutManager()).findFirstVisibleItemPosition()).getSlide_id();
        }else {
            progressDialogsync.show();
        }
        JSONObject jsonObjectAddFeedback = new JSONObject();
        try {
            jsonObjectAddFeedback.put("emp_id", BMSPrefs.getString(this, "emp_id"));
            jsonObjectAddFeedback.put("presentation_id", presentationID);
            jsonObjectAddFeedback.put("session_id", sessionID);
            jsonObjectAddFeedback.put("slide_id", slideID);
            // Value as given: 1, 0 or -1 from the buttons, or the stored string during sync.
            jsonObjectAddFeedback.put("slide_feedback", feedback);
            Log.e("jsonObjectAddFeedback", jsonObjectAddFeedback.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequestSample("/rest/E_detailingService/AddSlidFeedback", jsonObjectAddFeedback, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    Log.e("responseaddfeedback",response.toString());
                    JSONObject jsonObject = response.getJSONObject("response");
                    msg = jsonObject.optString("message");
                    responseCode = jsonObject.optString("response_code");
                    // A response_code of "0" counts as success; any other code is ignored here
                    // without a message.
                    if (responseCode.equalsIgnoreCase("0")) {
                        if (isSync){
                            // Clearing the stored feedback keeps a second sync from sending it
                            // again.
                            jsonObjectforSync.put("Feedback","");
                            jsonObjectforSync.put("SlideIDFeed","");
                            // Uses the activity's presentationID as the row key, because the
                            // parameter of the same name shadows it inside this method.
                            mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", jsonObjectforSync.toString(), Integer.parseInt(PresentationDetailsActivity.this.presentationID));
                            progressDialogsync.dismiss();
                        }else {
                            vibe.vibrate(200);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Outside sync, a failed feedback request shows nothing.
                if (isSync) {
                    progressDialogsync.dismiss();
                    Toast.makeText(PresentationDetailsActivity.this, getResources().getString(R.string.msg_failed_unknown_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * @param duration presentation duration in seconds to send
     */
    private void AddPresentationDuration(final String duration, String presentationID, String sessionID,final boolean isSync) {
        // Sync mode reuses progressDialogsync; otherwise a fresh non-cancelable pd dialog stays up
        // until the reply or error.
        if (isSync) {
            progressDialogsync.show();

        }else {
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.msg_please_wait));
            pd.setCancelable(false);
            pd.show();
        }
        JSONObject jsonObjectPresDuration = new JSONObject();
        try {
            jsonObjectPresDuration.put("emp_id", BMSPrefs.getString(this, "emp_id"));
            jsonObjectPresDuration.put("presentation_id", presentationID);
            jsonObjectPresDuration.put("session_id", sessionID);
            jsonObjectPresDuration.put("duration", duration);
            Log.e("jsonObjectPresDuration",jsonObjectPresDuration.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        sendRequestSample("/rest/E_detailingService/AddPresentationDuration", jsonObjectPresDuration, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject jsonObject = response.getJSONObject("response");
                    msg = jsonObject.optString("message");
                    responseCode = jsonObject.optString("response_code");
                    // A response_code of "0" counts as success; in sync mode the stored duration
                    // is then cleared so it is not sent twice.
                    if (responseCode.equalsIgnoreCase("0")) {
                        if (isSync) {
                            progressDialogsync.dismiss();
                            jsonObjectforSync.put("Duration","");
                            mDatabaseHelper.updateEdetailingdata("/rest/E_detailingService/getPresentationDetails", jsonObjectforSync.toString(), Integer.parseInt(PresentationDetailsActivity.this.presentationID));
                            }else {
                            pd.dismiss();
                            Toast.makeText(PresentationDetailsActivity.this.getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Any other code dismisses whichever dialog is showing and shows the
                        // server's message.
                        if (isSync) {
                            progressDialogsync.dismiss();
                        } else {
                            pd.dismiss();
                        }
                        Toast.makeText(PresentationDetailsActivity.this.getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On a network error, the matching dialog is dismissed and a generic failure toast
                // is shown in both modes.
                if (isSync) {
                    progressDialogsync.dismiss();
                } else {
                    pd.dismiss();
                }
                Toast.makeText(PresentationDetailsActivity.this, getResources().getString(R.string.msg_failed_unknown_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes pending ticks so runnable stops posting updates after the activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When ShowTopicActivity returns REFRESH_FLAG, data must be non-null and carry SlideID.
        if (resultCode == REFRESH_FLAG)
        {
            slideID = data.getStringExtra("SlideID");
            if (presentationList.size()>0)
            {
                // Jumps the pager to the first slide whose id matches; if none matches, the
                // position is left unchanged.
                for (int i = 0; i <presentationList.size() ; i++) {
                    if (presentationList.get(i).getSlide_id().equals(slideID))
                    {
                        presentationRVSlide.scrollToPosition(i);
                        slideID=presentationList.get(i).getSlide_id();
                        break;
                    }
                }

            }


        }

    }

    /**
     * Thumbnail strip over presentationList; tapping an item scrolls the pager to the same
     * position.
     */
    public class PresentationAdapter extends RecyclerView.Adapter<PresentationAdapter.MyViewHolder> {
        ArrayList<PresentationDetailsModel> cost_list;
        private Context mContext;

        public PresentationAdapter(Context context, ArrayList<PresentationDetailsModel> cost_list) {
            this.mContext = context;
            this.cost_list = cost_list;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // inflate the layout
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presentation_item, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            // cost_list is the same list object as presentationList, so rows follow it after each
            // notify.
            final PresentationDetailsModel rowItem = cost_list.get(position);

            // Online rows load media_name with Glide; offline rows show the bitmap decoded in
            // onCreate.
            if (isInternet) {
                Glide.with(mContext).load(rowItem.getMedia_name()).into(holder.image);
                Log.e("ImageURL2",rowItem.getMedia_name());

            }else {
                holder.image.setImageBitmap(rowItem.getImageBitmap());
            }

            holder.CL_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured when this row was bound.
                    presentationRVSlide.scrollToPosition(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            return cost_list.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            ConstraintLayout CL_image;

            public MyViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.imagepresentation);
                CL_image = itemView.findViewById(R.id.CL_image);


            }
        }
    }

    /**
     * Full-size pager rows over presentationList; online the Glide drawable becomes the
     * ImageView's background, offline the stored bitmap is set as its image.
     */
    public class PresentationSlideAdapter extends RecyclerView.Adapter<PresentationSlideAdapter.MyViewHolder> {
        ArrayList<PresentationDetailsModel> cost_list;
        private Context mContext;

        public PresentationSlideAdapter(Context context, ArrayList<PresentationDetailsModel> cost_list) {
            this.mContext = context;
            this.cost_list = cost_list;

        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // inflate the layout
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presentation_slide_item, parent, false);

            return new MyViewHolder(itemView);
        }


        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {


            final PresentationDetailsModel rowItem = cost_list.get(position);

            if (isInternet) {
                Log.e("ImageURL",rowItem.getMedia_name());
                Log.e("ImageURL2",rowItem.getMedia_name());
                // A custom ViewTarget receives the loaded drawable, and onResourceReady sets it as
                // the background instead of the image source.
                Glide.with(mContext).load(rowItem.getMedia_name()).into(new ViewTarget<ImageView, GlideDrawable>(holder.image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        holder.image.setBackground(resource);
                    }
                });
            }else {
                // Offline rows use the bitmap decoded from the stored base64 string.
                holder.image.setImageBitmap(rowItem.getImageBitmap());
            }
        }

        @Override
        public int getItemCount() {
            return cost_list.size();
        }


        public class MyViewHolder extends RecyclerView.ViewHolder {

            ImageView image;
            ConstraintLayout CL_image;

            public MyViewHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.image2);
                CL_image = itemView.findViewById(R.id.CL_image2);


            }
        }
    }


}
