/*
 * A timer task that, when it fires, opens a configured target page through PageFragment.openTarget
 * and passes on the source URL and error message.
 */
package com.mimerex.fragment;

import java.util.TimerTask;

/**
 * Opens a timed page's target when its closetime has passed, on the UI thread.
 */
final class AutoCloseTask extends TimerTask {
    final PageFragment page;
    final String targetPage;
    final String sourceUrl;
    final String errorMessage;

    AutoCloseTask(PageFragment page, String targetPage, String sourceUrl, String errorMessage) {
        this.page = page;
        this.targetPage = targetPage;
        this.sourceUrl = sourceUrl;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        // Timer threads must not touch views, so the navigation is posted to the activity's UI
        // thread.
        page.firstPage.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PageFragment.openTarget(page, targetPage, sourceUrl, errorMessage);
            }
        });
    }
}
