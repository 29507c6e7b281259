/*
 * Shows store orders through FollowListAdapter. On construction, if the store password check
 * passes, it downloads order states from the store's web API with the element's "ws_key" and hands
 * the results to OrderStatesCallback; otherwise it shows the no-orders message. loadProductImages
 * makes a second request for the default image ids of given products, answered by
 * ProductImagesCallback.
 */
package com.mimerex.components.store;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class StoreFollowUp extends LinearLayout implements AdapterView.OnItemClickListener {

	FollowListAdapter adapter;
	String linkUrl;
	FirstPage page;
	JSONObject item;
	private PageFragment2 f;
	int rowIndex;
	private ElementStyle style;
	private int columnIndex;
	protected JSONArray orders;
	private SettingsStore preferences;

	/**
	 * Starts empty, so the adapter has an array to read before any download result arrives.
	 */
	JSONArray items;

	private ListView listView;

	public StoreFollowUp(FirstPage fPage, JSONObject t, ElementStyle style,
			PageFragment2 fragment, int rowIndex, int columnIndex) {
		super(fPage);
		page = fPage;
		preferences = new SettingsStore(page);
		item = t;
		linkUrl = ResourceUtils.getStringOr(item, "link", "");
		this.style = style;
		this.f = fragment;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		setOrientation(VERTICAL);
		listView = new ListView(page);
		addView(listView);
		adapter = new FollowListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);

		listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		items = new JSONArray();

		if (StoreBasket.checkStorePassword(page, false)) {
			// linkUrl is joined with no separator, so it must end with "/" for the API path to
			// form.
			String url = linkUrl + "api/order_states?display=[id,name]&output_format=JSON";
			BaseDownloadTask obj2 = new BaseDownloadTask(url, page,new OrderStatesCallback(this));
			obj2.wsKey = ResourceUtils.getStringOr(this.item,"ws_key", "");
			obj2.prepare();
			obj2.start();
		} else {
			page.showMessageDialog(page.getString(StringIds.no_orders), "", (DialogCallback) null);
		}

		adapter.notifyDataSetChanged();
	}

	public static void setUp() {

	}

	// Downloads the default image ids of the given comma-separated product ids.
	static void loadProductImages(StoreFollowUp followUp, String productIds) {
		// productIds go into the filter unencoded, e.g. "3,7" gives filter[id]=[3,7]; the
		// element's ws_key is attached before the task starts.
		String url = followUp.linkUrl + "api/products?output_format=JSON&display=[id,id_default_image]&filter[id]=[" + productIds + "]";
		BaseDownloadTask task = new BaseDownloadTask(url, followUp.page, new ProductImagesCallback(followUp));
		task.wsKey = ResourceUtils.getStringOr(followUp.item, "ws_key", "");
		task.start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
