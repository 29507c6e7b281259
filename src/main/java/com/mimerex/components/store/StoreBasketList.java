/*
 * Builds the basket screen: a header inflated from a layout, holding a continue-to-pay button, a
 * total-sum label and a hand image, above a ListView whose rows come from
 * StoreBasket.getBasketRows through BasketItemAdapter. Header views take their images from the
 * "btn_basket_bg" and "btn_hand" product styles, or from fixed file names when those are absent,
 * and are sized through the fragment's applyTextStyle. The static helpers take the list as an
 * argument and read its package-visible fields: one pushes a "storePayment" page built from the
 * element's JSON, one asks about SMS payment after a password check, and one sends the order by
 * SMS.
 */
package com.mimerex.components.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.message.MessageUtils;
import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.sms.SmsSender;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.SmallTableRecord;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreBasketList extends LinearLayout implements
		AdapterView.OnItemClickListener {

	BasketItemAdapter adapter;
	String linkUrl;
	FirstPage page;
	JSONObject basketData;
	float scale;
	ElementStyle jahatStyle;
	ElementStyle stateBgStyle;
	PageFragment2 fragment;
	int rowIndex;
	int columnIndex;

	private TextView sumLabel;

	private ElementStyle basketStyle;

	/**
	 * Rows read from StoreBasket at the end of the constructor, after the adapter is attached to
	 * the list.
	 */
	Vector basketItems;

	/**
	 * Created during field initialisation, before the constructor body runs, and set as the pay
	 * button's listener.
	 */
	private View.OnClickListener payClickListener = new CheckoutClickListener(
			this);

	private ListView listView;

	public StoreBasketList(FirstPage fPage, JSONObject t, ElementStyle style,
			PageFragment2 fragment, int rowIndex, int columnIndex) {
		super(fPage);
		this.page = fPage;
		basketData = t;
		scale = FontUtils.getFontScale(page);
		jahatStyle = StoreBasket.getProduct("jahat");
		stateBgStyle = StoreBasket.getProduct("state_bg");
		linkUrl = ResourceUtils.getStringOr(basketData, "link", "");
		basketStyle = style;
		this.fragment = fragment;
		this.rowIndex = rowIndex;
		this.columnIndex = columnIndex;
		setOrientation(VERTICAL);
		// Inflated without a parent, yet the child views keep the LinearLayout params of their XML
		// parent, which the casts to LayoutParams below rely on.
		LinearLayout basketContainer = (LinearLayout) page.getLayoutInflater()
				.inflate(Layout2.store_basket_buttons, null);

		LinearLayout btnContinue = (LinearLayout) basketContainer
				.findViewById(ViewIds.btnContinuePay);
		ElementStyle btnStyle = new ElementStyle();
		ElementStyle btnStyleRef = StoreBasket.getProduct("btn_basket_bg");
		if (btnStyleRef != null) {
			btnStyle.backgroundImage = btnStyleRef.backgroundImage;
			btnStyle.pressBackgroundImage = btnStyleRef.pressBackgroundImage;
		} else {
			btnStyle.backgroundImage = "btn_basket_bg1.png";
			btnStyle.pressBackgroundImage = "btn_basket_bg2.png";
		}
		btnStyle.setWidth("50%");
		btnStyle.height = "10%";
		// p is handed to applyTextStyle and then set back on the view, so the sizes it writes into
		// p take effect; the same pattern repeats for the sum label and the image.
		LayoutParams p = (LayoutParams) btnContinue.getLayoutParams();
		fragment.applyTextStyle(rowIndex, columnIndex, btnContinue, btnStyle,
				p);
		btnContinue.setLayoutParams(p);
		btnContinue.setOnClickListener(payClickListener);

		sumLabel = (TextView) basketContainer
				.findViewById(ViewIds.lblSum);
		sumLabel.setOnClickListener(new BasketEmptyClickListener(this));
		btnStyle = new ElementStyle();
		if (btnStyleRef != null) {
			btnStyle.backgroundImage = btnStyleRef.backgroundImage;
			btnStyle.pressBackgroundImage = btnStyleRef.pressBackgroundImage;
		} else {
			btnStyle.backgroundImage = "btn_basket_bg1.png";
			btnStyle.pressBackgroundImage = "btn_basket_bg2.png";
		}
		btnStyle.setWidth("50%");
		btnStyle.height = "10%";
		p = (LayoutParams) sumLabel.getLayoutParams();
		fragment.applyTextStyle(rowIndex, columnIndex, sumLabel, btnStyle, p);
		sumLabel.setLayoutParams(p);

		TextView btnImage = (TextView) basketContainer
				.findViewById(ViewIds.btnContinueImg);
		btnStyle = new ElementStyle();
		// The hand image reuses btnStyleRef for the "btn_hand" style and takes only a normal image
		// and a width of 8%, with no height set.
		btnStyleRef = StoreBasket.getProduct("btn_hand");
		if (btnStyleRef != null) {
			btnStyle.backgroundImage = btnStyleRef.backgroundImage;
		} else {
			btnStyle.backgroundImage = "btn_hand.png";
		}
		btnStyle.setWidth("8%");
		p = (LayoutParams) btnImage.getLayoutParams();
		fragment.applyTextStyle(rowIndex, columnIndex, btnImage, btnStyle, p);
		btnImage.setLayoutParams(p);

		addView(basketContainer);
		FontUtils.setTextColor(basketContainer, Color.WHITE);
		// Applied to the whole header after the per-view styling above.
		FontUtils.applyFont(basketContainer, FontUtils.getTypeface((Context)page) , FontUtils.baseTextSize * scale);

		// Needs sumLabel, so it cannot move before that lookup.
		updateSum();

		listView = new ListView(page);
		addView(listView);
		adapter = new BasketItemAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);

		listView.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
		listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		basketItems = StoreBasket.getBasketRows(page);
		adapter.notifyDataSetChanged();
	}

	public static void setUp() {

	}

	/**
	 * The total is turned into Persian digits first and then grouped by thousands, so 1250000
	 * shows as the grouped Persian form of 1,250,000 between the localized "sum" and "tomans"
	 * strings.
	 */
	final void updateSum() {
		int totalSum = StoreBasket.getBasketTotal(page);
		sumLabel.setText(page.getString(StringIds.sum)
				+ " "
				+ CommonUtils.groupThousands(StoreBasket.toPersianDigits(String
						.valueOf(totalSum))) + " "
				+ page.getString(StringIds.tomans));
	}

	// Opens the store payment page with this basket's store settings.
	static void openPaymentPage(StoreBasketList list) {
		list.page.hideKeyboard();
		JSONObject obj = new JSONObject();
		JSONObject attrs = new JSONObject();
		JSONObject style = new JSONObject();
		try {
			style.put("width", "100%");
			style.put("align", "center");
			style.put("vAlign", "top");
			attrs.put("style", style);
			// getString throws if "link" or "ws_key" is absent; the catch then skips every later
			// put, so attrs never reaches obj and an empty object is pushed.
			attrs.put("link", list.basketData.getString("link"));
			attrs.put("ws_key", list.basketData.getString("ws_key"));
			attrs.put("mode", ResourceUtils.getStringOr(list.basketData, "mode", ""));
			attrs.put("defaultStateId", ResourceUtils.getStringOr(list.basketData, "defaultStateId", ""));
			attrs.put("defaultCity", ResourceUtils.getStringOr(list.basketData, "defaultCity", ""));
			obj.put("attributs", attrs);
			obj.put("type", "storePayment");
		} catch (JSONException e) {
		}
		list.fragment.getHost().pushItem(obj, null);
	}

	static void confirmSmsPayment(StoreBasketList list) {
		if (StoreBasket.checkStorePassword(list.page, true)) {
			new ConfirmDialog(list.page, list.page.getString(StringIds.msg_pay_as_sms), "",
					new DialogDismissListener(list)).show();
			list.adapter.notifyDataSetChanged();
		}
	}

	// Sends the order as "userId;id,count;id,count;..." by SMS to the store's phone.
	static void sendOrderSms(StoreBasketList list) {
		SettingsStore settings = new SettingsStore(list.page);
		// Sending goes ahead only when the stored "isPayedBefor" setting is exactly "true";
		// otherwise the msg_befor_pay message is shown.
		String payedBefore = settings.getString("isPayedBefor");
		if (payedBefore != null && payedBefore.compareTo("true") == 0) {
			StringBuilder message = new StringBuilder();
			message.append(settings.getString("store_userID") + ";");
			// For user id u7 and rows (id 12, count 2) and (id 5, count 1) the body is
			// "u7;12,2;5,1;", with a trailing semicolon; a missing field leaves its slot empty.
			for (SmallTableRecord record : (Vector<SmallTableRecord>) StoreBasket.getBasketRows(list.page)) {
				message.append(ResourceUtils.getStringOr(record.fields, "id", "") + ","
						+ ResourceUtils.getStringOr(record.fields, "count", "") + ";");
			}
			String phone = ResourceUtils.getStringOr(list.basketData, "phone", "");
			// With SEND_SMS granted the message goes out directly; without it, an SMS app is
			// opened through a SENDTO "smsto:" intent with the body prefilled, leaving the sending
			// to the user.
			if (MessageUtils.hasPermission(list.page, "android.permission.SEND_SMS")) {
				SmsSender.sendSms(phone, message.toString(), list.page);
				return;
			}
			Uri uri = Uri.parse("smsto:" + phone);
			Intent intent = new Intent("android.intent.action.SENDTO", uri);
			intent.putExtra("sms_body", message.toString());
			list.page.startActivity(intent);
			return;
		}
		list.page.showMessageDialog(list.page.getString(StringIds.msg_befor_pay), "", (DialogCallback) null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}

}
