/*
 * Shows a book's details before download: image, title, text and price, with a buy or get button.
 * The constructor reads every field from the item's attributs object, inflates the layout, sizes
 * its parts from the screen and scales the fonts. It then picks the OK button's listener by
 * whether a price is set. A priced item wires OK to PaymentClickListener; a free one is labelled
 * get and wired to ConfirmClickListener. Cancel goes to DismissClickListener.
 */
package com.mimerex.components.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.AnimationIds;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog for to show books information before download 
 */
@SuppressLint("NewApi")
public final class PayInfoDialog extends Dialog {
	static boolean initialized = false;
	WaitDialog bottomBar;

	FirstPage page;
	/**
	 * Receives onConfirm when the checkout step ends; the list listeners dismiss the dialog and
	 * start the download there.
	 */
	CheckoutStepPage callback;

	private TextView lblPrice;
	private TextView lblPriceDiscount;
	private OnlineImageView ivItem;
	private Button btnOK;
	private TextView lblDescription;
	private Button btnPayCancel;
	private ElementStyle priceStyle;
	private ElementStyle priceDiscountStyle;
	private PageFragment2 styler;
	private JSONObject itemObj;
	/**
	 * Package-private, so other classes in this package can read the item key and links; the other
	 * attributes stay private.
	 */
	String attrKey;
	private String attrTitle;
	private String attrSrc;
	private String attrUpdateLink;
	private String attrText;
	private String attrPrice;
	private String attrPriceDiscount;
	String attrActiveLink;
	public String attrUpdateLinkOnline;

	private TextView lblPayHeader;
	private TextView lblPayText;
	/**
	 * Both listeners are built by the field initialisers, before the constructor body runs, and
	 * each holds this dialog.
	 */
	private View.OnClickListener onbtnOkClick = new ConfirmClickListener(this);
	private View.OnClickListener onbtnBuyClick = new PaymentClickListener(this);
	private String payHeaderValue;

