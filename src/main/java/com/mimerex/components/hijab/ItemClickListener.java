/*
 * Applies the item picked in the right menu, whose tag holds "category,item" text; "2,5" applies
 * item 5 of category 2.
 */
package com.mimerex.components.hijab;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;

final class ItemClickListener implements View.OnClickListener {
	final HijabDressView owner;
	ItemClickListener(HijabDressView o) {
		owner = o;
	}
	@Override
	public final void onClick(final View v) {
		final String[] indexes = v.getTag().toString().split(",");
		// Each part parses with 0 as its default.
		int i = CommonUtils.parseInt(indexes[0], 0);
		int j = CommonUtils.parseInt(indexes[1], 0);
		owner.applyItem(i, j);
	}
}
