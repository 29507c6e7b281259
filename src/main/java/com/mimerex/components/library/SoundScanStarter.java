package com.mimerex.components.library;

import java.util.TimerTask;

/** Scans the downloaded pages for sounds on the timer's thread. */
final class SoundScanStarter extends TimerTask
{
	final BookSoundDownloadListView listView;

	SoundScanStarter(BookSoundDownloadListView listView)
	{
		this.listView = listView;
	}

	public final void run()
	{
		new SoundScanRunnable(this).run();
	}
}
