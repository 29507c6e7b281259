/*
 * Shows basket orders from the local order table as a vertical list of rows built from a JSON item
 * template, with a total line on top. reload queries the rows that match the filter and fills the
 * shared template with each order's title, count, image and status. It then asks the view factory
 * to build a layout from the template and wires the delete button and the row tap. Listeners in
 * the package reach back through the page, deleteButton and orderLabel fields, and getInstance
 * returns the most recently constructed list.
 */
package com.mimerex.components.market;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.ProductOrder;
import com.mimerex.storage.ProductOrderDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.StyleManager;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.DbRecord;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ValidFragment"})
public class BasketListView extends LinearLayout {
  // Path of the basket page library; LabelBasket sets it when the basket is opened and reuses it
  // on later taps.
  public static String libraryPath;

  // Most recently constructed list; each constructor call replaces it.
  private static BasketListView instance;
  // Result slot for findNodeByName; callers reset it to null before each search.
  JSONObject foundNode;
  protected TextView deleteButton;
  protected LabelOrder orderLabel;
  protected JSONObject data;
  protected FirstPage page;
  private int layoutHeight;
  private int layoutWidth;
  private PageFragment2 viewFactory;
  private JSONObject attributes;
  private JSONObject itemData;
  private View.OnClickListener itemClickListener;
  private String filter;

  public BasketListView(FirstPage page, JSONObject data, int layoutWidth, int layoutHeight, PageFragment2 pf, String filter) {
    super(page);
    this.filter = "State=-1";
    this.foundNode = null;
    this.itemClickListener = new BasketItemClickListener(this);
    this.orderLabel = null;
    this.filter = filter;
    instance = this;
    this.page = page;
    this.data = data;
    this.viewFactory = pf;
    try {
      // If either key is missing, the exception is swallowed and the field stays null.
      this.attributes = this.data.getJSONObject("attributs");
      // Only the first entry of items is used, as the template for every row.
      this.itemData = this.data.getJSONArray("items").getJSONObject(0);
    } catch (JSONException jSONException) {}
    this.layoutWidth = layoutWidth;
    this.layoutHeight = layoutHeight;
    setBackgroundColor(0);
  }

  public static BasketListView getInstance() {
    return instance;
  }

