/*
 * Helper functions for the announcement sign-in and favorites features. They build a per-store
 * file path, hash a key before it is sent, save the signed-in user's fields to SettingsStore and
 * read them back, and keep favorite items as JSON rows in SmallTableTable under one table name.
 * Favorites are found by their "i" field, so toggleFavorite, getFavoritesById and the stored JSON
 * all rely on items carrying that key.
 */
package com.mimerex.components.announcement;

import android.content.Context;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingPair;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.FirstPage;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.storage.SmallTableTable;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONObject;

public final class AnnouncementUtils {

	protected static String storeSecret = "STORE_SECRET_PLACEHOLDER";
	public static int defaultLimit = 20;
	private static String favoriteType = "basketFavorite";

	/**
	 * Appends "store", the id and ".lib" to the data directory path, so id "7" yields that path
	 * followed by "store7.lib".
	 */
	public static String getStorePath(FirstPage activity, String storeId) {
		return FileUtils.getDataDirPath(activity) + "store" + storeId + ".lib";
	}

	/**
	 * Prefixes "st1" before taking the MD5, so the same input always gives the same digest;
	 * SignInClickListener sends this digest rather than the typed password.
	 */
	public static String encodeKey(String keyValue) {
		return CommonUtils.md5("st1" + keyValue);
	}

	public static Vector getFavorites(Context context) {
		SmallTableTable table = SmallTableTable.getInstance(context);
		Vector savedFavorites = table.findRecords(favoriteType, null, null);
		return savedFavorites;
	}

	public static Vector getFavoritesById(Context context, String id) {
		SmallTableTable table = SmallTableTable.getInstance(context);
		Vector savedFavorites = table.findRecords(favoriteType, "i", id);
		return savedFavorites;
	}
	
	/**
	 * Each field missing from userInfo is stored as an empty string, and isLoggedIn treats an
	 * empty ann_userId as signed out.
	 */
	public static void saveUserInfo(JSONObject userInfo, Context context, String password) {
		SettingsStore settings = new SettingsStore(context);
		Vector list = new Vector();
		list.addElement(new SettingPair("ann_userPassword", password));
		list.addElement(new SettingPair("ann_userName", ResourceUtils.getStringOr(userInfo, "Phone", "")));
		list.addElement(new SettingPair("ann_fullName", ResourceUtils.getStringOr(userInfo, "FullName", "")));
		list.addElement(new SettingPair("ann_userId", ResourceUtils.getStringOr(userInfo, "CustomerId", "")));
		list.addElement(new SettingPair("ann_address", ResourceUtils.getStringOr(userInfo, "Address", "")));
		list.addElement(new SettingPair("ann_email", ResourceUtils.getStringOr(userInfo, "Email", "")));
		settings.saveAll(list);
	}

	protected static boolean isLoggedIn(FirstPage activity) {
		SettingsStore settings = SettingsStore.getInstance(activity);
		String userId = settings.getString("ann_userId");
		if (userId != null && userId.length() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns the new state. It returns false when an entry with the same "i" existed, and only
	 * its first match is deleted. It returns true when the whole object was inserted as a new row,
	 * so toggling one object twice inserts it and then removes it.
	 */
	public static boolean toggleFavorite(JSONObject object, Context context) {
		String id = ResourceUtils.getStringOr(object, "i", "");
		SmallTableTable smallTableTable = SmallTableTable.getInstance(context);
		Vector savedFavorites = smallTableTable.findRecords(favoriteType, "i", id);
		if (savedFavorites.size() > 0) {
			SmallTableRecord savedFavorite = (SmallTableRecord) savedFavorites.elementAt(0);
			smallTableTable.deleteById(savedFavorite.id);
			return false;
		} else {
			SmallTableRecord newFavorite = new SmallTableRecord();
			newFavorite.tableName = favoriteType;
			newFavorite.fieldsValues = object.toString();
			smallTableTable.insert(newFavorite);
			return true;
		}
	}

}
