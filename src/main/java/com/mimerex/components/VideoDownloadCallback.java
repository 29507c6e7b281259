/*
 * Receives the finished video download. A result longer than one character is taken as the local
 * file path and played; anything else shows the internet error message. The response is closed
 * first in both cases.
 */
package com.mimerex.components;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class VideoDownloadCallback implements ResultCallback {
    final VideoClickListener clickListener;

    VideoDownloadCallback(VideoClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onResult(NetworkResponse response, String result) {
        response.close();
        if(result != null && result.length() > 1) {
            this.clickListener.playVideo(result);
        } else {
            this.clickListener.detailView.activity.showMessage(this.clickListener.detailView.activity.getString(StringIds.internet_error));
        }

    }
}
