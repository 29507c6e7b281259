/*
 * One-shot layout listener. After the next layout pass it scrolls the section list vertically to
 * lastReadScrollType, then unregisters so later layouts keep the user's scroll.
 */
package com.mimerex.components;

import android.view.ViewTreeObserver;

final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SectionListView sectionListView;

    ScrollRestoreListener(SectionListView view) {
        this.sectionListView = view;
    }

    @Override
    public final void onGlobalLayout() {
        this.sectionListView.scrollTo(0, this.sectionListView.lastReadScrollType);
        this.sectionListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
