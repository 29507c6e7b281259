/*
 * Central place for the app's typeface, for pixel sizing relative to a 480 px design width, and
 * for a few device and preference reads. Typefaces come from loadTypeface, which caches them by
 * name in a static table that clearFonts replaces. The many same-signature methods delegate to a
 * handful of real ones. The apply methods walk a view tree recursively through private helpers
 * that touch only TextViews, so they must run after the views exist, for example after inflation
 * or setContentView. Text sizes are always handed to TextView in pixels, never in sp.
 */
package com.welrivo.utils.font;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.utils.file.FileUtils;

import java.io.File;
import java.util.Hashtable;

/**
 * Typefaces, screen-based scaling and a few device values shared by the pages and dialogs.
 *
 * Sizes are in pixels. Layouts were designed for a screen BASE_WIDTH pixels wide, so a size is a
 * base size (one of the public fields below) times getScale, e.g. baseTextSize 20 on a 1080 px
 * wide screen gives 20 * 1080 / 480 = 45 px. The scale getters under other names all return
 * getScale.
 */
public final class FontUtils {

	/** Screen width in pixels that the base sizes were chosen for. */
	private static final float BASE_WIDTH = 480f;

	/** Asset (or cache-directory file) holding the app font. */
	private static final String DEFAULT_FONT = "font/font.ttf";

	/** Pixel text size at BASE_WIDTH; multiply by getScale. */
	public static final float baseTextSize = 20f;
	// The fields below carry the same base size under the names different callers use.
	public static final float baseFontSize = baseTextSize;
	/**
	 * getBaseScale multiplies this field, so with 20 it gives the same pixel size as baseTextSize
	 * times getScale.
	 */
	public static final float baseScale = baseTextSize;
	public static final float scale = baseTextSize;
	public static final float scaleFactor = baseTextSize;
	public static final float fontScale = baseTextSize;
	public static final float sizeFactor = baseTextSize;

	/** Typefaces by font name, so each font file is read only once. */
	private static Hashtable fontCache = new Hashtable();

	// typefaces ==========================================
	/**
	 * The app font, DEFAULT_FONT, read like ElementStyle reads a fontFamily: first from the
	 * assets, then from the cache directory. Typeface.DEFAULT when neither has it.
	 */
	public static Typeface getTypeface(Context context) {
		// This goes through the name-keyed cache, so every alias below returns the same Typeface
		// object until clearFonts runs.
		return loadTypeface(context, DEFAULT_FONT);
	}

	public static Typeface getFont(Context context) {
		return getTypeface(context);
	}

	public static Typeface getDefaultTypeface(Context context) {
		return getTypeface(context);
	}

	public static Typeface defaultTypeface(Context context) {
		return getTypeface(context);
	}

	public static Typeface loadTypeface(Context context) {
		return getTypeface(context);
	}

	public static Typeface loadDefaultTypeface(Context context) {
		return getTypeface(context);
	}

	/**
	 * fontName is an asset path such as "BYekan.ttf". A font found in neither the assets nor the
	 * cache directory gives Typeface.DEFAULT. Either result stays cached until clearFonts.
	 */
	public static Typeface loadTypeface(Context context, String fontName) {
		// A hit returns at once. The cast is needed because the table is a raw Hashtable.
		Typeface typeface = (Typeface) fontCache.get(fontName);
		if (typeface != null)
			return typeface;
		try {
			// createFromAsset throws when the asset is missing, and that exception is what sends
			// the search on to the cache directory.
			typeface = Typeface.createFromAsset(context.getAssets(), fontName);
		} catch (Exception e) {
			// For example, fontName "font/font.ttf" is looked for at
			// ".../files/cache/font/font.ttf".
			File ttfFile = new File(getCacheDirectory(context) + fontName);
			if (ttfFile.exists()) {
				typeface = Typeface.createFromFile(ttfFile);
			}
		}
		// Typeface.DEFAULT is cached as well, so a missing font is not searched for again until
		// clearFonts runs.
		if (typeface == null)
			typeface = Typeface.DEFAULT;
		fontCache.put(fontName, typeface);
		return typeface;
	}

	/**
	 * Drops every cached typeface, so the next call reads the font files again.
	 */
	public static void clearFonts(Context context) {
		// Swapping in a new table is enough, because every lookup reads the static field afresh.
		fontCache = new Hashtable();
	}

	/**
	 * Re-reads the app font, e.g. after an update has put a new font file in the cache directory.
	 */
	public static void reload(Context context) {
		clearFonts(context);
		// The app font is loaded right away, so the next getTypeface is served from the cache.
		getTypeface(context);
	}

