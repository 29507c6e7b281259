/*
 * Caches the child views of one gallerylist_item row so GalleryListAdapter can bind data without
 * repeated lookups. The item view is cast straight to LinearLayout, so the layout root must be
 * one. The other fields hold whatever findViewById returns for their ids.
 */
package com.mimerex.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.mimerex.ViewIds;

public final class GalleryItemViewHolder extends RecyclerView.ViewHolder {
    final GalleryListAdapter adapter;
    public LinearLayout container;
    public OnlineImageAsCatch image;
    TextView title;
    TextView date;
    TextView dateTitle;
    ImageView bgImage;

    public GalleryItemViewHolder(GalleryListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.container = (LinearLayout)itemView;
        this.image = (OnlineImageAsCatch)itemView.findViewById(ViewIds.lblImage);
        this.title = (TextView)itemView.findViewById(ViewIds.lblTitle);
        this.date = (TextView)itemView.findViewById(ViewIds.lblDate);
        this.dateTitle = (TextView)itemView.findViewById(ViewIds.lblDateTitle);
        this.bgImage = (ImageView)itemView.findViewById(ViewIds.ivBgGallery);
    }
}
