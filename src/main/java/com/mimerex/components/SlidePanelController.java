package com.mimerex.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivo.UI.widget.view.ScrollListener;
import com.mimerex.AnimationResIds;

import java.util.Timer;

/**
 * Controller for panels at the top and bottom of page, which slide away and
 * back when scrolling is performed.
 */
public final class SlidePanelController implements ScrollListener {
	/**
	 * Delay before the panels are hidden automatically.
	 */
	private final static int FOUR_SECONDS = 4000;
	/**
	 * Whether scrolling and the timer may slide the panels.
	 */
	boolean autoShowEnabled;
	/**
	 * Activity instance.
	 */
	Activity activity;
	/**
	 * Timer for queued tasks.
	 */
	private Timer timer;
	/**
	 * Top panel; animated when its tag is "true".
	 */
	LinearLayout topPanel;
	/**
	 * Bottom panel; animated when its tag is "true".
	 */
	LinearLayout bottomPanel;
	/**
	 * Further top layout given to the constructor; not used.
	 */
	private LinearLayout topLayout;
	/**
	 * Further bottom layout given to the constructor; not used.
	 */
	private LinearLayout bottomLayout;
	/**
	 * Parent layout of top panel.
	 */
	RelativeLayout parentLayout;
	/**
	 * Whether the top panel is being animated.
	 */
	boolean animating;

	/**
	 * Constructor.
	 * 
	 * @param activity
	 *            Page's activity instance.
	 * @param topPanel
	 *            Top panel layout.
	 * @param bottomPanel
	 *            Bottom panel layout.
	 */
	public SlidePanelController(Activity activity, //
			LinearLayout topPanel, LinearLayout bottomPanel, //
			LinearLayout topLayout, LinearLayout bottomLayout) {
		autoShowEnabled = true;
		this.activity = activity;
		this.topPanel = topPanel;
		this.bottomPanel = bottomPanel;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		// The top panel's parent must be a RelativeLayout. Hiding detaches the top panel from it,
		// and showing attaches it again.
		parentLayout = (RelativeLayout) topPanel.getParent();
		// The panels hide four seconds after construction unless auto show is disabled first.
		scheduleAutoShow();
	}

	/** 
	 * Schedules hiding the panels after a delay.
	 */ 
	private void scheduleAutoShow() { 
		// Each call makes a new Timer. The task checks autoShowEnabled again when it fires.
		timer = new Timer();
		timer.schedule(new AutoShowTask(this), FOUR_SECONDS);
	}

	/** 
	 * Checks whether top panel requires animation. 
	 *  
	 * @return True if animation needed. False otherwise. 
	 */ 
	private boolean isTopFlagged() { 
		if (topPanel.getTag() == null) { 
			return false; 
		} 
		// The tag must be a String. The panel animates only when the tag is exactly "true".
		String on = (String) topPanel.getTag();
		return on != null && on.compareTo("true") == 0; 
	} 
 
	/** 
	 * Checks whether bottom panel requires animation. 
	 *  
	 * @return True if animation needed. False otherwise. 
	 */ 
	private boolean isBottomFlagged() { 
		if (bottomPanel.getTag() == null) { 
			return false; 
		} 
		String on = (String) bottomPanel.getTag(); 
		return on != null && on.compareTo("true") == 0;
	} 

	/**
	 * Stops the panels from sliding on scrolling and on the timer.
	 */
	public final void disableAutoShow() {
		autoShowEnabled = false;
	}

	/**
	 * Hides the panels when the scroll distance exceeds 10.
	 */
	@Override
	public final void onScrollUp(int scrolledUp) {
		// Scrolls of 10 or less are ignored, so small movements do not slide the panels.
		if (scrolledUp > 10 && autoShowEnabled) {
			slideInPanels(activity);
		}
	}

	/**
	 * Slides the flagged panels out of view and hides them.
	 * 
	 * @param c
	 *            Page's context.
	 */
	public final void slideInPanels(Context c) {
		boolean animateTop = isTopFlagged();
		boolean animateBottom = isBottomFlagged();
		if (!animateTop && !animateBottom) {
			return;
		}
		// A GONE top panel counts as already hidden, even when only the bottom panel is flagged.
		if (topPanel.getVisibility() == View.GONE) {
			return;
		}
		// Only the top animation sets animating, but either end listener clears it.
		if (animating) {
			return;
		}
		if (animateTop) {
			animating = true;
			// When the animation ends, the top panel is set GONE and removed from parentLayout.
			Animation animation = AnimationUtils.loadAnimation(c, AnimationResIds.slide_up_in);
			animation.setAnimationListener(new HideTopAnimListener(this));
			topPanel.startAnimation(animation);
		}
		if (animateBottom) {
			Animation animation = AnimationUtils.loadAnimation(c, AnimationResIds.slide_down_in);
			animation.setAnimationListener(new HideBottomAnimListener(this));
			bottomPanel.startAnimation(animation);
		}
	}

	/**
	 * Shows the panels when the scroll distance exceeds 10.
	 */
	@Override
	public final void onScrollDown(int scrolledDown) {
		if (scrolledDown > 10 && autoShowEnabled) {
			slideOutPanels(activity);
		}
	}

	/**
	 * Slides the flagged panels back into view and restarts the hide timer.
	 * 
	 * @param c
	 *            Page's context.
	 */
	public final void slideOutPanels(Context c) {
		boolean animateTop = isTopFlagged();
		boolean animateBottom = isBottomFlagged();
		if (!animateTop && !animateBottom) {
			return;
		}
		// Nothing to show when both panels are already visible.
		if (topPanel.getVisibility() == View.VISIBLE
				&& bottomPanel.getVisibility() == View.VISIBLE) {
			return;
		}
		if (animating) {
			return;
		}
		if (animateTop) {
			// addView needs the top panel to have no parent. That holds after a completed hide has
			// detached it.
			parentLayout.addView(topPanel);
			animating = true;
			Animation animation = AnimationUtils.loadAnimation(c, AnimationResIds.slide_out_up);
			animation.setAnimationListener(new ShowTopAnimListener(this));
			topPanel.startAnimation(animation);
		}
		if (animateBottom) {
			Animation animation = AnimationUtils.loadAnimation(c, AnimationResIds.slide_down_in);
			animation.setAnimationListener(new ShowBottomAnimListener(this));
			bottomPanel.startAnimation(animation);
		}
		// Showing restarts the four-second countdown to hide again.
		scheduleAutoShow();
	}
}
