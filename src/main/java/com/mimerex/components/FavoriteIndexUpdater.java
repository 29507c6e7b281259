/*
 * Rewrites each favorite's orderIndex to its current position in list.items, counting from 0, and
 * saves each record through list.dataSource; the first exception ends the pass and leaves later
 * records unsaved.
 */
package com.mimerex.components;

import com.welrivo.utils.db.DbRecord;
import com.mimerex.storage.FavoriteRecord;

import java.util.Vector;

final class FavoriteIndexUpdater implements Runnable {

	final FavoriteList list;

	FavoriteIndexUpdater(FavoriteList list) {
		this.list = list;
	}

	@Override
	public final void run() {

		try {

			int index = 0;
			for (DbRecord record : (Vector<DbRecord>) list.items) {
				FavoriteRecord favoriteRecord = (FavoriteRecord) record;
				favoriteRecord.orderIndex = index;
				list.dataSource.update(favoriteRecord);
				index++;
			}

		} catch (Exception e) {
		}

	}
}
