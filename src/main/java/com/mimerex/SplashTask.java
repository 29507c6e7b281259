package com.mimerex;

import java.util.TimerTask;

/**
 * Calls startup once when the splash delay set in FirstPage.onCreate runs out.
 */
final class SplashTask extends TimerTask {
    final FirstPage page;


    SplashTask(FirstPage page) {
        this.page = page;
    }

    @Override
    public final void run() {
        this.page.startup();
    }
}
