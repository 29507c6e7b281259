/*
 * Scrolls the login view's pager smoothly to the sign-in page at position 0.
 */
package com.mimerex.components.user;

import android.view.View;

final  class   ShowLoginTabClickListener implements View.OnClickListener
{
	final LoginView view;
	
	ShowLoginTabClickListener(LoginView move) {
		view=move;
	}

	@Override
	public final void  onClick(View v) {
		view.pager.setCurrentItem(0, true);
	}
}
