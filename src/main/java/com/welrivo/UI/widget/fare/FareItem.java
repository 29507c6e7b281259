package com.welrivo.UI.widget.fare;

/** A fare as a route list shows it: the price and the city. */
public final class FareItem {
	public String price;
	public String city;

	public FareItem(String price, String city) {
		this.price = price;
		this.city = city;
	}
}
