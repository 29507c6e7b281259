/*
 * Opens FullScreenImageView for a tapped image. The view's tag, converted to a string, is passed
 * as the "fileName" extra. The tag must therefore be set before any click, because toString on a
 * null tag throws.
 */
package com.mimerex.components.store;

import android.content.Intent;
import android.view.View;

import com.mimerex.components.FullScreenImageView;

final class ImageClickListener
implements View.OnClickListener {
    final StoreProductDetail detail;

    ImageClickListener(StoreProductDetail storeProductDetail) {
        this.detail = storeProductDetail;
    }

    @Override
    public final void onClick(View view) {
        String string2 = view.getTag().toString();
        Intent intent = new Intent(this.detail.activity, FullScreenImageView.class);
        intent.putExtra("fileName", string2);
        this.detail.activity.openActivity(intent);
    }
}
