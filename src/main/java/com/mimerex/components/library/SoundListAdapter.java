/*
 * Feeds the list view's items to a pinned-section list with two view types. Sections are type 1,
 * pinned and not tappable; sound rows are type 0. The count and views come straight from the list
 * view.
 */
package com.mimerex.components.library;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.mimerex.components.PinnedSectionAdapter;

final class SoundListAdapter extends ArrayAdapter implements PinnedSectionAdapter
{
	final BookSoundDownloadListView view;

	public SoundListAdapter(BookSoundDownloadListView view)
	{
		super(view.page, android.R.layout.simple_list_item_1);
		this.view = view;
	}

	public final boolean isItemPinned(int viewType)
	{
		// Only type 1, the section header, is pinned.
		return viewType > 0;
	}

	public final int getCount()
	{
		return view.items.size();
	}

	public final int getItemViewType(int position)
	{
		if (view.isSection(position)) return 1;
		return 0;
	}

	public final View getView(int arg0, View arg1, ViewGroup arg2)
	{
		// The recycled view is ignored, so every call builds a fresh row.
		return view.createItemView(arg0);
	}

	public final int getViewTypeCount()
	{
		return 2;
	}

	public final boolean isEnabled(int position)
	{
		return !view.isSection(position);
	}
}
