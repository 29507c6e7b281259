/*
 * Takes the tapped view's Integer tag as the selected index, shows that path and then marks the
 * view as the selected button; a view without a tag throws on unboxing.
 */
package com.mimerex.components.travel;

import android.view.View;

final class TabClickListener implements View.OnClickListener {
	final TravelAgencyFirstPage page;

	TabClickListener(TravelAgencyFirstPage page) {
		this.page = page;
	}
	
	@Override
	public final void onClick(View view) {
		page.selectedIndex = (Integer) view.getTag();
		page.showPath(page.selectedIndex);
		page.selectButton(view);
	}
}
