/*
 * Holds a named visual style read from a JSON object and turns it into Android drawing objects:
 * typefaces, text settings, state-dependent background drawables, and pixel margins and paddings.
 * Construction reads only name and textSize. loadFields reads every other key once, guarded by the
 * loaded flag, so callers must call it (or use the eager constructor) before relying on colors,
 * sizes or images. Width, height, margins and paddings stay as strings until a getter parses them,
 * and a trailing '%' means a share of a value the caller supplies. Static helpers build the same
 * kinds of drawables from plain arguments, with no instance needed.
 */
package com.mimerex.style;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.CommonUtils;

public final class ElementStyle {
	/**
	 * Corner radius, outline width and outline color of the color background. They are set only
	 * from JSON in loadFields, and getBackgroundDrawable applies them to both the pressed and the
	 * normal shape.
	 */
	private int cornerRadius;
	private int strokeWidth;
	private int strokeColor;
	public String name;
	public String backgroundImage;
	public String pressBackgroundImage;
	/**
	 * Raw color text as read; textColorValue holds its parsed form, and copy() carries both.
	 */
	public String textColor;
	public String fontFamily;
	public String mode;
	/**
	 * Margins and paddings are kept as raw strings such as "12" or "10%" and are resolved by
	 * parseDimension only when a getter is called.
	 */
	public String marginTop;
	public String marginLeft;
	public String marginRight;
	public String marginBottom;
	public String paddingTop;
	public String paddingLeft;
	public String paddingRight;
	public String paddingBottom;
	public String align;
	public String vAlign;
	public int textColorValue;
	public int pressTextColor;

	/**
	 * Raw width text, parsed on each call by getWidth and isWidthPercent.
	 */
	private String width;
	/**
	 * Packed ARGB values from parseColor. A backgroundColor of 0 means getBackgroundDrawable
	 * builds no color background.
	 */
	public int backgroundColor;
	public int pressBackgroundColor;
	public String height;
	/**
	 * Text size in pixels, because applyStyle passes it with COMPLEX_UNIT_PX.
	 */
	public float textSize;
	/**
	 * Line-height multiplier; 0 means unset and is read as 1 by lineSpacingMultiplier.
	 */
	public float lineSpacing;
	public int lineNumber;
	public String ellipsize;
	public boolean overline;
	public boolean userFontSize;
	/**
	 * Source JSON kept for the deferred read in loadFields; copies hold the same object.
	 */
	private JSONObject json;
	/**
	 * Set once loadFields has run, so later calls skip the re-read.
	 */
	private boolean loaded;

	/**
	 * Cache for getTypeface, filled on the first successful load when fontFamily is set.
	 */
	private Typeface typeface;

	/** The name of the style this one was made from ("" for none). */
	public String parent;

	/**
	 * Scaled background built by the first getScaledBackgroundImage call and reused afterwards
	 * whatever height is in effect; copy() does not carry it over.
	 */
	private Bitmap scaledBitmap;

	/**
	 * Leaves json null, so loadFields needs json set before it can read anything; copy() uses this
	 * constructor and then assigns each field itself.
	 */
	public ElementStyle() {
		this.backgroundColor = 0;
		this.pressTextColor = 0;
		this.lineNumber = 0;
		this.ellipsize = "";
		this.overline = false;
		this.loaded = false;
	}

	/**
	 * Reads only name and textSize now; the other keys wait for loadFields.
	 */
	public ElementStyle(JSONObject json) {
		this.backgroundColor = 0;
		this.pressTextColor = 0;
		this.lineNumber = 0;
		this.ellipsize = "";
		this.overline = false;
		this.loaded = false;
		this.json = json;
		readBasics();
	}

	/**
	 * Reads every field during construction, so the style is fully loaded when the constructor
	 * returns.
	 */
	public ElementStyle(JSONObject json, byte loadFieldsEagerly) {
		this.backgroundColor = 0;
		this.pressTextColor = 0;
		this.lineNumber = 0;
		this.ellipsize = "";
		this.overline = false;
		this.loaded = false;
		this.json = json;
		readBasics();
		loadFields();
	}

