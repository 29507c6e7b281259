/*
 * Calls notifyDataSetChanged on the login view's pager adapter, reached through three parent
 * links, so every page is rebuilt.
 */
package com.mimerex.components.user;

final class NotifyAdapterRunnable implements Runnable {
    final SignUpResponseHandler parent;
    NotifyAdapterRunnable(SignUpResponseHandler signUpResponseHandler) {
        parent=signUpResponseHandler;
    }
    @Override
    public final void run() {
        parent.parent.parent.pagerAdapter.notifyDataSetChanged();
    }
}
