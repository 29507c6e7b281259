/*
 * Holds a ScrollView and a y offset; run scrolls vertically to that offset, always with x at 0.
 */
package com.mimerex.fragment;

import android.widget.ScrollView;

/**
 * Scrolls a page to a saved position once it is laid out.
 */
final class ScrollToRunnable implements Runnable {
    final ScrollView scrollView;
    final int y;

    ScrollToRunnable(ScrollView scrollView, int y) {
        this.scrollView = scrollView;
        this.y = y;
    }

    @Override
    public final void run() {
        scrollView.scrollTo(0, y);
    }
}
