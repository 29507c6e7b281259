package com.mimerex.components.market;

import java.util.TimerTask;

/**
 * Runs a second after the order's success message is closed: leaves the basket page.
 */
final class PostOrderTimerTask extends TimerTask {
  final LabelPostOrder labelPostOrder;

  PostOrderTimerTask(LabelPostOrder labelpostorder) {
    labelPostOrder = labelpostorder;
  }

  @Override
  public final void run() {
    labelPostOrder.page.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        labelPostOrder.page.onBackPressed();
      }
    });
  }
}
