/*
 * Cancels the page's update toast if one is showing, drops the reference, and writes an empty
 * string under "pageID" plus the page name in SettingsStore.
 */
package com.mimerex.fragment;

import android.view.View;

import com.welrivo.UI.widget.toast.ToastManager;
import com.welrivo.utils.db.SettingsStore;

/**
 * A tap on the "updated" strip closes it and clears the page's update mark, so it shows once.
 */
final class UpdateToastClickListener implements View.OnClickListener {
    final PageFragment page;

    UpdateToastClickListener(PageFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        // The null check lets a second tap pass without cancelling anything.
        if (page.updateToast != null)
            ToastManager.cancel(page.updateToast);
        page.updateToast = null;
        new SettingsStore(page.firstPage).putString("pageID" + page.pageName, "");
    }
}
