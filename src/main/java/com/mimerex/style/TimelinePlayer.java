/*
 * Extends the sound player with a timeline. load reads a JSON description naming the sound and a
 * list of h/m/s points. While playing, a PositionPoller on a Timer compares the playback position
 * with those points and reports the matching index to the listener. prepareAndPlay starts a fresh
 * timer, and pause and stop cancel it, so polling resumes only after the next prepareAndPlay.
 */
package com.mimerex.style;

import android.app.Activity;

import com.mimerex.FirstPage;

import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimelinePlayer extends SoundPlayer {
	/**
	 * TimelineEntry objects in file order, read by PositionPoller on the timer thread; each Vector
	 * call is synchronized on its own.
	 */
	Vector entries = new Vector();
	private static TimelinePlayer instance2;
	/**
	 * Last playback position written by the poller, in milliseconds.
	 */
	int position;
	public TimelineListener listener;
	private Timer timer;

	private TimelinePlayer(Activity activity, TimelineListener listener) {
		super(activity);
		this.listener = listener;
	}

	/**
	 * Added to the tracked list, so pauseAll and stopAll reach it.
	 */
	public static SoundPlayer createTimeline(FirstPage activity, TimelineListener listener) {
		TimelinePlayer result = new TimelinePlayer(activity, listener);
		instances.addElement(result);
		return result;
	}

	/**
	 * Shared timeline player created with a null listener.
	 */
	public static TimelinePlayer getTimelineInstance(Activity activity) {
		if (instance2 == null) {
			instance2 = new TimelinePlayer(activity, null);
		}

		return instance2;
	}

	public static void release2() {
		if (instance2 != null) {
			instance2.fileName = null;
			instance2 = null;
		}
	}
	
	/**
	 * Negative indices are clamped to 0, and indices past the end give null.
	 */
	public final TimelineEntry getEntry(int index) {
		if (index < 0)
			index = 0;
		if(entries.size() > index) {
			return (TimelineEntry)entries.elementAt(index);
		}
		return null;
	}
	
	// Reads a JSON description naming the sound file and its timed items
	@Override
	public final void load(String fileName) {
		// The sound is loaded before the items are checked, so it is set even when the items are
		// invalid. A JSON error is logged and stops parsing, keeping any entries already added.
		String text = ResourceUtils.readFileText(fileName, activity);
		try {
			JSONObject jobj = new JSONObject(text);
			String name = jobj.get("fileName").toString();
			super.load(name);
			final String ITEMS = "items";
			Object itemsObj = jobj.opt(ITEMS);
			if (!(itemsObj instanceof JSONArray)) {
				throw new JSONException("JSONObject[" + JSONObject.quote(ITEMS) + "] is not a JSONArray.");
			}
			JSONArray items = (JSONArray) itemsObj;
			final int len = items.length();
			// Cleared only after items is confirmed to be an array, so a description without one
			// keeps the previous entries.
			entries.removeAllElements();
			for(int i = 0; i < len; i++) {
				Object item = items.opt(i);
				if (item == null) {
					throw new JSONException("JSONArray[" + i + "] not found.");
				}
				if (!(item instanceof JSONObject)) {
					throw new JSONException("JSONArray[" + i	+ "] is not a JSONObject.");
				}
				JSONObject jitem = (JSONObject) item;
				TimelineEntry tle = new TimelineEntry(this, jitem.getInt("h"), jitem.getInt("m"), jitem.getInt("s"));
				// Entries are kept in file order and should rise in time for the poller's search.
				// A second load replaces the earlier entries.
				entries.addElement(tle);
			}
		} catch(JSONException exc) {
			exc.printStackTrace();
		}
	}
	@Override
	public final void prepareAndPlay() {
		super.prepareAndPlay();
		if(timer != null) {
			timer.cancel();
		}
		// A cancelled Timer cannot schedule again, so each start makes a new one. The first poll
		// runs after 50 ms, then every 150 ms.
		timer = new Timer();
		timer.schedule(new PositionPoller(this), 50, 150);
	}
	
	/**
	 * Cancelling stops polling; position keeps its last value until polling restarts.
	 */
	@Override
	public void pause() {
		super.pause();
		if(timer != null) {
			timer.cancel();
		}
	}
	
	@Override
	public void stop() {
		super.stop();
		if(timer != null) {
			timer.cancel();
		}
	}
}
