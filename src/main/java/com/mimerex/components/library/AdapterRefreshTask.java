package com.mimerex.components.library;

import java.util.TimerTask;

/** Redraws the sound list on the UI thread, so that download progress shows. */
final class AdapterRefreshTask extends TimerTask
{
	final BookSoundDownloadListView listView;

	AdapterRefreshTask(BookSoundDownloadListView listView)
	{
		this.listView = listView;
	}

	public final void run()
	{
		listView.page.runOnUiThread(new NotifyAdapterRunnable(this));
	}
}
