/*
 * Click target for a message row's description text, attached once when the row is inflated; its
 * handler does nothing.
 */
package com.mimerex.components;

import android.view.View;

final class MessageDescClickListener implements View.OnClickListener
{
    final MessagesAdapter owner;

    MessageDescClickListener(MessagesAdapter adapter) { owner = adapter; }

    @Override
    public final void onClick(final View v)
    {
    }
}
