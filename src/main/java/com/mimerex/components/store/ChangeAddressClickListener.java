/*
 * Hands the change-address button click to the shared StorePayment, which shows its address form.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.View.OnClickListener;

final class ChangeAddressClickListener implements OnClickListener
{
	final CarrierSelectorView owner;

	ChangeAddressClickListener(CarrierSelectorView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		owner.payment.showAddressForm();
	}
}
