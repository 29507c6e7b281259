/*
 * Makes the carrier radio buttons behave as one exclusive group. A click unchecks every button
 * registered on the selector view, checks the clicked one and records its carrier JSON as the
 * payment's selected carrier.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RadioButton;

import java.util.Enumeration;

import org.json.JSONObject;

final class CarrierCheckedClickListener implements OnClickListener
{
	final CarrierListBuilder owner;

	CarrierCheckedClickListener(CarrierListBuilder owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// owner.owner.owner is the CarrierSelectorView, whose carrierButtons vector
		// CarrierListBuilder fills. Each button is inflated in its own row, so the grouping is
		// done by hand here.
		Enumeration en = owner.owner.owner.carrierButtons.elements();
		while (en.hasMoreElements())
		{
			RadioButton rb = (RadioButton) en.nextElement();
			rb.setChecked(false);
		}
		RadioButton rb = (RadioButton)v;
		rb.setChecked(true);
		// The tag is the carrier JSONObject set by CarrierListBuilder. SaveContinueClickListener
		// only lets checkout continue once this field is non-null.
		owner.owner.owner.payment.selectedCarrier = (JSONObject)v.getTag();
		System.out.println(owner.owner.owner.payment.selectedCarrier.toString());
	}
}
