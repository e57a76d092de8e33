/*
 * Full-screen viewer for a single picture or video whose location arrives in the "MediaName"
 * intent extra. The "IsPic" extra chooses the branch: a picture is loaded into the ImageView
 * through Glide, and a video plays in the VideoView with a MediaController attached. The back text
 * view only calls onBackPressed.
 */
package com.mivedex.android.controller.activity.ci;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.mivedex.android.R;
import com.mivedex.android.controller.base.BaseActivity;
import com.bumptech.glide.Glide;

public class ShowPicVideoActivity extends BaseActivity implements View.OnClickListener {

    ImageView imageView;
    VideoView videoView;
    TextView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic_video);
        img_back = (TextView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.imageView);
        videoView = (VideoView) findViewById(R.id.videoView);
        // Without extras, neither view is switched to visible here.
        if (getIntent().getExtras() != null) {
            // getBoolean returns false when the key is absent, so a missing "IsPic" takes the
            // video branch.
            if (getIntent().getExtras().getBoolean("IsPic")) {
                imageView.setVisibility(View.VISIBLE);
                Glide.with(this).load(getIntent().getExtras().getString("MediaName")).into(imageView);
            } else {
                videoView.setVisibility(View.VISIBLE);
                try {
                    String VidAddress = getIntent().getExtras().getString("MediaName");
                    MediaController vidControl = new MediaController(this);
                    // Anchoring places the playback controls over the video view.
                    vidControl.setAnchorView(videoView);
                    Uri vidUri = Uri.parse(VidAddress);
                    videoView.setMediaController(vidControl);
                    videoView.setVideoURI(vidUri);
                    videoView.start();
                } catch (Exception e) {
                    Toast.makeText(this, "Error connecting", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            onBackPressed();
        }
    }
}
