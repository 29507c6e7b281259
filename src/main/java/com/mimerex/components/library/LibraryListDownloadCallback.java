/*
 * Handles the end of a list item download. It extracts the zip into the cache directory, syncs the
 * search index and styles, then records the downloaded item and its section in BookDownloadDao.
 * The item at view.position decides how rows are saved: a section header is saved along with each
 * following item up to the next header, and a plain item is saved under the key of the nearest
 * header above it. Afterwards it may open the downloaded page, and it rebinds the current list
 * view on the UI thread.
 */
package com.mimerex.components.library;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.archive.ZipExtractor;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.PageFragment;
import com.mimerex.storage.BookDownload;
import com.mimerex.storage.BookDownloadDao;
import com.mimerex.storage.SearchTable;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class LibraryListDownloadCallback implements ResultCallback {
	final LibraryListView view;

	LibraryListDownloadCallback(final LibraryListView thiz) {
		super();
		view = thiz;
	}

	/**
	 * Walks upward from view.position to the nearest section header, saves that header as a row
	 * under the page key and returns its key. With no header above, or an entry that can't be
	 * read, the page key is returned with every "_0" removed, e.g. lib_0 becomes lib.
	 */
	private String findSectionKey() {
		int i = view.position;
		while (--i >= 0) {
			JSONObject obj = null;
			try {
				obj = view.items.getJSONObject(i);
			} catch (final JSONException e) {
				break;
			}
			String isSection = ResourceUtils.getStringOr(obj, "isSection", "");
			if (isSection != null && isSection.compareTo("true") == 0) {
				// this is a section header
				JSONObject attrs;
				try {
					attrs = obj.getJSONObject("attributs");
					final BookDownloadDao bookDao = BookDownloadDao.getInstance(view.page);
					saveSection(obj, view.getPageKey(), bookDao);
					return attrs.getString("key");
				} catch (final JSONException e) {
					break;
				}
			}
		}

		return view.getPageKey().replace("_0", "");
	}

	/**
	 * Saves obj as a download row under the given parent key, in place of a row with the same key
	 * (a section header is saved again with each of its items). It returns the item's own key, or
	 * the given key when the item has no readable key.
	 */
	private static String saveSection(final JSONObject obj, String key, final BookDownloadDao bookDao) {
		final BookDownload download = new BookDownload();
		download.parentKey = key;
		try {
			final JSONObject attrs = obj.getJSONObject("attributs");
			download.key = attrs.getString("key");
			key = download.key;
			try {
				attrs.put("nextPageId", download.key);
			} catch (final JSONException e) {
			}
		} catch (final JSONException e) {
		}
		String objText = obj.toString();
		// Every quoted "visible" token in the stored text is replaced by the bare word none.
		objText = objText.replace("\"visible\"", "none");

		// remove the text from the end of the previous object up to the price entry
		final int pos = objText.indexOf("\"name\":\"price\"");
		if (pos >= 0) {
			int i = pos;
			// Scans back from the price entry to the nearest '}', keeps that brace and the
			// character after it, then resumes at the price entry; e.g.
			// {"a":{"x":1},{"y":2,"name":"price"} becomes {"a":{"x":1},"name":"price"}. If no '}'
			// lies before the price entry, the text is unchanged.
			while (i > 0 && objText.charAt(i) != '}') {
				i--;
			}
			if (i < pos && i > 0) {
				objText = objText.substring(0, i + 2) + objText.substring(pos);
			}
		}

		download.content = objText;
		bookDao.addOrUpdate(download);
		return key;
	}

	/**
	 * Saves each item after view.position under the given key, stopping at the next section header
	 * or at an entry that can't be read.
	 */
	private void saveFollowingItems(final String key, final BookDownloadDao bookDao) {
		int i = view.position;
		while (++i < view.items.length()) {
			JSONObject obj = null;
			try {
				obj = view.items.getJSONObject(i);
				String isSection = ResourceUtils.getStringOr(obj, "isSection", "");
				if (isSection != null && isSection.compareTo("true") == 0) {
					// this is a section header
					return;
				}
				saveSection(obj, key, bookDao);
			} catch (final JSONException e) {
				break;
			}
		}
	}

	@Override
	public final void onResult(final NetworkResponse response, final String zipFileName) {

		if (zipFileName != null && zipFileName.length() > 0) {
			final String dest = ResourceUtils.getCacheDirectory((Context) view.page);
			File destDir = new File(dest);
			if (destDir.isDirectory() == false) {
				destDir.mkdirs();
			}

			final ZipExtractor extractor = new ZipExtractor(zipFileName, dest, view.page);
			extractor.unzip();

			final SearchTable downloadTable = SearchTable.getInstance(view.page);
			downloadTable.syncDownloads(extractor.extractedFiles, view.page, view.page.launchCount);
			StyleManager.getInstance(view.page).loadStyles("style.lib", view.page);

			// The progress is dismissed only after extraction and syncing, so it stays up while
			// the files are processed.
			response.dismissProgress();

			JSONObject obj = null;
			final String pageKey = view.getPageKey();
			try {
				obj = view.items.getJSONObject(view.position);
			} catch (final JSONException e) {
			}
			final BookDownloadDao bookDao = BookDownloadDao.getInstance(view.page);
			final String isSection = ResourceUtils.getStringOr(obj, "isSection", "");
			if (isSection != null && isSection.compareTo("true") == 0) {
				final String key = saveSection(obj, pageKey, bookDao);
				saveFollowingItems(key, bookDao);
			} else {
				final String key = findSectionKey();
				saveSection(obj, key, bookDao);
			}

			// When autoPlay is "true" and the response data is not empty, that data is used as the
			// page id of a new PageFragment.
			if ((view.autoPlay.compareTo("true") == 0)
					&& response.data.toString().compareTo("") != 0) {
				view.page.addFragment((Fragment) new PageFragment(response.data.toString(), view.page));
			}

			// The rebind, the success message and the back navigation run on the UI thread, and
			// only when a list view is set as current.
			if (LibraryListView.currentView != null) {
				view.page.runOnUiThread(new LibraryListDownloadDoneRunnable(this));
			}

			return;
		}

		view.page.showMessage(view.page.getResources().getString(
				StringIds.internet_error));
		response.dismissProgress();
	}
}
