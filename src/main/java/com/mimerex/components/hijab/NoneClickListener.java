package com.mimerex.components.hijab;

import android.view.View;

/**
 * The 'none' button of the piece menu: the category, tagged by its index, goes back to its
 * piece 0, the starting outfit, which categories without one simply lose.
 */
final class NoneClickListener implements View.OnClickListener {
	final HijabDressView owner;
	NoneClickListener(HijabDressView o) {
		owner = o;
	}
	@Override
	public final void onClick(final View v) {
		owner.applyItem((Integer) v.getTag(), 0);
	}
}
