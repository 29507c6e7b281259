/*
 * Refreshes the sound list adapter for AdapterRefreshTask. If the refresh throws, the list's
 * refresh timer is cancelled so it stops ticking.
 */
package com.mimerex.components.library;

final class NotifyAdapterRunnable implements Runnable
{
	final AdapterRefreshTask owner;

	NotifyAdapterRunnable(AdapterRefreshTask owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		try
		{
			owner.listView.adapter.notifyDataSetChanged();
		} catch (Exception ex)
		{
			owner.listView.refreshTimer.cancel();
		}
	}
}
