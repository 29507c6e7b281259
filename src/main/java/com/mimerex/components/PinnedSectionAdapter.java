package com.mimerex.components;

import android.widget.ListAdapter;

public interface PinnedSectionAdapter extends ListAdapter
{
    /**
     * Return true for items PinnedSectionListView should pin as section headers.
     */
    boolean isItemPinned(int position);
}
