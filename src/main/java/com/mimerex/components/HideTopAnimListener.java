/*
 * Ends the top panel's slide away: it lifts the animating guard, hides the panel and detaches it
 * from parentLayout.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class HideTopAnimListener implements Animation.AnimationListener {
	final SlidePanelController owner;

	HideTopAnimListener(SlidePanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animating = false;
		owner.topPanel.setVisibility(View.GONE);
		// slideOutPanels adds the panel back to parentLayout before it animates it in.
		owner.parentLayout.removeView(owner.topPanel);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
