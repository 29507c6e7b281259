/*
 * A basket summary bar showing the item count, the total amount and a send button, styled from the
 * StoreBasket products btn_send and state_bg. The total labels of every live instance are kept in
 * static vectors, so the static updateTotals can refresh all registered summaries at once after
 * basket changes. Labels are registered in the constructor and again on attach, and removed on
 * detach, so detached bars stop receiving updates. Clicks on the send button go to
 * StateClickListener.
 */
package com.mimerex.components.store;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONObject;

public class StoreState extends LinearLayout
{
	FirstPage page;
	private LinearLayout rootLayout;
	private LinearLayout sendButton;
	private TextView sendInLabel;
	private TextView headStateLabel;
	private TextView sumAmountTitleLabel;
	private TextView sumCountTitleLabel;
	private TextView sumAmountLabel;
	private TextView sumCountLabel;
	private int width;
	private int height;
	/**
	 * Shared by all instances. It holds the amount labels of the summaries currently registered;
	 * countViews does the same for count labels.
	 */
	private static Vector amountViews = new Vector();
	private static Vector countViews = new Vector();
	PageFragment2 layoutHelper;
	JSONObject data;
	private OnClickListener sendClickListener = new StateClickListener(this);

	public StoreState(FirstPage page, JSONObject data,
			PageFragment2 layoutHelper, int width, int height)
	{
		super(page);
		this.page = page;
		this.data = data;
		this.layoutHelper = layoutHelper;
		this.width = width;
		this.height = height;

		rootLayout = (LinearLayout) this.page.getLayoutInflater().inflate(
				Layout2.store_state, null);
		addView(rootLayout);

		rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		// These params are replaced at the end of the constructor with ones that add a top margin.
		setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		float scale = FontUtils.getScale(this.page);
		{
			// Everything in the bar uses 80% of the user font scale, and this reduced scale also
			// feeds the text-size math below.
			scale *= 0.8f;
			Typeface tf = FontUtils.getTypeface(this.page);
			float baseScale = FontUtils.baseScale;
			FontUtils.applyTypeface(this, tf, (baseScale * scale));
		}

		/** btnSend */
		sendButton = (LinearLayout) findViewById(ViewIds.btnSend);
		ElementStyle styleHelper = StoreBasket.getProduct("btn_send");
		LinearLayout.LayoutParams btnSendLayoutParams = (LinearLayout.LayoutParams) sendButton.getLayoutParams();
		// applyTextStyle sizes and styles the button from btn_send first, so the gravity and width
		// set after it take precedence.
		this.layoutHelper.applyTextStyle(width, height, sendButton, styleHelper,
				btnSendLayoutParams);
		sendButton.setGravity(Gravity.TOP);
		btnSendLayoutParams.gravity = Gravity.TOP;
		// Width is split 40/60 between the send button and the items block. For example, width 300
		// gives 120dp and 180dp, each converted to pixels.
		btnSendLayoutParams.width = CommonUtils.dpToPx((int) (width * 0.4), page);
		sendButton.setLayoutParams(btnSendLayoutParams);

		/** llItems */
		View llItems = findViewById(ViewIds.llItems);
		LinearLayout.LayoutParams llItemsLayoutParams = (LinearLayout.LayoutParams)llItems.getLayoutParams();
		llItemsLayoutParams.width = CommonUtils.dpToPx((int) (width * 0.6), page);
		llItems.setLayoutParams(llItemsLayoutParams);
		
		/** btnSendIn */
		sendInLabel = (TextView) findViewById(ViewIds.btnSendIn);

		sendButton.setOnClickListener(sendClickListener);
		/** lblHeadState */
		headStateLabel = (TextView) findViewById(ViewIds.lblHeadState);
		headStateLabel.setTextColor(0xff888888);

		/** lblSumAmountTitle */
		sumAmountTitleLabel = (TextView) findViewById(ViewIds.lblSumAmountTitle);
		sumAmountTitleLabel.setTextColor(0xff698014);

		/** lblSumCountTitle */
		sumCountTitleLabel = (TextView) findViewById(ViewIds.lblSumCountTitle);
		sumCountTitleLabel.setTextColor(0xff698014);

		/** lblSumAmount */
		sumAmountLabel = (TextView) findViewById(ViewIds.lblSumAmount);
		sumAmountLabel.setTextColor(0xfffb552f);
		int sum = StoreBasket.getBasketTotal(page);
		// This is the initial text; updateTotals sets it again at the end of the constructor.
		sumAmountLabel.setText(CommonUtils.groupThousands(StoreBasket.toPersianDigits("" + sum)));
		// Totals use 1.3 times the reduced base size. For example, baseScale 20 and user scale 1.0
		// give 20 × 0.8 × 1.3 = 20.8px, and the send-in label gets 90% of that.
		float textSize = scale * FontUtils.baseScale * 1.3f;
		sumAmountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		sendInLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(0.9*textSize));

