/*
 * The UI-thread part of a hide-controls timer. It reaches the slider screen through its task and
 * makes the play button and the animation list invisible. Invisible views keep their space in the
 * layout, so nothing else moves.
 */
package com.mimerex.fragment;

import android.view.View;

/**
 * Hides the play button and the animation list again, on the UI thread.
 */
final class HideControlsRunnable implements Runnable
{

    final HideControlsTask task;

    HideControlsRunnable(HideControlsTask hideControlsTask)
    {
        task = hideControlsTask;
    }

    @Override
    public final void run() {

        task.activity.playButton.setVisibility(View.INVISIBLE);
        task.activity.animationScroll.setVisibility(View.INVISIBLE);
    }
}
