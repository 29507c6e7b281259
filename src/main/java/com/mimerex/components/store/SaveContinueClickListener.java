/*
 * Lets checkout go on only after a carrier is chosen. With a selected carrier it calls
 * payment.proceed; otherwise it shows the msg_post_type message.
 */
package com.mimerex.components.store;

import android.view.View;
import android.view.View.OnClickListener;

import com.mimerex.StringIds;

final class SaveContinueClickListener implements OnClickListener 
{
	final CarrierSelectorView owner;

	SaveContinueClickListener(CarrierSelectorView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v) 
	{
		if (owner.payment.selectedCarrier != null)
			owner.payment.proceed();
		else
			owner.page.showMessage(owner.page.getString(StringIds.msg_post_type));
	}
}
