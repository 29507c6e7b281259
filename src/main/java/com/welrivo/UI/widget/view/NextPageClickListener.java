/*
 * Asks the owner's pager for the page after currentPage, with animation, bounded by the size of
 * pageItems. On the last page the click does nothing.
 */
package com.welrivo.UI.widget.view;

import android.view.View;

/**
 * The next-page arrow of AlbumePagerView: moves the pager one page on, if there is one.
 */
final class NextPageClickListener implements View.OnClickListener {
    final AlbumePagerView owner;

    NextPageClickListener(AlbumePagerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.currentPage + 1 < owner.pageItems.size())
            owner.pager.setCurrentItem(owner.currentPage + 1, true);
    }
}
