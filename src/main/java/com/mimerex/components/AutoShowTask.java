/*
 * Moves from the Timer's background thread to the UI thread so that AutoShowRunnable can touch the
 * panels safely.
 */
package com.mimerex.components;

import java.util.TimerTask;

final class AutoShowTask extends TimerTask {
	final SlidePanelController outer;

	AutoShowTask(SlidePanelController outer) {
		this.outer = outer;
	}

	@Override
	public final void run() {
		outer.activity.runOnUiThread(new AutoShowRunnable(this));
	}
}
