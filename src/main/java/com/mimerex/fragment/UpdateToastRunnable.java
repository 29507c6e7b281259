/*
 * Wraps a call to PageFragment.showUpdateToast with a given ToastStyle so it can be posted as a
 * Runnable instead of made directly.
 */
package com.mimerex.fragment;

import com.welrivo.UI.widget.toast.ToastStyle;

final class UpdateToastRunnable implements Runnable {
    final PageFragment page;
    final ToastStyle style;

    UpdateToastRunnable(PageFragment page, ToastStyle style) {
        this.page = page;
        this.style = style;
    }

    @Override
    public final void run() {
        PageFragment.showUpdateToast(page, style);
    }
}
