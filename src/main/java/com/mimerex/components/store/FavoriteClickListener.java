/*
 * Toggles the favorite state of the product JSON tagged on the clicked view. It shows an "added"
 * or a "deleted" message according to toggleFavorite's boolean result, then refreshes the whole
 * list so each row's favorite style is redrawn.
 */
package com.mimerex.components.store;

import android.view.View;

import com.mimerex.StringIds;

import org.json.JSONObject;

final class FavoriteClickListener
implements View.OnClickListener {
    final StoreProductsList list;

    FavoriteClickListener(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the product JSON set per row in ProductsAdapter.onBindViewHolder.
        if (StoreBasket.toggleFavorite((JSONObject)view.getTag(), this.list.activity)) {
            this.list.activity.showMessage(this.list.activity.getString(StringIds.add_to_favorite_success));
        } else {
            this.list.activity.showMessage(this.list.activity.getString(StringIds.delete_favorite_success));
        }
        this.list.adapter.notifyDataSetChanged();
    }
}
