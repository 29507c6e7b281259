/*
 * Finishes the left panel's slide-out from slideOutAll: it clears the animating flag and sets the
 * left panel GONE, which slideOutAll checks before animating the panel again.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutRightListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideOutRightListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.leftPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
