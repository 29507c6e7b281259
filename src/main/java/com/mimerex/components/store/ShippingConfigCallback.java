/*
 * Reads the shipping handling fee from the configurations response into the selector's
 * handlingFee, then posts a FormParseHandler to the UI thread.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class ShippingConfigCallback implements ResultCallback
{
	final CarrierSelectorView owner;

	ShippingConfigCallback(CarrierSelectorView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(NetworkResponse response, String body)
	{
		if (body != null)
		{
			JSONObject jsonObject;
			try
			{
				jsonObject = new JSONObject(body);
				JSONObject configurations = jsonObject.getJSONArray("configurations").getJSONObject(0);
				// Only the first configuration entry is read. On a null body or any parse error,
				// handlingFee keeps its previous value, which is zero unless it was set before.
				owner.handlingFee = CommonUtils.parseInt(StoreBasket.stripDecimals(configurations.getString("value")), 0);
			} catch (JSONException e)
			{
			}
		}

		// Posted even when the body was null or failed to parse.
		owner.page.runOnUiThread(new FormParseHandler(this));
	}
}
