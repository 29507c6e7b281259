/*
 * Handles the address list response for StorePayment. It stores the parsed addresses, hands the
 * view refresh to the page's UI thread, and opens the new-address form when no address exists.
 */
package com.mimerex.components.store;

import com.welrivo.network.NetworkResponse;
import com.mimerex.download.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class AddressesCallback
  implements ResultCallback {
  final StorePayment payment;
  @Override
  public final void onResult(NetworkResponse task, String s) {
    JSONObject root;
    // A null response leaves everything untouched and opens no form.
    if (s == null)
      return;
    try {
      root = new JSONObject(s);
      payment.addresses = root.getJSONArray("addresses");
    } catch (JSONException e) {
    }
    // If parsing failed, the earlier addresses stay in place and the checks below use them.
    payment.page.runOnUiThread(new AddressesUiRunnable(this));
    if(payment.addresses == null || payment.addresses.length() <= 0)
      payment.openAddressForm();
  }
  AddressesCallback(StorePayment storePayment) {
    super();
    payment = storePayment;
  }
}
