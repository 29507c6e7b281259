/*
 * Calls loginWithKey on the login view when its view is clicked.
 */
package com.mimerex.components.user;

import android.view.View;

final  class   SubmitClickListener implements View.OnClickListener
{
	final LoginView view;
	
	SubmitClickListener(LoginView move) {
		view=move;
	}

	@Override
	public final void  onClick(View v) {
		view.loginWithKey();
	}
}
