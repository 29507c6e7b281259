/*
 * Hides and restores a top bar, a bottom bar and two side panels around a ListView with slide
 * animations. onScroll compares the first visible position with the one seen last: moving further
 * down calls slideOutAll, moving back up calls slideInAll. A java.util.Timer also hides everything
 * four seconds after construction, after each slideInAll and after resetTimer, by way of
 * HideTimerTask and HideTimerRunnable. The bars take part only when their tag is the String
 * "true". The shared animating flag is cleared by the Slide*Listener classes when an animation
 * ends, and it keeps a new slide from starting while one runs.
 */
package com.mimerex.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mimerex.AnimationResIds;

import java.util.Timer;

public final class AutoHideScrollListener implements AbsListView.OnScrollListener {
    Activity activity;
    /**
     * Set whenever a slide starts and cleared in each slide listener's onAnimationEnd; while it is
     * true, slideOutAll and slideInAll return without doing anything.
     */
    boolean animating;
    LinearLayout bottomBar;
    /**
     * Replaced with a new Timer on each scheduleHide; resetTimer cancels the current one before
     * scheduling again.
     */
    private Timer hideTimer;
    private ListView listView;
    /**
     * First visible list position from the previous onScroll call, starting at 0.
     */
    private int lastFirstVisible;
    LinearLayout leftPanel, rightPanel, topBar;
    RelativeLayout parentLayout;

    public AutoHideScrollListener(Activity activity, final LinearLayout topBar, final LinearLayout bottomBar, ListView listView, final LinearLayout leftPanel, final LinearLayout rightPanel) {
        this.listView = listView;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.activity = activity;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        // topBar must be a direct child of a RelativeLayout, or this cast throws
        // ClassCastException; the slide-out listener removes the top bar from this parent and
        // slideInAll adds it back.
        this.parentLayout = (RelativeLayout) topBar.getParent();

        scheduleHide();
    }

    private void scheduleHide() {
        this.hideTimer = new Timer();
        // The task runs on the Timer's own thread 4000 ms later and posts the hide to the UI
        // thread.
        this.hideTimer.schedule(new HideTimerTask(this), 4000);
    }

    private boolean isTopTagged() {
        if (this.topBar.getTag() == null) {
            return false;
        }
        // A tag that is not a String throws ClassCastException here; any String other than "true"
        // counts as untagged.
        String s = (String) this.topBar.getTag();
        if (s != null && s.compareTo("true") == 0) {
            return true;
        }
        return false;
    }

    private boolean isBottomTagged() {
        if (this.bottomBar.getTag() == null) {
            return false;
        }
        String s = (String) this.bottomBar.getTag();
        if (s != null && s.compareTo("true") == 0) {
            return true;
        }
        return false;
    }

    public final void resetTimer() {
        // The countdown restarts only for a tagged bottom bar with an existing timer; otherwise
        // the call does nothing.
        if (!isBottomTagged() || this.hideTimer == null) {
            return;
        }
        this.hideTimer.cancel();
        scheduleHide();
    }

    public final void slideOutAll(final Context context) {
        boolean topTag = isTopTagged();
        boolean bottomTag = isBottomTagged();
        if (!topTag && !bottomTag) {
            return;
        }
        if (this.animating) {
            return;
        }
        // Each bar slides out only when it is tagged and not already GONE, so calling this again
        // after the bars have hidden starts no new animation for them.
        if (this.topBar.getVisibility() != View.GONE && topTag) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResIds.slide_out_up);
            animation.setAnimationListener(new SlideOutUpListener(this));
            this.topBar.startAnimation(animation);
        }
        if (this.bottomBar.getVisibility() != View.GONE && isBottomTagged()) {
            this.animating = true;
            Animation animation2 = AnimationUtils.loadAnimation(context, AnimationResIds.slide_out_down);
            animation2.setAnimationListener(new SlideOutDownListener(this));
            this.bottomBar.startAnimation(animation2);
        }

        // The side panels ignore the tags and slide out only while they still have children and
        // are not GONE.
        if (this.leftPanel.getVisibility() != View.GONE && this.leftPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation3 = AnimationUtils.loadAnimation(context, AnimationResIds.slide_out_to_right);
            animation3.setAnimationListener(new SlideOutRightListener(this));
            this.leftPanel.startAnimation(animation3);
        }

        if (this.rightPanel.getVisibility() != View.GONE && this.rightPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation4 = AnimationUtils.loadAnimation(context, AnimationResIds.slide_out_to_left);
            animation4.setAnimationListener(new SlideOutLeftListener(this));
            this.rightPanel.startAnimation(animation4);
        }

    }

    public final ListView getListView() {
        return this.listView;
    }

    public final void slideInAll(final Context context) {
        boolean topTag = isTopTagged();
        boolean bottomTag = isBottomTagged();
        if (!topTag && !bottomTag) {
            return;
        }
        if ((this.topBar.getVisibility() == View.VISIBLE) && (this.bottomBar.getVisibility() == View.VISIBLE)) {
            return;
        }
        if (this.animating) {
            return;
        }
        if (topTag) {
            // SlideOutUpListener takes the top bar out of parentLayout, so it is added back here;
            // the removeView first keeps addView from throwing when the bar is still attached.
            this.parentLayout.removeView(this.topBar);
            this.parentLayout.addView(this.topBar);
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResIds.slide_up_in);
            animation.setAnimationListener(new SlideUpInListener(this));
            this.topBar.startAnimation(animation);
        }
        if (bottomTag) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResIds.slide_down_in);
            animation.setAnimationListener(new SlideDownInListener(this));
            this.bottomBar.startAnimation(animation);
        }
        // The panels slide in whenever they have children, whatever their current visibility.
        if (this.leftPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResIds.slide_in_from_right);
            animation.setAnimationListener(new SlideInRightListener(this));
            this.leftPanel.startAnimation(animation);
        }
        if (this.rightPanel.getChildCount() > 0) {
            this.animating = true;
            Animation animation = AnimationUtils.loadAnimation(context, AnimationResIds.slide_in_from_left);
            animation.setAnimationListener(new SlideInLeftListener(this));
            this.rightPanel.startAnimation(animation);
        }

        // Each slide-in starts a fresh four-second countdown to hiding again.
        scheduleHide();
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ListView listView = (ListView) view;
        // Example: a last position of 3 and a new one of 5 hides the bars, a new one of 2 shows
        // them, and an unchanged 3 does nothing.
        int n = listView.getFirstVisiblePosition();
        if (n > this.lastFirstVisible) {
            this.slideOutAll(listView.getContext());
        } else if (n < this.lastFirstVisible) {
            this.slideInAll(listView.getContext());
        }

        this.lastFirstVisible = n;

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
