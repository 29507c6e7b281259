package com.mimerex.components.store;

import android.view.View;

/** The add button of the address list opens the form of a new address. */
final class AddAddressClickListener implements View.OnClickListener {
	final AddressSection section;

	AddAddressClickListener(AddressSection section) {
		this.section = section;
	}

	@Override
	public void onClick(View v) {
		StorePayment.addAddress(section.payment);
	}
}
