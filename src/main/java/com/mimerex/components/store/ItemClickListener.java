/*
 * Forwards a row click to the list's onItemClick using the position that onBindViewHolder stored
 * as an Integer tag; parent and view are passed as null and the id as 0.
 */
package com.mimerex.components.store;

import android.view.View;

final class ItemClickListener
implements View.OnClickListener {
    final ProductsAdapter adapter;

    ItemClickListener(ProductsAdapter productsAdapter) {
        this.adapter = productsAdapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.list.onItemClick(null, null, (Integer)view.getTag(), 0L);
    }
}
