package com.mimerex.components.store;

final class AddressesUiRunnable implements Runnable {
  final AddressesCallback parent;
  @Override
  public final void run() {
    if(parent.payment.addressSection != null)
      parent.payment.addressSection.showAddresses(parent.payment.addresses);
    if (parent.payment.selectedIndex < 0 &&
       parent.payment.addresses != null)
      parent.payment.selectedIndex = parent.payment.addresses.length() - 1;
    if (parent.payment.addressListener != null)
      parent.payment.addressListener.onAddressesChanged(parent.payment.addresses, parent.payment.selectedIndex);
  }
  AddressesUiRunnable(AddressesCallback addressesCallback) {
    super();
    parent = addressesCallback;
  }
}
