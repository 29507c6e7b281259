/*
 * Outcome callbacks a PayWebViewDialog reports to, chosen from the URLs PayWebViewClient sees.
 */
package com.mimerex.components.store;

public interface PayWebViewCallback {
  public abstract void onPaymentSuccess(PayWebViewDialog dialog);
  public abstract void onPaymentCancelled(PayWebViewDialog dialog);
}
