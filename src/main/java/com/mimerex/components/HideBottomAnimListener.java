/*
 * Ends the bottom panel's slide away by clearing the controller's animating flag and setting the
 * panel to GONE.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class HideBottomAnimListener implements Animation.AnimationListener {
	final SlidePanelController owner;

	HideBottomAnimListener(SlidePanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Only the top slide sets this guard, so whichever hide animation ends first lifts it.
		owner.animating = false;
		owner.bottomPanel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
