/*
 * Receives the finished zip download, keeps its path and posts itself to the UI thread, where it
 * installs the files, reloads the styles and navigates. Everything about the update except the
 * path (the target id, whether to open it, the error text) is read from the page controller.
 * loadRemote sets those values before the download starts.
 */
package com.mimerex.fragment;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.archive.ZipExtractor;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.callback.PageCallback;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

/**
 * Ends a page update that PageFragment2.loadRemote started: the zip's page files go to the cache
 * folder, where they take the place of the assets, the styles are read again and the target page
 * is marked as updated; then, if asked, the target page opens. A failed download shows the
 * page's error message instead, and the local target page still opens.
 */
final class FragmentPageCallback implements PageCallback, Runnable {
    final PageFragment page;
    private String zipPath;

    FragmentPageCallback(PageFragment page) {
        this.page = page;
    }

    @Override
    public final void onResult(NetworkResponse response, String zipPath) {
        // The progress dialog closes whatever the outcome, before any UI work is queued.
        response.dismissDialog();
        // The path is kept in a field because run() takes no arguments.
        this.zipPath = zipPath;
        page.firstPage.runOnUiThread(this);
    }

    @Override
    public final void run() {
        PageFragment2 controller = page.pageController;
        // A null or empty path means no zip arrived, so nothing is extracted and the styles stay
        // as they were.
        if (zipPath != null && zipPath.length() > 0) {
            new ZipExtractor(zipPath, ResourceUtils.getCacheDirectory(page.firstPage), page.firstPage).unzip();
            StyleManager.getInstance(page.firstPage).loadStyles("style.lib", page.firstPage);
            // The key is "pageID" followed by the target id. For example, target "12" stores "12"
            // under "pageID12".
            new SettingsStore(page.firstPage).putString("pageID" + controller.remoteTarget, controller.remoteTarget);
        } else if (controller.remoteErrorMessage != null && controller.remoteErrorMessage.length() > 0) {
            page.firstPage.showMessage(controller.remoteErrorMessage);
        }
        // This check runs on both paths, so after a failed download the page already installed or
        // in the assets still opens when remoteOpen is set.
        if (controller.remoteOpen)
            page.firstPage.showFragment(new PageFragment(controller.remoteTarget, page.firstPage));
    }
}
