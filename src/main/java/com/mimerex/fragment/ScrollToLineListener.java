/*
 * Layout listener that scrolls the host's main scroll view to the line holding the fragment's
 * current highlight once the text view has been laid out.
 */
package com.mimerex.fragment;

import android.text.Layout;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

final class ScrollToLineListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final PageFragment2 owner;

    final TextView textView;

    ScrollToLineListener(PageFragment2 owner, TextView textView) {
        this.owner = owner;

        this.textView = textView;
    }

    @Override
    public final void onGlobalLayout() {

        // Without a highlight there is nothing to scroll to.
        if (this.owner.highlight == null) return;

        Layout l = this.textView.getLayout();

        // matchStart is a character offset; the line that contains it gives the pixel top of that
        // line within the text view.
        int line = l.getLineForOffset(this.owner.highlight.matchStart);
        int baseline = l.getLineTop(line);

        int top = this.textView.getTop();

        ViewParent parent = this.textView.getParent();

        // the largest top among the text view and its parents below the scroll view
        while (parent != null && View.class.isAssignableFrom(parent.getClass()) && !ScrollView.class.isAssignableFrom(parent.getClass())) {

            int top2 = ((View) parent).getTop();

            if (top2 > top) {
                top = top2;
            }

            parent = parent.getParent();
        }

        // For example, a line top of 300 and a largest top of 120 give y = 420.
        int y = baseline + top;

        boolean currentPageVisible = this.owner.isPageVisible();

        // When the page is not visible, y is pulled back by one screen height; for example 420 -
        // 1280 gives -860.
        if (!currentPageVisible) {
            int screenHeight = this.owner.getScreenHeight();
            y = y - screenHeight;
        }

        // The main scroll is moved only when the fragment has no scroll listener.
        if (this.owner.scrollListener == null) {
            ScrollView mainScroll = this.owner.host.getMainScroll();
            if (mainScroll != null) {
                mainScroll.scrollTo(0, y);
            }
        }
    }
}
