/*
 * Captures today's Persian date from PersianDateProvider together with the device clock's hour (0
 * to 23) and minute, all fixed once at construction.
 */
package com.welrivo.utils.persiancalendar;

import java.util.Calendar;

/**
 * Today's Persian date with the current hour and minute.
 */
final class PersianDateTime {
	final int year, month, day, hour, minute;

	PersianDateTime() {
		PersianDate today = PersianDateProvider.getToday();
		Calendar now = Calendar.getInstance();
		year = today.year;
		month = today.month;
		day = today.day;
		hour = now.get(Calendar.HOUR_OF_DAY);
		minute = now.get(Calendar.MINUTE);
	}
}
