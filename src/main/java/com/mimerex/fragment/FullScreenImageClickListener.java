/*
 * Opens FullScreenImageView for the image named in the clicked view's tag, passing it as the
 * "fileName" extra and launching through firstPage.openActivity.
 */
package com.mimerex.fragment;

import android.content.Intent;
import android.view.View;

import com.mimerex.components.FullScreenImageView;

final class FullScreenImageClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    FullScreenImageClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        String file = view.getTag().toString();
        Intent intent = new Intent(this.owner.firstPage, FullScreenImageView.class);
        intent.putExtra("fileName", file);

        this.owner.firstPage.openActivity(intent);
    }
}