  // The same template object is filled and returned for every order, so it must be turned into
  // views before the next call overwrites its texts.
  private JSONObject buildItemJson(ProductOrder item) {
    this.foundNode = null;
    findNodeByName("textViewTitle", this.itemData);
    try {
      // The title also shows the count; for example "Tea" with orderCount 3 gives "Tea  (3)".
      this.foundNode.put("text", item.productTitle + "  (" + item.orderCount + ")");
    } catch (JSONException jSONException) {}
    this.foundNode = null;
    findNodeByName("imageView", this.itemData);
    try {
      this.foundNode.put("src", item.imageSrc);
    } catch (JSONException jSONException) {}
    this.foundNode = null;
    findNodeByName("textViewStatus", this.itemData);
    try {
      this.foundNode.put("text", item.message);
    } catch (JSONException jSONException) {}
    // swap the normal and pressed background colours of the item template
    try {
      JSONObject style = this.itemData.getJSONObject("attributs").getJSONObject("style");
      String pressColor = style.getString("pressBackgroungColor");
      style.put("pressBackgroungColor", style.getString("backgroungColor"));
      style.put("backgroungColor", pressColor);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return this.itemData;
  }

  // depth-first search of the template for the node with the given name; the match is kept in foundNode
  private void findNodeByName(String name, JSONObject panel) {
    String n = null;
    try {
      n = panel.getString("name");
    } catch (JSONException jSONException) {}
    // A match ends only this call, so sibling branches are still searched and a later match
    // overwrites foundNode.
    if (n != null && n.compareTo(name) == 0) {
      this.foundNode = panel;
      return;
    }
    try {
      // Both the attributs object and each entry of items are searched.
      findNodeByName(name, panel.getJSONObject("attributs"));
    } catch (JSONException jSONException) {}
    JSONArray arr = null;
    try {
      arr = panel.getJSONArray("items");
      if (arr != null)
        for (int i = 0; i < arr.length(); i++)
          findNodeByName(name, arr.getJSONObject(i));
    } catch (JSONException jSONException) {}
  }

  protected void addTotalView(int sum) {
    // No total row is added for an empty basket or a zero sum.
    if (sum <= 0)
      return;
    TextView totalView = new TextView(this.page);
    ElementStyle style = null;
    try {
      style = StyleManager.getInstance(this.page).getStyle(this.attributes.getString("style"));
    } catch (JSONException jSONException) {}
    try {
      // The text goes into attributes, which is the attributs object held inside data, so
      // applyViewAttributes on data picks it up.
      this.attributes.put("text", this.page.getString(StringIds.sum) + " : " + CommonUtils.groupThousands(String.valueOf(sum)) + " " + this.page.getString(StringIds.tomans));
    } catch (JSONException jSONException) {}
    this.viewFactory.applyViewAttributes(this.data, this.layoutWidth, this.layoutHeight, totalView, style);
    // Index 0 puts the total above the order rows.
    addView(totalView, 0);
  }

  // Stops at the first view whose class is exactly LabelOrder; subclasses do not match.
  protected final void findLabelOrder(View view) {
    if (this.orderLabel != null)
      return;
    Class<?> cls = view.getClass();
    if (LabelOrder.class == cls) {
      this.orderLabel = (LabelOrder)view;
      return;
    }
    if (ViewGroup.class.isAssignableFrom(view.getClass())) {
      ViewGroup p = (ViewGroup)view;
      for (int i = 0; i < p.getChildCount(); i++)
        findLabelOrder(p.getChildAt(i));
    }
  }

  protected void bindDeleteButton(ProductOrder item, LinearLayout view) {
    this.deleteButton = null;
    findDeleteButton(view);
    if (this.deleteButton == null)
      return;
    this.deleteButton.setText("");
    // The tag carries the order to DeleteConfirmListener, which reads it back through
    // deleteButton.
    this.deleteButton.setTag(item);
    this.deleteButton.setBackgroundResource(DrawableIds.remove);
    this.deleteButton.setOnClickListener(new DeleteClickListener(this));
  }

  protected void bindCountLabel(ProductOrder item, PageFragment pf, View view) {
    // Reset first, because findLabelOrder keeps any label it has already found.
    this.orderLabel = null;
    findLabelOrder(view);
    this.orderLabel.setText(this.page.getString(StringIds.count) + "  (" + item.orderCount + ")");
    this.orderLabel.setOnClickListener(new CountClickListener(this, item));
  }

  public void reload() {
    removeAllViews();
    int sum = 0;
    ProductOrderDao dao = ProductOrderDao.getInstance(this.page);
    // Newest orders come first; the filter selects which states are listed.
    for (DbRecord record : (Vector<DbRecord>) dao.queryRows(this.filter, "Id DESC")) {
      ProductOrder item = (ProductOrder) record;
      // Running total in the order's price unit; for example 2 items at 15000 plus 1 at 5000 gives
      // 35000.
      sum += item.orderCount * item.price;
      JSONObject json = buildItemJson(item);
      LinearLayout v = this.viewFactory.createLayout(this, json, this.layoutWidth, this.layoutHeight);
      bindDeleteButton(item, v);
      v.setClickable(true);
      // The tag lets BasketItemClickListener find the order of the tapped row.
      v.setTag(item);
      v.setOnClickListener(this.itemClickListener);
    }
    addTotalView(sum);
  }

  // the delete button is the TextView whose template text is "DELETE"
  protected final void findDeleteButton(View view) {
    TextView self;
    if (this.deleteButton != null)
      return;
    // Any TextView ends the search of its branch whether or not its text matches; only ViewGroups
    // are descended.
    if (TextView.class.isAssignableFrom(view.getClass())) {
      self = (TextView)view;
      if (self.getText().toString().compareTo("DELETE") == 0)
        this.deleteButton = self;
      return;
    }
    if (ViewGroup.class.isAssignableFrom(view.getClass())) {
      ViewGroup p = (ViewGroup)view;
      for (int i = 0; i < p.getChildCount(); i++)
        findDeleteButton(p.getChildAt(i));
    }
  }
}
