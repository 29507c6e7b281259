/*
 * Shows each entry of the dialog's "result" array as a grid cell with weekday, flight date and
 * price. The constructor parses the dialog's raw response into the dialog's shared dates array,
 * which the click listener also reads by the same position. getCount reads that array's length,
 * and getView builds a new cell for each position without reusing views. A price given as an img
 * tag is shown as a loaded image, and any other price is shown as text.
 */
package com.mimerex.components.travel;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.ViewIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class DateAdapter extends ArrayAdapter {
	final DateListDialog dialog;

	public DateAdapter(DateListDialog dialog) {
		super(dialog.page, android.R.layout.simple_list_item_1);
		this.dialog = dialog;

		try {
			// A parse failure is swallowed and leaves dates null, so getCount then reports 0 and
			// the grid stays empty.
			dialog.dates = new JSONObject(dialog.responseJson).getJSONArray("result");
		} catch (JSONException e) {
		}
	}

	@Override
	public final int getCount() {
		if (dialog.dates == null) {
			return 0;
		}

		return dialog.dates.length();
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		// The cell is inflated without a parent and the passed view is not reused, so every call
		// does a full inflate.
		view = dialog.page.getLayoutInflater().inflate(Layout2.dialog_travel_date_list_item, null);
		TextView priceText = (TextView) view.findViewById(ViewIds.lblPrice);
		TextView dayAString = (TextView) view.findViewById(ViewIds.lblDayWeek);
		TextView dayNText = (TextView) view.findViewById(ViewIds.lblDay);
		OnlineImageView priceImage = (OnlineImageView) view.findViewById(ViewIds.ivPrice);
		
		try {
			JSONObject oneDay = dialog.dates.getJSONObject(position);

			String week = ResourceUtils.getStringOr(oneDay, "week", "");
			// Each bind appends, so scrolling back over a cell adds its weekday again and the list
			// grows with every call rather than once per entry.
			dialog.weekLabels.add(week);
			dayAString.setText(week);

			String date = ResourceUtils.getStringOr(oneDay, "date_flight", "");
			dayNText.setText(date);

			String price = ResourceUtils.getStringOr(oneDay, "price", "");
			// Only one of the two price views is made visible here; the other keeps whatever
			// visibility the layout gives it.
			if (price.startsWith("<img")) {
				String substring2 = DateListDialog.extractQuotedValue(price);
				priceImage.setImageUrl(substring2);
				priceImage.setVisibility(View.VISIBLE);
			} else {
				// Markup line breaks become real ones, e.g. "120<br>200" is shown on two lines.
				priceText.setText(price.replace("<br>", "\n"));
				priceText.setVisibility(View.VISIBLE);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		ViewGroup root = (ViewGroup) view;
		FontUtils.applyTypeface(root, dialog.layoutHelper.getTypeface((Context)dialog.page));
		float ratio = FontUtils.getScaleRatio(dialog.page);
		FontUtils.applyFont(root, dialog.layoutHelper.getTypeface((Context)dialog.page), FontUtils.baseFontSize * ratio);
		// This is set after applyFont so the price uses 70% of the scaled base size, e.g. base
		// 20px at ratio 1.5 gives 30px for other text and 21px for the price.
		priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontUtils.baseFontSize * 0.7f * ratio);
		
		return view;
	}
}
