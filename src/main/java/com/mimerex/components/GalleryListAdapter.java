/*
 * Adapter for the gallery list. It shows one row per entry in the view's items array, with an
 * image, a title whose alignment depends on the text, and a date. Rows are created from
 * gallerylist_item with the list's styles and background. Binding fills them and stores the
 * position as the container tag, which GalleryItemClickListener reads back to open that entry's
 * detail page.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.mimerex.Layout2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GalleryListAdapter extends RecyclerView.Adapter {
    final GalleryListView view;

    private GalleryListAdapter(GalleryListView view) {
        this.view = view;
    }

    @Override
    public final int getItemCount() {
        // items is null until the download callback parses a result, so the list starts empty.
        return this.view.items == null?0:this.view.items.length();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryItemViewHolder viewHolder = (GalleryItemViewHolder)holder;
        JSONObject item = null;

        try {
            // On a parse failure item stays null and is passed to getStringOr as is.
            item = this.view.items.getJSONObject(position);
        } catch (JSONException e) {
            ;
        }

        String file = ResourceUtils.getStringOr(item, "f", "");
        // Reset on every bind, so a row without a file is given resource 0 in the branch below.
        viewHolder.image.placeholderResId = 0;
        if(file != null && file.length() > 0) {
            String url = this.view.activeLink + file;
            viewHolder.image.setImageUrl(url);
        } else {
            viewHolder.image.setImageResource(viewHolder.image.placeholderResId);
        }

        String title = ResourceUtils.getStringOr(item, "t", "");
        TextView titleView;
        int gravity;
        // 3 and 5 are Gravity.LEFT and Gravity.RIGHT, so titles judged to be words align left and
        // others align right.
        if(ResourceUtils.isLikelyWord(title)) {
            titleView = viewHolder.title;
            gravity = 3;
        } else {
            titleView = viewHolder.title;
            gravity = 5;
        }

        titleView.setGravity(gravity);
        viewHolder.title.setText(title);
        // When launchCount is 2, the "d" value is parsed as a Persian date and shown in Gregorian
        // form.
        if(this.view.activity.launchCount == 2) {
            PersianDate date = new PersianDate(ResourceUtils.getStringOr(item, "d", ""));
            viewHolder.date.setText(PersianCalendar.persianToGregorian(date).toString());
        } else {
            viewHolder.date.setText(ResourceUtils.getStringOr(item, "d", ""));
        }

        // Here the tag is the adapter position itself, since this list has no header row.
        viewHolder.container.setTag(Integer.valueOf(position));
        viewHolder.container.setOnClickListener(new GalleryItemClickListener(this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = (LinearLayout)this.view.activity.getLayoutInflater().inflate(Layout2.gallerylist_item, null);
        GalleryItemViewHolder holder = new GalleryItemViewHolder(this, layout);
        int width = CommonUtils.dpToPx((int)this.view.itemWidth, this.view.activity);
        // Fixed pixel width from itemWidth in dp; -2 is WRAP_CONTENT for the height.
        layout.setLayoutParams(new AbsListView.LayoutParams(width, -2));
        this.view.dateStyle.applyTextLayout(holder.dateTitle, this.view.activity);
        holder.bgImage.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.loadFromAssets("bg_gallerylist.png", (Context)this.view.activity)));
        this.view.titleStyle.applyStyle(holder.title, this.view.activity);
        this.view.dateStyle.applyStyle(holder.date, this.view.activity);
        return holder;
    }

    /**
     * Package-visible entry to the private constructor; the byte argument is ignored.
     */
    GalleryListAdapter(GalleryListView view, byte unused) {
        this(view);
    }
}
