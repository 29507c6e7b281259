/*
 * Layout listener that smooth-scrolls the section list to pos after each layout pass. It stays
 * registered and repeats the scroll on every layout while pendingHighlight is non-null, and
 * removes itself once that is null.
 */
package com.mimerex.components;

import android.view.ViewTreeObserver;

final class ScrollToPositionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final SectionListView sectionListView;
    final int pos;

    ScrollToPositionListener(SectionListView view, int i) {
        this.sectionListView = view;
        this.pos = i;
    }

    @Override
    public final void onGlobalLayout() {
        this.sectionListView.smoothScrollToPosition(this.pos);
        if (this.sectionListView.pendingHighlight == null) {
            this.sectionListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
