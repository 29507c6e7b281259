/*
 * Runs on the Timer's thread, so it posts HideControlsRunnable to the activity's UI thread, where
 * views may be changed.
 */
package com.mimerex.fragment;

import java.util.TimerTask;

final class HideControlsTask extends TimerTask
{

    final FullScreenImageSliderOnline activity;

    HideControlsTask(FullScreenImageSliderOnline online)
    {
        super();
        activity = online;
    }

    @Override
    public final void run() {

        activity.runOnUiThread(new HideControlsRunnable(this));
    }
}
