/*
 * Finishes the top bar's slide-in from slideInAll: it clears the animating flag and makes the bar
 * VISIBLE, which slideInAll checks so that it does not show the bar again.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideUpInListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideUpInListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.topBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
