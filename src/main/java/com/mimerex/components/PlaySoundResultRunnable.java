/*
 * On the UI thread, loads the downloaded sound file into the button, then calls the button's click
 * handler with a null view.
 */
package com.mimerex.components;

final class PlaySoundResultRunnable implements Runnable
{
    final PlaySoundResponseHandler owner;

    PlaySoundResultRunnable(PlaySoundResponseHandler playSoundResponseHandler) { owner = playSoundResponseHandler;
    }

    @Override
    public final void run()
    {
        PlaySoundButton.loadFile(owner.owner, owner.owner.fileName);
        owner.owner.onClick(null);
    }
}
