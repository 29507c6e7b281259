/*
 * Requests the next product page while the user scrolls the list downward, using the layout
 * manager's visible count, total count and first visible position, which are stored on the list.
 */
package com.mimerex.components.store;

import android.support.v7.widget.RecyclerView;

final class ProductsScrollListener
extends RecyclerView.OnScrollListener {
    final StoreProductsList list;

    ProductsScrollListener(StoreProductsList storeProductsList) {
        this.list = storeProductsList;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int n, int n2) {
        if (n2 > 0 && this.list.hasMore) {
            this.list.visibleCount = this.list.layoutManager.getChildCount();
            this.list.totalCount = this.list.layoutManager.getItemCount();
            this.list.scrollOffset = this.list.layoutManager.findFirstVisibleItemPosition();
            int n3 = this.list.visibleCount + this.list.scrollOffset;
            // load the next page well before the end of the list is reached
            if (n3 + n3 / 2 >= this.list.totalCount) {
                this.list.hasMore = false;
                StoreProductsList.loadNextPage(this.list);
            }
        }
    }
}
