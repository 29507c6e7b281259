/*
 * Adapter over listView.items, with each row built by SectionListView.createItemView. Rows where
 * isSectionItem is true get view type 1 and are reported pinned and disabled. Other rows are type
 * 0 and clickable. A null items array gives an empty list.
 */
package com.mimerex.components;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class SectionListAdapter extends ArrayAdapter implements PinnedSectionAdapter {
    final SectionListView listView;

    public SectionListAdapter(SectionListView view) {
        super(view.page, android.R.layout.simple_list_item_1);
        listView = view;
    }

    @Override
    public final boolean isItemPinned(int viewType) {
        return viewType > 0;
    }

    @Override
    public final int getCount() {
        return listView.items == null ? 0 : listView.items.length();
    }

    @Override
    public final int getItemViewType(int i) {
        return listView.isSectionItem(i) ? 1 : 0;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        return listView.createItemView(i);
    }

    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final boolean isEnabled(int i) {
        return !listView.isSectionItem(i);
    }
}
