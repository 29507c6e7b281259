/*
 * Calls loginWithKey on the login view of the handler that created it.
 */
package com.mimerex.components.user;

final class OnLoginSuccessRunnable implements Runnable {
	final RegisterResponseHandler handler;
	OnLoginSuccessRunnable(RegisterResponseHandler handler2) {
		handler=handler2;
	}
	@Override
	public final void run() {
		handler.parent.loginWithKey();
	}
}
