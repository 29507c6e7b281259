/*
 * Reads orderID and message from the order response JSON. A positive id dismisses the order dialog
 * and hands the success work to the UI thread. Any other outcome shows the raw result text as a
 * message.
 */
package com.mimerex.components.market;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

final class PostOrderResponseHandler implements ResultCallback {
  final LabelPostOrder labelPostOrder;

  PostOrderResponseHandler(LabelPostOrder labelPostOrder) {
    this.labelPostOrder = labelPostOrder;
  }

  @Override
  public final void onResult(NetworkResponse response, String result) {
    response.finish();
    int orderID = -1;
    String message = null;
    // A JSON failure keeps whatever was assigned before it. An unparsable body leaves orderID at
    // -1 and shows the raw result. If only message is missing, the order still succeeds with the
    // default order text.
    try
    {
      JSONObject record = new JSONObject(result);
      orderID = CommonUtils.parseInt(record.getString("orderID"), -1);
      message = record.getString("message");
    }
    catch (JSONException exception)
    {
    }
    if(message == null || message.length() <= 0)
      message = this.labelPostOrder.page.getString(StringIds.order);
    if(orderID > 0)
    {
      this.labelPostOrder.dialog.dismiss();
      this.labelPostOrder.page.runOnUiThread(new OrderSuccessRunnable(this, orderID, message));
    } else
    {
      this.labelPostOrder.page.showMessage(result);
    }
  }
}
