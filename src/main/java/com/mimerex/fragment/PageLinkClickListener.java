/*
 * Reads a page id from the clicked view, may record it as the page to resume, then has
 * PageFragment2.openPage show it.
 */
package com.mimerex.fragment;

import android.view.View;

import com.welrivo.utils.db.SettingsStore;

/**
 * Opens the page named by the first entry of the view's String[] tag over the current page. On a
 * page marked saveNext, the page opened is remembered, so the next visit goes straight to it.
 */
final class PageLinkClickListener implements View.OnClickListener {
    final PageFragment2 owner;

    PageLinkClickListener(PageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        String pageId = ((String[]) view.getTag())[0];
        // The key joins "saveNext" with the host page's name, so each page keeps one remembered
        // target, written again on every click.
        if (owner.host.saveNext)
            new SettingsStore(owner.firstPage).putString("saveNext" + owner.host.pageName, pageId);
        owner.openPage(pageId);
    }
}
