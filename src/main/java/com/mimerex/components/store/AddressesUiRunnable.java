/*
 * Pushes the payment object's address list into the address section and carrier selector, skipping
 * either when null.
 */
package com.mimerex.components.store;

final class AddressesUiRunnable implements Runnable {
  final AddressesCallback parent;
  @Override
  public final void run() {
    // A negative index means none is chosen; it becomes the last entry, or stays -1 when the list
    // is empty.
    if (parent.payment.selectedAddress < 0 &&
       parent.payment.addresses != null)
      parent.payment.selectedAddress = parent.payment.addresses.length() - 1;
    if(parent.payment.addressSection != null)
      parent.payment.addressSection.showAddresses(parent.payment.addresses);
    if (parent.payment.carrierSelector != null)
      parent.payment.carrierSelector.showAddress(parent.payment.addresses, parent.payment.selectedAddress);
  }
  AddressesUiRunnable(AddressesCallback addressesCallback) {
    super();
    parent = addressesCallback;
  }
}
