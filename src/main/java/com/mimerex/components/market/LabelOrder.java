/*
 * Add-to-basket label on a product page. A tap reads the product id from nextPageId. If a pending
 * order for that id exists, it asks whether to add to it. Otherwise it inserts a new pending order
 * with count 1 and the price, title and image from the attributes. It then shows a message, shakes
 * the basket title and schedules ResetTask one second later.
 */
package com.mimerex.components.market;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.mimerex.AnimationResIds;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.ProductOrder;
import com.mimerex.storage.ProductOrderDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.log.Logger;
import com.welrivo.utils.persiancalendar.PersianCalendar;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelOrder extends TextView implements View.OnClickListener {
  ProductOrder product;
  FirstPage page;
  private PageFragment2 viewFactory;
  private JSONObject attributes;

  public LabelOrder(FirstPage page, JSONObject data, int layoutWidth, int layoutHeight, PageFragment2 pf) {
    super(page);
    try {
      this.attributes = data.getJSONObject("attributs");
    } catch (JSONException jSONException) {}
    String styleName = ResourceUtils.getStringOr(this.attributes, "style", "");
    ElementStyle style = StyleManager.getInstance(page).getStyle(styleName);
    this.page = page;
    this.viewFactory = pf;
    this.viewFactory.applyViewAttributes(data, layoutWidth, layoutHeight, this, style);
    setOnClickListener(this);
  }

  final void scheduleReset() {
    Timer timer = new Timer();
    TimerTask ttask = new ResetTask(this);
    // Runs once on a Timer background thread after 1000 ms.
    timer.schedule(ttask, 1000L);
  }

  final void playShakeAnimation() {
    Animation animShake = AnimationUtils.loadAnimation(this.page, AnimationResIds.shake);
    animShake.setAnimationListener(new ShakeAnimationListener(this));
    LabelBasket basket = LabelBasket.getInstance();
    // Child 0 is the title TextView that LabelBasket adds first; this needs at least one
    // LabelBasket to have been constructed.
    View title = basket.getChildAt(0);
    title.startAnimation(animShake);
  }

  @Override
  public void onClick(View view) {
    int id = 0;
    try {
      // A missing key leaves id at 0, as does the fallback passed to parseInt, and either is
      // rejected below.
      id = CommonUtils.parseInt(this.attributes.getString("nextPageId"), 0);
    } catch (JSONException jSONException) {}
    this.product = ProductOrderDao.getInstance(this.page).findPending(id);
    if (id <= 0) {
      Logger.log("productID is invalid : " + id);
      return;
    }
    if (this.product != null) {
      // An existing pending order is not duplicated; AddToCountClickListener handles the answer.
      this.page.showConfirm(this.page.getString(StringIds.msg_ask_for_add), this.page.getString(StringIds.maket), new AddToCountClickListener(this));
      return;
    }
    this.product = new ProductOrder();
    this.product.productId = id;
    this.product.date = PersianCalendar.getToday().toString();
    this.product.message = this.page.getString(StringIds.order);
    this.product.orderCount = 1;
    try {
      this.product.price = CommonUtils.parseInt(this.attributes.getString("price"), 0);
    } catch (JSONException jSONException) {}
    try {
      this.product.productTitle = this.attributes.getString("title");
    } catch (JSONException jSONException) {}
    try {
      this.product.imageSrc = this.attributes.getString("src");
    } catch (JSONException jSONException) {}
    // -1 marks a pending basket order, the state LabelPostOrder queries with State=-1.
    this.product.state = -1;
    // The page id lets the basket row reopen this product page.
    this.product.mobilePageId = this.viewFactory.getPageId();
    ProductOrderDao.getInstance(this.page).insert(this.product);
    this.page.showMessage(this.page.getString(StringIds.msg_add_to_basket));
    playShakeAnimation();
    scheduleReset();
  }
}
