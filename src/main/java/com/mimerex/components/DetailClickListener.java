/*
 * Click handler for an image row in the gallery detail list. It opens the owning GallerySection's
 * slideshow.
 */
package com.mimerex.components;

import android.view.View;

final class DetailClickListener implements View.OnClickListener {
    final GalleryDetailAdapter adapter;

    DetailClickListener(GalleryDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        GallerySection panel = this.adapter.panel;
        ((Integer)view.getTag()).intValue();
        panel.openSlideshow();
    }
}