	/**
	 * Creates a new instance of PayInfoDialog
	 * 
	 * @param page
	 *            FirstPage instance, the activity to contain dialog
	 * @param order
	 *            item information as JSONObject
	 * @param callback
	 *            Checkout callback
	 * @param priceStyle
	 *            style of the price label
	 * @param priceDiscountStyle
	 *            style of the discount price label
	 * @param styler
	 *            applies the styles to the price labels
	 */
	public PayInfoDialog(FirstPage page, JSONObject order,
			CheckoutStepPage callback, ElementStyle priceStyle,
			ElementStyle priceDiscountStyle, PageFragment2 styler) {
		super(page);
		this.page = page;
		this.callback = callback;
		this.priceStyle = priceStyle;
		this.priceDiscountStyle = priceDiscountStyle;
		this.styler = styler;

		this.itemObj = order;
		JSONObject attrs;
		// If attributs is missing, every attr field stays null; the price null checks below then
		// hide both price labels and make OK a free get button.
		try {
			attrs = itemObj.getJSONObject("attributs");
			attrTitle = ResourceUtils.getStringOr(attrs, "title", "");
			attrSrc = ResourceUtils.getStringOr(attrs, "src", "");
			attrUpdateLink = ResourceUtils.getStringOr(attrs, "updateLink", "");
			attrText = ResourceUtils.getStringOr(attrs, "text", "");
			attrPrice = ResourceUtils.getStringOr(attrs, "price", "");
			attrPriceDiscount = ResourceUtils.getStringOr(attrs,
					"priceDiscount", "");
			attrKey = ResourceUtils.getStringOr(attrs, "key", "");
			attrActiveLink = ResourceUtils.getStringOr(attrs, "activeLink", "");
			attrUpdateLinkOnline = ResourceUtils.getStringOr(attrs,
					"updateLinkOnline", "");
		} catch (JSONException e) {
		}

		// The no-title feature has to be requested before setContentView, because Android rejects
		// window features once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		payHeaderValue = "";
		this.setContentView(Layout2.dialog_book_pay_info);
		// A transparent window background leaves only the layout's own shapes visible.
		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		btnOK = (Button) findViewById(ViewIds.btnOk);

		// price
		lblPrice = (TextView) findViewById(ViewIds.lblPrice);
		// A price is shown with its digits grouped by thousands, followed by the rial label; with
		// no price the label is hidden and OK reads get.
		if (attrPrice != null && attrPrice.length() > 0) {
			lblPrice.setText(CommonUtils.groupThousands(attrPrice)
					+ getContext().getString(StringIds.rial));
		} else {
			lblPrice.setVisibility(View.GONE);

			btnOK.setText(page.getString(StringIds.get));
		}

		lblPriceDiscount = (TextView) findViewById(ViewIds.lblPriceDiscount);
		if (attrPriceDiscount != null && attrPriceDiscount.length() > 0) {
			lblPriceDiscount.setText(CommonUtils
					.groupThousands(attrPriceDiscount)
					+ getContext().getString(StringIds.rial));
			// The discount price is struck through; the flag is OR-ed in so the existing paint
			// flags stay.
			lblPriceDiscount.setPaintFlags(lblPriceDiscount.getPaintFlags()
					| Paint.STRIKE_THRU_TEXT_FLAG);
		} else {
			lblPriceDiscount.setVisibility(View.GONE);
		}

		// image
		ivItem = (OnlineImageView) findViewById(ViewIds.ivItem);
		ivItem.setImageUrl(attrSrc);
		LinearLayout.LayoutParams ivLP = (LinearLayout.LayoutParams) ivItem.getLayoutParams();
		// The image is a square a quarter of the screen width, e.g. 270x270 on a 1080px-wide
		// screen.
		ivLP.width = (int) (page.getScreenWidth() * 0.25);
		ivLP.height = ivLP.width;
		ivItem.setLayoutParams(ivLP);

		// description
		lblDescription = (TextView) findViewById(ViewIds.lblDescription);
		lblDescription.setText(attrTitle);
		ScrollView svDescription = (ScrollView) findViewById(ViewIds.svDescription);
		LinearLayout.LayoutParams svLP = (LinearLayout.LayoutParams) svDescription.getLayoutParams();
		// The description scroll area is 40% of the screen height, e.g. 768px on a 1920px-tall
		// screen.
		svLP.height = (int) (page.getScreenHeight() * 0.40);
		svDescription.setLayoutParams(svLP);

		lblPayHeader = (TextView) findViewById(ViewIds.lblPayHeader);
		lblPayText = (TextView) findViewById(ViewIds.lblPayText);
		// text
		lblPayText.setText(attrText);
		LinearLayout.LayoutParams lblPayTextLP = (LinearLayout.LayoutParams) lblPayText.getLayoutParams();
		// The pay text is half the screen width, e.g. 540px on a 1080px screen.
		lblPayTextLP.width = (int) ((float) page.getScreenWidth() * 0.5);
		lblPayText.setLayoutParams(lblPayTextLP);

		btnPayCancel = (Button) findViewById(ViewIds.btnPayCancel);

		ViewGroup llPay = (ViewGroup) findViewById(ViewIds.llPay);
		// Scaling is applied twice: first the base scale, then FontUtils.scale times the activity
		// scale; activity stays null when page is not an Activity.
		FontUtils.applyScale(llPay, FontUtils.getBaseScale(getContext()));
		Activity activity = null;
		if (Activity.class.isAssignableFrom(page.getClass()))
			activity = page;
		float scaleFromActivity = FontUtils.getActivityScale(activity);
		FontUtils.applyScale(llPay, FontUtils.scale * scaleFromActivity);

		// Each price style is applied only when one is given, through styler, which sets the text
		// style and layout params.
		if (this.priceStyle != null) {
			styler.applyTextStyle(0, 0, lblPrice, this.priceStyle,
					(LinearLayout.LayoutParams) lblPrice.getLayoutParams());
		}
		if (this.priceDiscountStyle != null) {
			styler.applyTextStyle(
					0,
					0,
					lblPriceDiscount,
					this.priceDiscountStyle,
					(LinearLayout.LayoutParams) lblPriceDiscount
							.getLayoutParams());
		}

		btnPayCancel.setOnClickListener(new DismissClickListener(this));

		// The same price test as above picks the listener: priced items go to payment and free
		// ones go to confirm.
		if (attrPrice != null && attrPrice.length() > 0) {
			btnOK.setOnClickListener(onbtnBuyClick);
		} else {
			btnOK.setOnClickListener(onbtnOkClick);
		}

		// payHeaderValue is still the empty string set earlier, so the header shows no text.
		lblPayHeader.setText(payHeaderValue);

		// Touches outside the dialog don't close it.
		setCanceledOnTouchOutside(false);
		// The window animation is set before the dialog is shown, and the font settings are then
		// applied across the whole dialog.
		getWindow().getAttributes().windowAnimations = AnimationIds.PauseDialogAnimation;
		FontUtils.applyToDialog(this);
	}

}
