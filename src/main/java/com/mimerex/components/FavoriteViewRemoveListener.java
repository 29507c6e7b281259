package com.mimerex.components;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Once the animation ends, removes the view from the activity's main layout, where it was added,
 * and redraws the favorite image.
 */
final class FavoriteViewRemoveListener implements AnimationListener {

	final FavoriteAddButton button;

	final View view;

	FavoriteViewRemoveListener(FavoriteAddButton button, View view) {
		this.button = button;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		button.activity.getMainFirstLayout().removeView(this.view);
		button.displayFavoriteImage();

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

}
