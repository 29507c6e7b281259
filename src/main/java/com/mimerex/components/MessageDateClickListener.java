/*
 * Click target for a message row's date label, attached once when the row is inflated; its handler
 * does nothing.
 */
package com.mimerex.components;

import android.view.View;

final class MessageDateClickListener implements View.OnClickListener
{
    final MessagesAdapter owner;

    MessageDateClickListener(MessagesAdapter adapter) { owner = adapter; }

    @Override
    public final void onClick(final View v)
    {
    }
}
