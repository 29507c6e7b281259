/*
 * Runs on the UI thread and reloads the stored orders into the basket list held by its callback.
 */
package com.mimerex.components.market;

final class BasketRefreshRunnable implements Runnable {
  final BasketOrdersCallback parentCallback;

  BasketRefreshRunnable(BasketOrdersCallback cb) {
    parentCallback = cb;
  }

  @Override
  public final void run() {
    BasketListViewOld.reloadStoredOrders(parentCallback.basketList);
  }
}
