/*
 * Builds the product detail view: it inflates the store detail layout, reads the product JSON that
 * the host's params carry under "key", fills in image, title, base price and special price, styles
 * the buy button and quantity picker, and then asks ProductOptionCache for option data through
 * ProductDetailCallback. getSpecificPrice matches the product id against the SpecificPrices rules
 * to derive the price that is shown. The static helpers postDetailUpdate and loadProductOptions
 * work on an instance's shared fields (product, link, attributes, productOptionValues,
 * combinations) for the callback classes. showBuyConfirmDialog puts the product in the basket
 * before asking whether to finish the purchase or keep shopping.
 */
package com.mimerex.components.store;

import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.FormSpinner;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreProductDetail extends LinearLayout
{
  /**
   * Product JSON taken from the host's params; the constructor reads its id, default image id,
   * name and price, and loadProductOptions reads its associations.
   */
  JSONObject product;
  
  FirstPage activity;
  
  PageFragment2 fragment;
  
  JSONObject attributes;
  
  LinearLayout contentLayout;
  
  private int parentWidth;
  
  private int index;
  
  /**
   * Base address from the attributes' "link", used to build the product image URL and when loading
   * options.
   */
  String link;
  
  TextView colorLabel;
  
  FormSpinner countSpinner;

  private TextView titleView;

  private float scale;

  private ElementStyle buyStyle;

  private TextView buyButton;

  EditText countInput;

  /**
   * Value of the attributes' "mode"; when it contains "payAtPlace", the count spinner is hidden
   * and a free text count field is shown instead.
   */
  private String mode="";
  
  public static void noOp()
  {
    
  }
  
  /**
   * The product is added to the basket and the badges are refreshed before the dialog is shown, so
   * both callbacks run with the item already in the basket. The ok button reads finalization_buy
   * and the cancel button reads continute. The screen size is passed to applyTextStyle in dp.
   */
  public static void showBuyConfirmDialog(final FirstPage act, PageFragment2 fragment, 
    JSONObject prod, int count,DialogCallback callback,DialogCallback cancelCallback)
  {
    StoreBasket.addToBasket(prod, count, act);
    StoreBasketButton.refreshBadges(act);
    int w = CommonUtils.pxToDp(act.getScreenWidth(), act);
    int h = CommonUtils.pxToDp(act.getScreenHeight(), act);
    
    ConfirmDialog dlg = new ConfirmDialog(act, act.getString(StringIds.msg_buy), "", callback, cancelCallback,Layout2.dialog_buy_confirm);
    
    ElementStyle style = new ElementStyle();
    // A configured "btn_continue" style supplies the cancel button images; otherwise the bundled
    // btn_continue1 and btn_continue2 images are used.
    ElementStyle cprod = StoreBasket.getProduct("btn_continue");
    if(cprod!=null)
    {
      style.backgroundImage = cprod.backgroundImage;
      style.pressBackgroundImage = cprod.pressBackgroundImage;
    }
    else
    {
      style.backgroundImage = "btn_continue1.png";
      style.pressBackgroundImage = "btn_continue2.png";
    }
    style.paddingBottom = "20";
    style.paddingLeft = "30";
    style.paddingTop = "20";
    style.paddingRight = "30";
    style.marginLeft = "10";
    
    fragment.applyTextStyle(w, h, dlg.cancelButton, style, (LinearLayout.LayoutParams) dlg.cancelButton.getLayoutParams());
    // A fresh style keeps the ok button from inheriting the cancel button's images and left
    // margin.
    style = new ElementStyle();
    style.paddingBottom = "20";
    style.paddingLeft = "10";
    style.paddingTop = "20";
    style.paddingRight = "10";
    fragment.applyTextStyle(w, h, dlg.okButton, style, (LinearLayout.LayoutParams) dlg.okButton.getLayoutParams());;
    float scale = FontUtils.getScale(act);
    // Dialog text gets 80% of the base-scaled font size; for example, a baseScale of 20 and a
    // device scale of 1.5 give 20*1.5*0.8 = 24.
    scale = (float) (FontUtils.baseScale * scale * 0.8);
    FontUtils.applyScale(dlg.contentLayout, scale);   
    
    dlg.okButton.setText(act.getString(StringIds.finalization_buy));
    dlg.cancelButton.setText(act.getString(StringIds.continute));
    
    dlg.show();
  }
  
  private OnClickListener imageClickListener = new ImageClickListener(this);
  
  OnClickListener itemClickListener;
  {
    itemClickListener = new ColorSwatchClickListener(this);
  }
  
  /**
   * Filled by loadProductOptions from the product's associations; both stay null until then.
   */
  JSONArray productOptionValues;
  JSONArray combinations;
  
  public StoreProductDetail(FirstPage activity, JSONObject attributes, PageFragment2 fragment, int width,
    int index)
  {
    super(activity);
    this.activity = activity;
    this.attributes = attributes;
    this.fragment = fragment;
    parentWidth = width;
    this.index = index;
    this.link = ResourceUtils.getStringOr(this.attributes, "link", "");
    mode = ResourceUtils.getStringOr(this.attributes, "mode", "");

    setOrientation(LinearLayout.VERTICAL);
    // Common text scale for this view: 80% of the device font scale, later multiplied by baseScale
    // and by a per-label factor.
    scale = 0.8f * FontUtils.getScale(activity);
    buyStyle = StoreBasket.getProduct("buy2");
    
    contentLayout = (LinearLayout) activity.getLayoutInflater().
        inflate(Layout2.store_detail,null);
    
    // Every findViewById below searches this view's children, so contentLayout must be added here
    // before any lookup.
    addView(contentLayout);
    colorLabel = (TextView) contentLayout.findViewById(ViewIds.lblColor);    
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    contentLayout.setLayoutParams(lp);
    
    this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    // the product comes in the host's arguments
    Hashtable arguments = this.fragment.getHost().params;    
    // The cast expects the value under "key" to be a JSONObject.
    product = (JSONObject) arguments.get("key");
    
    OnlineImageView image = (OnlineImageView) findViewById(ViewIds.lblImage);
    image.setOnClickListener(imageClickListener);
    
    String idDefaultImage = ResourceUtils.getStringOr(product, "id_default_image", "");
    String productID = ResourceUtils.getStringOr(product, "id", "");
    
    // The image URL is derived from link, product id and default image id, and it is also stored
    // as the view's tag.
    String url = StoreBasket.productImageUrl(link, productID, idDefaultImage);
    image.setImageUrl(url);
    image.setTag(url);
    
    // The image is made square at 40% of the given width after converting dp to px; for example,
    // width 300 gives sides of 0.4 times dpToPx(300).
    int newWidth = (int)(CommonUtils.dpToPx(width, activity)*0.4);
    LayoutParams layoutParams = (LayoutParams) image.getLayoutParams(); 

    layoutParams.width = newWidth;
    layoutParams.height = newWidth;
    image.setLayoutParams(layoutParams);   
    
    // From here on, width is 90% of parentWidth in px and is used for this view's final layout
    // params; for example, parentWidth 400 gives dpToPx(360).
    width= (int)(parentWidth*0.9);
    width= CommonUtils.dpToPx(width, activity);
    
    titleView = (TextView) findViewById(ViewIds.lblTitle);
    titleView.setText(ResourceUtils.getStringOr(product, "name", ""));
    titleView.setTypeface(FontUtils.getTypeface(activity));
    
    TextView price = (TextView) findViewById(ViewIds.lblPrice);
    price.setBackgroundDrawable(ElementStyle.createStateBackground(0xffeff0f4, 0xffeff0f4,
      CommonUtils.dpToPx(15, activity), 0xffeff0f4, 0));
    
    View priceBorder = findViewById(ViewIds.llPrice);
    lp = (LinearLayout.LayoutParams) priceBorder.getLayoutParams();
    // The price box is 38% of the parent width, converted from dp to px.
    lp.width =  CommonUtils.dpToPx((int)(parentWidth*0.38), activity);
    priceBorder.setLayoutParams(lp);
    
    TextView discountPrice = (TextView) findViewById(ViewIds.lblDiscount);
    discountPrice.setPaintFlags(discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

    //note that both prices are in tomans
    String priceStr = ResourceUtils.getStringOr(product, "price", "");
    priceStr = StoreBasket.stripDecimals(priceStr);
    
    // Null means no price rule matches this product id, which leads to the first branch below.
    String specPriceStr = getSpecificPrice(product, priceStr);
    
    
    // A special price that is empty, "false" or not a positive number is ignored, and the base
    // price is shown instead; the base price is replaced by "-" when it fails the same tests, so a
    // price of "0" shows "-".
    if(specPriceStr == null || specPriceStr.length()<=0 || 
      specPriceStr.compareTo("false")==0 || CommonUtils.parseInt(specPriceStr, 0)<=0)
    {
      price.setText((priceStr==null || priceStr.length()<=0 || 
          priceStr.compareTo("false")==0 || CommonUtils.parseInt(priceStr, 0)<=0)?"-":(StoreBasket.toPersianDigits(CommonUtils.groupThousands(priceStr))+" "+activity.getString(StringIds.tomans)));
    }
    else
    {
      // A valid special price becomes the main price, and the base price is shown struck through
      // in the discount label; the discount label stays empty when the base price string is empty.
      price.setText(StoreBasket.toPersianDigits(CommonUtils.groupThousands(specPriceStr)) + " " + activity.getString(StringIds.tomans));
      
      if(priceStr != null && priceStr.length() > 0)
      {
        discountPrice.setPaintFlags(discountPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountPrice.setText(StoreBasket.toPersianDigits(CommonUtils.groupThousands(priceStr)) + " " + activity.getString(StringIds.tomans));      
      }
    }
    
    TextView button = (TextView) findViewById(ViewIds.btnBuy);
    button.setOnClickListener(new BuyClickListener(this));
    
    // These params replace the ones set on this view earlier, because the last setLayoutParams
    // call wins.
    AbsListView.LayoutParams lp1 = new AbsListView.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
    setLayoutParams(lp1);
    
    // btnBuy is looked up again; it is the same view that received the BuyClickListener above.
    buyButton = (TextView) findViewById(ViewIds.btnBuy);
    this.fragment.applyTextStyle(parentWidth, this.index, buyButton, buyStyle, 
        (LinearLayout.LayoutParams) buyButton.getLayoutParams());
    setupCountSpinner();
    
    // applyFont sets one size for all text in the layout, so the four label sizes that follow must
    // come after it or they would be overwritten; for example, the count title gets 1.4 times the
    // common size.
    FontUtils.applyFont(contentLayout, FontUtils.getTypeface(activity), scale * FontUtils.baseScale);
    ((TextView)findViewById(ViewIds.lblCountTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      (float) (scale * FontUtils.baseScale * 1.4));

    ((TextView)findViewById(ViewIds.lblPrice)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      (float) (scale * FontUtils.baseScale * 1.3));    
    ((TextView)findViewById(ViewIds.lblPriceTitle)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      (float) (scale * FontUtils.baseScale * 0.85));
    ((TextView)findViewById(ViewIds.lblDiscount)).setTextSize(TypedValue.COMPLEX_UNIT_PX, 
      (float) (scale * FontUtils.baseScale * 0.85));
    
    //background
    ElementStyle bg_up = StoreBasket.getProduct("details_bg");

    // A configured details_bg style puts its normal bitmap behind the top area and its pressed
    // bitmap behind the title; without it, the layout keeps its own backgrounds.
    if(null != bg_up)
    {
      LinearLayout ell = (LinearLayout) contentLayout.findViewById(ViewIds.llstore_bg_up);
      ell.setBackgroundDrawable(new BitmapDrawable(bg_up.loadBackgroundBitmap(activity)));
      titleView.setBackgroundDrawable(new BitmapDrawable(bg_up.loadPressBackgroundBitmap(activity)));
    }
    
    // Option data is requested last, once every view is set up, and is handed to
    // ProductDetailCallback.
    ProductOptionCache.getInstance(activity).loadOptions(new ProductDetailCallback(this), link, this.attributes);
  }
  
  // selected state is filled with selectedColor and gets a red border
  static Drawable createSelectionDrawable(int normalColor, int selectedColor, int strokeWidth)
  {
    // The selected state must be added before the empty state set, because StateListDrawable uses
    // the first matching entry and an empty set matches every state. The red border is strokeWidth
    // px wide.
    StateListDrawable states = new StateListDrawable();
    GradientDrawable selected = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
      new int[]{selectedColor, selectedColor, selectedColor});
    selected.setCornerRadius(0.0f);
    selected.setStroke(strokeWidth, 0xffff0000);
    states.addState(new int[]{android.R.attr.state_selected}, selected);
    GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
      new int[]{normalColor, normalColor, normalColor});
    states.addState(new int[0], normal);
    return states;
  }
  
  /**
   * Returns the derived price, as a string, for the first special price entry whose id_product
   * equals the product's id. Returns null when the price list is not loaded or no entry matches.
   * Entries that cannot be read as JSON objects are skipped.
   */
  private String getSpecificPrice(JSONObject product2, String price)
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
          // Example: a base price of 1000 with entry price 2 and reduction 0.1 gives 1000 +
          // (int)(2*1000*0.1) = 1200; an entry price or reduction of 0 leaves the base price
          // unchanged.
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
   * In payAtPlace mode the text field is shown in place of the spinner, but the spinner is still
   * configured below either way.
   */
  private void setupCountSpinner()
  {
    countSpinner = (FormSpinner) findViewById(ViewIds.spCount);    
    countInput = (EditText) findViewById(ViewIds.etCount);
    
    if(mode!=null && mode.indexOf("payAtPlace")>=0)
    {
      countSpinner.setVisibility(View.GONE);
      countInput.setVisibility(View.VISIBLE);
    }
    
    String[] nums = new String[]{"۱","۲","۳","۴","۵","۶","۷","۸","۹",
        "۱۰","۱۱","۱۲","۱۳","۱۴","۱۵","۱۶","۱۷","۱۸","۱۹","۲۰"};
    StringBuilder sb = new StringBuilder();
    // Each number gets a leading comma, and substring(1) later drops the first one, giving a
    // comma-separated list of 1 to 20 in Persian digits.
    for(int i=0;i<nums.length;i++)
      sb.append(","+nums[i]);
    
    JSONObject sp = new JSONObject();
    JSONObject style = new JSONObject();
    // If any put throws, the remaining entries are skipped and the spinner is set up with whatever
    // was added.
    try
    {
      // A configured "bu1" style supplies the spinner images, otherwise the bundled bu11 and bu12
      // images are used; the keys are spelled backgroungImage.
      ElementStyle countStyle = StoreBasket.getProduct("bu1");
      if(countStyle!=null)
      {
        
        style.put("backgroungImage", countStyle.backgroundImage);
        style.put("pressBackgroungImage", countStyle.pressBackgroundImage);
      }
      else
      {
        style.put("backgroungImage", "bu11.png");
        style.put("pressBackgroungImage", "bu12.png");
      }
      style.put("align", "right");
      style.put("vAlign", "center");
      style.put("height", "45");
      style.put("textSize", "24");
      style.put("textColor", "#ff73CAC1");
      style.put("fontFamily", "font/Far_Yekan.ttf");
      sp.put("style", style);

      JSONObject arrowStyle = new JSONObject();
      // The arrow uses the same fallback: the "down" style, or the bundled down2 and down1 images.
      ElementStyle arrowStype = StoreBasket.getProduct("down");
      if(arrowStype!=null)
      {
        
        arrowStyle.put("backgroungImage", arrowStype.backgroundImage);
        arrowStyle.put("pressBackgroungImage", arrowStype.pressBackgroundImage);
      }
      else
      {
        arrowStyle.put("backgroungImage", "down2.png");
        arrowStyle.put("pressBackgroungImage", "down1.png");
      }

      arrowStyle.put("align", "center");
      arrowStyle.put("vAlign", "center");
      arrowStyle.put("height", "45");
      arrowStyle.put("width", "95%");
      arrowStyle.put("fontFamily", "font/BTITRBD.TTF");
      sp.put("arrowStyle", arrowStyle);
      sp.put("text", sb.substring(1));
    }
    catch (JSONException e)
    {
    }
    
    countSpinner.setup(sp, fragment,activity);
    
    // The same style JSON is turned into an ElementStyle and applied with zero width and height
    // arguments to set the spinner's params.
    ElementStyle elementStyle = new ElementStyle(style);
    this.fragment.applyTextStyle(0, 0, countSpinner, elementStyle, (LinearLayout.LayoutParams) countSpinner.getLayoutParams());
  }
  
  /**
   * Posts DescriptionViewLoader to the UI thread, so its view work runs there whatever thread
   * calls this.
   */
  static void postDetailUpdate(StoreProductDetail detail)
  {
    detail.activity.runOnUiThread(new DescriptionViewLoader(detail));
  }
  
  /**
   * Does nothing when product is null. If associations, product_option_values or combinations is
   * missing, the JSONException ends the method with the fields kept as read so far, and options
   * are not reloaded.
   */
  static void loadProductOptions(StoreProductDetail detail)
  {
    if (detail.product != null)
    {
      try
      {
        JSONObject associations = detail.product.getJSONObject("associations");
        detail.productOptionValues = associations.getJSONArray("product_option_values");
        detail.combinations = associations.getJSONArray("combinations");
      }
      catch (JSONException e)
      {
        return;
      }
      if (detail.productOptionValues != null)
      {
        // Option data is loaded again, this time into ProductDetailUiCallback.
        ProductOptionCache.getInstance(detail.activity).loadOptions(new ProductDetailUiCallback(detail), detail.link, detail.attributes);
        return;
      }
    }
  }
}
