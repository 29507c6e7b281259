/*
 * Routes a top-menu icon click to the owner's showCategory, using the icon's Integer tag as the
 * category index.
 */
package com.mimerex.components.hijab;

import android.view.View;

final class CategoryClickListener implements View.OnClickListener {
	final HijabDressView owner;
	CategoryClickListener(HijabDressView o) {
		owner = o;
	}
	@Override
	public final void onClick(final View v) {
		final int index = (Integer) v.getTag();
		owner.showCategory(index);
	}
}
