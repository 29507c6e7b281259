package com.mimerex.components;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Final stage: removes the animated text from the main layout it was added to, then shows the
 * favorite image again.
 */
final class FavoriteRemoveListener implements AnimationListener {
	
	final FavoriteAnimationListener owner;

	FavoriteRemoveListener(FavoriteAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		owner.button.activity.getMainFirstLayout().removeView(owner.text);
		owner.button.displayFavoriteImage();
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
