/*
 * Handles the reply to the bill request. It closes the response, reads the Data object of the JSON
 * body and shows its Message when Status is non-zero. Any JSON failure, including a missing Data
 * or Token key, shows a fixed invalid-data message instead.
 */
package com.mimerex.components.captcha;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BillPayResponseHandler implements ResultCallback
{
	final BillPayDialog owner;
	
	BillPayResponseHandler(BillPayDialog owner)
	{
		this.owner = owner;
	}
	
	@Override
	public final void onResult(NetworkResponse response, String body)
	{
		response.close();
		System.out.println("xxxxxx : " + body);
		
		try
		{
			JSONObject data = (new JSONObject(body)).getJSONObject("Data");
			String message = ResourceUtils.getStringOr(data, "Message", "");
			int status = ResourceUtils.getIntOr(data, "Status");
			
			// A message of one character or less, or the literal text null, is not shown, and a
			// Status of 0 shows nothing.
			if(status != 0 && message != null && message.length() > 1 && message.compareTo("null") != 0)
			{
				this.owner.page.showMessage(message);
			}
			
			data.getString("Token");
		}
		catch(JSONException e)
		{
			this.owner.page.showMessage("داده ها نا معتبر");
			e.printStackTrace();
			return;
		}
	}
}
