/*
 * Shows the shipping step of checkout: a bordered box with the customer's formatted address and a
 * bordered list of carriers to choose from. Construction inflates the layout, wires the
 * change-address and save-continue buttons to the shared StorePayment, and starts a download of
 * the shipping handling fee into handlingFee. reloadCarriers clears the list and downloads the
 * carriers, which CarriersLoadCallback and CarrierListBuilder turn into rows; delivery prices
 * shown later include handlingFee. The package-private fields are the state those helper classes
 * read and write through their owner references.
 */
package com.mimerex.components.store;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CarrierSelectorView
{
	FirstPage page;
	/**
	 * Carrier JSON array from the server. It is null until CarriersLoadCallback parses a response,
	 * and it is reset to null on every reload.
	 */
	protected JSONArray carriers;
	JSONObject config;
	float scale;
	ElementStyle styleHelper;
	private LinearLayout root;
	LinearLayout carrierList;
	LinearLayout carrierListBase;
	/**
	 * Radio buttons of all built rows, used to keep only one carrier checked.
	 */
	Vector carrierButtons = new Vector();
	private TextView defaultAddressLabel;
	/**
	 * Handling fee parsed by ShippingConfigCallback, zero until then. DeliveryPriceCallback adds
	 * it to each carrier's delivery price.
	 */
	int handlingFee;
	/**
	 * Shared checkout state. Its selectedCarrier outlives reloads, so CarrierListBuilder can
	 * restore the choice.
	 */
	StorePayment payment;

	public CarrierSelectorView(FirstPage page, JSONObject config, float scale, ElementStyle styleHelper, StorePayment payment)
	{
		this.page = page;
		this.config = config;
		this.scale = scale;
		this.styleHelper = styleHelper;
		this.payment = payment;

		root = (LinearLayout) this.page.getLayoutInflater().inflate(Layout2.store_carrier, null);

		/** lblDefaultAddress */
		defaultAddressLabel = (TextView) root.findViewById(ViewIds.lblDefaultAddress);
		
		/** llDefaultAddress */
		LinearLayout llDefaultAddress = (LinearLayout) root.findViewById(ViewIds.llDefaultAddress);
		llDefaultAddress.setBackgroundDrawable(backgroundDrawable());

		
		/** llListCarriers */
		carrierList = (LinearLayout) root.findViewById(ViewIds.llListCarriers);

		/** llListCarriersBase */
		carrierListBase = (LinearLayout) root.findViewById(ViewIds.llListCarriersBase);
		carrierListBase.setBackgroundDrawable(backgroundDrawable());
		
		// Applied once here; rows added later get their fonts in CarrierListBuilder.
		FontUtils.applyTypeface(root, this.styleHelper.getTypeface(this.page), scale);

		/** btnChangeAddress */
		root.findViewById(ViewIds.btnChangeAddress).setOnClickListener(new ChangeAddressClickListener(this));

		/** btnSaveContinue */
		root.findViewById(ViewIds.btnSaveContinue).setOnClickListener(new SaveContinueClickListener(this));

		// Requests the PS_SHIPPING_HANDLING configuration. The config link is used as a base URL
		// with "api/" appended directly, so it must end with a slash.
		String url = ResourceUtils.getStringOr(config, "link", "")
				+ "api/configurations?display=full&&output_format=JSON&filter[name]=PS_SHIPPING_HANDLING";

		ShippingConfigCallback callback = new ShippingConfigCallback(this);
		
		BaseDownloadTask task = new BaseDownloadTask(url, 0, this.page, callback);
		// Every request here sends the ws_key from config as the web service key.
		task.wsKey = ResourceUtils.getStringOr(config, "ws_key", "");
		task.start();
	}

	/**
	 * Builds a multi-line label from the address at the given index, using localized captions with
	 * " : " separators. The company and address2 lines are added only when non-empty.
	 */
	private String formatAddress(int selectedAddress, JSONArray addresses)
	{
		JSONObject item = null;
		try
		{
			// An index with no object at it throws, which leaves item null.
			item = addresses.getJSONObject(selectedAddress);
		} catch (JSONException e)
		{
		}

		StringBuffer buf = new StringBuffer();
		buf.append(page.getString(StringIds.post_address) + " : \n\n");

		String company = ResourceUtils.getStringOr(item, "company", "");
		if (company.length() > 0)
		{
			buf.append(page.getString(StringIds.company) + " : " + company + "\n");
		}

		buf.append(page.getString(StringIds.city) + " : " + ResourceUtils.getStringOr(item, "city", "") + "\n");
		buf.append(ResourceUtils.getStringOr(item, "address1", "") + "\n");
		String address2 = ResourceUtils.getStringOr(item, "address2", "");
		if (address2.length() > 0) // اگر آدرس 2 بود، آنرا نشان بده
		{
			buf.append(page.getString(StringIds.address2) + " : " + address2 + "\n");
		}

		buf.append(page.getString(StringIds.postcode) + " : " + ResourceUtils.getStringOr(item, "postcode", "") + "\n");

		buf.append(page.getString(StringIds.phone) + " : " + ResourceUtils.getStringOr(item, "phone", "") + "\n");
		buf.append(page.getString(StringIds.mobileLabel) + " : " + ResourceUtils.getStringOr(item, "phone_mobile", ""));
		return buf.toString();
	}

	private Drawable backgroundDrawable()
	{
		// The 4dp stroke is converted to pixels for the page's density.
		int strokeWidth = CommonUtils.dpToPx(4, page);
		Drawable side;
		side = ElementStyle.createBorderedBackground(strokeWidth, 0xffcccccc, page);
		return side;
	}

	/**
	 * Rebuilds the carrier list from the server. Old rows are removed and carriers is cleared
	 * first, so a failed download leaves an empty list instead of stale rows.
	 */
	public final void reloadCarriers()
	{
		carrierList.removeAllViews(); // قبلا ساخته شدن را پاک کن
		carriers = null;

		String url = ResourceUtils.getStringOr(config, "link", "") + "api/carriers?display=full&filter[deleted]=0&output_format=JSON";
		BaseDownloadTask task = new BaseDownloadTask(url, 0, page, new CarriersLoadCallback(this));
		task.wsKey = ResourceUtils.getStringOr(config, "ws_key", "");
		task.start();
	}

	public final void showAddress(JSONArray addresses, int address)
	{
		// A null or empty array leaves the label's previous text untouched.
		if (addresses != null && addresses.length() > 0)
		{
			defaultAddressLabel.setText(formatAddress(address, addresses));
		}
	}
	
	public final View getRootView()
	{
		return root;
	}
}
