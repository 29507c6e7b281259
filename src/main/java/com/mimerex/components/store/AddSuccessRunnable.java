package com.mimerex.components.store;

import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;

final class AddSuccessRunnable implements Runnable {
  final StorePayPreview preview;
  final String productName;
  @Override
  public final void run() {
    SettingsStore store = new SettingsStore(preview.page);
    store.putString("isPayedBefor", "true");
    StoreBasket.clearBasket(preview.page);
    StoreBasketButton.refreshBadges(preview.page);
    preview.page.onBackPressed();
    String title = preview.page.getString(StringIds.msg_add_success);
    title = title.replace("???", productName);
    preview.page.showMessageDialog(title, "", new AddSuccessDialogCallback(this));
  }
  AddSuccessRunnable(StorePayPreview storePayPreview, String productName0) {
    preview = storePayPreview;
    productName = productName0;
  }
}
