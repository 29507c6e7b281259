/*
 * Binds the owning GalleryVideoList's JSONArray of items to RecyclerView rows, reading the image
 * path from key "f", the title from "t" and the date from "d". Views and styles are set up once
 * per holder in onCreateViewHolder. onBindViewHolder only fills in content and stores the position
 * in the row's tag, which ItemClickListener reads to open the details page.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.mimerex.Layout2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GalleryAdapter extends RecyclerView.Adapter {
    final GalleryVideoList owner;

    GalleryAdapter(GalleryVideoList galleryVideoList) {
        owner = galleryVideoList;
    }

    @Override
    public final int getItemCount() {
        // items stays null until GalleryListLoader has parsed a result.
        if (owner.items == null) {
            return 0;
        }
        return owner.items.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JSONObject item = null;
        GalleryItemHolder itemHolder = (GalleryItemHolder) viewHolder;
        try {
            item = owner.items.getJSONObject(position);
        } catch (JSONException ignored) {
        }

        String imagePath = ResourceUtils.getStringOr(item, "f", "");
        // placeholderResId is zeroed before each bind; an empty image path sets that id instead of
        // loading a URL.
        itemHolder.imageView.placeholderResId = 0;
        if (imagePath != null && imagePath.length() > 0) {
            // The path is appended to activeLink as is, so a base of "x/" and a path of "a.jpg"
            // give "x/a.jpg".
            String imageUrl = owner.activeLink + imagePath;
            itemHolder.imageView.setImageUrl(imageUrl);

        } else {
            itemHolder.imageView.setImageResource(itemHolder.imageView.placeholderResId);
        }

        itemHolder.titleView.setText(ResourceUtils.getStringOr(item, "t", ""));
        // With a launchCount of 2 the stored date is parsed as a PersianDate and shown converted
        // to Gregorian; otherwise the raw string is shown.
        if (owner.activity.launchCount == 2) {
            PersianDate d = new PersianDate(ResourceUtils.getStringOr(item, "d", ""));
            itemHolder.dateView.setText(PersianCalendar.persianToGregorian(d).toString());
        } else {
            itemHolder.dateView.setText(ResourceUtils.getStringOr(item, "d", ""));
        }

        itemHolder.rootLayout.setTag(Integer.valueOf(position));
        itemHolder.rootLayout.setOnClickListener(new ItemClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int len) {
        LinearLayout view = (LinearLayout) owner.activity.getLayoutInflater().inflate(Layout2.gallerylist_item, null);
        GalleryItemHolder holder = new GalleryItemHolder(this, view);

        // itemWidth is in dp and is converted to pixels for the row width; the height wraps its
        // content.
        int width = CommonUtils.dpToPx((int) owner.itemWidth, owner.activity);
        view.setLayoutParams(new AbsListView.LayoutParams(width, AbsListView.LayoutParams.WRAP_CONTENT));

        // The background bitmap is loaded from assets once for each new holder, not on each bind.
        holder.bgView.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.loadFromAssets("bg_gallery_videolist.png", (Context) owner.activity)));

        owner.dateStyle.applyTextLayout(holder.dateTitleView, owner.activity);
        owner.titleStyle.applyStyle(holder.titleView, owner.activity);
        owner.dateStyle.applyStyle(holder.dateView, owner.activity);

        return holder;
    }
}
