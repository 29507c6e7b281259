/*
 * Starts checkout from the basket. An empty basket shows a message, an online device opens the
 * payment page, and an offline one is asked to confirm paying by SMS.
 */
package com.mimerex.components.store;

import android.view.View;

import com.welrivo.network.NetworkUtil;
import com.mimerex.StringIds;

final class CheckoutClickListener implements View.OnClickListener {
    final StoreBasketList basketList;

    CheckoutClickListener(StoreBasketList storeBasketList) {
        this.basketList = storeBasketList;
    }

    @Override
    public final void onClick(View view) {
        // The basket count is read fresh from the page on each click.
        if (StoreBasket.getBasketCount(this.basketList.page) <= 0) {
            this.basketList.page.showMessage(this.basketList.page.getString(StringIds.msg_no_basket_item));
        } else if (NetworkUtil.isOnline(this.basketList.page)) {
            StoreBasketList.openPaymentPage(this.basketList);
        } else {
            StoreBasketList.confirmSmsPayment(this.basketList);
        }
    }
}
