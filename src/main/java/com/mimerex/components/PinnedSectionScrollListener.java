/*
 * Decides, on each scroll, which section header the list pins at its top. It first forwards every
 * event to any external scroll listener. It then uses the adapter's view types to find the nearest
 * pinnable item at or before the first visible row.
 */
package com.mimerex.components;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;

final class PinnedSectionScrollListener implements AbsListView.OnScrollListener
{
    final PinnedSectionListView owner;

    PinnedSectionScrollListener(PinnedSectionListView pinnedSectionListView) {owner = pinnedSectionListView;
    }

    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount)
    {
        // Forwarding comes first, so an outside listener still gets events when the checks below
        // return early.
        if (owner.externalScrollListener != null)
            owner.externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);

        // get expected adapter or fail fast
        final ListAdapter adapter = owner.getAdapter();
        // With no adapter or no visible rows, the pinned view is left as it is.
        if (adapter == null || visibleItemCount == 0)
            return;

        final boolean isFirstVisibleItemSection = PinnedSectionListView.isItemPinned(adapter, adapter.getItemViewType(firstVisibleItem));

        if (isFirstVisibleItemSection)
        {
            final View sectionView = owner.getChildAt(0);
            // A section row that sits flush with the top padding is already in the pinned place,
            // so the separate pinned copy is released.
            if (sectionView.getTop() == owner.getPaddingTop())
                owner.releasePinned();
            else
            {
                // section doesn't reach the top yet, so we recreate it
                owner.updatePinnedView(firstVisibleItem, firstVisibleItem, visibleItemCount);
            }
        }
        else
        {
            // A negative result means no section item comes before the first visible row.
            final int sectionPosition = owner.findPinnedBefore(firstVisibleItem);
            if (sectionPosition >= 0)
            {
                // create new
                owner.updatePinnedView(sectionPosition, firstVisibleItem, visibleItemCount);
            }
            else
            {
                // not found? means view is hidden
                owner.releasePinned();
            }
        }
    }

    public final void onScrollStateChanged(final AbsListView view, final int scrollState)
    {
        if (owner.externalScrollListener != null)
            owner.externalScrollListener.onScrollStateChanged(view, scrollState);
    }
}
