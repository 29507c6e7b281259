/*
 * Increments the linked product's order count on click, saves the product through the shared order
 * DAO, then shakes the label, shows a confirmation message and schedules the label's reset.
 */
package com.mimerex.components.market;

import android.view.View;

import com.mimerex.StringIds;
import com.mimerex.storage.ProductOrderDao;

final class AddToCountClickListener implements View.OnClickListener {
  final LabelOrder labelOrder;

  AddToCountClickListener(LabelOrder labelorder) {
    labelOrder = labelorder;
  }

  @Override
  public final void onClick(View view) {
    labelOrder.product.orderCount++;
    ProductOrderDao.getInstance(labelOrder.page).update(labelOrder.product);
    labelOrder.playShakeAnimation();
    labelOrder.page.showMessage(labelOrder.page.getString(StringIds.msg_add_to_count));
    labelOrder.scheduleReset();
  }
}