	// applying to views ==================================
	/**
	 * Sets typeface and pixel size on every TextView (buttons and edit texts included) under
	 * view.
	 */
	public static void applyFont(View view, Typeface typeface, float textSize) {
		styleTextViews(view, typeface, textSize);
	}

	public static void applyFontToGroup(View view, Typeface typeface, float textSize) {
		applyFont(view, typeface, textSize);
	}

	public static void applyTypeface(View view, Typeface typeface, float textSize) {
		applyFont(view, typeface, textSize);
	}

	/**
	 * Typeface only; text sizes stay as they are.
	 */
	public static void applyTypeface(View view, Typeface typeface) {
		// A size of 0 is the helper's signal to leave text sizes unchanged.
		styleTextViews(view, typeface, 0);
	}

	/**
	 * The app font on every TextView under view.
	 */
	public static void applyFont(View view) {
		// The font is taken from the view's own context, so no separate Context argument is
		// needed.
		styleTextViews(view, getTypeface(view.getContext()), 0);
	}

	/**
	 * Pixel size only; typefaces stay as they are.
	 */
	public static void applyTextSize(View view, float textSize) {
		styleTextViews(view, null, textSize);
	}

	public static void applyScale(View view, float textSize) {
		applyTextSize(view, textSize);
	}

	/**
	 * Rescales every TextView under view by scaledSize / defaultSize, so a view at the default
	 * size (getDefaultFontSize) ends at scaledSize and larger or smaller views keep their
	 * proportion. Each call multiplies again, so it belongs on freshly inflated views.
	 */
	public static void applyScale(View view, float defaultSize, float scaledSize) {
		// For example, defaultSize 30 and scaledSize 45 give a factor of 1.5, turning a 40 px
		// TextView into 60 px and a 30 px one into 45 px. defaultSize must be non-zero.
		rescaleTextViews(view, scaledSize / defaultSize);
	}

	public static void applyFont(View view, float defaultSize, float scaledSize) {
		applyScale(view, defaultSize, scaledSize);
	}

	/**
	 * Like applyFont, and each TextView also gets a padding of a quarter of textSize on every
	 * side.
	 */
	public static void applyScaledPadding(View view, Typeface typeface, float textSize) {
		styleTextViews(view, typeface, textSize);
		// Integer division truncates, so textSize 45 gives a padding of 11 px. The padding
		// replaces all four sides of each TextView.
		padTextViews(view, (int) (textSize / 4));
	}

	public static void applyTextColor(View view, int color) {
		colorTextViews(view, color);
	}

	public static void setTextColor(View view, int color) {
		applyTextColor(view, color);
	}

	// dialogs ============================================
	/**
	 * The app font on every TextView of the dialog. Call it after setContentView.
	 */
	public static void applyFont(Dialog dialog) {
		// The walk starts at the decor view, so every TextView in the window gets the font, not
		// only those in the content layout.
		applyFont(dialog.getWindow().getDecorView());
	}

	public static void applyDefaultFonts(Dialog dialog) {
		applyFont(dialog);
	}

	/**
	 * Sizes the dialog window to its content and centres it. Typefaces and text sizes are left
	 * alone, so it can run last, after the dialog has set its own.
	 */
	public static void styleDialog(Dialog dialog) {
		Window window = dialog.getWindow();
		// WRAP_CONTENT on both axes makes the window as big as its content rather than the theme's
		// default width.
		window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
	}

	public static void applyToDialog(Dialog dialog) {
		styleDialog(dialog);
	}

	/**
	 * Centres the window and keeps its size.
	 */
	public static void centerOnScreen(Dialog dialog) {
		// Only the gravity changes, so any size set earlier on the window stays.
		dialog.getWindow().setGravity(Gravity.CENTER);
	}

	// scale ==============================================
	/**
	 * Screen width / BASE_WIDTH, e.g. 2.25 on a 1080 px wide screen. A null context (a dialog
	 * not shown from an activity) gives 1.
	 */
	public static float getScale(Context context) {
		if (context == null)
			return 1f;
		// widthPixels follows the current orientation, so the same device gives a larger scale in
		// landscape, for example 1920 / 480 = 4.
		return getScreenWidth(context) / BASE_WIDTH;
	}

	public static float getFontScale(Context context) {
		return getScale(context);
	}

	public static float getScaleFactor(Context context) {
		return getScale(context);
	}

	public static float getScaleRatio(Context context) {
		return getScale(context);
	}

	public static float getScreenScale(Context context) {
		return getScale(context);
	}

	public static float getTextScale(Context context) {
		return getScale(context);
	}

	public static float getActivityScale(Context context) {
		return getScale(context);
	}

	public static float computeScale(Context context) {
		return getScale(context);
	}

	public static float getBaseSize(Context context) {
		return getScale(context);
	}

