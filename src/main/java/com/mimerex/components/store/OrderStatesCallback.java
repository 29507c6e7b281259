/*
 * Runs the first step of loading a customer's orders. It stores the order_states array on the
 * StoreFollowUp, then requests that customer's orders sorted by id descending, with
 * OrderListCallback handling the result. An empty body or bad JSON disposes the response, shows
 * the internet error message and ends the chain.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class OrderStatesCallback implements ResultCallback
{
	final StoreFollowUp followUp;

	OrderStatesCallback(StoreFollowUp followUp)
	{
		this.followUp = followUp;
	}

	@Override
	public void onResult(NetworkResponse response, String body)
	{
		if (body == null || body.length() == 0)
		{
			response.dispose();
			followUp.page.showMessage(followUp.page.getString(StringIds.internet_error));
			return;
		}

		JSONObject jsonObject;
		try
		{
			jsonObject = new JSONObject(body);
			// The states are stored in followUp.orders before the orders request starts.
			followUp.orders = jsonObject.getJSONArray("order_states");
		} catch (JSONException e)
		{
			response.dispose();
			followUp.page.showMessage(followUp.page.getString(StringIds.internet_error));
			return;
		}

		SettingsStore settings = new SettingsStore(followUp.page);
		// The customer id saved under store_userID is appended to the filter as it is.
		String customerId = settings.getString("store_userID");
		String url = followUp.linkUrl + "api/orders?display=full&output_format=JSON&sort=[id_DESC]&filter[id_customer]=" + customerId;
		BaseDownloadTask task = new BaseDownloadTask(url, followUp.page, new OrderListCallback(this));
		// This key comes from the follow-up item rather than from a separate config object.
		task.wsKey = ResourceUtils.getStringOr(followUp.item, "ws_key", "");
		task.start();
	}
}