	/**
	 * Each key has its own try, so a missing name does not stop textSize from being read. A
	 * missing key leaves the field at its default: null name, 0 textSize.
	 */
	private void readBasics() {
		try {
			this.name = this.json.getString("name");
		} catch (JSONException e) {
			;
		}

		try {
			this.textSize = CommonUtils
					.parseFloat(this.json.getString("textSize"), 0.0F);
		} catch (JSONException e) {
			;
		}

	}

	/**
	 * Without a fontFamily, the FontUtils default is returned on every call and nothing is cached.
	 * With one, the bundled asset of that name is tried first, then a file of that name in the
	 * cache directory, and the result is kept in typeface. If neither loads, null is returned and
	 * the next call tries again.
	 */
	public final Typeface getTypeface(Context context) {
		if (this.fontFamily == null) {
			return FontUtils.loadDefaultTypeface(context);
		} else {
			if (this.typeface == null) {
				try {
					this.typeface = Typeface.createFromAsset(
							context.getAssets(), this.fontFamily);
				} catch (Exception e) {
					File ttfFile = new File(ResourceUtils.getCacheDirectory(context) + this.fontFamily);
					if(ttfFile.exists()) {
						this.typeface = Typeface.createFromFile(ttfFile);
					}

				}
			}

			return this.typeface;
		}
	}

	/**
	 * Turns color text into a packed ARGB int, and null gives 0. A leading '#' is dropped, and six
	 * hex digits get an "ff" alpha prefix, so "#1a2b3c" becomes "#ff1a2b3c", fully opaque. Eight
	 * digits pass through as ARGB. Text that Color.parseColor rejects, such as three digits,
	 * yields 0xcccccc.
	 */
	public static int parseColor(String colorStr) {
		if (colorStr == null) {
			return 0;
		}
		if (colorStr.startsWith("#")) {
			colorStr = colorStr.substring(1);
		}
		if (colorStr.length() == 6) {
			colorStr = "ff" + colorStr;
		}
		try {
			return Color.parseColor("#"	+ colorStr);
		} catch (Exception e) {
			return 0xcccccc;
		}
	}