	/**
	 * baseScale scaled to this screen: a pixel text size.
	 */
	public static float getBaseScale(Context context) {
		// For example, 20 * 2.25 = 45 px on a 1080 px wide screen.
		return baseScale * getScale(context);
	}

	/**
	 * Pixel text size an unstyled TextView gets in this context (the theme's default).
	 */
	public static float getDefaultFontSize(Context context) {
		// Each call builds a throwaway TextView, so the value follows the context's theme but
		// costs a view allocation every time.
		return new TextView(context).getTextSize();
	}

	public static float getFontSize(Context context) {
		return getDefaultFontSize(context);
	}

	/**
	 * LinearLayout params whose size and margins are given at BASE_WIDTH and scaled to this
	 * screen; gravity is a Gravity value, e.g. Gravity.RIGHT (5).
	 */
	public static LinearLayout.LayoutParams createLayoutParams(Context context, int width, int height, int leftMargin,
			int topMargin, int rightMargin, int bottomMargin, int gravity) {
		float s = getScale(context);
		// Each value is truncated after scaling, so a 33 px base margin at scale 2.25 becomes 74
		// px.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (width * s), (int) (height * s));
		params.setMargins((int) (leftMargin * s), (int) (topMargin * s), (int) (rightMargin * s), (int) (bottomMargin * s));
		params.gravity = gravity;
		return params;
	}

	// display ============================================
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getDisplayWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Density factor, e.g. 2 at 320 dpi.
	 */
	public static float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Half the screen height.
	 */
	public static int getChartHeight(Context context) {
		// Integer division rounds an odd height down, so 1921 gives 960.
		return getScreenHeight(context) / 2;
	}

	// device and app =====================================
	/**
	 * Settings.Secure.ANDROID_ID, sent to the servers as "did".
	 */
	public static String getDeviceId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Name of the folder under FileUtils.getDataDirPath that holds downloaded pages, styles and
	 * fonts (the cache directory).
	 */
	public static String getFolderName(Context context) {
		// The name is fixed whatever the context; getCacheDirectory joins it to the data
		// directory.
		return "cache";
	}

	/**
	 * The manifest versionName, or "" when it cannot be read.
	 */
	public static String getVersionName(Context context) {
		try {
			// Flags 0 ask only for the basic package info, which already includes versionName.
			String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			return name == null ? "" : name;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The package name, which the analytics tracker uses to find its settings resources.
	 */
	public static String getTrackingParam(Context context) {
		return context.getPackageName();
	}

	public static void closeActivity(Activity activity) {
		activity.finish();
	}

	// preferences ========================================
	/**
	 * A value from the default shared preferences; a missing key reads as "0", so counters can
	 * be parsed on first use.
	 */
	public static String getPreference(Context context, String key) {
		// The default differs from readPreference: here an absent key yields "0", so a numeric
		// parse of it succeeds.
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "0");
	}

	/**
	 * A value from the default shared preferences; a missing key reads as "".
	 */
	public static String readPreference(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "");
	}

	public static void setPreference(Context context, String key, String value) {
		// apply updates the in-memory preferences at once and writes to disk in the background, so
		// a read right after it sees the new value.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
	}

	// private ==========================================
	private static String getCacheDirectory(Context context) {
		// For example "/data/user/0/<pkg>/files/cache/", with the trailing "/" so a font name can
		// be appended directly.
		return FileUtils.getDataDirPath(context) + getFolderName(context) + "/";
	}

	/**
	 * A null typeface or a size of 0 leaves that property unchanged.
	 */
	private static void styleTextViews(View view, Typeface typeface, float textSize) {
		// The walk is depth-first: a TextView is styled and not descended into, other ViewGroups
		// are walked child by child, and any other view is skipped.
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			if (typeface != null)
				textView.setTypeface(typeface);
			// COMPLEX_UNIT_PX keeps the size in pixels; setTextSize without a unit would read it
			// as sp and scale it a second time.
			if (textSize > 0)
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				styleTextViews(group.getChildAt(i), typeface, textSize);
		}
	}

	private static void rescaleTextViews(View view, float factor) {
		if (view instanceof TextView) {
			TextView textView = (TextView) view;
			// The current pixel size is read and multiplied, which is why a second call on the
			// same tree compounds the factor.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * factor);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				rescaleTextViews(group.getChildAt(i), factor);
		}
	}

	private static void colorTextViews(View view, int color) {
		if (view instanceof TextView) {
			((TextView) view).setTextColor(color);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				colorTextViews(group.getChildAt(i), color);
		}
	}

	private static void padTextViews(View view, int padding) {
		if (view instanceof TextView) {
			// This replaces any padding the layout or background gave the view.
			view.setPadding(padding, padding, padding, padding);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++)
				padTextViews(group.getChildAt(i), padding);
		}
	}
}
