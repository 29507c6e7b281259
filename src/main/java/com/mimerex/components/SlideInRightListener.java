/*
 * Finishes the left panel's slide-in from slideInAll: it clears the owner's animating flag so that
 * new slides may start, then makes the left panel VISIBLE.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideInRightListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideInRightListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.leftPanel.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