	/**
	 * An image wins when backgroundImage names a bitmap that loads: with a loadable pressed image
	 * the result is a pressed/normal state list, otherwise a plain bitmap. Failing that, a nonzero
	 * backgroundColor gives a state list of two solid rounded shapes. Null is returned when
	 * neither applies.
	 */
	public final Drawable getBackgroundDrawable(Activity activity) {
		Drawable bd = null;
		if (this.backgroundImage != null) {
			StateListDrawable sld = new StateListDrawable();
			Bitmap bmp = loadBackgroundBitmap(activity);
			if (bmp != null) {
				BitmapDrawable bitmapDrawable = new BitmapDrawable(bmp);
				Bitmap prsBmp = ResourceUtils.loadBitmap(this.pressBackgroundImage, activity);
				if (prsBmp != null) {
					BitmapDrawable prsBd = new BitmapDrawable(prsBmp);
					sld.addState(new int[]{android.R.attr.state_pressed}, prsBd);
					// The empty state set matches every state, so it must follow the pressed
					// entry; StateListDrawable takes the first match and would otherwise never
					// show the pressed image.
					sld.addState(new int[0], bitmapDrawable);
					bd = sld;
				} else {
					bd = bitmapDrawable;
				}
			}
		}
		
		if(bd == null) {
			if(this.backgroundColor != 0) {
				StateListDrawable sld = new StateListDrawable();

				// Three equal gradient stops draw a solid fill of the pressed color.
				GradientDrawable prsbg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] {this.pressBackgroundColor, this.pressBackgroundColor, this.pressBackgroundColor});
				prsbg.setCornerRadius((float) this.cornerRadius);
				prsbg.setStroke(this.strokeWidth, this.strokeColor);
				sld.addState(new int[] { android.R.attr.state_pressed }, prsbg);

				GradientDrawable nmlbg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
						new int[] {this.backgroundColor, this.backgroundColor, this.backgroundColor });
				nmlbg.setCornerRadius((float) this.cornerRadius);
				nmlbg.setStroke(this.strokeWidth, this.strokeColor);
				sld.addState(new int[0], nmlbg);
				bd = sld;
			}
		}
		
		return bd;
	}

	/**
	 * Returns -1 when no height is set, otherwise the number with any '%' removed, so "40%" and
	 * "40" both give 40 and cannot be told apart from the result.
	 */
	public final int getHeight() {
		return this.height == null ? -1 : CommonUtils.parseInt(
				this.height.replace("%", ""), 0);
	}

	@Override
	public final Object clone() {
		return copy();
	}

	/**
	 * Copies each field by assignment, so the copy shares the JSON object and the cached typeface
	 * with the original. It also keeps the loaded flag, so once the original has loaded, calling
	 * loadFields on the copy does nothing.
	 */
	public final ElementStyle copy() {
		ElementStyle copy = new ElementStyle();

		copy.align = this.align;
		copy.name = this.name;
		copy.width = this.width;
		copy.height = this.height;
		copy.backgroundColor = this.backgroundColor;
		copy.backgroundImage = this.backgroundImage;
		copy.textColorValue = this.textColorValue;
		copy.textSize = this.textSize;
		copy.fontFamily = this.fontFamily;
		copy.pressBackgroundColor = this.pressBackgroundColor;
		copy.pressBackgroundImage = this.pressBackgroundImage;
		copy.marginTop = this.marginTop;
		copy.marginLeft = this.marginLeft;
		copy.marginRight = this.marginRight;
		copy.marginBottom = this.marginBottom;
		copy.paddingTop = this.paddingTop;
		copy.paddingLeft = this.paddingLeft;
		copy.paddingRight = this.paddingRight;
		copy.paddingBottom = this.paddingBottom;
		copy.align = this.align;
		copy.vAlign = this.vAlign;
		copy.cornerRadius = this.cornerRadius;
		copy.strokeWidth = this.strokeWidth;
		copy.strokeColor = this.strokeColor;
		copy.typeface = this.typeface;
		copy.lineSpacing = this.lineSpacing;
		copy.pressTextColor = this.pressTextColor;
		copy.mode = this.mode;
		copy.textColor = this.textColor;
		copy.lineNumber = this.lineNumber;
		copy.ellipsize = this.ellipsize;
		copy.overline = this.overline;
		copy.userFontSize = this.userFontSize;
		copy.parent = this.parent;
		copy.json = this.json;
		copy.loaded = this.loaded;
		
		return copy;
	}

	/**
	 * Pressed shows pressColor, while focused and every other state show color. Entries are
	 * matched in order, so the catch-all empty set must stay last.
	 */
	public static ColorStateList createColorStateList(int color, int pressColor) {
		int colors[] = new int[] { pressColor, color, color };
		int states[][]  = new int[3][];
		states[0] = new int[] { android.R.attr.state_pressed };
		states[1] = new int[] { android.R.attr.state_focused };
		states[2] = new int[] {};
		return new ColorStateList(states, colors);
	}

	/**
	 * Reads every remaining key once. A missing key makes getString throw JSONException, which is
	 * swallowed, leaving that field as it was (null, 0, or the constructor default).
	 */
	public final void loadFields() {
		if (this.loaded)
			return;
		try {
			this.width = this.json.getString("width");
		} catch (JSONException e) {
			;
		}

		try {
			this.height = this.json.getString("height");
		} catch (JSONException e) {
			;
		}

		try {
			// Color keys go through parseColor, so a present but unparseable value stores 0xcccccc
			// instead of leaving the field unchanged.
			this.backgroundColor = parseColor(this.json.getString("backgroungColor"));
		} catch (JSONException e) {
			;
		}
		
		try {
			this.backgroundImage = this.json.getString("backgroungImage");
		} catch (JSONException e) {
			;
		}
		
		try {
			this.pressBackgroundColor = parseColor(this.json.getString("pressBackgroungColor"));
		} catch (JSONException e) {
			;
		}
		
		try {
			this.pressBackgroundImage = this.json.getString("pressBackgroungImage");
		} catch (JSONException e) {
			;
		}
		
		// If the key is missing, textColorValue stays 0, which is fully transparent.
		try {
			this.textColor = this.json.getString("textColor");
			this.textColorValue = parseColor(this.textColor);
		} catch (JSONException e) {
			;
		}
		
		try {
			this.pressTextColor = parseColor(this.json.getString("pressTextColor"));
		} catch (JSONException exc) {
			;
		}
		
		try {
			this.fontFamily = this.json.getString("fontFamily");
		} catch (JSONException e) {
			;
		}

		try {
			this.marginTop = this.json.getString("marginTop");
		} catch (JSONException e) {
			;
		}

		try {
			this.marginLeft = this.json.getString("marginLeft");
		} catch (JSONException e) {
			;
		}

		try {
			this.marginRight = this.json.getString("marginRight");
		} catch (JSONException e) {
			;
		}
		
		try {
			this.marginBottom = this.json.getString("marginBottom");
		} catch (JSONException e) {
			;
		}

		try {
			this.paddingTop = this.json.getString("paddingTop");
		} catch (JSONException e) {
			;
		}
		
		try {
			this.paddingLeft = this.json.getString("paddingLeft");
		} catch (JSONException e) {
			;
		}

		try {
			this.paddingRight = this.json.getString("paddingRight");
		} catch (JSONException e) {
			;
		}
		
		try {
			this.paddingBottom = this.json.getString("paddingBottom");
		} catch (JSONException e) {
			;
		}

		try {
			this.align = this.json.getString("align");
		} catch (JSONException e) {
			;
		}

		try {
			this.vAlign = this.json.getString("vAlign");
		} catch (JSONException e) {
			;
		}

		try {
			// Numeric keys are fetched as text and converted by CommonUtils.parseInt, with 0
			// passed as the second argument.
			this.cornerRadius = CommonUtils.parseInt(this.json.getString("cornerRadius"), 0);
		} catch (JSONException e) {
			;
		}

		try {
			this.strokeWidth = CommonUtils.parseInt(this.json.getString("strokeWidth"), 0);
		} catch (JSONException e) {
			;
		}

		try {
			// The outline color goes through CommonUtils.parseColor rather than this class's
			// parseColor.
			this.strokeColor = CommonUtils.parseColor(this.json.getString("strokeColor"));
		} catch (JSONException e) {
			;
		}

		try {
			// getDouble accepts a number or numeric text. When the key is missing or not numeric,
			// 0 is stored, which lineSpacingMultiplier treats as 1.
			this.lineSpacing = (float) this.json.getDouble("lineSpacing");
		} catch (JSONException e) {
			this.lineSpacing = 0.0F;
		}

		try {
			this.mode = this.json.getString("mode");
		} catch (JSONException e) {
			;
		}

		try {
			// Only the exact text "true" counts. Overline is only ever set here, never cleared, so
			// otherwise it keeps false from the constructor.
			String val = this.json.getString("overline");
			if (val != null && val.compareTo("true") == 0) {
				this.overline = true;
			}
		} catch (JSONException e) {
			;
		}

		try {
			String val = this.json.getString("userFontSize");
			// Unlike overline, userFontSize is assigned whenever the key exists, so any value
			// other than "true" sets false.
			this.userFontSize = val != null && val.compareTo("true") == 0;
		} catch (JSONException e) {
			;
		}

		try {
			this.lineNumber = CommonUtils.parseInt(this.json.getString("lineNumber"), 0);
		} catch (JSONException e) {
			;
		}

		try {
			this.ellipsize = this.json.getString("ellipsize");
		} catch (JSONException e) {
			;
		}

		this.loaded = true;
	}

	/**
	 * Sets typeface, pixel text size, line-height multiplier and text color; applyTextLayout does
	 * the same except the color.
	 */
	public final void applyStyle(TextView textView, Context context) {
		textView.setTypeface(getTypeface(context));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		// The added spacing is 0, so only the multiplier changes line height.
		textView.setLineSpacing(0.0F, lineSpacingMultiplier());
		textView.setTextColor(this.textColorValue);
	}

	public final void applyTextLayout(TextView view, Context context) {
		view.setTypeface(getTypeface(context));
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
		view.setLineSpacing(0.0F, lineSpacingMultiplier());
	}

	/** The line-height multiplier to apply: lineSpacing, or 1 while it is 0 (unset). */
	public final float lineSpacingMultiplier() {
		return this.lineSpacing > 0 ? this.lineSpacing : 1.0F;
	}

	public final void setWidth(String width) {
		this.width = width;
	}

	/**
	 * True only when the raw width ends with '%'; an unset width counts as not percent.
	 */
	public final boolean isWidthPercent() {
		return width == null ? false : (this.width.endsWith("%") ? true : false);
	}

	/**
	 * Parses like getHeight: -1 when unset, otherwise the number without '%', so callers check
	 * isWidthPercent to know which it is.
	 */
	public final int getWidth() {
		return this.width == null ? -1 : CommonUtils.parseInt(this.width.replace("%",""), 0);
	}
	
	// A value ending in '%' is taken relative to refVal, anything else as an absolute number
	private static int parseDimension(String val, float refVal) {
		// Unset values count as 0 pixels.
		if (val == null) {
			return 0;
		}
		// A '%' at index 0 does not count, so that text is parsed as a plain number. Example:
		// "10%" with refVal 480 gives 0.10 * 480 = 48, and "12" gives 12 whatever refVal is. The
		// cast truncates, so "15%" of 250 gives 37, not 37.5.
		if (val.indexOf('%') > 0) {
			float f = CommonUtils.parseFloat(val.replace("%", ""), 0.0F) / 100.0f;
			return (int)(f * refVal);
		} else {
			return CommonUtils.parseInt(val, 0);
		}
	}

	/**
	 * The margin and padding getters differ only in the field they resolve; refVal matters only
	 * for percentage values.
	 */
	public final int getMarginLeft(int refVal) {
		return parseDimension(this.marginLeft, refVal);
	}

	public final int getMarginTop(int refVal) {
		return parseDimension(this.marginTop, refVal);
	}

	public final int getMarginRight(int refVal) {
		return parseDimension(this.marginRight, refVal);
	}

	public final int getMarginBottom(float refVal) {
		return parseDimension(this.marginBottom, refVal);
	}

	public final int getPaddingLeft(int refVal) {
		return parseDimension(this.paddingLeft, refVal);
	}

	public final int getPaddingTop(int refVal) {
		return parseDimension(this.paddingTop, refVal);
	}

	public final int getPaddingRight(int refVal) {
		return parseDimension(this.paddingRight, refVal);
	}

	public final int getPaddingBottom(int refVal) {
		return parseDimension(this.paddingBottom, refVal);
	}
	
	/**
	 * Scales the background image to the style height, converted from dp to pixels, keeping the
	 * aspect ratio. Example: a 200x100 bitmap with a height of 50 pixels gives width 200 * 50 /
	 * 100 = 100. Later calls load the source bitmap again but wrap the cached scaled one.
	 */
	public final Drawable getScaledBackgroundImage(Activity activity) {
		if (this.backgroundImage == null) {
			return null;
		}
		int height = CommonUtils.dpToPx(getHeight(), activity);
		Bitmap bm = ResourceUtils.loadBitmap(this.backgroundImage, activity);
		if (bm == null) {
			return null;
		}
		// A non-positive height falls back to the bitmap's own height, which keeps the image at
		// its native size.
		if (height <= 0) {
			height = bm.getHeight();
		}
		// Adding 0.0f forces floating division, so the ratio keeps its fraction until the final
		// truncation.
		int width = (int)(bm.getWidth() * (height + 0.0f) / bm.getHeight());
		if(scaledBitmap == null) {
			scaledBitmap = Bitmap.createScaledBitmap(bm, width, height, true);
		}
		return new BitmapDrawable(scaledBitmap);
	}

	/**
	 * Null or empty names return null without calling ResourceUtils.
	 */
	public final Bitmap loadBackgroundBitmap(Activity activity) {
		if (this.backgroundImage == null ||
				this.backgroundImage.length() <= 0) {
			return null;
		}
		return  ResourceUtils.loadBitmap(this.backgroundImage, activity);
	}

	public final Bitmap loadPressBackgroundBitmap(Activity activity) {
		if (this.pressBackgroundImage == null ||
				this.pressBackgroundImage.length() <= 0) {
			return null;
		}
		return ResourceUtils.loadBitmap(this.pressBackgroundImage, activity);
	}

	/**
	 * Draws two layers. A bgColor shape with rounded top corners fills the whole area, and a white
	 * shape with rounded bottom corners sits on top, inset by the four paddings, so bgColor shows
	 * as a border of those widths around the white. RoundRectShape radii come in x,y pairs
	 * clockwise from top-left, so the first four values round the top two corners.
	 */
	public static Drawable createSplitBackground(int bgColor, float cornerRadius, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		 float[] outerR = new float[] { 
				 cornerRadius, cornerRadius, cornerRadius, cornerRadius,
				 0f,0,0,0 };
		 float[] innerR = new float[] {
				 0,0,0,0,
				 cornerRadius, cornerRadius, cornerRadius, cornerRadius };
		 
		 RoundRectShape rr1 = new RoundRectShape(outerR, null, null);
		 ShapeDrawable drawable1 = new ShapeDrawable(rr1);
		 drawable1.getPaint().setColor(bgColor);
		   
		 RoundRectShape rr = new RoundRectShape(innerR, null, null);
		 ShapeDrawable drawable2 = new ShapeDrawable(rr);
		 drawable2.getPaint().setColor(Color.WHITE);
		
		 Drawable[] layers = new Drawable[2];
		 layers[0] = drawable1;
		 layers[1] = drawable2;
		 LayerDrawable layerDrawable = new LayerDrawable(layers);

		 layerDrawable.setLayerInset(0,0,0,0,0);
		 // Only layer 1 is inset, so on each side the visible bgColor strip equals that side's
		 // padding.
		 layerDrawable.setLayerInset(1,paddingLeft, paddingTop, paddingRight, paddingBottom);

		 return layerDrawable;
	}

	/**
	 * Builds the same pressed/normal pair as the color branch of getBackgroundDrawable, taking the
	 * values from arguments instead of fields.
	 */
	public static Drawable createStateBackground(int bgColor, int pressBgColor, int cornerRadius, int borderColor, int borderWidth) {
		StateListDrawable sld = new StateListDrawable();
		 
		GradientDrawable prsbg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 
				pressBgColor, pressBgColor, pressBgColor});
		prsbg.setCornerRadius((float)cornerRadius);
		prsbg.setStroke(borderWidth, borderColor);
		
		GradientDrawable nmlbg = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 
				bgColor, bgColor, bgColor});
		nmlbg.setCornerRadius((float)cornerRadius);
		nmlbg.setStroke(borderWidth, borderColor);
		
		sld.addState(new int[]{ android.R.attr.state_pressed }, prsbg);
		sld.addState(new int[]{}, nmlbg);
		return sld;
	}

	/**
	 * Gives a 1dp border on the left, top and right and bottomWidth pixels at the bottom, with
	 * square corners.
	 */
	public static Drawable createBorderedBackground(int bottomWidth, int borderColor, Context context) {
		int dp = CommonUtils.dpToPx(1, context);
		return createSplitBackground(borderColor, 0f, dp, dp, dp, bottomWidth);
	}

	/**
	 * Selected shows a shape filled with strokeColor; any other state shows a transparent fill (0
	 * is fully transparent ARGB) with the same 1dp outline. radius takes the eight x,y values that
	 * setCornerRadii expects.
	 */
	public static Drawable createCornerBackground(float[] radius, int strokeColor, Context context) {
		int strokeWidth = CommonUtils.dpToPx(1, context);
		StateListDrawable sld = new StateListDrawable();
		 
		GradientDrawable yes = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 
				strokeColor, strokeColor, strokeColor});
		yes.setCornerRadii(radius);
		yes.setStroke(strokeWidth, strokeColor);
		
		GradientDrawable no = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ 
				0, 0, 0});
		no.setCornerRadii(radius);
		no.setStroke(strokeWidth, strokeColor);
		
		sld.addState(new int[]{ android.R.attr.state_selected }, yes);
		sld.addState(new int[]{}, no);
		return sld;
	}

	public final void setParent(String parent) {
		this.parent = parent;
	}
}
