/*
 * Loads named element styles from style.lib once per process and returns them by name. The
 * singleton constructor reads the file through ResourceUtils.readFileText and builds an
 * ElementStyle for each array entry. Each style's text size is scaled by the font scale before it
 * is stored. A StyleRefresher thread then calls loadFields on every stored style in the
 * background. getStyle also accepts an inline JSON style.
 */
package com.mimerex.style;

import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StyleManager {
	private FirstPage page;
	private JSONArray styleArray;
	private float scale;
	private int pageWidth;
	/**
	 * StyleRefresher iterates this table on its own thread; Hashtable synchronizes each single
	 * call.
	 */
	Hashtable styles = new Hashtable();
	private static StyleManager instance; 

	private StyleManager (FirstPage context) {
		page = context;
		loadStyles("style.lib", page);
	}
	
	/**
	 * The first caller's page becomes the context for the whole life of the instance; later page
	 * arguments are ignored.
	 */
	public static StyleManager getInstance (FirstPage page) {
		if (instance == null) {
			instance = new StyleManager(page);
		}
		
		return instance;
	}
	
	/**
	 * A missing or non-positive size becomes 15 before scaling; for example, 15 with scale 1.5
	 * becomes 45. scale is set in loadStyles.
	 */
	private void applyScale(ElementStyle st) {
		if(st.textSize <= 0)
			st.textSize = 15;
		st.textSize *= 2*scale;

	}

	/**
	 * For an unknown name, styles.get returns null, the loadFields call throws and is swallowed,
	 * and null is returned.
	 */
	public final ElementStyle getStyle(String name) {
		JSONObject obj;
		ElementStyle style = null;

		if(name == null)
			return null;
		
		if(name != null && name.length() <= 0)
			return null;
		
		// A name containing ':' is an inline JSON style definition
		if(name.indexOf(":") > 0) {
			try {
				obj = new JSONObject(name);
				style = new ElementStyle(obj);
				applyScale(style);
				style.loadFields();
			} catch (JSONException e) {
				style = null;
			}
			return style;
		}
		
		style = (ElementStyle)styles.get(name);
		try {
			style.loadFields();
		} 
		catch (Exception e) 
		{ 
		}		
		
		return style;
	}
	
	public final void loadStyles(String fileName, FirstPage context) {
		JSONObject obj = null;
		ElementStyle style;
		String json = ResourceUtils.readFileText(fileName, context);
		
		try {
			styleArray = new JSONArray(json);
		} catch (JSONException e) {
		}

		int arrLength = styleArray.length();
		this.pageWidth = context.getPageWidth();
		
		// Set before the loop because applyScale reads it for every style.
		scale = FontUtils.getFontScale(page);
		
		for(int i = 0; i < arrLength; i++) {
			try {
				obj = styleArray.getJSONObject(i);
			} catch (JSONException e) {
			}
			if(obj != null) {
				style = new ElementStyle(obj);
				applyScale(style);
				// Styles without a name are dropped; a later style with the same name replaces the
				// earlier one.
				if(style.name != null)
					styles.put(style.name, style);
			}
		}
		
		// load the fields of all styles in the background
		Thread refreshThread = new Thread(new StyleRefresher(this));
		refreshThread.start();
	}

}
