/*
 * Calls addPager on the login view of the RegisterResponseHandler that created it.
 */
package com.mimerex.components.user;

final class ShowErrorRunnable implements Runnable {
	final RegisterResponseHandler handler;

	ShowErrorRunnable(RegisterResponseHandler registerResponseHandler) {
		handler=registerResponseHandler;
	}
	@Override
	public final void run() {
		handler.parent.addPager();
	}
	
}
