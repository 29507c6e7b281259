/*
 * Second link in the favorite-add animation chain: when the first animation on the floating text
 * ends, it plays scale_translate_step_2 on that same text and passes its end to
 * FavoriteRemoveListener, which takes the text off the main layout and shows the favorite image
 * again.
 */
package com.mimerex.components;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mimerex.AnimationResIds;

final class FavoriteAnimationListener implements AnimationListener {
	
	final FavoriteAddButton button;
	
	final TextView text;

	FavoriteAnimationListener(FavoriteAddButton b, TextView t) {
		button = b;
		text = t;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {

		AnimationSet set = new AnimationSet(true);
		set.addAnimation(AnimationUtils.loadAnimation(button.activity, AnimationResIds.scale_translate_step_2));
		text.startAnimation(set);
		set.setAnimationListener(new FavoriteRemoveListener(this));

	}

	@Override
	public final void onAnimationRepeat(Animation animation) {

	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
