package com.mimerex.components;

import android.view.animation.Animation;

final class ShowBottomAnimListener implements Animation.AnimationListener {
	final SlidePanelController owner;

	ShowBottomAnimListener(SlidePanelController owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		owner.animating = false;
		// 0 is View.VISIBLE. This also clears the guard the top animation may have set.
		owner.bottomPanel.setVisibility(0);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
	}
}
