/*
 * Asks the owner's pager for the page before currentPage, with animation. On the first page, where
 * currentPage is 0, the click does nothing.
 */
package com.welrivo.UI.widget.view;

import android.view.View;

/**
 * The previous-page arrow of AlbumePagerView: moves the pager one page back, if there is one.
 */
final class PreviousPageClickListener implements View.OnClickListener {
    final AlbumePagerView owner;

    PreviousPageClickListener(AlbumePagerView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.currentPage > 0)
            owner.pager.setCurrentItem(owner.currentPage - 1, true);
    }
}
