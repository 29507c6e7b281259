/*
 * Shows a vertical, paged list of store products fetched from a web service, with a progress bar
 * pinned to the bottom. The constructor builds the query URL from the host's params, using either
 * a category key or a search text. fetchProducts first loads special prices through
 * ProductsRefreshListener, and loadProducts downloads one page at the current offset and hands the
 * reply to ProductsResponseHandler. offset, products and the adapter are fields that the helper
 * listener classes receive this list to reach. Clicking an item pushes a storeProductDetail page
 * with the product under "key" in the host params.
 */
package com.mimerex.components.store;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreProductsList extends RelativeLayout implements AdapterView.OnItemClickListener
{
  /**
   * Set to the most recently constructed list by each constructor call.
   */
  public static StoreProductsList instance;
  
  private String url;
  
  private RecyclerView list;
  
  LinearLayoutManager layoutManager;
  
  ElementStyle buttonStyle;
  
  FirstPage activity;
  
  PageFragment2 fragment;
  
  protected JSONArray products;
  
  private JSONObject attributes;
  
  private int columns;
  int itemCount;
  
  String link;
  
  ElementStyle buyStyle;
  
  ProductsAdapter adapter;
  
  ElementStyle favoriteStyle;
  ElementStyle favoriteSelectedStyle;
  
  ElementStyle productBgStyle;
  
  /**
   * The host param "key"; when it is present, only active products of that default category are
   * listed.
   */
  Object categoryKey;
  
  boolean hasMore=true;
  /**
   * Start index of the next page in the service's limit parameter; loadNextPage advances it and
   * resetOffset sets it back to 0.
   */
  int offset = 0;
  
  private ResultCallback responseHandler = new ProductsResponseHandler(this);
  int visibleCount;
  int totalCount;
  int scrollOffset;
  ProgressBar progressBar;
  
  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    JSONObject fl = new JSONObject();
    
    JSONObject jo = new JSONObject();
    try
    {
      JSONObject es = new JSONObject();
      es.put("width", "100%");
      jo.put("style", es);
      // getString throws when attributes has no playstyle, and the catch then skips the type and
      // attributs puts that follow.
      jo.put("playstyle", this.attributes.getString("playstyle"));
      jo.put("key", ResourceUtils.getStringOr(this.attributes, "key", ""));
      
      jo.put("link", link);
      
      fl.put("type", "storeProductDetail");
      fl.put("attributs", this.attributes);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    
    JSONObject product = null;
    try
    {
      product = products.getJSONObject(position);
      String price = ResourceUtils.getStringOr(product, "price", "");
      price = StoreBasket.stripDecimals(price);
      String specificPrice = getSpecificPrice(product, price);
      product.put("specific_prices", specificPrice);
    }
    catch (JSONException e)
    {
    }
    Hashtable ht = new Hashtable();
    ht.put("key", product);
    
    // The host's cached JSON content is cleared before the detail item is pushed.
    this.fragment.getHost().jsonContent = null;
    
    this.fragment.getHost().pushItem(fl, ht);
  }
  
  View.OnClickListener viewClickListener;
  {
    viewClickListener = new FavoriteClickListener(this);
  }
  
  public StoreProductsList(FirstPage activity, JSONObject attributes,
    ElementStyle style, PageFragment2 fragment, int itemCount,
    int columns)
  {
    super(activity);
    this.instance = this;
    this.buttonStyle = style;
    this.fragment = fragment;
    this.itemCount = itemCount;
    this.columns = columns;
    this.activity = activity;
    this.attributes = attributes;
    this.buyStyle = StoreBasket.getProduct("buyStyle");
    this.favoriteStyle = StoreBasket.getProduct("favorite");
    // A favorite style must exist because it is copied here; the copy has its normal and pressed
    // images swapped, so a selected favorite shows the pressed look.
    this.favoriteSelectedStyle = this.favoriteStyle.copy();
    this.productBgStyle = StoreBasket.getProduct("product_bg");
    
    String bg = this.favoriteSelectedStyle.backgroundImage;
    this.favoriteSelectedStyle.backgroundImage = this.favoriteSelectedStyle.pressBackgroundImage;
    this.favoriteSelectedStyle.pressBackgroundImage = bg;
    
    this.link = ResourceUtils.getStringOr(this.attributes, "link", "");
    Hashtable ht = this.fragment.getHost().params;
    this.categoryKey = ht != null ? ht.get("key") : null;
    // Example: category key 12 gives a URL sorted by id descending with filter[active]=1 and
    // filter[id_category_default]=12. When the params hold neither key nor text, url stays null
    // and fetchProducts does nothing.
    if (ht != null && this.categoryKey != null) // means showing product of one category
    {
      this.url = this.link + "api/products?sort=[id_DESC]&output_format=JSON&display=[id,id_default_image,name,price,wholesale_price,unit_price_ratio]" +
        "&filter[active]=1&filter[id_category_default]=" + this.categoryKey.toString();
    }
    else if (ht != null && ht.get("text") != null) // means search product!
    {
      String t = ht.get("text").toString();
      buildSearchUrl(t);
    }
    
    this.list = new RecyclerView(activity);
    this.layoutManager = new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false);
    this.list.setLayoutManager(layoutManager);
    this.layoutManager.setSmoothScrollbarEnabled(true);
    addView(this.list);
    
    //progress bar
    progressBar = new ProgressBar(activity);
    // The bar is 20 dp tall, aligned to the bottom and hidden until a page loads.
    progressBar.setBackgroundColor(0xffcacaca);
    LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT, 
      CommonUtils.dpToPx(20, activity));
    lp.addRule(ALIGN_PARENT_BOTTOM);
    progressBar.setLayoutParams(lp);
    progressBar.setVisibility(View.GONE);
    addView(progressBar);
    
    int m = CommonUtils.dpToPx(5, activity);
    this.list.setPadding(0, m, 0, m);
    
    this.list.setAnimationCacheEnabled(false);
    
    this.adapter = new ProductsAdapter(this, (byte) 0);
    list.setHasFixedSize(true);
    this.list.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
    this.list.setAdapter(this.adapter);
    this.list.addOnScrollListener(new ProductsScrollListener(this));
  }

  /**
   * Uses the same matching and formula as the detail view. For example, a base price of 500 with
   * entry price 1 and reduction 0.2 gives 500 + 100 = 600. Returns null when prices are not loaded
   * or no entry matches.
   */
  final String getSpecificPrice(JSONObject product2, String price)
  {
    JSONArray spcl = SpecificPrices.getInstance(activity).getPrices();
    if (spcl == null)
      return null;
    
    String pe = ResourceUtils.getStringOr(product2, "id", "");
    for (int i = 0; i < spcl.length(); i++)
    {
      try
      {
        JSONObject object = spcl.getJSONObject(i);
        
        String id_prod = ResourceUtils.getStringOr(object, "id_product", "");
        if (id_prod.compareTo(pe) == 0)
        {
          // spcl price is added to price
          String pr = ResourceUtils.getStringOr(object, "price", "");
          String prs = StoreBasket.stripDecimals(pr);
          
          int v = CommonUtils.parseInt(prs, 0);
          
          float redu = CommonUtils.parseFloat(ResourceUtils.getStringOr(object, "reduction", ""), 0);
          int pricen = CommonUtils.parseInt(price, 0);
          pricen += (int) (v * pricen * redu);
          
          return String.valueOf(pricen);
        }
      }
      catch (JSONException e)
      {
      }
    }
    
    return null;
  }
  
  /**
   * The progress bar is shown through the UI thread, then one page is requested; for example,
   * offset 20 with a defaultLimit of 20 appends "&limit=20,20". The request carries the
   * attributes' ws_key.
   */
  final void loadProducts()
  {
    activity.runOnUiThread(new ShowProgressRunnable(this));
    String currentUrl = url + "&limit=" + offset+ "," + StoreBasket.defaultLimit;
    BaseDownloadTask bdt = new BaseDownloadTask(currentUrl,activity,responseHandler);
    bdt.wsKey = ResourceUtils.getStringOr(attributes, "ws_key","");
    bdt.start();
  }
  
  final void buildSearchUrl(String t)
  {
    // The term is URL-encoded and placed between encoded percent signs inside the name filter;
    // search results also request the description field.
    t = ResourceUtils.urlEncode(t);
    this.url = this.link + "api/products?output_format=JSON&display=[id,id_default_image,name,price,wholesale_price,unit_price_ratio,description]" +
      "&filter[active]=1" + "&filter[name]=%25[" + t + "]%25";
  }
  
  static void loadNextPage(StoreProductsList list)
  {
    // This touches the progress bar directly, so it must run on the UI thread. The offset moves
    // one page ahead before the request, for example from 0 to defaultLimit.
    list.progressBar.setVisibility(View.VISIBLE);
    list.offset += StoreBasket.defaultLimit;
    list.loadProducts();
  }
  
  /**
   * Always returns 0, the new offset.
   */
  static int resetOffset(StoreProductsList list)
  {
    list.offset = 0;
    return 0;
  }
  
  /**
   * Special prices are loaded before any product page so that prices can be derived, and the reply
   * goes to ProductsRefreshListener.
   */
  public final void fetchProducts()
  {
    if(this.url==null || this.url.length()<=0)
      return;
    
    SpecificPrices.getInstance(activity).loadPrices(new ProductsRefreshListener(this), link, attributes);
  }
  
  /**
   * Hands the message to SearchRunnable on the UI thread.
   */
  public final void showMessage(String message)
  {
    this.activity.runOnUiThread(new SearchRunnable(this, message));
  }
}
