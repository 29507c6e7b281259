/*
 * Handles a basket download result by finishing the network response, then opening the basket or
 * showing the internet error when the result is null or empty.
 */
package com.mimerex.components.market;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.DialogFileDownloader;
import com.mimerex.download.ResultCallback;

final class BasketLabelCallback implements ResultCallback {
  final LabelBasket label;

  BasketLabelCallback(LabelBasket label) {
    this.label = label;
  }

  @Override
  public final void onResult(NetworkResponse networkresponse, String result) {
    // The response is finished before the result is checked, so it is released on both branches.
    networkresponse.finish();
    if(result != null && result.length() > 0)
    {
      // The downloader's result is the path of the saved file.
      label.openBasket(result);
    } else
    {
    	label.page.showMessage(label.page.getString(StringIds.internet_error));
    }
  }
}
