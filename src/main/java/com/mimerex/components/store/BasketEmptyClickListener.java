/*
 * Click listener that keeps a reference to its basket list and does nothing when clicked.
 */
package com.mimerex.components.store;

import android.view.View;

final class BasketEmptyClickListener implements View.OnClickListener {
    final StoreBasketList basketList;

    BasketEmptyClickListener(StoreBasketList storeBasketList) {
        this.basketList = storeBasketList;
    }

    @Override
    public final void onClick(View view) {
    }
}
