/*
 * Runs on the UI thread after an order is accepted: it shows a success dialog with the order
 * number, resets the pending orders in storage for that id and message, and clears the DAO cache.
 * It then reloads whichever basket lists currently exist.
 */
package com.mimerex.components.market;

import com.mimerex.StringIds;
import com.mimerex.storage.ProductOrderDao;
import com.welrivo.UI.widget.dialog.MessageDialog;

final class OrderSuccessRunnable implements Runnable {
  final PostOrderResponseHandler responseHandler;

  final int orderId;
  final String message;

  OrderSuccessRunnable(PostOrderResponseHandler responsehandler, int orderID, String message) {
    responseHandler = responsehandler;
	this.orderId = orderID;
	this.message = message;
  }

  @Override
  public final void run() {
    // Every "???" in the localized text becomes the order id; for example, id 57 turns "Order ???"
    // into "Order 57".
    String text = responseHandler.labelPostOrder.page.getString(StringIds.msg_add_success).replace("???", "" + orderId);
    MessageDialog dialog = new MessageDialog(responseHandler.labelPostOrder.page, text, "", new OrderSuccessDialogListener(this), (byte) 0);
    dialog.show();
    ProductOrderDao dao = ProductOrderDao.getInstance(responseHandler.labelPostOrder.page);
    dao.resetPending(orderId, message);
    dao.clearCache();
    BasketListView basketList = BasketListView.getInstance();
    // Each list is reloaded only when its instance is non-null. The newer list also refreshes the
    // basket label's count first.
    if(basketList != null)
    {
      LabelBasket.getInstance().refreshCount();
      basketList.reload();
    }
    BasketListViewOld basketListOld = BasketListViewOld.getInstance2();
    if(basketListOld != null)
      basketListOld.reload();
  }
}
