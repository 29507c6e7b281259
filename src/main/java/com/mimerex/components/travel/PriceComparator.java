/*
 * Orders flight objects by numeric price, ascending, for sorting the flight list.
 */
package com.mimerex.components.travel;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class PriceComparator implements Comparator {
	final FlightListPage page;

	PriceComparator(FlightListPage host) {
		this.page = host;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compare((JSONObject) lhs, (JSONObject) rhs);
	}

	/**
	 * Commas are removed before parsing, e.g. "1,250,000" becomes 1250000. Equal prices give 0;
	 * missing or unparsable prices sort after all others.
	 */
	private static int compare(JSONObject lhs, JSONObject rhs) {
		// Both sides fall back to Integer.MAX_VALUE, so two unreadable prices compare as equal,
		// e.g. 900 against a missing price gives -1.
		int costLI = cost(lhs);
		int costRI = cost(rhs);
		int rValue = -1;
		if (costLI > costRI)
			rValue = 1;
		else if (costLI == costRI)
			rValue = 0;
		return rValue;
	}

	private static int cost(JSONObject flight) {
		try {
			// A price too large for an int, or one using other separators such as spaces, fails to
			// parse and sorts last.
			return Integer.valueOf(flight.getString("price").replaceAll(",", ""));
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Integer.MAX_VALUE;
	}
}
