package com.mimerex.components.store;

import android.view.View;
import android.widget.RadioButton;

/** A tap on a carrier's name chooses it as a tap on its radio button does. */
final class CarrierLabelClickListener implements View.OnClickListener {
	final CarrierListBuilder owner;

	CarrierLabelClickListener(CarrierListBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		((RadioButton) v.getTag()).performClick();
	}
}
