/*
 * Click handler that toggles the owning fragment host's drawer and does nothing else.
 */
package com.mimerex.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener
{
    final PageFragment2 owner;

    RetryClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.host.toggleDrawer();
    }
}
