/*
 * Row record that SignUpClickListener also uses for states and cities. It loads the columns id,
 * name, code and prePhone by position.
 */
package com.mimerex.components.user;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class CountryItem extends DbRecord {
	public int rowId;
	public String name;
	public String code;
	public String prePhone;

	public static String NO_SELECTION_ID = "0";
	public static String IRAN_COUNTRY_ID = "100";
	/** The code of the countries' rows, and the country whose states are listed first. */
	public static String countryParentCode = NO_SELECTION_ID;
	public static String defaultCountryCode = IRAN_COUNTRY_ID;

	@Override
	public final String getColumns() {
		return "id,name,code,prePhone";
	}

	@Override
	public final void load(Cursor c) {
		CountryItem country = this;
		// Column indexes 0 to 3 follow the order that getColumns returns, so the two must change
		// together.
		country.rowId = c.getInt(0);
		country.name = c.getString(1);
		country.code = c.getString(2);
		country.prePhone = c.getString(3);
	}

	@Override
	public final DbRecord copy() {
		CountryItem country = new CountryItem();
		country.code = this.code;
		country.name = this.name;
		country.prePhone = this.prePhone;
		country.rowId = this.rowId;
		return country;
	}

	@Override
	public final Object clone() {
		return copy();
	}

}
