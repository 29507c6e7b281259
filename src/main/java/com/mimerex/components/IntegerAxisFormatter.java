/*
 * Formats the left-axis values of ChartPanel charts as whole numbers.
 */
package com.mimerex.components;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

final class IntegerAxisFormatter implements YAxisValueFormatter {
	final ChartPanel owner;

	IntegerAxisFormatter(ChartPanel owner) {
		this.owner = owner;
	}

	@Override
	public final String getFormattedValue(float value, YAxis yAxis) {
		// The cast truncates toward zero, so 2.7 prints 2 and -1.5 prints -1.
		int intValue = (int) value;
		return String.valueOf(intValue);
	}
}
