/*
 * Sends a push token and the device id to a server address taken from string resources. The
 * request runs as a background download, and its reply is only logged. The static upload method
 * builds the request, and a fresh instance of this class serves as that download's result
 * callback.
 */
package com.mimerex.fcm;

import android.content.Context;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.log.Logger;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.download.ResultCallback;

import java.util.Vector;

/**
 * Hands a new push token to the app's server (string gcm_register_url), with the device id.
 */
final class TokenUploader implements ResultCallback {

    static void upload(Context context, String token) {
        String url = context.getString(StringIds.gcm_register_url);
        // An empty URL resource turns the upload off completely, and no request is built.
        if (url.length() <= 0)
            return;
        Vector<RequestParam> params = new Vector<RequestParam>();
        params.addElement(new RequestParam("token", token));
        params.addElement(new RequestParam("deviceId", FontUtils.getDeviceId(context)));
        new BaseDownloadTask(url, 1, null, new TokenUploader(), params).start();
    }

    @Override
    public final void onResult(NetworkResponse response, String result) {
        // The reply text only goes to the log, and nothing is retried here.
        Logger.log("token upload: " + result);
    }
}
