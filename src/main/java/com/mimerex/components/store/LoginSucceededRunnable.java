/*
 * UI-thread task posted by checkStoredLogin when the saved credentials match; it calls
 * StoreLogin.storeKey.
 */
package com.mimerex.components.store;

final class LoginSucceededRunnable implements Runnable {

	final LoginResponseCallback 		parent;
	
	LoginSucceededRunnable(LoginResponseCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void run() {
		
		parent.login.storeKey();
	}
}
