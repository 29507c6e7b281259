/*
 * Lists the item records returned by StoreBasket.getBasketItems in a ListView through
 * FavoriteListAdapter, and shows an empty-favorites message when there are none. Tapping a row
 * parses that record's stored JSON as a product and attaches its specific price. It then pushes a
 * "storeProductDetail" page to the fragment's host, with the list's element JSON as attributes and
 * the product under "key" in the parameter table.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Hashtable;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreFavoriteList extends LinearLayout implements
		AdapterView.OnItemClickListener {

	FavoriteListAdapter adapter;
	String linkUrl;
	FirstPage page;
	private JSONObject item;
	private PageFragment2 fragment;
	int listIndex;
	ElementStyle listStyle;

	Vector favorites;

	private ListView listView;

	public StoreFavoriteList(FirstPage fPage, JSONObject t,
			PageFragment2 fragment, int listIndex) {
		super(fPage);
		this.page = fPage;
		item = t;
		listStyle = StoreBasket.getProduct("state_bg");
		linkUrl = ResourceUtils.getStringOr(item, "link", "");
		this.fragment = fragment;
		this.listIndex = listIndex;
		setOrientation(VERTICAL);
		listView = new ListView(page);
		addView(listView);
		adapter = new FavoriteListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);

		listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		favorites = StoreBasket.getBasketItems((Context) page);
		// A null or empty result only shows the message; the list is still built and notified.
		if (favorites == null || favorites.size() <= 0) {
			MessageDialog md = new MessageDialog(page, page
					.getString(StringIds.msg_empty_store_favorite), "", null,
					(byte) 0);
			md.show();
		}

		adapter.notifyDataSetChanged();
	}

	public static void setUp() {

	}

	// Applies the product's specific-price reduction, if one is listed, to the given price.
	private String findSpecificPrice(JSONObject t, String price) {
		SpecificPrices sp = SpecificPrices.getInstance(page);
		JSONArray prices = sp.getPrices();
		if (prices == null) {
			return null;
		}
		// Entries are scanned in order and the first whose "id_product" equals the product id
		// wins; unparsable entries are skipped, and no match returns null.
		String pid = ResourceUtils.getStringOr(t, "id", "");
		for (int i = 0; i < prices.length(); i++) {
			try {
				JSONObject k = prices.getJSONObject(i);
				String ppid = ResourceUtils.getStringOr(k, "id_product", "");
				if (ppid.compareTo(pid) == 0) {
					int basePrice = CommonUtils.parseInt(StoreBasket.stripDecimals(ResourceUtils
							.getStringOr(k, "price", "")), 0);
					float reduction = CommonUtils.parseFloat(ResourceUtils.getStringOr(k,
							"reduction", ""), 0f);
					int qtyPrice = CommonUtils.parseInt(price, 0);
					// Unparsable numbers count as 0, so a bad price gives "0". Example: entry
					// price 10, price "200" and reduction 0.1 give 200 + (int)(10 * 200 * 0.1) =
					// "400".
					return String.valueOf(qtyPrice + (int) (basePrice
							* qtyPrice * reduction));

				}
			} catch (JSONException e) {
			}
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		JSONObject obj = new JSONObject();
		JSONObject attrs = new JSONObject();
		try {
			JSONObject style = new JSONObject();
			style.put("width", "100%");
			attrs.put("style", style);

			attrs.put("key", ResourceUtils.getStringOr(item, "key", ""));
			attrs.put("link", linkUrl);

			obj.put("type", "storeProductDetail");
			obj.put("attributs", item);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// position indexes favorites directly, so the adapter must show the rows in this vector's
		// order.
		SmallTableRecord r = (SmallTableRecord) favorites.elementAt(position);
		JSONObject product = null;
		try {
			product = new JSONObject(r.fieldsValues);
			String price = StoreBasket.stripDecimals(ResourceUtils.getStringOr(product, "price", ""));
			String specificPrice = findSpecificPrice(product, price);
			// A null result removes "specific_prices" from the product, since org.json drops a key
			// that is put with null.
			product.put("specific_prices", specificPrice);
		} catch (JSONException e2) {
		}
		Hashtable ht = new Hashtable();
		ht.put("key", product);
		fragment.getHost().jsonContent = null;
		fragment.getHost().pushItem(obj, ht);
	}

}
