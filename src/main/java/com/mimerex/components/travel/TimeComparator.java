/*
 * Orders flight objects by time of day read as a number, ascending, for sorting the flight list.
 */
package com.mimerex.components.travel;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class TimeComparator implements Comparator {
	final FlightListPage page;

	TimeComparator(FlightListPage host) {
		this.page = host;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compare((JSONObject) lhs, (JSONObject) rhs);
	}

	/**
	 * Colons are removed before parsing, e.g. "08:30" becomes 830. Missing or unparsable
	 * times give -1, and equal times give 0.
	 */
	private static int compare(JSONObject lhs, JSONObject rhs) {
		try {
			// For example, "9:05" becomes 905 and "10:00" becomes 1000, so hours without a leading
			// zero still order correctly.
			String costL = lhs.getString("time").replaceAll(":", "");
			String costR = rhs.getString("time").replaceAll(":", "");
			int costLI = Integer.valueOf(costL);
			int costRI = Integer.valueOf(costR);
			int rValue = -1;
			if (costLI > costRI)
				rValue = 1;
			else if (costLI == costRI)
				rValue = 0;
			return rValue;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached when either side fails, and gives -1 whichever argument was the unreadable one.
		return -1;
	}
}
