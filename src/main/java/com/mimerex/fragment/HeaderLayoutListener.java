/*
 * A one-shot layout listener. After the header's first layout pass it unregisters itself and
 * copies the header's measured height onto the back button.
 */
package com.mimerex.fragment;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Once the header is laid out, the back button takes the header's height.
 */
final class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PageFragment page;

    HeaderLayoutListener(PageFragment page) {
        this.page = page;
    }

    @Override
    public final void onGlobalLayout() {
        // Removing the listener first stops later layout passes from resizing the button again.
        page.headerLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        int height = page.headerLayout.getHeight();
        ViewGroup.LayoutParams lp = page.backButton.getLayoutParams();
        // A zero height means the header has no measured size yet. Missing params leave nothing to
        // copy into, so in either case the button keeps its size.
        if (height > 0 && lp != null) {
            lp.height = height;
            page.backButton.setLayoutParams(lp);
        }
    }
}
