/*
 * Click handler that builds a new PaymentWebDialog for the StoreLogin on each click and shows it;
 * a tap outside the dialog dismisses it.
 */
package com.mimerex.components.store;

import android.view.View;

final class PaymentDialogListener implements View.OnClickListener {

	final StoreLogin login;
	
	PaymentDialogListener(StoreLogin login) {
		this.login = login;
	}
	
	@Override
	public void onClick(View v) {
		
		final PaymentWebDialog popup = new PaymentWebDialog(login);
		popup.setCanceledOnTouchOutside(true);
		popup.show();
	}
}
