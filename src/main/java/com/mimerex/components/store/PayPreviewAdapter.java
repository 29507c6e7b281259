/*
 * Lists the basket items on the payment preview, one row per stored record. Each row is freshly
 * inflated and filled from the record's JSON fields: image, name, count and line total, with
 * digits converted by StoreBasket. Sizes come from the preview's itemWidth and scale, and the
 * count and price views are tagged with the row position.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PayPreviewAdapter extends ArrayAdapter {
  final StorePayPreview preview;
  @Override
  public final int getCount() {
    // Null items count as an empty list, so no rows are requested.
    if (preview.items == null)
      return 0;
    else
      return preview.items.size();
  }
  @Override
  public final View getView(int position, View view, ViewGroup viewParent) {
    SmallTableRecord record = (SmallTableRecord)preview.items.elementAt(position);
    FirstPage page = preview.activity1;
    JSONObject item = null;
    try {
      // A parse failure is ignored and item stays null for the lookups below.
      item = new JSONObject(record.fieldsValues);
    } catch (JSONException e) {
    }
    // A new row is inflated on every call; the recycled view passed in is not reused.
    view = page.getLayoutInflater().inflate(Layout2.store_pay_preview_item, null);
    OnlineImageView imageView = (OnlineImageView) view.findViewById(ViewIds.lblImage);
    String imageId = ResourceUtils.getStringOr(item, "id_default_image", "");
    String productId = ResourceUtils.getStringOr(item, "id", "");
    String
        url = StoreBasket.productImageUrl(preview.link, productId, imageId);
    imageView.setImageUrl(url);
    // The image is a square 30% of itemWidth, e.g. itemWidth 200 gives 60 by 60.
    int imageSize = (int) (preview.itemWidth * 0.3);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
    layoutParams.width = imageSize;
    layoutParams.height = imageSize;
    imageView.setLayoutParams(layoutParams);
    imageSize = (int) (preview.itemWidth * 1.0D);
    // The row width is itemWidth converted from dp to pixels; its height wraps the content (-2).
    int itemWidth = CommonUtils.dpToPx(imageSize, preview.activity1);
    TextView nameView = (TextView) view.findViewById(ViewIds.lblTitle);
    nameView.setText(ResourceUtils.getStringOr(item, "name", ""));
    nameView.setTypeface(FontUtils.getTypeface((Context) preview.activity1));
    view.setLayoutParams(new AbsListView.LayoutParams(itemWidth, -2));
    TextView countView = (TextView) view.findViewById(ViewIds.lblCount);
    String count = ResourceUtils.getStringOr(item, "count", "");
    countView.setText(StoreBasket.toPersianDigits(count));
    countView.setTag(Integer.valueOf(position));
    TextView priceView = (TextView) view.findViewById(ViewIds.lblPrice);
    int price = CommonUtils.parseInt(StoreBasket.getProductPrice(item), 0);
    // The line total is unit price times count, with 0 as the parse fallback; e.g. price 1500 and
    // count 3 give 4500, which is then grouped by thousands and shown in Persian digits.
    price *= CommonUtils.parseInt(count, 0);
    priceView.setText(StoreBasket.toPersianDigits(
      CommonUtils.groupThousands(price + "")
    ));
    priceView.setTag(Integer.valueOf(position));
    Typeface typeface = FontUtils.getTypeface((Context) preview.activity1);
    // Text size is scaled by the preview's scale times the global size factor.
    FontUtils.applyTypeface(view, typeface, preview.scale * FontUtils.sizeFactor);
    return view;
  }
  public PayPreviewAdapter(StorePayPreview storePayPreview) {
    super(storePayPreview.activity1, android.R.layout.simple_list_item_1);
    preview = storePayPreview;
  }
}
