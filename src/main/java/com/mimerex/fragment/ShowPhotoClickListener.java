/*
 * Click handler that slides in every panel of the scroll listener; scrollListener must be set when
 * it fires.
 */
package com.mimerex.fragment;

import android.view.View;

final class ShowPhotoClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    ShowPhotoClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

        this.owner.scrollListener.slideInAll(this.owner.firstPage);
    }
}
