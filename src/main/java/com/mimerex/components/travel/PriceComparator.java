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
	 * Commas are removed before parsing, e.g. "1,250,000" becomes 1250000. Equal, missing or
	 * unparsable prices give -1, and 0 is never returned.
	 */
	private static int compare(JSONObject lhs, JSONObject rhs) {
		try {
			String costL = lhs.getString("price").replaceAll(",", "");
			String costR = rhs.getString("price").replaceAll(",", "");
			int costLI = Integer.valueOf(costL);
			int costRI = Integer.valueOf(costR);
			int rValue = -1;
			if (costLI > costRI)
				rValue = 1;
			return rValue;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return -1;
	}
}
