/*
 * Basket button that shows the number of pending orders beside a title and opens the basket page
 * when tapped. The constructor builds a title TextView and a count TextView with two named styles.
 * It also registers the label in a weak list, so refreshCount can write the same count into every
 * label still alive. A tap opens the basket page library from a remembered path, else from a
 * cached basket.lib file, else downloads it through BasketLabelCallback.
 */
package com.mimerex.components.market;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.FirstPage;
import com.mimerex.download.DialogFileDownloader;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.ProductOrderDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelBasket extends LinearLayout implements View.OnClickListener {
  /**
   * Most recently constructed label; LabelOrder animates its first child.
   */
  private static LabelBasket instance;
  /**
   * Every constructed label, held weakly, so refreshCount updates all that are still alive.
   */
  private static Vector instances = new Vector();
  FirstPage page;
  private ElementStyle style;
  private TextView countText;
  private JSONObject jsonData;
  private int layoutHeight;
  private int layoutWidth;
  private PageFragment2 viewFactory;

  public LabelBasket(FirstPage page, String style1, String style2, PageFragment2 pf, JSONObject data, int layoutWidth, int layoutHeight) {
    super(page);
    this.jsonData = data;
    this.layoutWidth = layoutWidth;
    this.layoutHeight = layoutHeight;
    instance = this;
    // Weak references let discarded labels be collected; refreshCount prunes the cleared ones.
    instances.addElement(new WeakReference<LabelBasket>(this));
    setOrientation(LinearLayout.HORIZONTAL);
    this.page = page;
    this.viewFactory = pf;
    this.style = StyleManager.getInstance(page).getStyle(style1);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    setLayoutParams(params);
    this.viewFactory.applyTextStyle(this.layoutWidth, this.layoutHeight, this, this.style, params);
    setOnClickListener(this);
    TextView t = new TextView(page);
    addView(t);
    ElementStyle st = StyleManager.getInstance(page).getStyle(style2);
    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    t.setLayoutParams(params2);
    this.viewFactory.applyStyle(0, 0, t, params2, st);
    t.setOnClickListener(this);
    this.countText = new TextView(page);
    addView(this.countText);
    // A text size of zero or less keeps the TextView default.
    if (this.style.textSize > 0.0F)
      this.countText.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.style.textSize);
    // The count is read once at construction, after the label has joined the list.
    refreshCount();
  }

  public static LabelBasket getInstance() {
    return instance;
  }

  final void openBasket(String path) {
    // Kept in a static field, so later taps on any label skip the file check and the download.
    BasketListView.libraryPath = path;
    // The page named basket opens as a new fragment on the current page.
    this.page.addFragment((Fragment)new PageFragment("basket", this.page));
  }

  public final void refreshCount() {
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    this.countText.setLayoutParams(params);
    this.viewFactory.applyStyle(0, 0, this.countText, params, this.style);
    this.countText.setPadding(5, 0, 0, 0);
    ProductOrderDao dao = ProductOrderDao.getInstance(this.page);
    // An empty string is shown when no orders are pending; 3 pending orders give "(3)".
    int count = dao.pendingCount();
    String s = "";
    if (count > 0)
      s = "(" + count + ")";
    this.countText.setText(s);
    // Walking backwards lets removeElementAt run without skipping the next entry.
    for (int i = instances.size() - 1; i >= 0; i--) {
      LabelBasket b = ((WeakReference<LabelBasket>) instances.elementAt(i)).get();
      if (b == null)
        instances.removeElementAt(i);
      else
        b.countText.setText(s);
    }
  }

  @Override
  public void onClick(View view) {
    if (BasketListView.libraryPath != null) {
      openBasket(BasketListView.libraryPath);
      return;
    }
    // The cached library file sits in the app cache directory under the name basket.lib.
    String path = ResourceUtils.getCacheDirectory((Context)this.page) + "basket.lib";
    File file = new File(path);
    if (file.exists()) {
      openBasket(path);
      return;
    }
    // Without jsonData or its updateLink, the tap does nothing.
    if (this.jsonData != null) {
      try {
        String updateLink = this.jsonData.getString("updateLink");
        DialogFileDownloader x = new DialogFileDownloader(updateLink, this.page, "basket.lib", new BasketLabelCallback(this));
        x.showDialog();
        x.start();
      } catch (JSONException jSONException) {}
    }
  }
}
