/*
 * Launches RahianView as a new activity from the hosting activity (firstPage); nothing from the
 * clicked view or the page is passed to it.
 */
package com.mimerex.fragment;

import android.content.Intent;
import android.view.View;

import com.mimerex.components.rahianModule.RahianView;

/**
 * Starts the Rahian module, a tab activity of its own, from a rahianView item.
 */
final class RahianClickListener implements View.OnClickListener {
    final PageFragment2 owner;

    RahianClickListener(PageFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.firstPage.startActivity(new Intent(owner.firstPage, RahianView.class));
    }
}
