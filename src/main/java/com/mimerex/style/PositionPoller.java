/*
 * Timer task that samples the player's playback position and tells its listener which timeline
 * entry is current.
 */
package com.mimerex.style;

import java.util.TimerTask;

final class PositionPoller extends TimerTask {
	final TimelinePlayer player;
	
	PositionPoller(TimelinePlayer player) {
		this.player = player;
	}
	
	// Finds the entry whose time span contains the current playback position
	@Override
	public final void run() {
		try {
			player.position = player.getCurrentPosition();
			
			TimelineListener listener = player.listener;
			int posMillis = player.position;
			int n = 0;
			while(n < player.entries.size() - 1) {
				TimelineEntry e1 = (TimelineEntry)player.entries.elementAt(n);
				TimelineEntry e2 = (TimelineEntry)player.entries.elementAt(n + 1);
				
				if(e1.timeMillis > posMillis || e2.timeMillis < posMillis) {
					++n;
					continue;
				}
				break;
			}
			
			// When no adjacent pair brackets the position, the last index is reported. With
			// entries at 0, 5000 and 12000 ms, 7000 gives 1 and 15000 gives 2; an empty list gives
			// -1. Errors are caught, so the timer keeps running.
			if(n >= player.entries.size() - 1) {
				n = player.entries.size() - 1;
			}
			int ingorePos =  player.position;
			listener.onIndexChanged(n);
		} catch(Exception e1) {
			e1.printStackTrace();
		}
	}
}
