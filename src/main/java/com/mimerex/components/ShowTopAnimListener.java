package com.mimerex.components;

import android.view.animation.Animation;

final class ShowTopAnimListener implements Animation.AnimationListener {
	final SlidePanelController owner;

	ShowTopAnimListener(SlidePanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		owner.animating = false;
		// 0 is View.VISIBLE. The panel was attached to its parent before this animation started.
		owner.topPanel.setVisibility(0);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}
}
