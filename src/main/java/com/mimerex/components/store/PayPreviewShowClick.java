/*
 * Click handler that shows the payment preview by calling setPreviewVisible with true, undoing
 * PayPreviewHideClick.
 */
package com.mimerex.components.store;

import android.view.View;

final class PayPreviewShowClick
  implements android.view.View.OnClickListener {
  final StorePayPreview preview;
  @Override
  public final void onClick(View view) {
    StorePayPreview.setPreviewVisible(preview, true);
  }
  PayPreviewShowClick(StorePayPreview storePayPreview) {
    super();
    preview = storePayPreview;
  }
}
