/*
 * Error hook of the media player for the sound button; it does no handling of its own.
 */
package com.mimerex.components;

import android.media.MediaPlayer;

final class PlaySoundErrorListener implements MediaPlayer.OnErrorListener
{
    final PlaySoundButton owner;

    PlaySoundErrorListener(PlaySoundButton playSoundButton) {owner = playSoundButton;
    }

    //---------------------------------------------
    public final boolean onError(final MediaPlayer mediaPlayer, final int i, final int i1)
    {
        return false;
    }
}
