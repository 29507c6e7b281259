/*
 * Click handler for a PageFragment2 action control; it asks the fragment's host to show its boxing
 * menu.
 */
package com.mimerex.fragment;

import android.view.View;

final class ActionClickListener implements View.OnClickListener
{
    final PageFragment2 owner;

    ActionClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v)
    {
        this.owner.host.showBoxingMenu();
    }
}
