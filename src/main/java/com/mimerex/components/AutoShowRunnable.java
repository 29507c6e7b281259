/*
 * After the timer fires, this hides the panels on the UI thread, unless disableAutoShow has
 * cleared autoShowEnabled.
 */
package com.mimerex.components;

final class AutoShowRunnable implements Runnable {
	final AutoShowTask task;
	AutoShowRunnable(AutoShowTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		if (!task.outer.autoShowEnabled) {
			return;
		}
		task.outer.slideInPanels(this.task.outer.activity);
	}
}
