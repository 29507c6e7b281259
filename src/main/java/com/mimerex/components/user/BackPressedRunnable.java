/*
 * Runnable that calls onBackPressed on the login view's page when it runs.
 */
package com.mimerex.components.user;

final class BackPressedRunnable implements  Runnable
{
	final LoginView view;
	BackPressedRunnable(LoginView move) {
		view=move;
	}
	

	@Override
	public final void  run ()
	{
		view.page.onBackPressed();
	}
}
