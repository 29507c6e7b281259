/*
 * Callback that receives the index of the current timeline entry.
 */
package com.mimerex.style;

public interface TimelineListener {
	void onIndexChanged(int index);
}
