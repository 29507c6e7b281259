/*
 * Orders flight objects by their numeric user value, ascending, for sorting the flight list.
 */
package com.mimerex.components.travel;

import java.util.Comparator;

import org.json.JSONException;
import org.json.JSONObject;

final class UserComparator implements Comparator {
	
	UserComparator(FlightListPage host) {
		this.host = host;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compare((JSONObject) lhs, (JSONObject) rhs);
	}

	/**
	 * Every '+' is removed before parsing. Missing or non-numeric values give -1, and equal values
	 * give 0.
	 */
	private static int compare(JSONObject lhs, JSONObject rhs) {
		try {
			// e.g 45+
			String costL = lhs.getString("user").replace("+", "");
			// A plus is removed wherever it appears, so "45+" and "45" compare as equal.
			String costR = rhs.getString("user").replace("+", "");
			int costLI = Integer.valueOf(costL);
			int costRI = Integer.valueOf(costR);
			int rValue = 0;
			if (costLI > costRI)
				rValue = 1;
			else if (costLI < costRI)
				rValue = -1;
			return rValue;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * Set by the constructor; the static compare never reads it.
	 */
	final FlightListPage host;
}
