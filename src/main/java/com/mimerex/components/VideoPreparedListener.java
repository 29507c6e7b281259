package com.mimerex.components;

import android.media.MediaPlayer;

/**
 * Once the video is ready, closes the loading dialog and starts playing.
 */
final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final Activity_VideoView activity;

    VideoPreparedListener(Activity_VideoView activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        activity.progressDialog.dismiss();
        activity.videoView.start();
    }
}
