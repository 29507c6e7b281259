package com.mimerex.components;

import android.view.View;
import android.view.View.OnClickListener;

final class DivPagerClickListener implements OnClickListener {

	final DivPagerView pager;

	DivPagerClickListener(DivPagerView v) {
		pager = v;
	}

	@Override
	public final void onClick(View v) {
		// The tag must be an Integer item index. With 5 items and tag 2, the target page is 500 +
		// 2 = 502.
		int backUp = (Integer) v.getTag();
		// Jump to the tapped item in the middle of the looped pages
		int target = pager.items.length() * 200 / 2 + backUp;
		pager.pager.setCurrentItem(target);

	}

}
