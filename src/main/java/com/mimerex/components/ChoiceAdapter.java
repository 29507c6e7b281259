/*
 * Feeds the column spinner of ChartPanel with the panel's column names, right-aligned. The closed
 * view uses the play style and the arrow image; the drop-down list shows a plain checked row.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.Layout2;

final class ChoiceAdapter extends ArrayAdapter<String> {
	final ChartPanel owner;

	ChoiceAdapter(ChartPanel owner, Context context, String[] columnNames) {
		super(context, android.R.layout.simple_spinner_item, columnNames);
		this.owner = owner;
	}
	@Override
	public View getDropDownView(int n, View view, ViewGroup vg) {
		// A new row is inflated on every call and the recycled view argument is not reused. The
		// text is read from owner.columnNames, the same array given to the constructor.
		final CheckedTextView textView =  (CheckedTextView)owner.page.getLayoutInflater().inflate(Layout2.simple_spinner_dropdown_choice, null);
		textView.setText(owner.columnNames[n]);
		textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return textView;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The base view is reused and restyled on each call. The arrow image is placed on the left
		// as a compound drawable, with 10 dp of padding on every side.
		TextView textView = (TextView) super.getView(position, view, parent);
		Drawable arrowImage = owner.arrowStyle.getScaledBackgroundImage(owner.page);
		textView.setTextColor(owner.playStyle.textColorValue);
		int padding = CommonUtils.dpToPx(10, owner.page);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(owner.columnNames[position]);
		textView.setTypeface(owner.playStyle.getTypeface((Context) owner.page));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, owner.playStyle.textSize);
		textView.setTextColor(owner.playStyle.textColorValue);
		textView.setCompoundDrawablesWithIntrinsicBounds(arrowImage,null,null,null);
		textView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		return textView;
	}
}
