/*
 * Redraws the messages list after a load. MessagesLoadCallback posts it with runOnUiThread, so the
 * adapter refresh happens on the UI thread.
 */
package com.mimerex.components;

final class AdapterRefreshRunnable implements Runnable
{
    final MessagesLoadCallback owner;

    AdapterRefreshRunnable(MessagesLoadCallback messagesLoadCallback) {owner = messagesLoadCallback;
    }

    @Override
    public final void run()
    {
        owner.owner.adapter.notifyDataSetChanged();
    }
}
