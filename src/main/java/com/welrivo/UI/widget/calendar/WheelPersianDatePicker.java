package com.welrivo.UI.widget.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The picked Persian date, as its text "yyyy/mm/dd" (empty until one is picked). */
public class WheelPersianDatePicker extends TextView {

	public WheelPersianDatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
