/*
 * Supplies the basket's list rows, where each position maps to a SmallTableRecord whose
 * fieldsValues string is parsed as a product JSON object. A row shows the product image, name and
 * count, plus a count-image button and a delete button. Each of these carries the row position as
 * its tag, so QuantityClickListener and DeleteItemClickListener can find the item. Rows are
 * inflated fresh on each call and styled from the basket list's scale, style and background
 * settings.
 */
package com.mimerex.components.store;

import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class BasketItemAdapter extends ArrayAdapter<Object> {
    final StoreBasketList basketList;

    public BasketItemAdapter(StoreBasketList storeBasketList) {
        super(storeBasketList.page, android.R.layout.simple_list_item_1);
        this.basketList = storeBasketList;
    }

    @Override
    public int getCount() {
        // The count comes from basketItems rather than the adapter's own array, so a null vector
        // shows an empty list.
        return this.basketList.basketItems == null ? 0 : this.basketList.basketItems.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        JSONObject productItem;
        SmallTableRecord record = (SmallTableRecord) this.basketList.basketItems.elementAt(i);
        try {
            // Unparseable record text leaves productItem null for the lookups below.
            productItem = new JSONObject(record.fieldsValues);
        } catch (JSONException e) {
            productItem = null;
        }
        LinearLayout layout = (LinearLayout) this.basketList.page.getLayoutInflater().inflate(Layout2.store_basket_item, null);
        OnlineImageView imageView = (OnlineImageView) layout.findViewById(ViewIds.lblImage);
        String image = ResourceUtils.getStringOr(productItem, "id_default_image", "");
        String id = ResourceUtils.getStringOr(productItem, "id", "");
        // Without an image id the image view is cleared, instead of loading a URL built from the
        // link, the product id and the image id.
        if (image == null || image.length() <= 0) {
            imageView.setImageBitmap(null);
        } else {
            imageView.setImageUrl(StoreBasket.productImageUrl(this.basketList.linkUrl, id, image));
        }
        // The width is rowIndex treated as dp, and -2 is WRAP_CONTENT for the height.
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(CommonUtils.dpToPx((int) (this.basketList.rowIndex * 1.0d), this.basketList.page), -2);
        TextView lbl = (TextView) layout.findViewById(ViewIds.lblTitle);
        lbl.setText(ResourceUtils.getStringOr(productItem, "name", ""));
        lbl.setTypeface(FontUtils.getTypeface(this.basketList.page));
        layout.setLayoutParams(lp);
        lbl = (TextView) layout.findViewById(ViewIds.lblCount);
        lbl.setText(StoreBasket.toPersianDigits(ResourceUtils.getStringOr(productItem, "count", "")));
        // The count label, the count image and the delete button all carry the position as their
        // tag.
        lbl.setTag(Integer.valueOf(i));
        lbl = (TextView) layout.findViewById(ViewIds.lblCountImage);
        lbl.setTag(Integer.valueOf(i));
        ViewGroup.LayoutParams countImageParams = lbl.getLayoutParams();
        String backgroundImage,pressBackgroundImage;
        ElementStyle elementStyle = new ElementStyle();
        // Images come from jahatStyle when it is set, and from fixed file names otherwise.
        if (this.basketList.jahatStyle != null) {
            backgroundImage = this.basketList.jahatStyle.backgroundImage;
            pressBackgroundImage = this.basketList.jahatStyle.pressBackgroundImage;
        } else {
            backgroundImage = "jahat2.png";
            pressBackgroundImage = "jahat1.png";
        }
        elementStyle.backgroundImage = backgroundImage;
        elementStyle.pressBackgroundImage = pressBackgroundImage;
        elementStyle.setWidth("5%");
        this.basketList.fragment.applyTextStyle(this.basketList.rowIndex, this.basketList.columnIndex, lbl, elementStyle, countImageParams);
        // One listener handles taps on both the count image and the count label.
        View.OnClickListener quantityClickListener = new QuantityClickListener(this);
        lbl.setOnClickListener(quantityClickListener);
        ((TextView) layout.findViewById(ViewIds.lblCount)).setOnClickListener(quantityClickListener);
        // The base font size times the list scale is applied to the whole row before the delete
        // button gets its own smaller size.
        FontUtils.applyFont(layout, FontUtils.getTypeface(this.basketList.page), this.basketList.scale * FontUtils.baseTextSize);
        float scale = this.basketList.scale;
        TextView btnDelete = (TextView) layout.findViewById(ViewIds.btnDelete);
        // The delete text is 70% of the scaled base size. For example, base 20 and scale 1.5 give
        // 21px.
        btnDelete.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (FontUtils.baseTextSize * scale * 0.7));
        btnDelete.setTag(Integer.valueOf(i));
        btnDelete.setOnClickListener(new DeleteItemClickListener(this));
        // The row background bitmap is replaced only when a state background style is set.
        if (this.basketList.stateBgStyle != null) {
            layout.findViewById(ViewIds.llstore_basket_item_bg).setBackgroundDrawable(new BitmapDrawable(this.basketList.stateBgStyle.loadBackgroundBitmap(this.basketList.page)));
        }
        return layout;
    }
}
