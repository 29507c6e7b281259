package com.welrivo.utils.persiancalendar;

import java.util.Calendar;

public final class PersianDateProvider {
	private static volatile PersianDate cachedToday;

	/**
	 * Returns the number of days in a specific month
	 */
	private static int monthLength(int year, int month) {
		// month must be 1..12; 0 or less indexes outside the table.
		if (month < 12) {
			return PersianCalendar.persianMonthLengths[month - 1];
		}
		// the month is 12, so we have to decide about leap year
		else {
			if (isLeapYear(year)) {
				return 30;
			} else {
				return 29;
			}
		}
	}

	/**
	 * Takes a Persian date and rolls it over to a valid date; when
	 * PersianCalendar.useOffset is set, the year is kept within
	 * PersianCalendar.baseYear.
	 * 
	 * @return 0 normal, -1 moved to the previous month, 1 moved to the next
	 *         month, 2 date clamped to baseYear
	 */
	public static int normalizeDate(PersianDate temp) {
		int persianMinDate = PersianCalendar.baseYear;

		// Any month above 12 becomes month 1 of the next year.
		if (temp.month > 12) {
			temp.year++;
			temp.month = 1;
		}

		// With useOffset, any year other than baseYear is clamped to its first or last day and
		// returns 2 without further rolling.
		if (PersianCalendar.useOffset) {
			if (temp.year <= persianMinDate - 1) {
				temp.year = persianMinDate;
				temp.month = 1;
				temp.day = 1;
				return 2;
			} else if (temp.year >= persianMinDate + 1) {
				temp.year = persianMinDate;
				temp.month = 12;
				if (isLeapYear(temp.year)) {
					temp.day = 30;
					return 2;
				} else {
					temp.day = 29;
					return 2;
				}
			}
		}

		int ml = monthLength(temp.year, temp.month);
		// Rolls over by one month only, e.g. 1399/01/35 becomes 1399/02/04.
		int days = temp.day - ml;
		if (days > 0) {

			if (temp.month == 12) {
				temp.year++;
				// Set to 0 so the increment below gives month 1.
				temp.month = 0;
			}
			temp.day = days;
			temp.month++;

			if (PersianCalendar.useOffset) {
				// A rollover into the next year is clamped back to the last day of baseYear.
				if (temp.year == persianMinDate + 1) {
					temp.year = persianMinDate;
					temp.month = 12;
					if (isLeapYear(temp.year)) {
						temp.day = 30;
						return 2;
					} else {
						temp.day = 29;
						return 2;
					}

				}
			}

			return 1;

		} else if (temp.day <= 0) {
			if (temp.month == 1) {
				temp.year--;
				// Set to 13 so the decrement gives month 12 of the previous year.
				temp.month = 13;
			}
			temp.month--;

			// day is zero or negative, e.g. day -2 after moving into a 31-day month gives 29.
			temp.day = monthLength(temp.year, temp.month) + temp.day;

			if (PersianCalendar.useOffset) {
				if (temp.year == persianMinDate - 1) {
					temp.year = persianMinDate;
					temp.month = 1;
					temp.day = 1;
					return 2;
				}

			}
			return -1;
		}

		return 0;
	}

	/**
	 * Get today date as a PersianDate object.
	 */
	public static PersianDate getToday() {
		// Calendar.MONTH is zero-based, hence the +1.
		Calendar cal = Calendar.getInstance();
		PersianDate today = PersianCalendar.gregorianToPersian(new PersianDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
		if (PersianCalendar.useOffset) {
			normalizeDate(today);
		}
		cachedToday = today;
		return today;
	}

	/**
	 * Returns if the given year is a leap year.
	 */
	private static boolean isLeapYear(int year) {
		if (year > 0) {
			// 2820-year arithmetic rule, e.g. 1399: 1437*682 % 2816 = 66 < 682, leap; 1398 gives
			// 2200, not leap.
			return ((((year - 474) % 2820) + 474 + 38) * 682) % 2816 < 682;
		} else {
			return ((((year - 473) % 2820) + 474 + 38) * 682) % 2816 < 682;
		}
	}

}
