/*
 * Runs after a payment is settled. It records in the settings store that a payment was made,
 * empties the basket, refreshes the basket badges, leaves the current screen and shows the success
 * message.
 */
package com.mimerex.components.store;

import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;

final class AddSuccessRunnable implements Runnable {
  final StorePayPreview preview;
  final String productName;
  @Override
  public final void run() {
    SettingsStore store = new SettingsStore(preview.activity1);
    store.putString("isPayedBefor", "true");
    StoreBasket.clearBasket(preview.activity1);
    StoreBasketButton.refreshBadges(preview.activity1);
    preview.activity1.onBackPressed();
    String title = preview.activity1.getString(StringIds.msg_add_success);
    // Every ??? in the message is filled with the product name, e.g. "??? done" with "Shoe"
    // becomes "Shoe done".
    title = title.replace("???", productName);
    preview.activity1.showMessageDialog(title, "", new AddSuccessDialogCallback(this));
  }
  AddSuccessRunnable(StorePayPreview storePayPreview, String productName0) {
    preview = storePayPreview;
    productName = productName0;
  }
}
