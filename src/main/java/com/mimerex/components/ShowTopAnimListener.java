/*
 * When the top panel's return animation ends, it makes the panel visible and clears the animating
 * guard, so slideInPanels and slideOutPanels can run again.
 */
package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;

final class ShowTopAnimListener implements Animation.AnimationListener {
	final SlidePanelController owner;

	ShowTopAnimListener(SlidePanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.animating = false;
		// The panel was attached to its parent before this animation started.
		owner.topPanel.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
