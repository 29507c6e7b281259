/*
 * Opens the detail page for a tapped gallery list row, using the row position stored in the
 * container's Integer tag.
 */
package com.mimerex.components;

import android.view.View;

final class GalleryItemClickListener implements View.OnClickListener {
    final GalleryListAdapter adapter;

    GalleryItemClickListener(GalleryListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.view.openDetail(((Integer)view.getTag()).intValue());
    }
}
