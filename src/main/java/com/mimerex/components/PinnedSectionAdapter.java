package com.mimerex.components;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter
{
    /**
     * Return true for the item view type PinnedSectionListView should pin as section headers.
     */
    boolean isItemPinned(int viewType);
}
