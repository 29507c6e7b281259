/*
 * Mutable date holder that PersianCalendar uses for both Persian and Gregorian values. The
 * no-argument constructor, and the string constructor on any parse failure, take today's Persian
 * date from PersianDateProvider. Hour and minute stay 0 unless they are assigned.
 */
package com.welrivo.utils.persiancalendar;

import com.welrivo.utils.string.PersianTextUtils;

import java.util.Locale;

/**
 * Holds date and time with Persian calendar.
 */
public final class PersianDate {
	public String time;
	/** 1 = Farvardin */
	public int month;
	public int day;
	public int year;
	public int hour;
	public int minute;

	public PersianDate() {
		setToToday();
	}

	public PersianDate(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public PersianDate(String date) {
		try {
			String[] d = PersianTextUtils.splitTokens(date, "/");
			if (d.length < 3)
				d = PersianTextUtils.splitTokens(date, "-");

			// For example, "1400/01/01 12:30" gives time " 12:30" and d[2] "01 12:30", which is
			// cut to "01" below.
			if (date.length() > 10)
				time = date.substring(10);

			this.year = Integer.valueOf(d[0]);
			this.month = Integer.valueOf(d[1]);
			this.day = Integer.valueOf(d[2].trim().split("\\s+")[0]);
		} catch (Exception e) {
			setToToday();
		}
	}

	private void setToToday() {
		PersianDate d = PersianDateProvider.getToday();

		this.year = d.year;
		this.month = d.month;
		this.day = d.day;

		if (PersianCalendar.useOffset) {
			PersianDateProvider.normalizeDate(this);
		}
	}

	@Override public String toString() {
		Locale l = new Locale("en_US");

		return String.valueOf(year) + "/" + String.format(l, "%02d", month) + "/" + String.format(l, "%02d", day) + " "
				+ String.format(l, "%02d", hour) + ":" + String.format(l, "%02d", minute);
	}
}