		/** lblSumCount */
		sumCountLabel = (TextView) findViewById(ViewIds.lblSumCount);
		sumCountLabel.setTextColor(0xfffb552f);
		int count = StoreBasket.getBasketCount(page);
		sumCountLabel.setText(CommonUtils.groupThousands(StoreBasket.toPersianDigits("" + count)));

		styleHelper = StoreBasket.getProduct("state_bg");
		// state_bg styles the background only when it has an image or a non-zero colour; otherwise
		// a bordered background with a 4dp stroke is drawn.
		if (styleHelper != null && ((styleHelper.backgroundImage != null && styleHelper.backgroundImage.length() > 0) || (styleHelper.backgroundColor != 0)))
		{
			rootLayout.setBackgroundDrawable(styleHelper.getBackgroundDrawable(page));
		} else
		{
			rootLayout.setBackgroundDrawable(ElementStyle.createBorderedBackground(CommonUtils.dpToPx(4, page), 0xffbbbbbb, page));
		}

		sumAmountLabel.setBackgroundDrawable(ElementStyle.createStateBackground(0xffeff0f4, 0xffeff0f4, CommonUtils.dpToPx(15, page), 0xffeff0f4, 0));
		sumCountLabel.setBackgroundDrawable(ElementStyle.createStateBackground(0xffeff0f4, 0xffeff0f4, CommonUtils.dpToPx(15, page), 0xffeff0f4, 0));

		sumCountLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		// Registering before updateTotals means this bar is refreshed together with every other
		// registered bar.
		countViews.addElement(this.sumCountLabel);
		amountViews.addElement(this.sumAmountLabel);
		updateTotals(page);
		
		LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		rootParams.topMargin = CommonUtils.dpToPx(20, page);
		setLayoutParams(rootParams);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		// The contains checks prevent double entries, because the constructor already registered
		// the labels and a bar can be attached again after a detach.
		if (!countViews.contains(this.sumCountLabel))
		{
			countViews.addElement(this.sumCountLabel);
		}
		if (!amountViews.contains(this.sumAmountLabel))
		{
			amountViews.addElement(this.sumAmountLabel);
		}
		updateTotals(page);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Dropping the labels stops updateTotals from writing to bars that are no longer attached.
		countViews.removeElement(this.sumCountLabel);
		amountViews.removeElement(this.sumAmountLabel);
		super.onDetachedFromWindow();
	}

	/**
	 * Refreshes every registered basket count and amount label.
	 */
	public static void updateTotals(FirstPage page)
	{
		// Count and total are each read once from the basket and written to every registered
		// label. For example, a total of 1250000 is grouped and then passed through
		// toPersianDigits.
		int count = StoreBasket.getBasketCount(page);
		Enumeration en = countViews.elements();
		while (en.hasMoreElements())
		{
			TextView lblSumCount = (TextView) en.nextElement();
			// A label that throws is skipped, so the remaining labels still update.
			try
			{
				lblSumCount.setText(StoreBasket.toPersianDigits(String.valueOf(count)));
			} catch (Exception ex)
			{
			}
		}

		int sum = StoreBasket.getBasketTotal(page);
		en = amountViews.elements();
		while (en.hasMoreElements())
		{
			TextView lblSumAmount = (TextView) en.nextElement();
			try
			{
				lblSumAmount.setText(StoreBasket.toPersianDigits(CommonUtils.groupThousands(String.valueOf(sum))));
			} catch (Exception ex)
			{
			}
		}
	}
}
