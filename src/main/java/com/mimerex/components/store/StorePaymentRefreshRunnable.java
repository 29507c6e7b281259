/*
 * Rebuilds the payment screen in a fixed order: pages are cleared, addresses are redrawn if the
 * section exists, then tabs and buttons are refreshed.
 */
package com.mimerex.components.store;

final class StorePaymentRefreshRunnable implements Runnable {
  final StorePayment payment;
  @Override
  public final void run() {
    payment.clearPages();
    if(payment.addressSection != null)
      payment.addressSection.showAddresses(payment.addresses);
    payment.refreshTabs();
    payment.refreshButtons();
  }
  StorePaymentRefreshRunnable(StorePayment storePayment) {
    super();
    payment = storePayment;
  }
}
