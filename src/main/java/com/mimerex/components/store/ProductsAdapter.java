/*
 * Adapts the product list's JSON array to RecyclerView rows. onCreateViewHolder inflates a row and
 * applies sizing and styles that are the same for every row, derived from list.itemCount.
 * onBindViewHolder then fills the image, title, favorite style and price for one position, and
 * tags views with the product JSON and the position for the click listeners. The row count follows
 * list.products, which ProductsResponseHandler grows page by page; while it is null the list shows
 * no rows.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

final class ProductsAdapter
extends RecyclerView.Adapter {
    final StoreProductsList list;

    private ProductsAdapter(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    /**
     * The byte parameter is never read; it only selects this constructor, which delegates to the
     * private one.
     */
    ProductsAdapter(StoreProductsList storeProductsList, byte by) {
        this(storeProductsList);
    }

    @Override
    public final int getItemCount() {
        if (this.list.products == null) return 0;
        return this.list.products.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ProductViewHolder productViewHolder = (ProductViewHolder)viewHolder;
        JSONObject jSONObject = null;
        try {
            // If the entry cannot be read as an object, jSONObject stays null and the rest of the
            // method still runs with it.
            jSONObject = this.list.products.getJSONObject(n);
        }
        catch (JSONException jSONException) {
            // empty catch block
        }
        // With an image id, the URL is built from the list link, the product id and the image id.
        // Otherwise the view's placeholder resource is set, which also replaces an image left over
        // in a recycled holder.
        String string2 = ResourceUtils.getStringOr(jSONObject, "id_default_image", "");
        if (string2 != null && string2.length() > 0) {
            String string3 = ResourceUtils.getStringOr(jSONObject, "id", "");
            String string4 = StoreBasket.productImageUrl(this.list.link, string3, string2);
            productViewHolder.image.setImageUrl(string4);
        } else {
            productViewHolder.image.setImageResource(productViewHolder.image.placeholderResId);
        }
        productViewHolder.titleView.setText(ResourceUtils.getStringOr(jSONObject, "name", ""));
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)productViewHolder.favoriteButton.getLayoutParams();
        // The style defaults to favoriteSelectedStyle and switches to favoriteStyle only when
        // findFavoriteItems returns a non-empty vector for this product's id.
        ElementStyle elementStyle = this.list.favoriteSelectedStyle;
        Vector vector = StoreBasket.findFavoriteItems((Context)this.list.activity, ResourceUtils.getStringOr(jSONObject, "id", ""));
        if (vector != null && vector.size() > 0) {
            elementStyle = this.list.favoriteStyle;
        }
        // itemCount is passed as both size arguments, and the layout params are handed in and then
        // set back on the button.
        this.list.fragment.applyTextStyle(this.list.itemCount, this.list.itemCount, productViewHolder.favoriteButton, elementStyle, layoutParams);
        productViewHolder.favoriteButton.setLayoutParams(layoutParams);
        productViewHolder.favoriteButton.setTag(jSONObject);
        // Tagging the button with the product JSON tells the shared click listener which product
        // to toggle.
        productViewHolder.favoriteButton.setOnClickListener(this.list.viewClickListener);
        String string5 = StoreBasket.stripDecimals(ResourceUtils.getStringOr(jSONObject, "price", ""));
        productViewHolder.priceTitleView.setTextColor(this.list.buttonStyle.textColorValue);
        // Cleared on every bind because a recycled holder may still show a previous product's old
        // price.
        productViewHolder.discountView.setText("");
        // getSpecificPrice receives the stripped regular price. Its result is used only if it is
        // non-empty, not "false", and parses to a positive number. For example, a result of
        // "85000" becomes the main price while a regular "100000" moves to discountView.
        String string6 = this.list.getSpecificPrice(jSONObject, string5);
        if (string6 != null && string6.length() > 0 && string6.compareTo("false") != 0 && CommonUtils.parseInt(string6, 0) > 0) {
            // show the discounted price and strike through the regular one
            string6 = CommonUtils.groupThousands(string6);
            productViewHolder.priceView.setText(StoreBasket.toPersianDigits(string6) + " " + this.list.activity.getString(StringIds.tomans));
            if (string5 != null && string5.length() > 0) {
                // The flag is OR-ed into the existing paint flags, so the view's other flags are
                // kept.
                productViewHolder.discountView.setPaintFlags(16 | productViewHolder.discountView.getPaintFlags());
                productViewHolder.discountView.setText(StoreBasket.toPersianDigits(CommonUtils.groupThousands(string5)) + " " + this.list.activity.getString(StringIds.tomans));
            }
        } else if (string5 == null || string5.length() <= 0 || string5.compareTo("false") == 0 || CommonUtils.parseInt(string5, 0) <= 0) {
            productViewHolder.priceView.setText("-");
        } else {
            // Thousands are grouped first, then the digits are converted, then the
            // StringIds.tomans text is appended.
            productViewHolder.priceView.setText(StoreBasket.toPersianDigits(CommonUtils.groupThousands(string5)) + " " + this.list.activity.getString(StringIds.tomans));
        }
        // The position is stored as an Integer tag for ItemClickListener, and a new listener is
        // created on each bind.
        productViewHolder.root.setTag(n);
        productViewHolder.root.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // Inflated without a parent, so the root's layout params are set explicitly below.
        LinearLayout linearLayout = (LinearLayout)this.list.activity.getLayoutInflater().inflate(Layout2.store_products_item, null);
        ProductViewHolder productViewHolder = new ProductViewHolder(this, linearLayout);
        FontUtils.applyFont(linearLayout, FontUtils.getTypeface((Context)this.list.activity), this.list.buyStyle.textSize);
        // The row width is 95% of itemCount in dp, truncated to an int: an itemCount of 300 gives
        // 285 dp. The image below uses 20%, so 300 gives a 60 dp square.
        int n2 = CommonUtils.dpToPx((int)(this.list.itemCount * 0.95), this.list.activity);
        linearLayout.setLayoutParams(new AbsListView.LayoutParams(n2, -2));
        // Without productBgStyle, the layout's own backgrounds stay. Otherwise llRight gets the
        // pressed bitmap and llLeft the normal one.
        if (this.list.productBgStyle != null) {
            linearLayout.findViewById(ViewIds.llRight).setBackgroundDrawable(new BitmapDrawable(this.list.productBgStyle.loadPressBackgroundBitmap(this.list.activity)));
            linearLayout.findViewById(ViewIds.llLeft).setBackgroundDrawable(new BitmapDrawable(this.list.productBgStyle.loadBackgroundBitmap(this.list.activity)));
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)productViewHolder.image.getLayoutParams();
        layoutParams.width = CommonUtils.dpToPx((int)(this.list.itemCount * 0.2), this.list.activity);
        layoutParams.height = layoutParams.width;
        productViewHolder.image.setLayoutParams(layoutParams);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams)productViewHolder.buyButton.getLayoutParams();
        this.list.fragment.applyTextStyle(this.list.itemCount, this.list.itemCount, productViewHolder.buyButton, this.list.buyStyle, layoutParams2);
        // The horizontal margins are set after applyTextStyle, so zero is the final value they
        // carry.
        layoutParams2.leftMargin = 0;
        layoutParams2.rightMargin = 0;
        productViewHolder.buyButton.setLayoutParams(layoutParams2);
        productViewHolder.titleView.setTextColor(this.list.buttonStyle.textColorValue);
        productViewHolder.titleView.setTypeface(FontUtils.getTypeface((Context)this.list.activity));
        return productViewHolder;
    }
}
