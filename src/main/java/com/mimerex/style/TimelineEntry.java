/*
 * Stores one timeline point in milliseconds: 0 h 1 m 30 s gives 90000.
 */
package com.mimerex.style;

public final class TimelineEntry {
	public int timeMillis;
	final TimelinePlayer player;
	
	public TimelineEntry(TimelinePlayer player, int h, int m, int s) {
		this.player = player;
		this.timeMillis = (h * 3600 +  m * 60 + s) * 1000;
	}
}
