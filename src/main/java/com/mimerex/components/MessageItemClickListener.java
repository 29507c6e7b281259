/*
 * Click target for a whole message row, attached once when the row is inflated; its handler does
 * nothing.
 */
package com.mimerex.components;

import android.view.View;

final class MessageItemClickListener implements View.OnClickListener
{
    final MessagesAdapter owner;

    MessageItemClickListener(MessagesAdapter adapter) { owner = adapter; }

    @Override
    public final void onClick(final View v)
    {
    }
}
