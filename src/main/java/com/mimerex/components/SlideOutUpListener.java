/*
 * Finishes the top bar's slide-out: it clears the animating flag, sets the bar GONE and removes it
 * from parentLayout, and slideInAll adds the bar back before sliding it in again.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutUpListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideOutUpListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.topBar.setVisibility(View.GONE);
        this.owner.parentLayout.removeView(this.owner.topBar);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
