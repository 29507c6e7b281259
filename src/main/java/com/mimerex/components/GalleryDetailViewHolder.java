/*
 * Holds the child views of one row in the gallery detail list. For the header row, whose item view
 * is the panel's title view, no lookups are done and every field stays null; GalleryDetailAdapter
 * then sets title itself. For other rows the item view must be a LinearLayout containing the
 * gallerylist_itemdetail ids.
 */
package com.mimerex.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.mimerex.ViewIds;

public final class GalleryDetailViewHolder extends RecyclerView.ViewHolder {
    final GalleryDetailAdapter adapter;
    public LinearLayout container;
    public OnlineImageAsCatch image;
    TextView title;
    TextView date;
    TextView dateTitle;
    Button shareButton;
    ImageView bgImage;

    public GalleryDetailViewHolder(GalleryDetailAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // The header view has none of the item's child views
        if(itemView != adapter.panel.titleView) {
            this.container = (LinearLayout)itemView;
            this.image = (OnlineImageAsCatch)itemView.findViewById(ViewIds.lblImage);
            this.title = (TextView)itemView.findViewById(ViewIds.lblTitle);
            this.date = (TextView)itemView.findViewById(ViewIds.lblDate);
            this.dateTitle = (TextView)itemView.findViewById(ViewIds.lblDateTitle);
            this.shareButton = (Button)itemView.findViewById(ViewIds.btnShare);
            this.bgImage = (ImageView)itemView.findViewById(ViewIds.ivBgGallery);
        }

    }
}
