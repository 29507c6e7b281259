/*
 * Keeps the store's client state and helpers in static members: a table of named styles read from
 * a JSON pack, price text handling, and two kinds of rows in the shared SmallTableTable, basket
 * and favourites, told apart by tableName. Each row stores a product's JSON text, and basket rows
 * also carry a count string. The basket count and total are recomputed from those rows on every
 * call. loadProducts must run before getProduct can find anything.
 */
package com.mimerex.components.store;

import android.content.Context;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.file.FileUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.model.BasketItem;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.storage.SmallTableTable;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store's shared helpers: its style pack, prices, the basket and favourites (rows of
 * smalTables), the cache files and the pages the store opens.
 */
public final class StoreBasket {

	/**
	 * Put in front of the password before hashing in hashWithPrefix.
	 */
	protected static String storeSecret = "STORE_SECRET_PLACEHOLDER";
	public static int defaultLimit = 20;
	/**
	 * These tableName values keep basket rows and favourite rows apart in the one table, and every
	 * finder and the clear step match on them.
	 */
	private static String basketType = "storeBasket";
	private static String favoriteType = "storeFavorite";
	/** The store's styles by name, from the objects of the page's playstyle: {"favorite": {...}, ...}. */
	private static Hashtable products = new Hashtable();

	/** Reads the style pack; text sizes are scaled as the page styles are. */
	public static void loadProducts(String playstyle, float scale) {
		// The table is shared across calls and never cleared, so a later pack replaces styles of
		// the same name and keeps the others. A JSONException ends the loop but keeps the styles
		// put in before it.
		try {
			JSONObject pack = new JSONObject(playstyle);
			for (Iterator names = pack.keys(); names.hasNext();) {
				String name = (String) names.next();
				if (pack.optJSONObject(name) == null)
					continue;
				ElementStyle style = new ElementStyle(pack.getJSONObject(name), (byte) 0);
				style.name = name;
				// A missing or zero size falls back to 15 before scaling, so with scale 1.5 it
				// ends as 15 * 2 * 1.5 = 45.
				if (style.textSize <= 0)
					style.textSize = 15;
				style.textSize *= 2 * scale;
				products.put(name, style);
			}
		} catch (JSONException e) {
		}
	}

	public static ElementStyle getProduct(String name) {
		return (ElementStyle) products.get(name);
	}

	/** "12000.000000" gives "12000". */
	public static String stripDecimals(String number) {
		// Cuts at the first dot without rounding, so "12000.9" gives "12000", and text with no dot
		// comes back as it is.
		int dot = number.indexOf('.');
		return dot < 0 ? number : number.substring(0, dot);
	}

	public static String toPersianDigits(String text) {
		// Each ASCII digit becomes the character at the same offset from U+06F0, so '3' becomes
		// U+06F3; every other character is kept.
		StringBuilder out = new StringBuilder(text);
		for (int i = 0; i < out.length(); i++)
			if (out.charAt(i) >= '0' && out.charAt(i) <= '9')
				out.setCharAt(i, (char) ('\u06F0' + out.charAt(i) - '0'));
		return out.toString();
	}

	public static String productImageUrl(String link, String productId, String imageId) {
		// No slash is put between link and the path, so link must end with one.
		return link + "api/images/products/" + productId + "/" + imageId;
	}

	/** The unit price: the discounted price when the product has one, else its price. */
	public static String getPrice(JSONObject product) {
		// Any non-empty specific_prices wins: with "9000.000000" there and price "12000" the
		// result is "9000"; with neither field the result is "0".
		String special = ResourceUtils.getStringOr(product, "specific_prices", "");
		return stripDecimals(special.length() > 0 ? special : ResourceUtils.getStringOr(product, "price", "0"));
	}

	public static String getProductPrice(JSONObject product) {
		return getPrice(product);
	}

	/** Adds count of the product (with its option) to the basket, to its row when there is one. */
	public static void addToBasket(JSONObject product, int count, FirstPage page) {
		String attribute = ResourceUtils.getStringOr(product, "product_attribute_id", "");
		SmallTableTable table = SmallTableTable.getInstance(page);
		// Rows of one product id may differ by product_attribute_id, so the loop below checks both
		// before merging counts.
		Vector rows = table.findRecords(basketType, "id", ResourceUtils.getStringOr(product, "id", ""));
		try {
			for (int i = 0; i < rows.size(); i++) {
				SmallTableRecord row = (SmallTableRecord) rows.elementAt(i);
				if (ResourceUtils.getStringOr(row.fields, "product_attribute_id", "").equals(attribute)) {
					// The count is stored as text, and one that fails to parse counts as 0, so a
					// row with "2" plus count 3 becomes "5".
					row.fields.put("count", String.valueOf(CommonUtils.parseInt(row.fields.getString("count"), 0) + count));
					// A row is saved from fieldsValues, as the insert below shows, so that text is
					// rebuilt from fields before the update.
					row.fieldsValues = row.fields.toString();
					table.update(row);
					return;
				}
			}
			// The product is copied through its text, so adding count leaves the caller's object
			// unchanged.
			JSONObject data = new JSONObject(product.toString());
			data.put("count", String.valueOf(count));
			SmallTableRecord row = new SmallTableRecord();
			row.tableName = basketType;
			row.fieldsValues = data.toString();
			table.insert(row);
		} catch (JSONException e) {
		}
	}

