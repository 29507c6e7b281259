package com.mimerex.components.library;

import android.content.Context;

import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.archive.ZipExtractor;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.storage.SearchTable;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.io.File;

/**
 * Runs after the library zip download. It extracts the zip, refreshes the index and styles, then
 * saves the section's items for offline use (GridLibrary.saveSectionDownloads).
 */
final class LibraryArchiveCallback implements ResultCallback {
	final GridLibrary library;

	LibraryArchiveCallback(final GridLibrary thiz) {
		super();
		library = thiz;
	}

	@Override
	public final void onResult(final NetworkResponse response, final String zipFileName) {
		response.dismissProgress();

		// A null or empty file name means the download failed.
		if (zipFileName != null && zipFileName.length() > 0) {
			final String dest = ResourceUtils.getCacheDirectory((Context) library.activity);
			File destDir = new File(dest);
			if (destDir.isDirectory() == false) {
				// The cache directory is created on first use so extraction has a target.
				destDir.mkdirs();
			}

			final ZipExtractor extractor = new ZipExtractor(zipFileName, dest, library.activity);
			extractor.unzip();

			// The index and styles are reloaded before saveSectionDownloads so the pages it
			// refreshes read the new content.
			SearchTable.getInstance(library.activity).syncDownloads(
					extractor.extractedFiles, library.activity, library.activity.launchCount);
			StyleManager.getInstance(library.activity).loadStyles("style.lib", library.activity);

			GridLibrary.saveSectionDownloads(library);
			return;
		}

		library.activity.showMessage(library.activity.getResources().getString(
				StringIds.internet_error));
	}
}
