/*
 * Handles a tap on a drawer row by first marking the page's drawer as closed and then letting the
 * page act on the tapped position.
 */
package com.mimerex.fragment;

import android.view.View;
import android.widget.AdapterView;

final class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final PageFragment page;

    DrawerItemClickListener(PageFragment page, byte unused) {
        this.page = page;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        page.drawerOpen = false;
        PageFragment.selectDrawerItem(page, position);
    }
}
