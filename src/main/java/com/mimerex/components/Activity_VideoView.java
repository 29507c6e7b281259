/*
 * Plays the video whose address arrives in the launching intent's "link" extra, using a
 * full-window VideoView with a MediaController. onCreate does all setup in one pass. It shows a
 * cancelable loading dialog, gives the parsed URI to the view and registers a
 * VideoPreparedListener built with this activity. onBackPressed pauses playback before the
 * activity closes.
 */
package com.mimerex.components;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;

public class Activity_VideoView extends Activity {
    ProgressDialog progressDialog;
    VideoView videoView;
    String link;

    public Activity_VideoView() {
        this.link = "";
    }

    @Override
    public void onBackPressed() {
        // videoView is assigned only when the intent had extras, so it can still be null here.
        if (this.videoView != null) {
            this.videoView.pause();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Bundle extras;
        super.onCreate(savedInstanceState);
        setContentView(Layout2.videoview_main);
        getWindow().setFlags(1024, 1024);
        extras = getIntent().getExtras();
        // Without extras nothing is set up: link keeps its empty default and no video is shown.
        if (extras != null) {
            this.link = extras.getString("link");
            videoView = (VideoView) findViewById(ViewIds.VideoView);
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setTitle("");
            this.progressDialog.setMessage(getString(StringIds.in_load_video));
            this.progressDialog.setIndeterminate(false);
            this.progressDialog.setCancelable(true);
            this.progressDialog.show();
            try {
                MediaController mediaController = new MediaController(this);
                mediaController.setAnchorView(this.videoView);
                Uri video = Uri.parse(this.link);
                this.videoView.setMediaController(mediaController);
                this.videoView.setVideoURI(video);
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            this.videoView.requestFocus();
            videoView.setOnPreparedListener(new VideoPreparedListener(this));
        }
    }
}
