/*
 * Lets the user pick pictures or videos with the system content chooser and uploads each one as
 * soon as it is chosen, tagged with the case id and type from the launching intent and the stored
 * emp_id. Control runs from a button click through pick, onActivityResult and upload. A successful
 * reply appends a PicVideoModel to mediaList, which backs the RecyclerView's adapter. Failures
 * only show a toast; nothing is retried or queued.
 */
package com.mivedex.android.controller.activity.ci;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.mivedex.android.controller.util.BMSPrefs;
import com.mivedex.android.model.CI.PicVideoModel;
import com.mivedex.android.view.adapter.PicVideoAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Attaches pictures and videos to the case just created: "CaseID", with "CaseType" "1"
 * competitor, "2" account or "3" market intelligence. Each picked file is uploaded at once; the
 * server keeps it under the case, and the case details then return it in picture_list or
 * video_list. The media attached here are listed by name and open in ShowPicVideoActivity.
 */
public class AddImageCompetitor extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the chooser; onActivityResult tells a picture from a video only by
     * comparing the code with PICK_PICTURE.
     */
    private static final int PICK_PICTURE = 1;
    private static final int PICK_VIDEO = 2;

    private TextView img_back, btn_addPicture, btn_addVideo;
    private RecyclerView rv_media;
    /**
     * Media uploaded while this screen is open, in upload order. The adapter built in findId is
     * given this list and is told to redraw after each append.
     */
    private ArrayList<PicVideoModel> mediaList = new ArrayList<>();
    private PicVideoAdapter picVideoAdapter;
    private String caseId, caseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_image_competitor);
        // Both extras are copied unchanged into every upload request; a missing extra gives null
        // here.
        caseId = getIntent().getStringExtra("CaseID");
        caseType = getIntent().getStringExtra("CaseType");
        findId();
    }

    private void findId() {
        img_back = (TextView) findViewById(R.id.img_back);
        btn_addPicture = (TextView) findViewById(R.id.btn_addPicture);
        btn_addVideo = (TextView) findViewById(R.id.btn_addVideo);
        rv_media = (RecyclerView) findViewById(R.id.rv_media);
        img_back.setOnClickListener(this);
        btn_addPicture.setOnClickListener(this);
        btn_addVideo.setOnClickListener(this);

        // The layout manager and adapter are set once here, before any upload can add a row.
        picVideoAdapter = new PicVideoAdapter(this, mediaList);
        rv_media.setLayoutManager(new LinearLayoutManager(this));
        rv_media.setAdapter(picVideoAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_addPicture:
                pick("image/*", PICK_PICTURE);
                break;
            case R.id.btn_addVideo:
                pick("video/*", PICK_VIDEO);
                break;
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    private void pick(String type, int requestCode) {
        // ACTION_GET_CONTENT with a MIME wildcard lets any app that serves that type return a
        // content Uri.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(type);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri uploads nothing. PICK_PICTURE gives a picture
        // upload and the video request code gives a video upload.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData(), requestCode == PICK_PICTURE);
        }
    }

    /**
     * Sends the file's bytes as base64 with its name. A reply with response.response_code "0"
     * carries the stored media's media_id and media_name (its URL).
     */
    private void upload(Uri uri, final boolean isPic) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("case_id", caseId);
            jsonObject.put("case_type", caseType);
            jsonObject.put("emp_id", BMSPrefs.getString(this, "emp_id"));
            jsonObject.put("media_type", isPic ? "picture" : "video");
            // The file name is the last segment of the returned Uri, so it depends on how the
            // providing app shapes its Uris.
            jsonObject.put("file_name", uri.getLastPathSegment());
        } catch (Exception e) {
            e.printStackTrace();
            // If the body can't be built, the user gets the generic error and no request goes out.
            showToast(R.string.msg_failed_unknown_error);
            return;
        }

        sendRequest("/rest/Competitor/addMedia", jsonObject, "media", uri, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("ResponseAddMedia", response.toString());
                try {
                    // The status sits in a nested response object, while media_id and media_name
                    // are read from the top level. A reply without that object throws and is only
                    // logged, with no toast.
                    JSONObject jObjres = response.getJSONObject("response");
                    if (jObjres.getString("response_code").equals("0")) {
                        PicVideoModel model = new PicVideoModel();
                        model.setMedia_id(response.optString("media_id"));
                        model.setMedia_name(response.optString("media_name"));
                        model.setIspic(isPic);
                        mediaList.add(model);
                        picVideoAdapter.notifyDataSetChanged();
                    }
                    // The server's message is shown whether or not the media was added.
                    showToast(jObjres.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("error", error.toString());
                // Network or server errors only show the generic message; the picked file is not
                // kept for another try.
                showToast(R.string.msg_failed_unknown_error);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
    }
}
