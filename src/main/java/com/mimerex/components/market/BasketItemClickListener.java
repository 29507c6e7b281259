package com.mimerex.components.market;

import android.support.v4.app.Fragment;
import android.view.View;

import com.mimerex.fragment.PageFragment;
import com.mimerex.storage.ProductOrder;

final class BasketItemClickListener implements View.OnClickListener {
    final BasketListView basketView;

    BasketItemClickListener(BasketListView paramBasketListView) {
        this.basketView = paramBasketListView;
    }

    @Override
    public final void onClick(View paramView) {
        // The tag is the ProductOrder set in reload.
        ProductOrder localProductOrder = (ProductOrder)paramView.getTag();
        PageFragment localPageFragment = new PageFragment(localProductOrder.mobilePageId, this.basketView.page);
        // Once the product page's view exists, its count label is bound to this order.
        localPageFragment.setStateListener(new FragmentOpenedListener(this, localProductOrder));
        this.basketView.page.addFragment((Fragment)localPageFragment);
    }
}
