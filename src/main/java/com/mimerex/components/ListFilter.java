/*
 * A SearchView that filters the fragment's SectionListView, or its gridLibrary, by the normalized
 * query. When nextPageId is set, a submitted query instead opens that page with the query stored
 * under "text". Typing reuses the submit path with the typing flag set, so typing only filters and
 * never opens a page. The constructor restores an earlier query from the host's "text" param.
 */
package com.mimerex.components;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;

import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.FirstPage;
import com.mimerex.components.library.LibraryListOnineView;
import com.mimerex.fragment.PageFragment;
import com.mimerex.style.ResourceUtils;

import java.util.Hashtable;

import org.json.JSONObject;

public class ListFilter extends SearchView implements OnQueryTextListener {
	private JSONObject attributes;
	private FirstPage activity;
	private String mode;
	private JSONObject attributesMap;
	private String nextPageId;
	private boolean typing;
	private int pageWidth;
	private int pageHeight;
	private com.mimerex.fragment.PageFragment2 pageFragment;

	public ListFilter(FirstPage activity, JSONObject data, int width, int height, com.mimerex.fragment.PageFragment2 pageFragment) {
		super(activity);
		this.activity = activity;
		attributes = data;
		attributesMap = ResourceUtils.getJSONObjectOr(data, "attributs");
		mode = ResourceUtils.getStringOr(attributesMap, "mode", "");
		nextPageId = ResourceUtils.getStringOr(attributesMap, "nextPageId", "");
		pageWidth = width;
		pageHeight = height;
		this.pageFragment = pageFragment;

		Hashtable hashtable = pageFragment.getHost().params;
		if (hashtable != null) {
			Object object = hashtable.get("text");
			if (object != null) {
				// The false argument puts the text into the field without submitting it.
				setQuery(object.toString(), false);
			}
		}
		setOnQueryTextListener(this);
	}
	


	private boolean openNextPage(View view, String key) {
		// A LibraryListOnineView is always filtered in place and never opens a page.
		if (view.getClass() == LibraryListOnineView.class)
			return false;
		if (nextPageId == null || nextPageId.length() <= 0)
			return false;
		// Only an explicit submit opens the next page.
		if (typing)
			return false;
		// open next page
		PageFragment nextPage = new PageFragment(nextPageId, activity);
		// The host's params table is reused as it is, so putting "text" also changes the host's
		// table. "pageID" is only added when a new table has to be made.
		Hashtable attrs = pageFragment.getHost().params;
		if (attrs == null) {
			attrs = new Hashtable();
			attrs.put("pageID", pageFragment.getPageId());
		}
		attrs.put("text", key);
		nextPage.params = attrs;
		
		activity.addFragment((Fragment) nextPage);
		return true;
	}

	@Override
	public boolean onQueryTextChange(String key) {
		// In "download" mode, typing does nothing and only an explicit submit filters.
		if (mode != null && mode.compareTo("download") == 0)
			return true;
		// The flag makes openNextPage refuse during typing, and finally clears it even if
		// filtering throws.
		typing = true;
		try {
			onQueryTextSubmit(key);
		} finally {
			typing = false;
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String key) {
		AutoHideScrollListener asl = pageFragment.scrollListener;
		if (asl != null && asl.getListView() != null) {
			// The scroll listener's list view is cast to SectionListView.
			SectionListView view = (SectionListView) asl.getListView();
			if (openNextPage(view, key))
				return true;
			// The key is normalized with PersianTextUtils.normalizeArabic before it is used as the
			// filter.
			view.setTextFilter(PersianTextUtils.normalizeArabic(key));
			return true;
		} else if (pageFragment.gridLibrary != null) {
			View view = pageFragment.gridLibrary;
			if (openNextPage(view, key))
				return true;
			pageFragment.gridLibrary.setTextFilter(PersianTextUtils.normalizeArabic(key));
			return true;
		}
		// When there is neither a list nor a grid, the event is still consumed and nothing
		// happens.
		return true;
	}
}
