package com.mimerex.components.market;

import android.view.animation.Animation;

/**
 * Ends the shake of the basket title: the title is left at rest.
 */
final class ShakeAnimationListener implements Animation.AnimationListener {
  final LabelOrder labelOrder;

  ShakeAnimationListener(LabelOrder labelorder) {
    labelOrder = labelorder;
  }

  @Override
  public final void onAnimationStart(Animation animation) {
  }

  @Override
  public final void onAnimationEnd(Animation animation) {
    LabelBasket.getInstance().getChildAt(0).clearAnimation();
  }

  @Override
  public final void onAnimationRepeat(Animation animation) {
  }
}
