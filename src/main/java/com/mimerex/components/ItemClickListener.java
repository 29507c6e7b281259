/*
 * Opens the details page for a gallery row, reading the position that onBindViewHolder stored as
 * an Integer in the clicked view's tag.
 */
package com.mimerex.components;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {
    final GalleryAdapter adapter;

    ItemClickListener(GalleryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.owner.openDetails(((Integer) v.getTag()).intValue());
    }
}
