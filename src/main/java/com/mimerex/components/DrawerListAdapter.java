/*
 * Builds each row of a drawer list from a Vector of ListItem objects, choosing one of three row
 * kinds per item. Items whose value is "header" become a full-width ImageView, and items with no
 * usable label become a blank full-width TextView. All other items inflate a row layout with a
 * styled label and an icon. Sizes are converted to dp once in the constructor and handed, with an
 * ElementStyle, to the fragment's applyDimensions, which fills the layout params of each image or
 * text view.
 */
package com.mimerex.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import java.util.Vector;

public final class DrawerListAdapter extends ArrayAdapter {
    private FirstPage activity;
    private int columnWidth;
    private PageFragment2 fragment;
    int headerWidth = 0, iconWidth = 0;
    private Vector items;
    private ElementStyle textStyle;

    public DrawerListAdapter(FirstPage activity, final Vector items, final ElementStyle textStyle, final PageFragment2 fragment, final int columnWidth) {
        super(activity, Layout2.master_drawer_list_item);
        this.activity = activity;
        this.items = items;
        this.textStyle = textStyle;
        this.fragment = fragment;
        // columnWidth arrives in pixels; headerWidth is taken from the screen width and iconWidth
        // from the screen height, and each is converted from px to dp.
        this.columnWidth = CommonUtils.pxToDp(columnWidth, activity);
        this.headerWidth = CommonUtils.pxToDp(activity.getScreenWidth(), activity);
        this.iconWidth = CommonUtils.pxToDp(activity.getScreenHeight(), activity);
    }

    @Override
    public final int getCount() {
        // The superclass is given no list, so the row count comes from items alone.
        return this.items.size();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call builds a new view.
        ListItem item = (ListItem) this.items.get(position);
        ElementStyle itemStyle = item.style;
        if (item.value.equals("header")) {
            ImageView imageView = new ImageView(this.activity);
            imageView.setBackgroundDrawable(itemStyle.getBackgroundDrawable(this.activity));
            // Only the background image is copied from the item's style, and the width is forced
            // to 100%.
            ElementStyle newStyle = new ElementStyle();
            newStyle.setWidth("100%");
            newStyle.backgroundImage = item.style.backgroundImage;
            // Starts at 0 by 0; applyDimensions sets the real size before the params are attached.
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(0, 0);
            this.fragment.applyDimensions(imageView, layoutParams, this.columnWidth, this.headerWidth, newStyle);
            imageView.setLayoutParams(layoutParams);
            return imageView;
        } else if (item.label == null || item.label.length() <= 0
                || item.label.compareTo("null") == 0) {
            // Reached for a null or empty label or the literal text "null"; the row is a blank
            // spacer sized like a header.
            TextView textView = new TextView(this.activity);
            textView.setBackgroundDrawable(itemStyle.getBackgroundDrawable(this.activity));
            ElementStyle newStyle = new ElementStyle();
            newStyle.setWidth("100%");
            newStyle.backgroundImage = item.style.backgroundImage;
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(0, 0);
            this.fragment.applyDimensions(textView, layoutParams, this.columnWidth, this.headerWidth, newStyle);
            textView.setLayoutParams(layoutParams);
            return textView;
        } else {
            int layout = Layout2.master_drawer_list_item;
            // An align of "left" picks the left-aligned layout; any other or missing align keeps
            // the default layout.
            if (itemStyle.align != null && itemStyle.align.compareTo("left") == 0) {
                layout = Layout2.master_drawer_list_item_left;
            }

            LayoutInflater layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            LinearLayout listItemView = (LinearLayout) layoutInflater.inflate(layout, parent, false);
            TextView textView = (TextView) listItemView.findViewById(ViewIds.text1);
            int color = this.textStyle.textColorValue;
            // A color of 0 leaves the text color that the layout defines.
            if (color != 0) {
                textView.setTextColor(color);
            }

            textView.setTypeface(FontUtils.getTypeface(this.activity));
            float fontScale = FontUtils.getFontScale(this.activity);
            // The size is in pixels: the base font size times the font scale, so 20 px at a scale
            // of 1.5 gives 30 px.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.baseFontSize * fontScale);
            ImageView imageView = (ImageView) listItemView.findViewById(ViewIds.img1);
            textView.setText(item.label);
            imageView.setBackgroundDrawable(itemStyle.getBackgroundDrawable(this.activity));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The icon is sized from iconWidth with the item's own style, unlike the header and
            // spacer rows.
            this.fragment.applyDimensions(imageView, layoutParams, this.iconWidth, this.headerWidth, itemStyle);
            imageView.setLayoutParams(layoutParams);
            return listItemView;
        }

    }
}
