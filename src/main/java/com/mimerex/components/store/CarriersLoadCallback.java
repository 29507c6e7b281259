/*
 * Parses the carriers download into the selector view and schedules CarrierListBuilder on the UI
 * thread. A null body stops here. A parse failure still schedules the builder, which builds
 * nothing while carriers is null.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class CarriersLoadCallback implements ResultCallback
{
	final CarrierSelectorView owner;

	CarriersLoadCallback(CarrierSelectorView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onResult(NetworkResponse response, String body)
	{
		if (body == null)
			return;
		try
		{
			JSONObject jsonObject = new JSONObject(body);
			owner.carriers = jsonObject.getJSONArray("carriers");
		} catch (JSONException e1)
		{
		}

		// Row views are created and added to the layout, so the building is posted to the UI
		// thread.
		owner.page.runOnUiThread(new CarrierListBuilder(this));
	}
}
