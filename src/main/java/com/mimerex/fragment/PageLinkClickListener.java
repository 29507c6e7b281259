package com.mimerex.fragment;

import android.view.View;

/**
 * Opens the page named by the first entry of the view's String[] tag over the current page.
 */
final class PageLinkClickListener implements View.OnClickListener {
    final PageFragment2 owner;

    PageLinkClickListener(PageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.openPage(((String[]) view.getTag())[0]);
    }
}
