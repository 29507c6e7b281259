/*
 * Calls refreshPinned on the list when run, so that a rebuild of the pinned header can be posted
 * for later.
 */
package com.mimerex.components;

final class PinnedSectionUpdateRunnable implements Runnable
{
    final PinnedSectionListView owner;

    PinnedSectionUpdateRunnable(PinnedSectionListView pinnedSectionListView) {owner = pinnedSectionListView;
    }

    @Override
    public final void run()
    {
        owner.refreshPinned();
    }
}
