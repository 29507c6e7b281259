/*
 * Keeps the pinned section header in step with the list's data: both a change and an invalidation
 * of the adapter rebuild it through refreshPinned.
 */
package com.mimerex.components;

import android.database.DataSetObserver;

final class PinnedSectionDataObserver extends DataSetObserver
{
    final PinnedSectionListView owner;

    PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {owner = pinnedSectionListView;
    }

    @Override
    public final void onChanged()
    {
        owner.refreshPinned();
    }

    @Override
    public final void onInvalidated()
    {
        owner.refreshPinned();
    }
}
