/*
 * Scrolls the sound list to a remembered position. setSelection jumps there at once, the adapter
 * is told to redraw its rows, and smoothScrollToPosition then animates to the same row; the
 * adapter must be a BaseAdapter for the cast.
 */
package com.mimerex.components;

import android.widget.BaseAdapter;
import android.widget.ListView;

final class ScrollToPositionRunnable implements Runnable
{
    final PlaySoundButton owner;

    final int position;

    ScrollToPositionRunnable(PlaySoundButton playSoundButton, int recentPos) { owner = playSoundButton; position = recentPos;
    }

    @Override
    public final void run()
    {
        final ListView listView = owner.callback.scrollListener.getListView();
        listView.setSelection(position);
        ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        listView.smoothScrollToPosition(position);
    }
}
