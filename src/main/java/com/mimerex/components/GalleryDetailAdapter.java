/*
 * Adapter for the gallery detail list. Row 0 is the section's title view and each later row shows
 * one entry of the panel's imageList: its image, title and date, plus a share button. The view
 * type of each row decides whether onCreateViewHolder reuses the header view or inflates an item
 * layout. onBindViewHolder fills only the item rows. It tags the share button and the container
 * with the entry's list index, and ShareClickListener reads that index back.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.persiancalendar.PersianCalendar;
import com.welrivo.utils.persiancalendar.PersianDate;
import com.mimerex.Layout2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class GalleryDetailAdapter extends RecyclerView.Adapter {
    final GallerySection panel;
    private View.OnClickListener shareClickListener = new ShareClickListener(this);

    private GalleryDetailAdapter(GallerySection panel) {
        this.panel = panel;
    }

    // Position 0 is the header; the images follow it
    @Override
    public final int getItemCount() {
        // With a null list the count is 1, so only the header shows; a list of 4 entries gives 5
        // rows.
        return this.panel.imageList == null?1:this.panel.imageList.length() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // onCreateViewHolder compares the type against primaryMode, so primaryMode and
        // secondaryMode must differ. If they were equal, every row would get the header view.
        return position == 0?this.panel.primaryMode:this.panel.secondaryMode;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GalleryDetailViewHolder viewHolder = (GalleryDetailViewHolder)holder;
        // The header row needs no binding; its title view is filled by the section.
        if(position != 0) {
            // Moves from adapter position to list index; for example, row 3 shows imageList entry
            // 2.
            position = position - 1;
            JSONObject item = null;

            try {
                // On a parse failure item stays null and is passed to getStringOr as is.
                item = this.panel.imageList.getJSONObject(position);
            } catch (JSONException e) {
                ;
            }

            String file = ResourceUtils.getStringOr(item, "f", "");
            if(file != null && file.length() > 0) {
                // The image URL is the section's activeLink with the entry's "f" file name
                // appended.
                String url = this.panel.activeLink + file;
                viewHolder.image.setImageUrl(url);
            } else {
                viewHolder.image.setImageResource(viewHolder.image.placeholderResId);
            }

            viewHolder.title.setText(ResourceUtils.getStringOr(item, "t", ""));
            // When launchCount is 2, the "d" value is parsed as a Persian date and shown converted
            // to Gregorian. Otherwise it is shown as stored.
            if(this.panel.activity.launchCount == 2) {
                PersianDate date = new PersianDate(ResourceUtils.getStringOr(item, "d", ""));
                viewHolder.date.setText(PersianCalendar.persianToGregorian(date).toString());
            } else {
                viewHolder.date.setText(ResourceUtils.getStringOr(item, "d", ""));
            }

            // Both tags hold the already shifted list index, not the adapter position.
            viewHolder.shareButton.setTag(Integer.valueOf(position));
            viewHolder.container.setTag(Integer.valueOf(position));
            // A new listener is created on every bind, rather than shared like the share listener.
            viewHolder.container.setOnClickListener(new DetailClickListener(this));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Converts the panel width from dp to pixels. It sets both the row width and the side of
        // the square image.
        int size = CommonUtils.dpToPx((int)this.panel.width, this.panel.activity);
        if(viewType == this.panel.primaryMode) {
            // The header reuses the section's title view
            GalleryDetailViewHolder holder = new GalleryDetailViewHolder(this, this.panel.titleView);
            holder.title = this.panel.titleView;
            // A height of -2 is WRAP_CONTENT.
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(size, -2);
            this.panel.titleView.setLayoutParams(params);
            return holder;
        }

        LinearLayout layout = (LinearLayout)this.panel.activity.getLayoutInflater().inflate(Layout2.gallerylist_itemdetail, null);
        GalleryDetailViewHolder holder = new GalleryDetailViewHolder(this, layout);
        // The root must be a LinearLayout and the image's parent a RelativeLayout for these casts
        // to hold.
        layout.setLayoutParams(new AbsListView.LayoutParams(size, -2));
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)holder.image.getLayoutParams();
        imageParams.width = size;
        imageParams.height = size;
        holder.image.setLayoutParams(imageParams);
        this.panel.playStyle.applyTextLayout(holder.dateTitle, this.panel.activity);
        ElementStyle shareStyle = new ElementStyle();
        shareStyle.backgroundImage = "share1.png";
        shareStyle.pressBackgroundImage = "share2.png";
        holder.shareButton.setBackgroundDrawable(shareStyle.getBackgroundDrawable(this.panel.activity));
        holder.shareButton.setOnClickListener(this.shareClickListener);
        holder.bgImage.setBackgroundDrawable(new BitmapDrawable(BitmapUtils.loadFromAssets("bg_glistdetail.png", (Context)this.panel.activity)));
        this.panel.style.applyStyle(holder.title, this.panel.activity);
        this.panel.playStyle.applyStyle(holder.date, this.panel.activity);
        return holder;
    }

    /**
     * Package-visible entry to the private constructor; the byte argument is ignored.
     */
    GalleryDetailAdapter(GallerySection panel, byte unused) {
        this(panel);
    }
}
