/*
 * Ends the bottom panel's slide back into view: once the animation ends, it clears the
 * controller's animating flag and makes the panel visible.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class ShowBottomAnimListener implements Animation.AnimationListener {
	final SlidePanelController owner;

	ShowBottomAnimListener(SlidePanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animating = false;
		// This also clears the guard the top animation may have set.
		owner.bottomPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
