/*
 * Writes a carrier's computed delivery cost onto its radio button on the UI thread.
 */
package com.mimerex.components.store;

import android.widget.RadioButton;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;

final class DeliveryPriceUpdater implements Runnable
{
	final DeliveryPriceCallback parent;
	final int price;
	final NetworkResponse response;

	DeliveryPriceUpdater(DeliveryPriceCallback parent, NetworkResponse response, int price)
	{
		this.parent = parent;
		this.response = response;
		this.price = price;
	}

	@Override
	public void run()
	{
		RadioButton rb = (RadioButton) response.target;
		// A price of zero or below blanks the text. Otherwise, for example, 17000 becomes the
		// grouped number followed by two spaces and the tomans string.
		rb.setText(price > 0 ? CommonUtils.groupThousands("" + price) + "  " + parent.owner.owner.owner.page.getString(StringIds.tomans) : "");
	}
}
