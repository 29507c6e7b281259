package com.mimerex;

import java.util.TimerTask;

/**
 * Calls startup on the UI thread once when the splash delay set in FirstPage.onCreate runs out.
 */
final class SplashTask extends TimerTask {
    final FirstPage page;


    SplashTask(FirstPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                page.startup();
            }
        });
    }
}
