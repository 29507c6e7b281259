/*
 * Click handler for the payment button; it calls confirmPayment on its StorePayment and does
 * nothing else.
 */
package com.mimerex.components.store;

import android.view.View;

final class StorePaymentButtonListener
  implements android.view.View.OnClickListener {
  final StorePayment payment;
  @Override
  public final void onClick(View view) {
    payment.confirmPayment();
  }
  StorePaymentButtonListener(StorePayment storePayment) {
    super();
    payment = storePayment;
  }
}
