package com.mimerex.components.market;

import java.util.TimerTask;

/**
 * Runs a second after a product is added: the basket labels show the new pending count.
 */
final class ResetTask extends TimerTask {
  final LabelOrder labelOrder;

  ResetTask(LabelOrder labelorder) {
    labelOrder = labelorder;
  }

  @Override
  public final void run() {
    labelOrder.page.runOnUiThread(new Runnable() {
      @Override
      public final void run() {
        LabelBasket.getInstance().refreshCount();
      }
    });
  }
}
