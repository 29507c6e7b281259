/*
 * Persists favourites through one shared table instance. It keeps them in a running order and
 * finds or deletes them by the id of the favourited item.
 */
package com.mimerex.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.welrivo.utils.db.DbRecord;
import com.welrivo.utils.db.RecordTable;

public final class FavoriteDao extends RecordTable {
	private static FavoriteDao _instance = null;
	private FavoriteDao(Context context) {
		super("favorites","id",new FavoriteRecord(),context);
	}
	
	public static FavoriteDao getInstance(Context context){
		if(_instance == null){
			_instance = new FavoriteDao(context);
		}
		return _instance;
	}
	
	@Override
	protected final int fillValues(ContentValues values, Object entry) {
		FavoriteRecord fr = (FavoriteRecord)entry;
		values.put("date", fr.date);
		values.put("favoritedId", fr.favoritedId);
		values.put("title", fr.title);
		values.put("orderIndex", fr.orderIndex);
		return fr.id;
	}

	@Override
	public final void deleteById(int id) {
		open2();
		db.delete(tableName,"id='"+id+"'",null);
		close();
	}
	
	@Override
	public final void save(Object entry) {
		FavoriteRecord fr = (FavoriteRecord)entry;
		//Find Max OrderIndex
		Cursor c = query("MAX(orderIndex) as mx","","");
		if(c.moveToNext()){
			int x = c.getInt(0);
			fr.orderIndex = x+1;
		}
		c.close();
		super.save(entry);
	}


	public final DbRecord findByFavoritedId(String favoritedId) {
		FavoriteRecord test = new FavoriteRecord();
		// The id is quoted with doubled single quotes. Only the first match is read, and null
		// means there was none.
		Cursor cursor = query("id,favoritedId,date,title,orderIndex","favoritedId='"+favoritedId.replace("'","''")+"'","");
		FavoriteRecord fr = (FavoriteRecord)test.copy();
		if(cursor.moveToNext()==true){
			fr.readCursor(cursor);
			cursor.close();
			close();
		}else{
			cursor.close();
			close();
			fr = null;
		}		
		return fr;
	}
	public final void deleteByFavoritedId(String favoritedId) {
		open2();
		// Removes every row for that id, which is passed as a bound argument.
		db.delete(tableName,"favoritedId=?",new String[]{favoritedId});
		close();
	}

	
}
