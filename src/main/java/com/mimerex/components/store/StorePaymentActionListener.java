/*
 * Click handler that moves the given store payment on to its second step, whatever view was
 * clicked.
 */
package com.mimerex.components.store;

import android.view.View;

final class StorePaymentActionListener
  implements View.OnClickListener {
  final StorePayment payment;
  @Override
  public final void onClick(View view) {
    payment.goToStepTwo();
  }
  StorePaymentActionListener(StorePayment storePayment) {
    super();
    payment = storePayment;
  }
}
