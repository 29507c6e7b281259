/*
 * Click handler that opens the basket list with the store state's data, layout helper and page.
 */
package com.mimerex.components.store;

import android.view.View;

final class StateClickListener
implements View.OnClickListener {
    final StoreState state;

    StateClickListener(StoreState storeState) {
        this.state = storeState;
    }

    @Override
    public final void onClick(View view) {
        StoreBasket.openBasketList(this.state.data, this.state.layoutHelper, this.state.page);
    }
}
