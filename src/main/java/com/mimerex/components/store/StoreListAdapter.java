/*
 * Grid adapter for StoreParentList's entries, read from its JSON items array. Each cell shows the
 * entry name and a thumbnail built from baseLink and the entry id, tinted with one of four colours
 * in turn. Cells are reused through convertView, except that the first cell is kept in
 * firstItemView and returned unchanged on later requests for position 0.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class StoreListAdapter extends ArrayAdapter {
  // The first row is kept and handed back as is on later calls.
  private View firstItemView;
  final StoreParentList parentList;

  public StoreListAdapter(StoreParentList parentList0) {
    super(parentList0.page, android.R.layout.simple_list_item_1);
    parentList = parentList0;
  }

  @Override
  public final int getCount() {
    if (parentList.items == null) return 0;
    return parentList.items.length();
  }

  @Override
  public final View getView(int index, View convertView, ViewGroup parent) {
    RelativeLayout relativelayout;
    OnlineImageView onlineimageview;
    TextView textview;
    int width;
    int height;
    JSONObject jsonobject;
    // Position 0 is built once; later calls return the cached view without rebinding it.
    if (index == 0 && firstItemView != null)
      return firstItemView;
    jsonobject = null;
    try {
      // A bad entry leaves jsonobject null, and the cell is still drawn.
      jsonobject = parentList.items.getJSONObject(index);
    } catch (JSONException jsonexception) { }
    // itemHeight serves as the cell width; the cell height is 1.1 times it.
    int itemWidth = parentList.itemHeight;
    // The cached first view is never recycled into another position, since that would change the
    // cell returned for index 0.
    if(convertView == null || convertView == firstItemView){
      relativelayout = (RelativeLayout) parentList.page.getLayoutInflater().inflate(Layout2.store_item, null);
      AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(itemWidth, (int)(itemWidth * 1.1f));
      relativelayout.setLayoutParams(layoutParams);
      onlineimageview = (OnlineImageView) relativelayout.findViewById(ViewIds.iivStore);
      RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) onlineimageview.getLayoutParams();
      // The square image is 1.1 times the width less 55 dp; e.g. width 300 with 55 dp equal to 110
      // px gives 220 by 220.
      imageLayout.width = (int) (itemWidth * 1.1f - CommonUtils.dpToPx(55, parentList.page));
      imageLayout.height = imageLayout.width;
      onlineimageview.setLayoutParams(imageLayout);
      textview = (TextView) relativelayout.findViewById(ViewIds.tvTitle);
      textview.setTypeface(FontUtils.getTypeface((Context) parentList.page));
      textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, parentList.style.textSize);
      // A configured background style wins; otherwise a split background with the list's border
      // width on all four sides is used.
      Drawable drawable =	parentList.backgroundStyle != null? parentList.backgroundStyle.getBackgroundDrawable(parentList.page):
        ElementStyle.createSplitBackground(-4539718, 0.0F, parentList.borderWidth, parentList.borderWidth,
        parentList.borderWidth, parentList.borderWidth);
      relativelayout.setBackgroundDrawable(drawable);
      width = imageLayout.width;
      height = imageLayout.height;
    }else{
      relativelayout = (RelativeLayout) convertView;
      onlineimageview = (OnlineImageView) relativelayout.findViewById(ViewIds.iivStore);
      textview = (TextView) relativelayout.findViewById(ViewIds.tvTitle);
      RelativeLayout.LayoutParams imageLayout = (RelativeLayout.LayoutParams) onlineimageview.getLayoutParams();
      // Recycled cells keep the image size set at inflation, which is read back for the image
      // request.
      width = imageLayout.width;
      height = imageLayout.height;
    }
    // Colours cycle every four items, e.g. index 5 uses colors[1], so colors must hold at least
    // four entries.
    int colorId = parentList.colors[index % 4];
    String title = ResourceUtils.getStringOr(jsonobject, "name", "");
    textview.setText(title);
    ColorStateList textColors = ElementStyle.createColorStateList(colorId, -4539718);
    textview.setTextColor(textColors);
    ImageView colorView = (ImageView) relativelayout.findViewById(ViewIds.tvColor);
    Drawable background = ElementStyle.createStateBackground(colorId, -4539718, 0, 0, 0);
    colorView.setBackgroundDrawable(background);
    String storeId = ResourceUtils.getStringOr(jsonobject, "id", "");
    // The thumbnail path follows the entry id, e.g. id 7 gives baseLink + img/c/7-0_thumb.jpg.
    String url = parentList.baseLink + "img/c/" + storeId + "-0_thumb.jpg";
    onlineimageview.setImageUrl(url, width, height);
    // The cell is cached after binding, so the cached view already shows the first entry.
    if (index == 0)
      firstItemView = relativelayout;
    return relativelayout;
  }

}
