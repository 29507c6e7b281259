/*
 * Receives the outcome of a row download, where the response tag is the row's progress bar. A
 * non-empty result schedules HighlightRunnable on the UI thread. A null or empty result resets the
 * row to its save icon, shows a network error and schedules SetBackgroundRunnable.
 */
package com.mimerex.components.library;

import android.view.View;
import android.widget.ProgressBar;

import com.welrivo.network.NetworkResponse;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;

import java.util.Vector;

final class DownloadResultListener implements ResultCallback
{
	final BookSoundDownloadListView view;
	final View itemView;

	DownloadResultListener(BookSoundDownloadListView view, View itemView)
	{
		this.view = view;
		this.itemView = itemView;
	}

	public final void onResult(NetworkResponse response, String result)
	{
		ProgressBar bar = (ProgressBar) response.tag;
		if (result != null && result.length() > 0) view.page.runOnUiThread(new HighlightRunnable(this, bar));
		else
		{
			Vector itemData = (Vector) itemView.getTag();
			itemData.elementAt(0);
			// Swapping index 1 back to the save icon makes the next tap retry the download instead
			// of offering a delete.
			itemData.remove(1);
			itemData.addElement(android.R.drawable.ic_menu_save);
			itemView.setTag(itemData);
			view.page.showMessage(view.page.getString(StringIds.internet_error));
			view.page.runOnUiThread(new SetBackgroundRunnable(this, bar));
		}
	}
}
