/*
 * Handles the finished sound download. The response is closed first. A non-empty result posts
 * PlaySoundResultRunnable to the UI thread to load and act on the file; an empty or null result
 * shows the internet error message.
 */
package com.mimerex.components;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class PlaySoundResponseHandler implements ResultCallback
{
    final PlaySoundButton owner;

    PlaySoundResponseHandler(PlaySoundButton playSoundButton) {owner = playSoundButton;
    }

    @Override
    public final void onResult(final NetworkResponse response, final String result)
    {
        response.close();
        if (result != null && result.length() > 0)
        {
            owner.activity.runOnUiThread(new PlaySoundResultRunnable(this));
        }
        else
            owner.activity.showMessage(owner.activity.getString(StringIds.internet_error));
    }
}
