/*
 * Lists the orders whose state is not -1, that is orders outside the pending basket, with no total
 * and no delete action. reload first posts the device id to the configured updateLink and hands
 * the reply to BasketOrdersCallback. reloadStoredOrders lets package code run the base-class
 * listing, which this class's own reload overrides. getInstance2 returns the most recently
 * constructed list.
 */
package com.mimerex.components.market;

import android.view.View;
import android.widget.LinearLayout;

import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.ProductOrder;
import com.welrivo.utils.font.FontUtils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class BasketListViewOld extends BasketListView {
  private static BasketListViewOld instance3;

  public BasketListViewOld(FirstPage page, JSONObject data, int layoutWidth, int layoutHeight, PageFragment2 pf) {
    super(page, data, layoutWidth, layoutHeight, pf, "State<>-1");
    instance3 = this;
  }

  // runs the base class reload, which lists the stored orders, on the given view
  static void reloadStoredOrders(BasketListViewOld view) {
    view.superReload();
  }

  public static BasketListViewOld getInstance2() {
    return instance3;
  }

  @Override
  protected final void addTotalView(int sum) {}

  @Override
  protected final void bindDeleteButton(ProductOrder item, LinearLayout view) {
    this.deleteButton = null;
    findDeleteButton(view);
    if (this.deleteButton == null)
      return;
    // An order id above zero is shown as the order code; no click listener is set, so rows here
    // cannot be deleted.
    if (item.orderId > 0) {
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.deleteButton.getLayoutParams();
      // -1 is MATCH_PARENT, so the order code label takes the full row width.
      params.width = -1;
      this.deleteButton.setText(this.page.getString(StringIds.order_code) + item.orderId);
    } else {
      this.deleteButton.setText("");
    }
  }

  @Override
  protected final void bindCountLabel(ProductOrder item, PageFragment pf, View view) {
    // Only a pending order keeps the editable count label; other orders get a blank, transparent
    // label with no click action.
    if (item.state == -1) {
      super.bindCountLabel(item, pf, view);
    } else {
      this.orderLabel = null;
      findLabelOrder(view);
      this.orderLabel.setText("");
      this.orderLabel.setBackgroundColor(0);
      this.orderLabel.setOnClickListener(null);
    }
  }

  @Override
  public final void reload() {
    removeAllViews();
    String updateLink = "";
    try {
      updateLink = this.data.getJSONObject("attributs").getString("updateLink");
    } catch (JSONException e) {
      // Without an updateLink the list stays empty.
      return;
    }
    Vector<RequestParam> v = new Vector<RequestParam>();
    v.addElement(new RequestParam("did", FontUtils.getDeviceId(this.page)));
    BaseDownloadTask btask = new BaseDownloadTask(updateLink, 1, this.page, new BasketOrdersCallback(this), v);
    btask.prepare();
    btask.start();
  }

  private void superReload() {
    super.reload();
  }
}
