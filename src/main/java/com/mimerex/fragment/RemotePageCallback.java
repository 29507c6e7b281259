/*
 * Acts as both the network callback and the UI-thread task: onResult stores the reply and posts
 * this object, and run then shows an error or opens a new PageFragment with the reply and the
 * request params.
 */
package com.mimerex.fragment;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import java.util.Hashtable;

/**
 * Opens a page fetched from the server (PageFragment2.loadRemoteWithParams) on the UI thread; an
 * empty reply shows the error message instead.
 */
final class RemotePageCallback implements ResultCallback, Runnable {
    final PageFragment2 owner;
    final String pageId;
    final String errorMessage;
    final Hashtable params;
    private String pageJson;

    RemotePageCallback(PageFragment2 owner, String pageId, String errorMessage, Hashtable params) {
        this.owner = owner;
        this.pageId = pageId;
        this.errorMessage = errorMessage;
        this.params = params;
    }

    @Override
    public final void onResult(NetworkResponse response, String result) {
        response.dismissDialog();
        pageJson = result;
        owner.firstPage.runOnUiThread(this);
    }

    @Override
    public final void run() {
        if (pageJson == null || pageJson.length() == 0) {
            // A null errorMessage falls back to the internet_error string resource.
            owner.firstPage.showMessage(errorMessage != null ? errorMessage : owner.firstPage.getString(StringIds.internet_error));
            return;
        }
        PageFragment page = new PageFragment(pageId, owner.firstPage);
        // Setting jsonContent before showing lets the page build from this reply, as
        // RefreshRunnable does, rather than loading its own JSON.
        page.jsonContent = pageJson;
        page.params = params;
        owner.firstPage.showFragment(page);
    }
}
