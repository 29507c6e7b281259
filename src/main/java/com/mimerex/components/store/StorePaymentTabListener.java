package com.mimerex.components.store;

import android.view.View;

final class StorePaymentTabListener
  implements android.view.View.OnClickListener {
  final StorePayment payment;
  @Override
  public final void onClick(View view) {
    int index = payment.pageCount - ((Integer)view.getTag()).intValue() - 1;
    if (index == payment.pageCount - 1 || index == payment.pageCount - 2)
      payment.setCurrentItem(payment.pageCount - 1, true);
  }
  StorePaymentTabListener(StorePayment storePayment) {
    super();
    payment = storePayment;
  }
}
