/*
 * Sizes forms that are built in code. getMargins gives a uniform margin array, and resize applies
 * it as the form's padding and sets a minimum height on the form's buttons. The two are meant to
 * be used together, because resize reads the four entries in the order getMargins builds them.
 */
package com.welrivo.utils.screen;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.welrivo.utils.common.CommonUtils;

/**
 * Sizes for forms laid out in code: the margins around a form and the height of its buttons.
 */
public final class ScreenUtils {

	/** Button height in dp; multiply by the density for pixels. */
	public static final float baseSize = 48f;

	private ScreenUtils() {
	}

	/**
	 * The margins around a form in pixels, left, top, right, bottom: 10 dp each.
	 */
	public static int[] getMargins(Context context) {
		int margin = CommonUtils.dpToPx(10, context);
		return new int[] { margin, margin, margin, margin };
	}

	/**
	 * Pads the form by the margins and makes each of its buttons at least buttonHeight pixels
	 * high.
	 */
	public static void resize(ViewGroup form, int[] margins, float buttonHeight) {
		// The array is read as left, top, right, bottom, so it must hold at least four entries or
		// an ArrayIndexOutOfBoundsException is thrown.
		form.setPadding(margins[0], margins[1], margins[2], margins[3]);
		for (int i = 0; i < form.getChildCount(); i++) {
			View child = form.getChildAt(i);
			// Only direct children are checked, so buttons inside nested groups keep their height;
			// the int cast truncates, so 72.9 px becomes 72.
			if (child instanceof Button)
				((Button) child).setMinHeight((int) buttonHeight);
		}
	}
}
