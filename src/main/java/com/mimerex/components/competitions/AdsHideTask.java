/*
 * Collapses the ad image to one pixel high and hides it; AdsRotator posts it to the UI thread when
 * there are no ads to show.
 */
package com.mimerex.components.competitions;

import android.view.View;
import android.view.ViewGroup;

final class AdsHideTask implements Runnable {

    final AdsRotator owner;

    AdsHideTask(AdsRotator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams lp = owner.adImage.getLayoutParams();
        lp.height = 1;
        owner.adImage.setLayoutParams(lp);
        owner.adImage.setVisibility(View.INVISIBLE);
    }
}
