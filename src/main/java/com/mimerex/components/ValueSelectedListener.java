/*
 * Refreshes ChartPanel's summary area when a bar is tapped. It shows the tapped bar's column name
 * and, for the selected row, each category's value in that column. It builds the same views as
 * SpinnerItemListener but takes the column from the chart entry instead of the column spinner.
 */
package com.mimerex.components;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.xml.XmlElement;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

final class ValueSelectedListener implements OnChartValueSelectedListener {
	final ChartPanel owner;

	ValueSelectedListener(ChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onNothingSelected() {
	}

	@Override
	public void onValueSelected(Entry entry, int position, Highlight highlight) {
		// fillChart gives every BarEntry its column number as x index, so this value also indexes
		// columnNames. The tapped bar's category is not used; every category is listed.
		int columnIndex = entry.getXIndex();
		this.owner.summaryLayout.removeAllViews();
		TextView summaryTitle = new TextView(this.owner.page);
		summaryTitle.setText(this.owner.columnNames[columnIndex]);
		summaryTitle.setTypeface(this.owner.playStyle.getTypeface((Context) this.owner.page));
		summaryTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				this.owner.playStyle.textSize * 0.9F);
		summaryTitle.setTextColor(this.owner.playStyle.textColorValue);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.rightMargin = CommonUtils.dpToPx(10, this.owner.page);
		params.topMargin = params.rightMargin;
		params.gravity = Gravity.RIGHT;
		summaryTitle.setLayoutParams(params);
		summaryTitle.setGravity(Gravity.RIGHT);
		this.owner.summaryLayout.addView(summaryTitle);
		// The row comes from the row spinner, offset by 2 to skip the category and header children
		// of dataTree.
		int rowIndex = this.owner.rowSpinner.getSelectedItemPosition();
		XmlElement selectedRow = ((XmlElement) this.owner.dataTree.children
				.elementAt(rowIndex + 2));
		for (int categoryIndex = 0; categoryIndex < this.owner.categoryNames.length; categoryIndex++) {
			// The cell index is (columnNames.length+1)*category + column + 1. With 3 columns,
			// category 0 column 0 is cell 1, and category 1 column 0 is cell 5.
			XmlElement node = this.owner.findNode(selectedRow,
					(this.owner.columnNames.length + 1) * categoryIndex
							+ columnIndex + 1);
			// Missing or childless cells are skipped, so a category without a value gets no line
			// here, while the chart plots it as 0.
			if (node != null && node.children.size() > 0) {
				TextView entryLabel = new TextView(
						this.owner.page);
				entryLabel.setText(this.owner.categoryNames[categoryIndex] + ":"
						+ ((XmlElement) node.children.elementAt(0)).text);
				entryLabel.setTypeface(this.owner.labelStyle
						.getTypeface((Context) this.owner.page));
				entryLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						this.owner.labelStyle.textSize * 0.7F);
				entryLabel.setTextColor(this.owner.labelStyle.textColorValue);
				params = new LayoutParams(
						LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.RIGHT;
				params.rightMargin = CommonUtils.dpToPx(10, this.owner.page);
				entryLabel.setLayoutParams(params);
				entryLabel.setGravity(Gravity.RIGHT);
				this.owner.summaryLayout.addView(entryLabel);
			}
		}
	}
}
