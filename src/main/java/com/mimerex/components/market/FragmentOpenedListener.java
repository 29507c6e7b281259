/*
 * When the product page opened from a basket row is created, binds that page's count label to the
 * row's order so the count can be edited there.
 */
package com.mimerex.components.market;

import android.view.View;
import android.widget.RelativeLayout;

import com.mimerex.fragment.FragmentCallback;
import com.mimerex.fragment.PageFragment;
import com.mimerex.storage.ProductOrder;

final class FragmentOpenedListener implements FragmentCallback {
    final BasketItemClickListener clickListener;
    final ProductOrder item;

    FragmentOpenedListener(BasketItemClickListener clickListener, ProductOrder item) {
        this.clickListener = clickListener;
        this.item = item;
    }

    @Override
    public final void onPageCreated(PageFragment page, RelativeLayout rootLayout) {
        this.clickListener.basketView.bindCountLabel(this.item, page, rootLayout);
    }
}
