/*
 * Finishes the right panel's slide-out from slideOutAll: it clears the animating flag and sets the
 * right panel GONE, which slideOutAll checks before animating the panel again.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutLeftListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideOutLeftListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.rightPanel.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
