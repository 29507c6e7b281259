/*
 * Static helpers that parse numbers and colours with fallback values instead of exceptions,
 * convert between dp and pixels, format a millisecond duration, group digits and hash text to MD5
 * hex. parseFloat and parseLong first check the text with the locale-aware isNumber, so the text
 * must pass both that check and the Java parser.
 */
package com.welrivo.utils.common;

import android.content.Context;
import android.graphics.Color;

import java.security.MessageDigest;
import java.text.NumberFormat;
import java.text.ParsePosition;

public final class CommonUtils {

	public static float parseFloat(String s, float defaultValue) {
		float f = defaultValue;
		if (!isNumber(s))
			return f;
		try {
			// In a locale with a decimal comma, 1,5 passes isNumber but Float.valueOf rejects it,
			// so defaultValue is returned.
			f = Float.valueOf(s);
		} catch (Exception e) {
		}
		return f;
	}

	public static final int dpToPx(int dp, Context context) {
		// densityDpi over 160 gives the scale: at 480 dpi, 10 dp becomes 30 px. The cast truncates
		// toward zero.
		float scale = context.getResources().getDisplayMetrics().densityDpi / 160.0f;
		int res = (int) ((dp) * scale);
		return res;
	}

	public static final int parseColor(String colorHex) {
		try {
			return Color.parseColor(colorHex);
		} catch (Exception e) {
			return 0;
		}
	}

	public static int parseInt(String s, int out) {
		int res = 0;
		try {
			res = Integer.valueOf(s);
		} catch (Exception e) {
			res = out;
		}
		return res;
	}

	public static String formatDuration(long duration) {
		// Takes milliseconds and lists only the nonzero days, hours and minutes, joined by a
		// connecting word. Seconds appear only when all three are zero, that is, below one minute.
		// For 90061000 ms the result is 1 day, then the remainder 3661000 gives 1 hour and 1
		// minute, and the last second is dropped.
		if (duration <= 0) {
			return "";
		}

		StringBuffer strduration = new StringBuffer();

		int items = 0;

		// Days
		int days = (int) (duration / (24 * 60 * 60 * 1000));
		if (days > 0) {
			items++;
			strduration.append(days + " روز");
		}

		// Hours
		long hours = (duration % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
		if (hours > 0) {
			if (items > 0) {
				strduration.append(" و ");
			}
			items++;
			strduration.append(hours + " ساعت");
		}

		// Minutes
		long minutes = (duration % (60 * 60 * 1000)) / (60 * 1000);
		if (minutes > 0) {
			if (items > 0) {
				strduration.append(" و ");
			}
			items++;
			strduration.append(minutes + " دقیقه");
		}

		// Seconds
		if (items <= 0) {
			long seconds = (duration % (60 * 1000) / (1000));
			strduration.append(seconds + " ثانیه ");
		}

		return strduration.toString();
	}

	public static int pxToDp(int pixel, Context c) {
		float scale = c.getResources().getDisplayMetrics().densityDpi / 160.0f;

		int dp = (int) ((pixel) / scale);
		return dp;
	}

	public static long parseLong(String s) {
		if (!isNumber(s))
			return 0;
		long i = 0;
		try {
			// A fraction such as 1.5 passes isNumber but fails Long.valueOf, so it gives 0.
			i = Long.valueOf(s);
		} catch (Exception e) {
			i = 0l;
		}
		return i;
	}

	public static double parseDouble(String s) {
		double i = 0;
		try {
			i = Double.valueOf(s);
		} catch (Exception e) {
			i = 0f;
		}
		return i;
	}

	public static String groupThousands(String s) {
		// Expects plain digits. The first group takes length mod 3 digits, so 1234567 gives 1,
		// then 234 and 567, making 1,234,567. For 123456 the first group is empty, and the leading
		// comma is removed.
		int firstPart = s.length() % 3;
		StringBuilder buff = new StringBuilder();
		buff.append(s.substring(0, firstPart));
		for (int i = firstPart; i < s.length(); i += 3) {
			buff.append(",");
			buff.append(s.substring(i, i + 3));
		}
		if (buff.length() > 0 && buff.charAt(0) == ',')
			buff.deleteCharAt(0);
		return buff.toString();
	}

	public static final String md5(final String s) {
		try {
			// Create MD5 Hash
			MessageDigest digest = java.security.MessageDigest.getInstance("md5");
			digest.update(s.getBytes());
			byte messageDigest[] = digest.digest();

			// Create Hex String
			StringBuilder hexString = new StringBuilder();
			for (int i = 0; i < messageDigest.length; i++)
				hexString.append(String.format("%02X", messageDigest[i]));
			return hexString.toString().toLowerCase();

		} catch (Exception e) {
			return "";
		}
	}

	// private ==========================================
	private static boolean isNumber(String s) {
		if (s == null)
			return false;
		if (s.length() <= 0)
			return false;
		NumberFormat nf = NumberFormat.getInstance();
		ParsePosition pp = new ParsePosition(0);
		// The text counts as a number only if the locale's parser consumes all of it; 12abc stops
		// after 12 and fails.
		nf.parse(s, pp);
		return s.length() == pp.getIndex();
	}
}
