/*
 * Order button that sends the pending basket to a server. A tap loads the pending orders and, if
 * there are any, opens OrderConfirmDialog prefilled with the address, name and phone kept in
 * SettingsStore. PostOrderDialogListener receives the confirmation together with that store.
 * postOrder then posts the contact fields, the device id and a JSON list of product ids and counts
 * to updateLink, and PostOrderResponseHandler handles the reply.
 */
package com.mimerex.components.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.ProductOrder;
import com.mimerex.storage.ProductOrderDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;
import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;

import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LabelPostOrder extends LinearLayout implements View.OnClickListener {
  /**
   * One handler serves every post this button makes.
   */
  ResultCallback responseHandler = new PostOrderResponseHandler(this);
  JSONObject attributes;
  FirstPage page;
  private PageFragment2 viewFactory;
  private int layoutHeight;
  private int layoutWidth;
  /**
   * Pending orders loaded by the latest tap; buildProductsJson reads them, so onClick must run
   * first.
   */
  private Vector basketItems;
  /**
   * Dialog from the latest tap; postOrder reads the contact fields from it.
   */
  OrderConfirmDialog dialog;

  public LabelPostOrder(FirstPage page, JSONObject data, int layoutWidth, int layoutHeight, PageFragment2 pf) {
    super(page);
    this.layoutWidth = layoutWidth;
    this.layoutHeight = layoutHeight;
    this.page = page;
    this.viewFactory = pf;
    try {
      this.attributes = data.getJSONObject("attributs");
    } catch (JSONException jSONException) {}
    String styleName = ResourceUtils.getStringOr(this.attributes, "style", "");
    ElementStyle style = StyleManager.getInstance(page).getStyle(styleName);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    setLayoutParams(params);
    this.viewFactory.applyTextStyle(this.layoutWidth, this.layoutHeight, this, style, params);
    setOnClickListener(this);
    String styleTitle = ResourceUtils.getStringOr(this.attributes, "styleTitle", "");
    TextView t = new TextView(page);
    addView(t);
    ElementStyle stitle = StyleManager.getInstance(page).getStyle(styleTitle);
    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    t.setLayoutParams(params2);
    this.viewFactory.applyStyle(0, 0, t, params2, stitle);
    // The title child and the layout itself both route taps to onClick.
    t.setOnClickListener(this);
    setClickable(true);
    setOnClickListener(this);
  }

  // product ids and counts of the basket items as a JSON array
  final String buildProductsJson() {
    JSONArray array = new JSONArray();
    for (DbRecord record : (Vector<DbRecord>) this.basketItems) {
      ProductOrder o = (ProductOrder) record;
      JSONObject p = new JSONObject();
      try {
        p.put("ProductID", String.valueOf(o.productId));
      } catch (JSONException ex) {}
      try {
        p.put("OrderCount", String.valueOf(o.orderCount));
      } catch (JSONException ex) {}
      array.put(p);
    }
    return array.toString();
  }

  // sends the basket together with the contact details from the dialog to the order link
  static void postOrder(LabelPostOrder order) {
    String updateLink = "";
    try {
      updateLink = order.attributes.getString("updateLink");
    } catch (JSONException jSONException) {}
    Vector<RequestParam> v = new Vector<RequestParam>();
    v.addElement(new RequestParam("address", order.dialog.addressField.getText().toString()));
    v.addElement(new RequestParam("phone", order.dialog.phoneField.getText().toString()));
    v.addElement(new RequestParam("fullName", order.dialog.fullNameField.getText().toString()));
    // did identifies the device, the same parameter BasketListViewOld sends to fetch orders.
    v.addElement(new RequestParam("did", FontUtils.getDeviceId(order.page)));
    v.addElement(new RequestParam("products", order.buildProductsJson()));
    BaseDownloadTask btask = new BaseDownloadTask(updateLink, 1, order.page, order.responseHandler, v);
    btask.prepare();
    btask.start();
  }

  static void scheduleDelayedTask(LabelPostOrder order) {
    // Runs PostOrderTimerTask once, on a Timer thread, after 1000 ms.
    new Timer().schedule(new PostOrderTimerTask(order), 1000L);
  }

  @Override
  public void onClick(View view) {
    ProductOrderDao dao = ProductOrderDao.getInstance(this.page);
    // State -1 selects the orders still in the basket.
    this.basketItems = dao.queryWhere("State=-1");
    // With nothing to post, a message is shown and no dialog opens.
    if (this.basketItems == null || this.basketItems.size() <= 0) {
      this.page.showMessage(this.page.getString(StringIds.msg_no_basket_item));
      return;
    }
    final SettingsStore store = new SettingsStore(this.page);
    this.dialog = new OrderConfirmDialog(this.page, this.page.getString(StringIds.maket), new PostOrderDialogListener(this, store));
    // The fields start with the values saved under these keys.
    this.dialog.addressField.setText(store.getString("SETTING_ADDRESS"));
    this.dialog.fullNameField.setText(store.getString("SETTING_FULLNAME"));
    this.dialog.phoneField.setText(store.getString("SETTING_PHONE"));
    this.dialog.show();
  }
}
