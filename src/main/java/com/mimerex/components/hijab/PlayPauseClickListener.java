/*
 * Toggles the owner's background music, where playingState 1 means playing and 0 means paused.
 */
package com.mimerex.components.hijab;

import android.view.View;

final class PlayPauseClickListener implements View.OnClickListener {
	final HijabDressView owner;
	PlayPauseClickListener(HijabDressView o) {
		owner = o;
	}
	@Override
	public final void onClick(final View v) {
		if (owner.playingState == 1) {
			owner.playingState = 0;
			owner.soundPlayer.pause();
			// Selecting the button shows its pause-state background.
			owner.soundButton.setSelected(true);
		} else if (owner.playingState == 0) {
			owner.playingState = 1;
			owner.soundPlayer.prepareAndPlay();
			owner.soundButton.setSelected(false);
		}
	}
}
