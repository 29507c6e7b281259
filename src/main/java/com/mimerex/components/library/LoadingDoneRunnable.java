package com.mimerex.components.library;

/** Shows the scanned sounds once the scan is done. */
final class LoadingDoneRunnable implements Runnable
{
	final SoundScanRunnable owner;

	LoadingDoneRunnable(SoundScanRunnable owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		owner.parent.listView.adapter.notifyDataSetChanged();
	}
}
