/*
 * UI-thread task that replaces everything in login.pager with the page view for its position.
 * Clearing first makes the new view the pager's only child.
 */
package com.mimerex.components.store;

import android.view.View;

final class ShowPageRunnable implements Runnable {

	final StoreLogin 	login;
	final int 				position;
	
	ShowPageRunnable(StoreLogin login, int position) {
		this.login = login;
		this.position = position;
	}
	
	@Override
	public void run() {
		
		login.pager.removeAllViews();
		((StoreLogin) login).pager.addView((View) login.getPageView(position));
	}
}
