/*
 * Makes the ad image visible at full display width on the UI thread; when rotation is off it also
 * lets the height wrap the content. It stops early if the view has no layout params yet.
 */
package com.mimerex.components.competitions;

import android.view.View;
import android.view.ViewGroup;

import com.welrivo.utils.font.FontUtils;

final class AdsShowTask implements Runnable {

    final AdsRotator owner;

    AdsShowTask(AdsRotator owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.adImage.getLayoutParams() == null) {
            return;
        }
        ViewGroup.LayoutParams adParams = owner.adImage.getLayoutParams();

        if (owner.autoRotate == false) {
            adParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        int bottomBarWidth = FontUtils.getDisplayWidth(owner.activity);
        adParams.width = bottomBarWidth;
        owner.adImage.setLayoutParams(adParams);

        owner.adImage.setVisibility(View.VISIBLE);
    }

}
