/*
 * Sends a tap to the activity's back handling, so the fragment-stack rules of the system back key
 * apply here as well.
 */
package com.mimerex.fragment;

import android.view.View;

/**
 * The header back button: a back press, as the hardware key does.
 */
final class CheckoutStepPage implements View.OnClickListener {
    final PageFragment page;

    CheckoutStepPage(PageFragment page) {
        this.page = page;
    }

    @Override
    public final void onClick(View v) {
        page.firstPage.onBackPressed();
    }
}
