/*
 * Opens the page of a tapped basket row as a new fragment, and binds that page's count label once
 * the page exists.
 */
package com.mimerex.components.market;

import android.view.View;

import com.mimerex.fragment.PageFragment;
import com.mimerex.storage.ProductOrder;

final class BasketItemClickListener implements View.OnClickListener {
    final BasketListView basketView;

    BasketItemClickListener(BasketListView basketView) {
        this.basketView = basketView;
    }

    @Override
    public final void onClick(View view) {
        // The row's tag holds its ProductOrder, which reload sets when it rebuilds the basket
        // list.
        ProductOrder order = (ProductOrder)view.getTag();
        PageFragment page = new PageFragment(order.mobilePageId, this.basketView.page);
        page.setStateListener(new FragmentOpenedListener(this, order));
        this.basketView.page.addFragment(page);
    }
}
