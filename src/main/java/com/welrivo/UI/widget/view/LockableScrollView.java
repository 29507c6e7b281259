/*
 * A ScrollView whose touch interception can be switched off and which reports scroll movement to a
 * ScrollListener. The constructor registers a ScrollRestoreListener, which applies pendingScrollY
 * once a layout pass completes.
 */
package com.welrivo.UI.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class LockableScrollView extends ScrollView {
    private boolean scrollingEnabled = true;
    private int lastBottomOffset = 0;
    private ScrollListener scrollListener;
    public int pendingScrollY;

    public LockableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollRestoreListener(this));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only interception is blocked; onTouchEvent is not overridden, so touches that reach this
        // view are still handled.
        if (!scrollingEnabled)
            return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener == null)
            return;
        // Example: a content bottom of 2000, a height of 800 and scrollY of 100 give an offset of
        // 1100. If the last offset was 1200, the difference is -100 and onScrollUp(-100) is
        // called; a difference of zero also goes to onScrollUp. Once a listener is set, this view
        // needs at least one child.
        int totalContentHeight = getChildAt(getChildCount() - 1).getBottom();
        int scrollOffsetY = getScrollY();
        int scrollViewHeight = getHeight();

        int currentBottomOffset = totalContentHeight
                - (scrollViewHeight + scrollOffsetY);

        int scrollDirection = currentBottomOffset - lastBottomOffset;

        if (scrollDirection > 0)
            scrollListener.onScrollDown(scrollDirection);
        else
            scrollListener.onScrollUp(scrollDirection);

        lastBottomOffset = currentBottomOffset;

    }

    public void setDownListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollingEnabled(boolean enabled) {
        scrollingEnabled = enabled;
    }
}
