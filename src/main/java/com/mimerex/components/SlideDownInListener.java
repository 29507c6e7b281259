/*
 * Finishes the bottom bar's slide-in from slideInAll by clearing the shared animating flag and
 * making the bar VISIBLE, which slideInAll checks so that it skips bars already shown.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideDownInListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideDownInListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.bottomBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
