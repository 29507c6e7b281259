/*
 * Tab click handler that reads the tab position from the view tag and only ever moves to page
 * startPage - 1.
 */
package com.mimerex.components.store;

import android.view.View;

final class StorePaymentTabListener
  implements android.view.View.OnClickListener {
  final StorePayment payment;
  @Override
  public final void onClick(View view) {
    int index = payment.startPage - ((Integer)view.getTag()).intValue() - 1;
    // Only tags 0 and 1 pass, e.g. startPage 3 gives index 2 or 1, both going to page 2, while tag
    // 2 gives 0 and is ignored.
    if (index == payment.startPage - 1 || index == payment.startPage - 2)
      payment.setCurrentItem(payment.startPage - 1, true);
  }
  StorePaymentTabListener(StorePayment storePayment) {
    super();
    payment = storePayment;
  }
}
