/*
 * Persists product orders and keeps a lazily loaded list of those at state -1. pendingCount fills
 * the list on first use, findPending searches it and insert adds to its front. clearCache drops
 * the list so the next call reloads it from the table.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;

import java.util.Enumeration;
import java.util.Vector;

import com.welrivo.utils.db.RecordTable;

public final class ProductOrderDao extends RecordTable {
	private static ProductOrderDao _instance = null;
	public ProductOrderDao(Context context) {
		super("productOrder","Id",new ProductOrder(),context);
	}
	
	public static ProductOrderDao getInstance(Context context){
		if(_instance == null){
			_instance = new ProductOrderDao(context);
		}
		return _instance;
	}
	
	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		ProductOrder p = (ProductOrder)entry;
		values.put("Date", p.date);
		values.put("OrderID", p.orderId);
		values.put("ProductID", p.productId);
		values.put("ProductTitle", p.productTitle);
		values.put("Price", p.price);
		values.put("State", p.state);
		values.put("OrderCount", p.orderCount);
		values.put("Message", p.message);
		values.put("ImageSrc", p.imageSrc);
		values.put("MobilePageID", p.mobilePageId);
		return p.id;
	}
	
	public final void updateState(int orderId,int state,String msg){
		// Updates every row with that order id, with quotes in the message doubled.
		super.execSql("UPDATE productOrder SET State = "+state+", Message = '"+msg.replace("'","''")+"' WHERE OrderID="+orderId);
	}

	public final void resetPending(int orderId,String msg){
		// Moves all rows at state -1 to state 0 under the given order id. The cached list is not
		// changed here, so clearCache is needed for pendingCount to reflect this.
		super.execSql("UPDATE productOrder SET State = 0 , OrderID="+orderId+", Message = '"+msg.replace("'","''")+"' WHERE State=-1");
	}

	// Orders still pending (State=-1), loaded lazily by pendingCount()
	private Vector cachedPending=null;
	@Override
	public final int insert(Object entry) {
		int id = super.insert(entry);
		ProductOrder po = (ProductOrder)entry;
		// The new row id is copied back into the entry so that the cached object matches the
		// stored row.
		po.id = id;
		if(cachedPending!=null)
			cachedPending.insertElementAt(po, 0);
		return id;
	}
	
	/**
	 * Searches the cache, loading it from the table first if needed, and returns the first entry for the product still
	 * at state -1.
	 */
	public final ProductOrder findPending(int productId){
		if(cachedPending==null)
			pendingCount();
		Enumeration e = cachedPending.elements();
		while(e.hasMoreElements()){
			ProductOrder po = (ProductOrder)e.nextElement();
			if(po.productId==productId && po.state==-1)
				return po;
		}
		return null;
	}

	public final void clearCache(){
		cachedPending = null;
	}
	
	public final int pendingCount(){
		if(cachedPending==null){
			cachedPending = queryWhere("State=-1");
		}
		return cachedPending.size();
	}

}
