/*
 * Posted to the UI thread after a failed login when "remember" is false; it asks the StoreLogin to
 * add its page view.
 */
package com.mimerex.components.store;

final class LoginFailedRunnable implements Runnable {

	final LoginResponseCallback 		parent;
	
	LoginFailedRunnable(LoginResponseCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		
		parent.login.addPageView();
	}
}
