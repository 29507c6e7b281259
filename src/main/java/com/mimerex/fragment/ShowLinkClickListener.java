/*
 * Click handler that only slides out the fragment event handler's panels, so eventHandler must be
 * set when it fires.
 */
package com.mimerex.fragment;

import android.view.View;

final class ShowLinkClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    ShowLinkClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        this.owner.eventHandler.slideOutPanels(this.owner.firstPage);
    }
}
