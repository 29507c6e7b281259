/*
 * Converts dates between the Gregorian and Persian calendars by counting days from 1 January 1600,
 * taking day 79 of that count as Persian 979/1/1. It also formats and validates dates and holds
 * the month-length and name tables. baseYear and useOffset are mutable public state that
 * PersianDate and PersianDateProvider read when normalizing.
 */
package com.welrivo.utils.persiancalendar;

import com.welrivo.utils.string.PersianTextUtils;

public final class PersianCalendar {
	public static int baseYear = 1390;
	public static boolean useOffset;

	/**
	 * February is stored as 28, and both conversions add the leap day themselves.
	 */
	public static final byte[] gregorianMonthLengths = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
	/**
	 * The conversions never read the last entry, because their loops stop at index 10.
	 */
	public static final byte[] persianMonthLengths = { 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29 };

	public static final String[] persianWeekdayNames = { "شنبه", "يکشنبه", "دوشنبه", "سه\u200cشنبه", "چهارشنبه", "پنجشنبه", "جمعه" };
	public static final String[] persianWeekdayLetters = { "ش", "ي", "د", "س", "چ", "پ", "ج" };
	public static final String[] englishWeekdayNames = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };
	public static final String[] englishWeekdayNamesSatFirst = { "Sat","Sun", "Mon", "Tue", "Wed", "Thu", "Fri" };
	public static final String[] englishMonthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
	public static final String[] gregorianMonthNamesFa = { "ژانويه", "فوريه", "مارس", "آوريل", "مي", "ژوئن", "جولاي", "آگوست", "سپتامبر", "اکتبر", "نوامبر", "دسامبر" };
	public static final String[] islamicMonthNames = { "محرم", "صفر", "ربيع الاول", "ربيع الثاني", "جمادي الاول", "جمادي الثاني", "رجب", "شعبان", "رمضان", "شوال", "ذي القعده", "ذي الحجه" };
	public static final String[] persianMonthNames = { "فروردين", "ارديبهشت", "خرداد", "تير", "مرداد", "شهريور", "مهر", "آبان", "آذر", "دي", "بهمن", "اسفند" };

	public static final short[][] encodedTable24 = new short[][] {
		new short[] { 71, 140, 130, 73 },
		new short[] { 115, 90, 130 },
		new short[] { 131, 165, 48, 100, -2, 169, 75, 168, 65, 77 },
		new short[] { 131, 165, 48, 100, -2, 169, 75, 152, 168, 67, 50 },
		new short[] { 149, 70, 168, 135, 51, -2, 169, 75, 168, 65, 77 },
		new short[] { 149, 70, 168, 135, 51, -2, 169, 75, 152, 168, 67, 50 },
		new short[] { 131, 149, 166 },
		new short[] { 119, 98, 164, 168, 69 },
		new short[] { 131, 71, 110, 168, 69 },
		new short[] { 119, 64, 169, 77 },
		new short[] { 133, 51, -2, 169, 75, 86, 98, 134, 61 },
		new short[] { 133, 51, -2, 169, 75, 140, 148, 60 },

		new short[] { 71, 140, 130, 73 },
		new short[] { 115, 90, 130 },
		new short[] { 131, 165, 48, 100, -2, 169, 75, 168, 65, 77 },
		new short[] { 131, 165, 48, 100, -2, 169, 75, 152, 168, 67, 50 },
		new short[] { 149, 70, 168, 135, 51, -2, 169, 75, 168, 65, 77 },
		new short[] { 149, 70, 168, 135, 51, -2, 169, 75, 152, 168, 67, 50 },
		new short[] { 131, 149, 166 },
		new short[] { 119, 98, 164, 168, 69 },
		new short[] { 131, 71, 110, 168, 69 },
		new short[] { 119, 64, 169, 77 },
		new short[] { 133, 51, -2, 169, 75, 86, 98, 134, 61 },
		new short[] { 133, 51, -2, 169, 75, 140, 148, 60 }
	};

	public static final short[][] encodedTable12 = new short[][] {
		new short[] { 91, 130, 65, 131, 135, 49, 68 },
		new short[] { 169, 131, 135, 49, 164, 58, 118, 158 },
		new short[] { 137, 130, 135, 169, 135 },
		new short[] { 157, 48, 130 },
		new short[] { 71, 130, 135, 169, 135 },
		new short[] { 119, 58, 130, 49, 64, 131 },
		new short[] { 71, 58, 130 },
		new short[] { 175, 165, 168, 69 },
		new short[] { 175, 133, 131 },
		new short[] { 135, 51 },
		new short[] { 165, 58, 70, 68 },
		new short[] { 169, 123, 90, 66, 134 }
	};

	public static final short[][] encodedTable7 = new short[][] {
		new short[] { 119, 66, 164, 60 },
		new short[] { 49, 82, 118, 66, 164, 60 },
		new short[] { 135, 65, 119, 66, 164, 60 },
		new short[] { 123, 60, -2, 119, 66, 164, 60 },
		new short[] { 145, 58, 168, 131, 119, 66, 164, 60 },
		new short[] { 161, 66, 148, 118, 66, 164, 60 },
		new short[] { 149, 70, 98, 60 }
	};

	public static PersianDate getToday() {
		PersianDateTime now = new PersianDateTime();
		PersianDate result = new PersianDate();
		result.year = now.year;
		result.month = now.month;
		result.day = now.day;
		result.hour = now.hour;
		result.minute = now.minute;

		return result;
	}

	public static PersianDate gregorianToPersian(PersianDate gregorianDate) {
		int g_y = gregorianDate.year - 1600;
		int g_m = gregorianDate.month - 1;
		int g_d = gregorianDate.day - 1;

		// This counts days from 1 January 1600 to the start of year g_y, using 365 per year plus
		// leap years by the 4/100/400 rule.
		int g_day_no = 365 * g_y + (g_y + 3) / 4 - (g_y + 99) / 100 + (g_y + 399) / 400;
		for (int i = 0; i < g_m; i++)
			g_day_no += gregorianMonthLengths[i];

		// Testing g_y instead of the full year gives the same result, because 1600 is divisible by
		// 400.
		if (g_m > 1 && ((g_y % 4 == 0 && g_y % 100 != 0) || g_y % 400 == 0))
			g_day_no += 1;

		g_day_no += g_d;

		// Example for 2021-03-21: g_day_no is 153847 and j_day_no is 153768. Twelve 33-year cycles
		// of 12053 days leave 9132, and six 4-year blocks of 1461 days leave 366, so j_y is
		// 979+396+24 = 1399.
		int j_day_no = g_day_no - 79;
		int j_np = j_day_no / 12053;
		j_day_no %= 12053;

		int j_y = 979 + 33 * j_np + 4 * (j_day_no / 1461);
		j_day_no %= 1461;

		// The first year of each 4-year block has 366 days. In the example, 366 gives j_y 1400 and
		// day 0, which is 1400/1/1.
		if (j_day_no >= 366) {
			j_y += (j_day_no - 1) / 365;
			j_day_no = (j_day_no - 1) % 365;
		}

		int j_m = 0;
		// The loop stops at month 11 so that the last month takes the remaining days.
		for (j_m = 0; j_m < 11 && j_day_no >= persianMonthLengths[j_m]; j_m++)
			j_day_no -= persianMonthLengths[j_m];

		int j_d = j_day_no + 1;

		PersianDate persianDate = new PersianDate(j_y, j_m + 1, j_d);
		return persianDate;
	}

	/**
	 * englishWeekDay is matched case-insensitively by prefix, so "Saturday" matches "sat". If
	 * nothing matches, the result starts with a space. persianDate.month must be 1 to 12.
	 */
	public static String formatDate(PersianDate persianDate, String englishWeekDay) {
		String weekday = englishWeekDay.toLowerCase();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < englishWeekdayNamesSatFirst.length; i++)
			if (weekday.startsWith(englishWeekdayNamesSatFirst[i].toLowerCase())) {
				sb.append(persianWeekdayNames[i]);
				break;
			}

		sb.append(" " + persianDate.day).append(" " + persianMonthNames[persianDate.month - 1]);
		return sb.toString();
	}

	/**
	 * Only ranges are checked, with day up to 31 in every month, so "1400/12/31" passes. Extra
	 * parts are ignored, and any parse failure returns false.
	 */
	public static boolean isValidDate(String persianDate) {
		if (persianDate == null)
			return false;

		try {
			String[] parts = PersianTextUtils.splitTokens(persianDate, "/");
			if (parts.length < 3)
				return false;

			int year = Integer.valueOf(parts[0]);
			if (year <= 0)
				return false;

			int month = Integer.valueOf(parts[1]);
			if (month <= 0)
				return false;

			if (month > 12)
				return false;

			int day = Integer.valueOf(parts[2]);
			if (day <= 0)
				return false;

			return (day <= 31);
		} catch (Exception e) {
		}

		return false;
	}

	public static PersianDate persianToGregorian(PersianDate persianDate) {
		int j_y = persianDate.year - 979;
		int j_m = persianDate.month - 1;
		int j_d = persianDate.day - 1;

		// Each full 33-year cycle adds 8 leap days, and r years into a cycle add (r+3)/4. For
		// 1400/1/1, j_y is 421, giving 153665+96+7 = 153768, then 153847 after adding 79.
		int j_day_no = 365 * j_y + (j_y / 33) * 8 + (j_y % 33 + 3) / 4;
		for (int i = 0; i < j_m; ++i)
			j_day_no += persianMonthLengths[i];

		j_day_no += j_d;

		int g_day_no = j_day_no + 79;

		int gd = 1600 + 400 * (g_day_no / 146097); /* 146097 = 365*400 + 400/4 - 400/100 + 400/400 */
		g_day_no %= 146097;

		boolean leap = true;
		// Only the first century of each 400-year cycle has 36525 days. Later centuries start with
		// a common year, which the decrement and the later increment account for.
		if (g_day_no >= 36525) /* 36525 = 365*100 + 100/4 */
		{
			g_day_no--;
			gd += 100 * (g_day_no / 36524); /* 36524 = 365*100 + 100/4 - 100/100 */
			g_day_no %= 36524;

			if (g_day_no >= 365)
				g_day_no++;
			else
				leap = false;
		}

		gd += 4 * (g_day_no / 1461); /* 1461 = 365*4 + 4/4 */
		g_day_no %= 1461;

		// In the example, the 400-year step leaves 7750, which becomes 2020 and 445. This step
		// then makes 2021 and day 79, and the month loop takes January and February to reach
		// 2021/3/21.
		if (g_day_no >= 366) {
			leap = false;

			g_day_no--;
			gd += g_day_no / 365;
			g_day_no = g_day_no % 365;
		}

		int gm = 0;
		for (int i = 0; g_day_no >= gregorianMonthLengths[i] + ((i == 1 && leap) ? 1 : 0); i++) {
			g_day_no -= gregorianMonthLengths[i] + ((i == 1 && leap) ? 1 : 0);
			gm++;
		}

		int gday = g_day_no + 1;

		PersianDate greg = new PersianDate(gd, gm + 1, gday);
		return greg;
	}
}
