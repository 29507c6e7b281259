/*
 * Applies order states from a network result to the stored orders, then reloads the basket list on
 * the UI thread. Outside the special locale, the raw text is first re-read as UTF-8 bytes through
 * the resource decoder. An encoding or decoding failure shows the internet error and returns
 * before any parsing or refresh. A JSON failure also shows the error, but the refresh still runs,
 * and records written before the failure stay stored.
 */
package com.mimerex.components.market;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.storage.ProductOrderDao;
import com.mimerex.style.ResourceUtils;

// Stores the received order states and refreshes the basket list
final class BasketOrdersCallback implements ResultCallback {
  final BasketListViewOld basketList;

  BasketOrdersCallback(BasketListViewOld basketlistviewold) {
    basketList = basketlistviewold;
  }

  @Override
  public final void onResult(NetworkResponse networkresponse, String result) {
    networkresponse.finish();
    // the response has to be decoded before parsing
    if(!ResourceUtils.isSpecialLocale(basketList.page))
    {
    	ByteArrayInputStream bais;
    	try {
			bais = new ByteArrayInputStream(result.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
			basketList.page.showMessage(basketList.page.getString(StringIds.internet_error));
			return;
		}
    	
    	try {
			// The decoded text replaces result, so the JSON parsing below reads the decoded form.
			result = ResourceUtils.decodeStream(bais);
		} catch (IOException e) {
			basketList.page.showMessage(basketList.page.getString(StringIds.internet_error));
			e.printStackTrace();
			return;
		}
    }
    
    try
    {
      JSONArray records = new JSONArray(result);
      for(int i = 0; i < records.length(); i++)
      {
        // getString throws JSONException when OrderID, State or Message is missing, which ends the
        // loop and skips the remaining records.
        JSONObject record = records.getJSONObject(i);
        int orderID = CommonUtils.parseInt(record.getString("OrderID"), 0);
        int state = CommonUtils.parseInt(record.getString("State"), 0);
        String message = record.getString("Message");
        // A new DAO is built for each record here, rather than through the shared getInstance used
        // by the other order classes.
        ProductOrderDao orderDao = new ProductOrderDao(basketList.page);
        orderDao.updateState(orderID, state, message);
      }

    }
    catch (JSONException exception)
    {
      exception.printStackTrace();
      basketList.page.showMessage(basketList.page.getString(StringIds.internet_error));
    }
    // Also reached after a JSON failure, so the list reloads with whatever states were stored
    // before the error.
    basketList.page.runOnUiThread(new BasketRefreshRunnable(this));
  }
}