	/** The basket rows (BasketItem), each the product JSON with its count. */
	public static Vector getBasketRows(Context context) {
		Vector rows = SmallTableTable.getInstance(context).findRecords(basketType, null, null);
		Vector items = new Vector();
		for (int i = 0; i < rows.size(); i++)
			items.addElement(new BasketItem((SmallTableRecord) rows.elementAt(i)));
		return items;
	}

	/** The number of items in the basket: the sum of the rows' counts. */
	public static int getBasketCount(Context context) {
		Vector rows = getBasketRows(context);
		int count = 0;
		for (int i = 0; i < rows.size(); i++)
			count += CommonUtils.parseInt(ResourceUtils.getStringOr(((BasketItem) rows.elementAt(i)).data, "count", ""), 0);
		return count;
	}

	/** The basket's total in tomans: unit price times count, summed. */
	public static int getBasketTotal(Context context) {
		Vector rows = getBasketRows(context);
		int total = 0;
		for (int i = 0; i < rows.size(); i++) {
			JSONObject data = ((BasketItem) rows.elementAt(i)).data;
			// Price "12000.000000" with count "3" adds 12000 * 3 = 36000; a price or count that
			// fails to parse makes the row add 0.
			total += CommonUtils.parseInt(getPrice(data), 0) * CommonUtils.parseInt(ResourceUtils.getStringOr(data, "count", ""), 0);
		}
		return total;
	}

	public static void clearBasket(Context context) {
		// Only basket rows are removed; favourite rows have another tableName and stay.
		SmallTableTable.getInstance(context).deleteWhere("tableName='" + basketType + "'");
	}

	/** The favourite products. */
	public static Vector getBasketItems(Context context) {
		return SmallTableTable.getInstance(context).findRecords(favoriteType, null, null);
	}

	public static Vector findFavoriteItems(Context context, String id) {
		return SmallTableTable.getInstance(context).findRecords(favoriteType, "id", id);
	}

	/** Adds the product to the favourites, or removes it when it is there; true when added. */
	public static boolean toggleFavorite(JSONObject product, Context context) {
		SmallTableTable table = SmallTableTable.getInstance(context);
		// The match is on the product id alone, and only the first saved row is removed when there
		// are several.
		Vector saved = findFavoriteItems(context, ResourceUtils.getStringOr(product, "id", ""));
		if (saved.size() > 0) {
			table.deleteById(((SmallTableRecord) saved.elementAt(0)).id);
			return false;
		}
		SmallTableRecord favorite = new SmallTableRecord();
		favorite.tableName = favoriteType;
		favorite.fieldsValues = product.toString();
		table.insert(favorite);
		return true;
	}

	public static void openBasketList(JSONObject config, PageFragment2 fragment, FirstPage page) {
		openItem("storeBasketList", config, fragment, new Hashtable());
	}

	/** Opens the product list of the search for query. */
	public static void openChildList(JSONObject config, PageFragment2 fragment, FirstPage page, String query) {
		Hashtable params = new Hashtable();
		params.put("text", query);
		openItem("storeChildList", config, fragment, params);
	}

	private static void openItem(String type, JSONObject config, PageFragment2 fragment, Hashtable params) {
		JSONObject item = new JSONObject();
		try {
			item.put("type", type);
			item.put("attributs", config);
		} catch (JSONException e) {
		}
		// The host gets an item shaped like a page item, {type, attributs}, with params beside it.
		fragment.getHost().pushItem(item, params);
	}

	public static String storeLibPath(FirstPage page, String categoryId) {
		return FileUtils.getDataDirPath(page) + "storeLib" + categoryId + ".lib";
	}

	public static String storeLibFile(FirstPage page, String categoryKey) {
		return FileUtils.getDataDirPath(page) + "storeProducts" + categoryKey + ".lib";
	}

	public static String storeSpecificPricesPath(FirstPage page) {
		return FileUtils.getDataDirPath(page) + "storeSpecificPrices.lib";
	}

	/** True when a store password is saved; else, with notify, asks the user to log in. */
	public static boolean checkStorePassword(FirstPage page, boolean notify) {
		// A missing password and an empty one both count as not logged in.
		String password = new SettingsStore(page).getString("store_password");
		if (password != null && password.length() > 0)
			return true;
		if (notify)
			page.showMessage(page.getString(StringIds.msg_invalid_login));
		return false;
	}

	/** The password as the store keeps it: md5 of the store's secret and the password. */
	public static String hashWithPrefix(String password, FirstPage page) {
		return CommonUtils.md5(storeSecret + password);
	}
}
