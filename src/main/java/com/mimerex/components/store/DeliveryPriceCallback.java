/*
 * Turns one carrier's delivery price response into a displayed cost. It adds the handling fee to
 * the first delivery's price, stores the sum on the carrier JSON as price, and posts the text
 * change to the UI thread.
 */
package com.mimerex.components.store;

import android.widget.RadioButton;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.download.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class DeliveryPriceCallback implements ResultCallback 
{
	final CarrierListBuilder owner;

	DeliveryPriceCallback(CarrierListBuilder owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(NetworkResponse response, String body)
	{
		JSONObject jsonObject;
		JSONArray deliveries;
		// Starts from handlingFee, so a missing or unparsable response still shows the fee alone.
		// For example, a fee of 5000 plus a price that parses to 12000 gives 17000.
		int price = owner.owner.owner.handlingFee;
		if (body != null)
		{
			try
			{
				jsonObject = new JSONObject(body);
				deliveries = jsonObject.getJSONArray("deliveries");
				if (deliveries.length() > 0)
				{
					// Only the first delivery entry is used.
					String priceString = deliveries.getJSONObject(0).getString("price");
					price += CommonUtils.parseInt(StoreBasket.stripDecimals(priceString), 0);

					JSONObject carrierItem = (JSONObject) ((RadioButton) response.target).getTag();
					// The tagged JSON is the same object CarrierCheckedClickListener stores as
					// selectedCarrier when this button is clicked, so the chosen carrier carries
					// its cost.
					carrierItem.put("price", price);
				}
			} catch (JSONException e)
			{
				
			}
		}

		owner.owner.owner.page.runOnUiThread(new DeliveryPriceUpdater(this, response, price));
	}
}
