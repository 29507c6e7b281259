/*
 * Styles the rows of a FormSpinner: each row, closed or dropped down, gets the spinner's itemStyle
 * through the fragment, and its alignment follows activity.launchCount, right-aligned unless it
 * equals 2.
 */
package com.mimerex.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.Layout2;
import com.mimerex.fragment.PageFragment2;

final class FormSpinnerAdapter extends ArrayAdapter<String> {

	final FormSpinner spinner;
	
	final PageFragment2 fragment;

	FormSpinnerAdapter(FormSpinner spinner, Context context, int resource,
			String[] strings, PageFragment2 fragment) {
		super(context, resource, strings);
		this.spinner = spinner;
		this.fragment = fragment;
	}

	@Override
	public final View getDropDownView(final int position, final View convertView,
			final ViewGroup parent) {

		LayoutInflater inflater = spinner.activity.getLayoutInflater();
		// A new row is inflated on every call and convertView is not reused; the text comes from
		// spinner.options, so options must cover every adapter position.
		CheckedTextView dropDownV = (CheckedTextView) inflater.inflate(
				Layout2.simple_spinner_dropdown_choice, null);
		dropDownV.setText(spinner.options[position]);
		
		fragment.applyTextStyle(0, 0, dropDownV, spinner.itemStyle, null);
		
		if (spinner.activity.launchCount != 2) {
			dropDownV.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		}else{
			dropDownV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}
		return dropDownV;
	}

	@Override
	public final View getView(final int position, final View convertView, final ViewGroup parent) {
		
		// super.getView recycles convertView, and it must return a CheckedTextView for the cast to
		// hold, so the resource passed in must be such a view.
		final CheckedTextView item = (CheckedTextView) super.getView(position, convertView, parent);
		
		fragment.applyTextStyle(0, 0, item, spinner.itemStyle, null);

		Drawable scaledBackgroundImage = spinner.arrowStyle
				.getScaledBackgroundImage(spinner.activity);

		// The arrow image goes on the side opposite the text: left when the text is right-aligned,
		// right when launchCount is 2.
		if (spinner.activity.launchCount != 2) {
			item.setCompoundDrawablesWithIntrinsicBounds(
					scaledBackgroundImage, null, null, null);
			item.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		} else {
			item.setCompoundDrawablesWithIntrinsicBounds(null, null,
					scaledBackgroundImage, null);
			item.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		}

		item.setTypeface(FontUtils.getDefaultTypeface(spinner.activity));

		return item;
	}
}
