/*
 * Order confirmation dialog built from the accept_order layout, with name, phone and address
 * fields. findViews looks the fields up before the base lookup runs. bindContent replaces the OK
 * button's action with OrderSubmitListener, which checks the fields before calling the callback.
 */
package com.mimerex.components.market;

import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.ViewIds;

public final class OrderConfirmDialog extends ConfirmDialog {
  public TextView phoneField;

  public TextView addressField;

  public TextView fullNameField;

  FirstPage page;

  public OrderConfirmDialog(FirstPage page, String title, DialogCallback callback) {
    super(page, "", title, callback, null, LayoutIds.accept_order);
    this.page = page;
  }

  @Override
  protected final void bindContent() {
    super.bindContent();
    this.okButton.setOnClickListener(new OrderSubmitListener(this));
  }

  @Override
  protected final void findViews() {
    this.fullNameField = (TextView)findViewById(ViewIds.etFullName);
    this.phoneField = (TextView)findViewById(ViewIds.etPhone);
    this.addressField = (TextView)findViewById(ViewIds.etAddress);
    super.findViews();
  }
}
