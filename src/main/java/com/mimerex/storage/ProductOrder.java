/*
 * Holds one product order row and maps it to and from a cursor; copy and clone duplicate all
 * eleven fields.
 */
package com.mimerex.storage;

import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;

public final class ProductOrder extends DbRecord {
	public int id;
	public int productId;
	public int orderId;
	public String date;
	public String productTitle;
	public int price;
	public int state;
	public int orderCount;
	public String message;
	public String imageSrc;
	public String mobilePageId;
	
	@Override
	public final DbRecord copy() {
		ProductOrder entry = new ProductOrder();
		entry.id = id;
		entry.productId = productId;
		entry.orderId = orderId;
		entry.date = date;
		entry.productTitle = productTitle;
		entry.price = price;
		entry.state = state;
		entry.orderCount = orderCount;
		entry.message = message;
		entry.imageSrc = imageSrc;
		entry.mobilePageId = mobilePageId;
		return entry;
	}

	@Override
	public final void readCursor(Cursor cursor) {
		id = cursor.getInt(0);
		productId = cursor.getInt(1);
		date = cursor.getString(2);
		productTitle = cursor.getString(3);
		price = cursor.getInt(4);
		state = cursor.getInt(5);
		orderCount = cursor.getInt(6);
		message = cursor.getString(7);
		imageSrc = cursor.getString(8);
		// OrderID is read at index 9 and MobilePageID at 10 because that is their place in
		// columns(), which differs from the field order. Reordering either list shifts every later
		// value.
		orderId = cursor.getInt(9);
		mobilePageId = cursor.getString(10);
	}
	@Override
	public final String columns() {
		// Column names here are capitalised as ProductOrderDao writes them.
		return "Id,ProductID,Date,ProductTitle,Price,State,OrderCount,Message,ImageSrc,OrderID,MobilePageID";
	}
	@Override
	public final Object clone() {
		return copy();
	}
}
