/*
 * Applies a LockableScrollView's pendingScrollY after a global layout, then sets it to -1 so that
 * it is applied only once. A value of zero or less is ignored, and the listener stays registered.
 */
package com.welrivo.UI.widget.view;

import android.annotation.SuppressLint;
import android.view.ViewTreeObserver;

final class ScrollRestoreListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockableScrollView scrollView;

    ScrollRestoreListener(LockableScrollView view) {
        scrollView = view;
    }

    @Override
    @SuppressLint("NewApi")
    public final void onGlobalLayout() {
        if (scrollView.pendingScrollY > 0) {
            scrollView.setScrollY(scrollView.pendingScrollY);
            scrollView.pendingScrollY = -1;
        }
    }
}
