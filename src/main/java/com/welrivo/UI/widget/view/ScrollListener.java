/*
 * Implementations get exactly one of the two calls per scroll step, chosen by the sign of the
 * value passed.
 */
package com.welrivo.UI.widget.view;

/**
 * Told by LockableScrollView about each scroll step. The value is the change in the distance from
 * the viewport bottom to the content bottom: positive goes to onScrollDown, zero or negative to
 * onScrollUp.
 */
public interface ScrollListener {
    void onScrollUp(int scrolled);

    void onScrollDown(int scrolled);
}
