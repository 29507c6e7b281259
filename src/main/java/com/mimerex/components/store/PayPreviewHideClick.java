/*
 * Click handler that hides the payment preview by calling setPreviewVisible with false;
 * PayPreviewShowClick is its counterpart.
 */
package com.mimerex.components.store;

import android.view.View;

final class PayPreviewHideClick
  implements android.view.View.OnClickListener {
  final StorePayPreview preview;
  @Override
  public final void onClick(View view) {
    StorePayPreview.setPreviewVisible(preview, false);
  }
  PayPreviewHideClick(StorePayPreview storePayPreview) {
    super();
    preview = storePayPreview;
  }
}
