/*
 * Finishes the bottom bar's slide-out from slideOutAll: it clears the animating flag and sets the
 * bar GONE, so later slideOutAll calls skip the bar until it is shown again.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class SlideOutDownListener implements Animation.AnimationListener {
    final AutoHideScrollListener owner;

    SlideOutDownListener(AutoHideScrollListener autoHideScrollListener) {
        this.owner = autoHideScrollListener;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.owner.animating = false;
        this.owner.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
