/*
 * Click handler that moves the payment page on to its third step; it holds the preview only to
 * reach page1.
 */
package com.mimerex.components.store;

import android.view.View;

final class PayPreviewClickListener implements View.OnClickListener {
  final StorePayPreview preview;
  @Override
  public final void onClick(View view) {
    preview.page1.goToStepThree();
  }
  PayPreviewClickListener(StorePayPreview storePayPreview) {
    super();
    preview = storePayPreview;
  }
}
