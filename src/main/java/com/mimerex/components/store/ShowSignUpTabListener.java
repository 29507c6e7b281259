/*
 * Click handler that moves the StoreLogin pager to page 1 with smooth scrolling.
 */
package com.mimerex.components.store;

import android.view.View;

final class ShowSignUpTabListener implements View.OnClickListener {

	final StoreLogin login;
	
	ShowSignUpTabListener(StoreLogin login) {
		this.login = login;
	}
	@Override
	public void onClick(View v) {
		
		login.setCurrentItem(1, true);
	}
	
}
