/*
 * Click handler that moves the StoreLogin pager to page 0 with smooth scrolling.
 */
package com.mimerex.components.store;

import android.view.View;

final class ShowLoginTabListener implements View.OnClickListener {

	final StoreLogin login;
	
	ShowLoginTabListener(StoreLogin login) {
		this.login = login;
	}
	@Override
	public void onClick(View v) {
		
		((StoreLogin) login).setCurrentItem(0, true);
	}
}
