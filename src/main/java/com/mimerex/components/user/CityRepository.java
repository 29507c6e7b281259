/*
 * One shared table named cities, keyed by id, with CountryItem as its row type. fillValues maps an
 * item's code and name into columns and hands its rowId back to RecordTable.
 */
package com.mimerex.components.user;

import android.content.ContentValues;
import android.content.Context;

import com.welrivo.utils.db.RecordTable;

public final class CityRepository extends RecordTable {
	
	private static CityRepository instance;
	
	private CityRepository(Context context) {
		super("cities", "id", new CountryItem(), context);
	}
	
	/**
	 * The context of the first caller is kept, and later contexts are ignored.
	 */
	public static CityRepository getInstance(Context context) {
		if (instance == null)
			instance = new CityRepository(context);
		
		return instance;
	}
	
	@Override
	protected final int fillValues(ContentValues destination, Object source) {
		CountryItem crItem = (CountryItem) source;
		destination.put("code", crItem.code);
		destination.put("name", crItem.name);
		
		return crItem.rowId;
	}
}
