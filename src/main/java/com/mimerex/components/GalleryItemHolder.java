/*
 * Holds the views of one gallery row, found once by id so that GalleryAdapter can bind without
 * searching again.
 */
package com.mimerex.components;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageAsCatch;
import com.mimerex.ViewIds;

public final class GalleryItemHolder extends RecyclerView.ViewHolder {
    final GalleryAdapter adapter;
    public LinearLayout rootLayout;
    public OnlineImageAsCatch imageView;
    TextView titleView, dateView, dateTitleView;
    ImageView bgView;

    public GalleryItemHolder(GalleryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The row's root view must be a LinearLayout; GalleryAdapter attaches the click listener
        // and the position tag to it.
        rootLayout = ((LinearLayout) itemView);
        imageView = ((OnlineImageAsCatch) itemView.findViewById(ViewIds.lblImage));
        titleView = ((TextView) itemView.findViewById(ViewIds.lblTitle));
        dateView = ((TextView) itemView.findViewById(ViewIds.lblDate));
        dateTitleView = ((TextView) itemView.findViewById(ViewIds.lblDateTitle));
        bgView = ((ImageView) itemView.findViewById(ViewIds.ivBgGallery));
    }
}
