/*
 * Rebuilds ChartPanel's summary area when a column is picked in the column spinner. It adds a
 * heading with the column name, then one "category:value" line per category for the row currently
 * chosen in the row spinner. It reads the panel's fields and calls findNode, so it depends on bind
 * having loaded the data.
 */
package com.mimerex.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.xml.XmlElement;

final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
	final ChartPanel owner;

	SpinnerItemListener(ChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position,
			long id) {
		// Old summary views are removed first so that repeated selections do not stack up.
		this.owner.summaryLayout.removeAllViews();
		TextView textView = new TextView(this.owner.page);
		textView.setText(this.owner.columnNames[position]);
		textView.setTypeface(this.owner.playStyle.getTypeface((Context) this.owner.page));
		// The heading is 0.9 times the play style's size; the category lines use 0.7 times the
		// label style's size.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				this.owner.playStyle.textSize * 0.9F);
		textView.setTextColor(this.owner.playStyle.textColorValue);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.rightMargin = CommonUtils.dpToPx(10, this.owner.page);
		params.topMargin = params.rightMargin;
		params.gravity = Gravity.RIGHT;
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.RIGHT);
		this.owner.summaryLayout.addView(textView);
		// The row comes from the row spinner's current choice, offset by 2 to skip the two header
		// children.
		int rowIndex = this.owner.rowSpinner.getSelectedItemPosition();
		XmlElement rowNode = ((XmlElement) this.owner.dataTree.children
				.elementAt(rowIndex + 2));
		for (int categoryIndex = 0; categoryIndex < this.owner.categoryNames.length; categoryIndex++) {
			// Uses the same cell layout as fillChart. With 4 columns, position 1 in category 2 is
			// cell 1+1+2*5=12.
			XmlElement node = this.owner.findNode(rowNode,
					1 + position + categoryIndex
							* (this.owner.columnNames.length + 1));
			// A category with no cell, or with an empty cell, gets no line.
			if (node != null && node.children.size() > 0) {
				TextView categoryView = new TextView(
						this.owner.page);
				categoryView.setText(this.owner.categoryNames[categoryIndex]
						+ ":"
						+ ((XmlElement) node.children.elementAt(0)).text);
				categoryView.setTypeface(this.owner.labelStyle
						.getTypeface((Context) this.owner.page));
				categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						this.owner.labelStyle.textSize * 0.7F);
				categoryView.setTextColor(this.owner.labelStyle.textColorValue);
				params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.RIGHT;
				params.rightMargin = CommonUtils.dpToPx(10, this.owner.page);
				categoryView.setLayoutParams(params);
				categoryView.setGravity(Gravity.RIGHT);
				this.owner.summaryLayout.addView(categoryView);
			}
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}

}
