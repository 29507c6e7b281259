/*
 * Holds the views of one product row, found by id once when the holder is created instead of on
 * every bind. The row root must be a LinearLayout, and each looked-up id must exist with the type
 * it is cast to, or construction fails. ProductsAdapter sizes these views in onCreateViewHolder
 * and fills them for each position in onBindViewHolder.
 */
package com.mimerex.components.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.mimerex.ViewIds;

public final class ProductViewHolder
extends RecyclerView.ViewHolder {
    final ProductsAdapter adapter;
    public TextView buyButton;
    public TextView discountView;
    public TextView favoriteButton;
    public OnlineImageView image;
    public TextView priceTitleView;
    public TextView priceView;
    public LinearLayout root;
    public TextView titleView;

    public ProductViewHolder(ProductsAdapter productsAdapter, View view) {
        super(view);
        this.adapter = productsAdapter;
        this.root = (LinearLayout)view;
        this.image = (OnlineImageView)view.findViewById(ViewIds.lblImage);
        this.priceView = (TextView)view.findViewById(ViewIds.lblPrice);
        this.favoriteButton = (TextView)view.findViewById(ViewIds.btnFavorite);
        this.buyButton = (TextView)view.findViewById(ViewIds.btnBuy);
        this.titleView = (TextView)view.findViewById(ViewIds.lblTitle);
        this.priceTitleView = (TextView)view.findViewById(ViewIds.lblPriceTitle);
        this.discountView = (TextView)view.findViewById(ViewIds.lblDiscount);
    }
}
