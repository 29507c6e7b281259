package com.mimerex.components;

import android.view.View;
import android.widget.AdapterView;

/**
 * Redraws every chart of the panel, with its legend, for the row picked in the row spinner.
 * ChartPanel.bind also calls it once, with a null view, for the first row.
 */
final class RowSelectedListener implements AdapterView.OnItemSelectedListener {
	final ChartPanel owner;

	RowSelectedListener(ChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		for (int i = 0; i < owner.charts.length; i++) {
			owner.fillChart(owner.charts[i], i, owner.chartContainers[i]);
		}
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
}
