/*
 * Turns the sign-in pager into a checkout that runs from sign-in and sign-up through the address
 * list, a new address form, the carrier choice and the order preview. getPageView builds each page
 * the first time it is needed and reuses it afterwards, and the goToStep methods move the pager to
 * startPage minus a step number. addPageView fills llState with one indicator per step, and their
 * q1 and q2 backgrounds change as steps are reached. Shared state links the pages: addresses
 * arrives through AddressesCallback, the pages set selectedAddress, selectedCarrier and
 * moduleIndex, and StorePayPreview reads all of these when it sends the cart and the order.
 */
package com.mimerex.components.store;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.ViewIds;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorePayment extends StoreLogin {
	/**
	 * Null until AddressesCallback answers, and it stays null when no user id is stored. Each call
	 * to loadAddresses sets it back to null first.
	 */
	protected JSONArray addresses;
	public AddressSection addressSection;
	private StoreAddressForm addressForm;
	private StorePayPreview preview;
	private int stepSize;
	private LinearLayout stateLayout;
	/**
	 * -1 means no address has been chosen. getAddressId and getAddressText then fail the lookup
	 * and return 0 and "".
	 */
	public int selectedAddress = -1;
	CarrierSelectorView carrierSelector;
	/**
	 * An index into PaymentModules.items, read by StorePayPreview.submitOrder.
	 */
	public int moduleIndex = 0;
	/**
	 * The chosen carrier's JSON. While it is null, getCarrierId gives 0.
	 */
	public JSONObject selectedCarrier = null;
	
	
	private View.OnClickListener nextListener = new StorePaymentTabListener(this);

	public StorePayment(FirstPage page, JSONObject p, int width, int height,
			PageFragment2 fragment1) {
		super(page,p,width,height,fragment1);
		
	}

	void goToStepTwo() {
		setCurrentItem(startPage-2, true);
	}

	/**
	 * The last indicator is the step 1 one, because addPageView inserts each new indicator at
	 * index 0. This needs addPageView to have run, since stateLayout is null until then.
	 */
	final void updateLastStep() {
		TextView tv = (TextView) stateLayout
				.getChildAt(stateLayout.getChildCount() - 1);
		if (StoreBasket.checkStorePassword(page, false)) {
			Bitmap bmp = BitmapUtils.loadFromAssets("q1.png", page);
			tv.setBackgroundDrawable(new BitmapDrawable(bmp));
		}
	}
	
	@Override
	final protected Object getPageView(int position) {
		switch (position) {
			
			
			case -1:
				// The preview is built once and reuses its first message. clearPages drops it so
				// it is built again.
				if (preview == null) {
					preview = new StorePayPreview(page, attributes, style, fragment, itemWidth,
							itemHeight, this);
				}
				return preview;
			case 0:
				if (addressForm == null) {
					addressForm = new StoreAddressForm(page, attributes, scale, style, this);
				}

				// The font is applied again each time the page is fetched, not only when it is
				// created.
				FontUtils.applyFont((ViewGroup) addressForm.getView(),
						style.getTypeface(page), scale);
				return addressForm.getView();
			case 1:

				if (addressSection == null) {
					addressSection = new AddressSection(page, attributes, scale, style, this);
				}
				// Shows the current addresses on every fetch, so a later download appears here.
				// addresses may still be null at this point.
				addressSection.showAddresses(addresses);
				FontUtils.applyFont((ViewGroup) addressSection.getView(),
						style.getTypeface(page), scale);
				return addressSection.getView();

			case 2:
				if (carrierSelector == null) {
					carrierSelector = new CarrierSelectorView(page, attributes, scale, style,
							this);
				}

				// When the address list was never built, the index is 0. Otherwise it is
				// selectedAddress, and if that is negative the last address is used. For example,
				// three addresses with none chosen give index 2. This index is only passed to the
				// selector, and selectedAddress keeps its value.
				int index = 0;
				if (addressSection != null) {
					index = selectedAddress;
				}
				if (index < 0 && addresses != null) {
					index = addresses.length() - 1;
				}
				carrierSelector.showAddress(addresses, index);
				FontUtils.applyFont((ViewGroup) carrierSelector.getRootView(),
						style.getTypeface(page), scale);
				return carrierSelector.getRootView();
			case 3:
				return createSignUpView();
			default:
				return createSignInView();
		}
	}
	
	@Override
	public final void showStartPage() {
		setCurrentItem(startPage-1, true);
	}
	

	@Override
	protected final void storeKey() {
		// Runs the refresh on the UI thread, so a download thread can call this.
		page.runOnUiThread(new StorePaymentRefreshRunnable(this));
	}
	
	@Override
	protected final void addPageView() {
		// The superclass builds its pages first. The address download then starts without waiting
		// for a reply.
		super.addPageView();
		stepSize = CommonUtils.dpToPx(18, page);
		loadAddresses();
		
		stateLayout = (LinearLayout) findViewById(ViewIds.llState);
		stateLayout.removeAllViews();
		stateLayout.setVisibility(View.VISIBLE);

		// Builds one indicator for each step from 1 to startPage-1. Each is stepSize square, with
		// margins of a quarter and a half of stepSize in whole pixels. For example, 54 px gives
		// left 13 and right 27.
		for (int i = 1; i < startPage; i++) {
			TextView tv = new TextView(page);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.width = stepSize;
			lp.height = stepSize;
			lp.leftMargin = stepSize / 4;
			lp.rightMargin = stepSize / 2;
			tv.setLayoutParams(lp);
			Bitmap bmp = BitmapUtils.loadFromAssets("q2.png", page);
			tv.setBackgroundDrawable(new BitmapDrawable(bmp));
			tv.setTag(i);
			// Inserting at index 0 reverses the order, so the first child has tag startPage-1 and
			// the last child has tag 1.
			stateLayout.addView(tv, 0);
		}
		updateLastStep();
		// These replace the listeners set by the superclass, because they are assigned after
		// super.addPageView.
		signUpListener = new StorePaymentActionListener(this);
		signInFromSignUpListener = new StorePaymentButtonListener(this);

	}
	
	public final void goToStepFour() {
		setCurrentItem(startPage-4, true);
	}
	
	
	public final void goToStepFive() {
		setCurrentItem(startPage-5, true);
	}
	
	public final void goToStepThree() {
		// Before moving on, the second-to-last indicator, the step 2 one, is set back to q2.
		// goToStepSix marks it q1.
		TextView tv = (TextView) stateLayout.getChildAt(stateLayout
				.getChildCount() - 2);
		Bitmap bmp = BitmapUtils.loadFromAssets("q2.png", page);
		tv.setBackgroundDrawable(new BitmapDrawable(bmp));
		setCurrentItem(startPage-3, true);
	}
	

	public final void loadAddresses() {
		// Cleared first, so the pages see no addresses until the callback fills them.
		addresses = null;
		SettingsStore settings = new SettingsStore(page);
		String userId = settings.getString("store_userID");
		// With no stored user id, no request is made and addresses stays null.
		if (userId == null || userId.length() <= 0) {
			return;
		}
		// Asks for this customer's full addresses, sorted by date_upd ascending, so the last entry
		// is the most recently updated.
		String url = ResourceUtils.getStringOr(attributes, "link", "")
				+ "api/addresses?display=full&output_format=JSON&field_ASC=[date_upd]&filter[id_customer]="
				+ userId;
		BaseDownloadTask task = new BaseDownloadTask(url, 0, page, new AddressesCallback(this));
		task.wsKey = ResourceUtils.getStringOr(attributes, "ws_key", "");
		task.start();

	}


	public final void goToStepSix() {
		setCurrentItem(startPage-6, true);
		TextView tv = (TextView) stateLayout.getChildAt(stateLayout
				.getChildCount() - 2);
		Bitmap bmp = BitmapUtils.loadFromAssets("q1.png", page);
		tv.setBackgroundDrawable(new BitmapDrawable(bmp));			
		stateLayout.getChildAt(stateLayout
				.getChildCount() - 3);
	}
	
	
	public final int getAddressId() {
		try {
			// An index of -1 or one out of range raises JSONException, which gives 0. A null
			// addresses array is not caught.
			return addresses.getJSONObject(selectedAddress).getInt("id");
		} catch (JSONException e) {
			e.printStackTrace();
			return 0;
		}
	}
	public final String getAddressText() {
		try {
			JSONObject object = addresses.getJSONObject(selectedAddress);
			// The city, address1 and address2 are joined with single spaces. If any one is
			// missing, the whole text is "".
			return object.getString("city") + " "
			+ object.getString("address1") + " "
			+ object.getString("address2");
		} catch (JSONException e) {
			return "";
		}
	}
	
	/** No address yet: the form of a new one. Called from a download thread too. */
	final void openAddressForm() {
		goToStepFive();
	}

	/** "Change address" on the carrier page goes back to the address list. */
	final void showAddressForm() {
		goToStepFour();
	}

	/** The add button of the address list: the form of a new address. */
	static void addAddress(StorePayment payment) {
		payment.goToStepFive();
	}

	/** An address was tapped: on to the carriers, which show it. */
	final void onAddressSelected() {
		goToStepThree();
	}

	final void refresh() {
		// Only the last indicator is re-checked against the stored password.
		updateLastStep();
	}

	/** After a login the pages of the last customer are built again. */
	final void clearPages() {
		// addressSection is not dropped and is reused, and showAddresses refreshes it.
		addressForm = null;
		carrierSelector = null;
		preview = null;
	}

	final void refreshTabs() {
		updateLastStep();
	}

	/** Logged in: the customer's addresses are read and their list shown. */
	final void refreshButtons() {
		loadAddresses();
		goToStepFour();
	}

	/** A carrier is chosen: the preview of the order. */
	final void proceed() {
		goToStepSix();
	}

	/** "Sign in" on the sign-up page goes back to the sign-in page. */
	final void confirmPayment() {
		showStartPage();
	}

	public final int getCarrierId() {
		// Returns 0 when no carrier is chosen or its id can't be read as an int.
		if (selectedCarrier != null) {
			try {
				return selectedCarrier.getInt("id");
			} catch (JSONException e) {
				return 0;
			}
		}
		return 0;
	}

}
