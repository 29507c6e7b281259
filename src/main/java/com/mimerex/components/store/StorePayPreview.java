/*
 * Builds the last checkout page, where the customer reviews the order and sends it to the store
 * web service. The constructor fills in a message naming the customer, the address and the
 * carrier, sets up the ok, pay and cancel buttons, and lists the basket rows. submitCart posts an
 * XML cart to link + "api/carts" and passes its pay flag to PayCartCallback. submitOrder posts an
 * XML order for cartId to "api/orders", and cartId must be set before it runs. The show and static
 * start methods hand their work to runOnUiThread, so the download task's thread can call them.
 */
package com.mimerex.components.store;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.model.BasketItem;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class StorePayPreview extends LinearLayout implements AdapterView.OnItemClickListener {

	/**
	 * The host activity. It supplies the inflater, the settings store, the context of every
	 * download task and the UI thread that the show and start methods post to.
	 */
	FirstPage activity1;

	private PageFragment2 fragment1;
	private ElementStyle style;
	/**
	 * The checkout pager that built this page. The message reads its address and carrier once, in
	 * the constructor. The cart and order read the address, carrier and payment module only when
	 * they are submitted.
	 */
	StorePayment page1;
	/**
	 * Element configuration. It is read for the store link, for the mode string that decides
	 * whether the pay button shows, and for the ws_key that every request carries.
	 */
	JSONObject plugin;
	private ListView listView;
	private PayPreviewAdapter adapter;

	int itemWidth;
	private int itemHeight;
	float scale;

	private OnClickListener okListener = new PayPreviewHideClick(this);
	private OnClickListener payListener = new PayPreviewShowClick(this);
	private OnClickListener cancelListener = new PayPreviewClickListener(this);
	protected String cartId;
	/**
	 * The store base URL. The API paths are appended with no separator, so it is used exactly as
	 * configured. It is empty when the attribute is absent.
	 */
	String link;
	/**
	 * Basket rows read once, in the constructor, for the list. submitCart and submitOrder read the
	 * basket again, so they send what it holds at submit time, not this snapshot.
	 */
	Vector items;

	public StorePayPreview(FirstPage page, JSONObject p, ElementStyle s,
			PageFragment2 fragment, int width, int height, StorePayment page1) {

		super(page);
		this.activity1 = page;
		this.plugin = p;
		this.page1 = page1;
		link = ResourceUtils.getStringOr(plugin, "link", "");
		style = s;
		this.fragment1 = fragment;
		itemWidth = width;
		itemHeight = height;
		setOrientation(LinearLayout.VERTICAL);

		scale = FontUtils.computeScale(page);

		LinearLayout layout = (LinearLayout) page.getLayoutInflater().inflate(
				Layout2.store_pay_preview, null);
		addView(layout);

		TextView label = (TextView) layout.findViewById(ViewIds.lblMessage);
		SettingsStore settings = new SettingsStore(page);
		// String.replace swaps every occurrence: each "y" in the template becomes the first and
		// last name joined by one space, and each "x" becomes the address text. An address that
		// can't be read gives "" here, and so does a carrier with no name.
		label.setText(page.getString(StringIds.msg_carrier).replace("y",
				settings.getString("STORE_FIRST_NAME") +" "+ settings.getString("STORE_LAST_NAME"))
				.replace("x", page1.getAddressText())
				 +
				"\n"
				+ page.getString(StringIds.msg_carrier_type).replace("x",
						ResourceUtils.getStringOr(page1.selectedCarrier, "name", "")));

		FontUtils.applyFont(layout, FontUtils.getFontSize(page),
				scale * FontUtils.fontScale);

		View btn = layout.findViewById(ViewIds.btnOkContinue);
		btn.setOnClickListener(okListener);

		btn = layout.findViewById(ViewIds.btnOkContinuePay);
		String mode = ResourceUtils.getStringOr(plugin, "mode", "");
		// The pay button shows when the mode contains either text anywhere. For example, a mode of
		// "cod,mellatPay" shows it and "cod" hides it.
		if (mode.indexOf("advancedAsPay") >= 0
				|| (mode.indexOf("mellatPay") >= 0)) {
			btn.setVisibility(View.VISIBLE);
		} else {
			btn.setVisibility(View.GONE);
		}
		// The listener is attached whether or not the button shows, but a GONE button can't be
		// tapped.
		btn.setOnClickListener(payListener);

		btn = layout.findViewById(ViewIds.btnCancel);
		btn.setOnClickListener(cancelListener);

		// The list is added after the inflated layout, so in this vertical layout it sits below
		// the message and buttons.
		listView = new ListView(activity1);
		addView(listView);

		adapter = new PayPreviewAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		// A transparent selector, so a tapped row shows no highlight.
		listView.setSelector(new ColorDrawable(0));

		// The rows are loaded after the adapter is attached, which is why the explicit
		// notifyDataSetChanged follows.
		items = StoreBasket.getBasketRows(page);

		adapter.notifyDataSetChanged();

		// The cast holds only because addView has already given the list
		// LinearLayout.LayoutParams. Before addView, getLayoutParams returns null, so this step
		// must stay after it.
		LayoutParams params = (LayoutParams) listView.getLayoutParams();
		params.topMargin = CommonUtils.dpToPx(10, page);
		listView.setLayoutParams(params);

	}

	void showText(String text) {
		// Passes the text to a runnable on the UI thread, so callers on a download thread can use
		// it.
		activity1.runOnUiThread(new PayPreviewTextRunnable(this, text));
	}

	// Posts the basket as a PrestaShop cart to the store web service.
	void submitCart(boolean withPayment) {
		SettingsStore settings = new SettingsStore(activity1);
		StringBuffer cart = new StringBuffer().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\">").append("<cart>");
		int addressId = page1.getAddressId();
		// Delivery and invoice both use the selected address, and an address that can't be read
		// gives id 0. XmlElement objects appended without toString give the same text, because
		// append(Object) calls toString.
		cart.append(new XmlElement("id_address_delivery", String.valueOf(addressId)).toString())
				.append(new XmlElement("id_address_invoice", String.valueOf(addressId)).toString())
				.append(new XmlElement("id_currency", "1"))
				.append(new XmlElement("id_customer", settings.getString("store_userID")))
				.append(new XmlElement("id_guest", "0"))
				.append(new XmlElement("id_lang", "1"))
				.append(new XmlElement("id_shop_group", "1"))
				.append(new XmlElement("id_shop", "1"))
				.append(new XmlElement("id_carrier", "" + page1.getCarrierId()))
				.append(new XmlElement("recyclable", "0"))
				.append(new XmlElement("gift", "0"))
				.append(new XmlElement("gift_message", ""))
				.append(new XmlElement("mobile_theme", "0"))
				.append(new XmlElement("delivery_option", ""))
				.append(new XmlElement("secure_key", settings.getString("secure_key")))
				.append(new XmlElement("allow_seperated_package", "0"))
				.append(new XmlElement("date_add", ""))
				.append(new XmlElement("date_upd", ""));
		StringBuffer rows = new StringBuffer();
		// Each basket item becomes one cart_row. If a row's id or count is missing, the rest of
		// that row is skipped, but the part built so far is still wrapped and appended. The
		// unchecked cast requires every element to be a BasketItem.
		for (BasketItem item : (Vector<BasketItem>) StoreBasket.getBasketRows(activity1)) {
			StringBuffer row = new StringBuffer();
			try {
				row.append(new XmlElement("id_product", item.data.getString("id")).toString());
				row.append(new XmlElement("id_product_attribute",
						ResourceUtils.getStringOr(item.data, "product_attribute_id", "0")));
				row.append(new XmlElement("id_address_delivery", String.valueOf(addressId)));
				row.append(new XmlElement("quantity", item.data.getString("count")));
			} catch (JSONException e) {
			}
			rows.append(new XmlElement("cart_row", row.toString()).toString());
		}
		XmlElement cartRows = new XmlElement("cart_rows", rows.toString());
		cart.append(new XmlElement("associations", cartRows.toString())).append("</cart>")
				.append("</prestashop>");
		String url = link + "api/carts?output_format=JSON";
		// withPayment goes to PayCartCallback, which handles the reply. postBody and wsKey are set
		// first, then prepare runs before start.
		BaseDownloadTask task = new BaseDownloadTask(url, 1, activity1,
				new PayCartCallback(this, withPayment));
		task.postBody = cart.toString();
		task.wsKey = ResourceUtils.getStringOr(plugin, "ws_key", "");
		task.prepare();
		task.start();
	}

	void showOrderResult() {
		activity1.runOnUiThread(new OrderResultRunnable(this));
	}

	void showRequestError() {
		activity1.runOnUiThread(new RequestErrorRunnable(this));
	}

	// Posts an order for the created cart to the store web service.
	void submitOrder() {
		SettingsStore settings = new SettingsStore(activity1);
		StringBuffer order = new StringBuffer();
		int addressId = page1.getAddressId();
		StringBuffer rows = new StringBuffer();
		// The order total, built from the same rows that are sent.
		int total = 0;
		for (BasketItem item : (Vector<BasketItem>) StoreBasket.getBasketRows(activity1)) {
			StringBuffer row = new StringBuffer();
			try {
				row.append(new XmlElement("product_id", item.data.getString("id")).toString());
				row.append(new XmlElement("product_attribute_id",
						ResourceUtils.getStringOr(item.data, "product_attribute_id", "0")));
				String name = item.data.getString("name");
				row.append(new XmlElement("product_name", name));
				row.append(new XmlElement("product_quantity", item.data.getString("count")));
				row.append(new XmlElement("product_reference", ""));
				row.append(new XmlElement("product_ean13", ""));
				String price = StoreBasket.getPrice(item.data);
				row.append(new XmlElement("product_price", price));
				row.append(new XmlElement("unit_price_tax_incl", price));
				row.append(new XmlElement("unit_price_tax_excl", price));
				// The total is added last inside the try. A row whose name or count is missing
				// therefore adds nothing. A price or count that parseInt can't read counts as 0.
				// For example, price "1500" with count "2", plus price "300" with count "1", gives
				// 3300. The sum is int arithmetic, so it wraps past Integer.MAX_VALUE.
				total += CommonUtils.parseInt(price, 0) * CommonUtils.parseInt(item.data.getString("count"), 0);
			} catch (JSONException e) {
			}
			rows.append(new XmlElement("order_row", row.toString()).toString());
		}
		XmlElement orderRows = new XmlElement("order_rows", rows.toString());
		order.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
				.append("<prestashop xmlns:xlink=\"http://www.w3.org/1999/xlink\">").append("<order>")
				.append(new XmlElement("id_address_delivery", String.valueOf(addressId)).toString())
				.append(new XmlElement("id_address_invoice", String.valueOf(addressId)).toString())
				.append(new XmlElement("id_cart", "" + cartId).toString())
				.append(new XmlElement("id_currency", "1").toString())
				.append(new XmlElement("id_lang", "1").toString())
				.append(new XmlElement("id_customer", settings.getString("store_userID")).toString())
				.append(new XmlElement("id_carrier", "" + page1.getCarrierId()).toString())
				.append(new XmlElement("current_state", "0").toString())
				.append(new XmlElement("module", PaymentModules.items[page1.moduleIndex].moduleName).toString())
				.append(new XmlElement("invoice_number", "0").toString())
				.append(new XmlElement("invoice_date", "0000-00-00 00:00:00").toString())
				.append(new XmlElement("delivery_number", "0").toString())
				.append(new XmlElement("delivery_date", "0000-00-00 00:00:00").toString())
				.append(new XmlElement("valid", "0").toString())
				.append(new XmlElement("date_add", "").toString())
				.append(new XmlElement("date_upd", "").toString())
				.append(new XmlElement("shipping_number", "").toString())
				.append(new XmlElement("payment", PaymentModules.items[page1.moduleIndex].paymentName).toString())
				.append(new XmlElement("recyclable", "0").toString())
				.append(new XmlElement("gift", "0").toString())
				.append(new XmlElement("total_paid", String.valueOf(total)).toString())
				.append(new XmlElement("total_paid_tax_incl", String.valueOf(total)).toString())
				.append(new XmlElement("total_paid_tax_excl", String.valueOf(total)).toString())
				.append(new XmlElement("total_paid_real", "0").toString())
				.append(new XmlElement("total_products", String.valueOf(total)).toString())
				.append(new XmlElement("total_products_wt", String.valueOf(total)).toString())
				.append(new XmlElement("total_shipping", "0").toString())
				.append(new XmlElement("total_shipping_tax_incl", "0").toString())
				.append(new XmlElement("total_shipping_tax_excl", "0").toString())
				.append(new XmlElement("carrier_tax_rate", "0").toString())
				.append(new XmlElement("total_wrapping", "0").toString())
				.append(new XmlElement("total_wrapping_tax_incl", "0").toString())
				.append(new XmlElement("total_wrapping_tax_excl", "0").toString())
				.append(new XmlElement("round_mode", "2").toString())
				.append(new XmlElement("round_type", "2").toString())
				.append(new XmlElement("secure_key", settings.getString("secure_key")).toString())
				.append(new XmlElement("conversion_rate", "1").toString())
				.append(new XmlElement("associations", orderRows.toString()))
				.append("</order>").append("</prestashop>");
		String url = link + "api/orders?output_format=JSON";
		// Posted the same way as the cart, with PayOrderCallback handling the reply.
		BaseDownloadTask task = new BaseDownloadTask(url, 1, activity1, new PayOrderCallback(this));
		task.postBody = order.toString();
		task.wsKey = ResourceUtils.getStringOr(plugin, "ws_key", "");
		task.prepare();
		task.start();
	}

	/** "Continue": the cart is posted; with pay, the gateway that the store's mode names. */
	static void setPreviewVisible(StorePayPreview preview, boolean pay) {
		preview.submitCart(pay);
	}

	/** The order is posted at once, unpaid; the store takes its payment itself, later. */
	static void startAdvancedPayment(StorePayPreview preview) {
		preview.submitOrder();
	}

	static void startMellatPayment(StorePayPreview preview) {
		preview.activity1.runOnUiThread(new MellatPayRunnable(preview));
	}

	static void startZarinpalPayment(StorePayPreview preview) {
		preview.activity1.runOnUiThread(new ZarinpalPayRunnable(preview));
	}

	/** The store holds the order: the basket is emptied and the order's number shown. */
	static void processOrder(StorePayPreview preview, String orderId) {
		preview.activity1.runOnUiThread(new AddSuccessRunnable(preview, orderId));
	}

	/**
	 * Tapping a row does nothing. Together with the transparent selector, this keeps the list for
	 * display only.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int i, long id) {
	}

}
