/*
 * SearchView builds a search screen from a JSON description: the constructor reads the "attributs"
 * object for styles, highlight colors, the book-name prefix, the SQLite flag and a count, then
 * inflates search_layout and wires the search button, the text box's editor action and the three
 * mode buttons. Results are kept in the results Vector, and the search text always passes through
 * getSearchText, which normalizes it. ResultAdapter is created through createSearchCallback. If
 * the JSON has no "attributs" object, every field keeps its default and the fallback title style
 * is used.
 */
package com.mimerex.components;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchView extends LinearLayout {
	private LinearLayout mainLayout;
	EditText searchInput;
	private Button searchButton;
	public ListView resultList;
	FirstPage page;
	PageFragment2 fragment;
	private ElementStyle titleStyle;
	ElementStyle itemStyle, itemStyleAlt;
	Button allRadio, titleRadio, contentRadio;
	int searchMode;
	/**
	 * One listener instance is shared by all three mode buttons; it receives this view so it can
	 * reach the buttons and searchMode.
	 */
	private View.OnClickListener radioClickListener = new SearchTabClickListener(this);
	SearchAdapterBase searchCallback;
	boolean useSqlite = true;
	
	int highlightTextColor;
	int highlightBgColor;
	String startSearchFrom;
	boolean showBookName;
	String bookNamePrefix;
	
	int count;
	Vector results = new Vector();
	View.OnClickListener searchClickListener = new SearchClickListener(this);
	/**
	 * Static, so every SearchView shares it, and each new instance overwrites it from the
	 * find_next_preCount string resource.
	 */
	static int preCount = 25;
	
	public SearchView(final FirstPage page, final PageFragment2 fragment, JSONObject json) {
		super(page);
		preCount = CommonUtils.parseInt(page.getString(StringIds.find_next_preCount), 0);
		this.page = page;
		this.fragment = fragment;
		JSONObject attributes = null;
        try {
			attributes= json.getJSONObject("attributs");
			String style = ResourceUtils.getStringOr(attributes, "itemStyle", ""); 
			itemStyle = StyleManager.getInstance(this.page).getStyle(style);
			itemStyleAlt = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(attributes, "itemStyleAlter", ""));
			titleStyle = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(attributes, "styleTitle", "")); 
			highlightTextColor = ElementStyle.parseColor(ResourceUtils.getStringOr(attributes, "highlightTextColor", ""));
			highlightBgColor = ElementStyle.parseColor(ResourceUtils.getStringOr(attributes, "highlightBgColor", ""));
			startSearchFrom = ResourceUtils.getStringOr(attributes, "startSearchFrom", ""); 
			showBookName = ResourceUtils.getBooleanOr(attributes, "showSearchBookName");
			bookNamePrefix = ResourceUtils.getStringOr(attributes, "searchBookNamePrefix", "");
			// Appends a separator so the prefix can be placed straight before a book name, e.g.
			// "Book" becomes "Book ", while an empty prefix stays empty.
			if (bookNamePrefix.length() > 0) bookNamePrefix += " ";
			String sqLite = ResourceUtils.getStringOr(attributes, "asSqlite", "");
			// Only the exact string "false" turns SQLite off; a missing key, an empty value or any
			// other text keeps the default true.
			if (sqLite!=null&&sqLite.compareTo("false")==0) {
				useSqlite  = false;
			}
			count = CommonUtils.parseInt(ResourceUtils.getStringOr(attributes, "count", ""), 0);
		} catch (JSONException e) {
		}
		// Fallback when no "styleTitle" style was found: red background, cyan for the selected
		// text, and normal text in the same red as the background.
		if (titleStyle==null) {
			titleStyle = new ElementStyle();
			titleStyle.backgroundColor=0xffff0000;
			titleStyle.pressTextColor=0xff00ffff;
			titleStyle.textColorValue=titleStyle.backgroundColor;
		}
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		LayoutInflater inflater = page.getLayoutInflater();
		View searchView = inflater.inflate(Layout2.search_layout, null);
		String showSearchButton = ResourceUtils.getStringOr(attributes, "showButton", "");
		// With showButton set to "false" the rgSelect group is hidden, and further down allRadio
		// becomes the selected button instead of titleRadio.
		if (showSearchButton!=null&&showSearchButton.compareTo("false")==0) {
			View rgSelectView = searchView.findViewById(ViewIds.rgSelect);
			rgSelectView.setVisibility(View.GONE);
		}
		mainLayout = (LinearLayout)searchView.findViewById(ViewIds.rlMain);
		if (itemStyle!=null) {
			// Text size is applied in pixels to every TextView under rlMain, including buttons and
			// edit boxes, before the custom typeface.
			applyTextSize(mainLayout, itemStyle.textSize);
			FontUtils.applyTypeface(mainLayout, itemStyle.getTypeface(this.page));
		}
		// The view must be added before the mode buttons are looked up, because they are found
		// with this view's own findViewById, which only searches attached children.
		addView(searchView);
		LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		searchView.setLayoutParams(vparams);
		searchButton = (Button)searchView.findViewById(ViewIds.btnSearch);
		searchButton.setOnClickListener(searchClickListener);
		ElementStyle elementStyle = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(attributes, "playstyle", ""));
		if (elementStyle!=null) {
    		fragment.applyTextStyle(0, 0, searchButton, elementStyle, (LinearLayout.LayoutParams)searchButton.getLayoutParams());
		}
		
		searchInput = (EditText)searchView.findViewById(ViewIds.etSearch);
		if (page.launchCount==2) searchInput.setGravity(Gravity.LEFT);
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		elementStyle = StyleManager.getInstance(this.page).getStyle(ResourceUtils.getStringOr(attributes, "textBoxStyle", ""));
		if (elementStyle!=null) {
    		fragment.applyTextStyle(0, 0, searchInput, elementStyle, vparams);
		}
		resultList = (ListView)searchView.findViewById(ViewIds.lvSearch);
		allRadio = (Button)findViewById(ViewIds.rbAll);
		titleRadio = (Button)findViewById(ViewIds.rbTitle);
		contentRadio = (Button)findViewById(ViewIds.rbContent);
		// d is 5dp in pixels and is used as the corner radius in the eight-value arrays below.
		// allRadio and titleRadio get d at opposite ends of the array, and contentRadio gets no
		// rounding.
		int d = CommonUtils.dpToPx(5, this.page); 
		allRadio.setBackgroundDrawable(ElementStyle.createCornerBackground(new float[] {d, d, 0, 0, 0, 0, d, d}, titleStyle.backgroundColor, this.page));
		contentRadio.setBackgroundDrawable(ElementStyle.createCornerBackground(new float[] {0, 0, 0, 0, 0, 0, 0, 0}, titleStyle.backgroundColor, this.page));
		titleRadio.setBackgroundDrawable(ElementStyle.createCornerBackground(new float[] {0, 0, d, d, d, d, 0, 0}, titleStyle.backgroundColor, this.page));
		applyTextColors(allRadio);
		applyTextColors(contentRadio);
		applyTextColors(titleRadio);
		allRadio.setOnClickListener(radioClickListener);
		titleRadio.setOnClickListener(radioClickListener);
		contentRadio.setOnClickListener(radioClickListener);
		// Only one button starts selected; applyTextColors makes it show pressTextColor.
		Button button = showSearchButton!=null&&showSearchButton.compareTo("false")==0?allRadio:titleRadio;
		button.setSelected(true);
	}

	// Searches for word in text from the start.
	static int indexOfWord(String text, String word) {
		return PersianTextUtils.indexOfWord(text, word, 0);
	}

	/**
	 * Walks the tree depth first. ViewGroup is tested first, so a group descends and is never
	 * treated as a TextView itself.
	 */
	private void applyTextSize(ViewGroup view, float textSize) {
		View child;
		for (int i=0, count=view.getChildCount(); i<count; i++) {
			child = view.getChildAt(i);
			if (ViewGroup.class.isAssignableFrom(child.getClass())) {
				applyTextSize((ViewGroup) child, textSize);
			} else if (TextView.class.isAssignableFrom(child.getClass())) {
				((TextView)child).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			}
		}
	}
	private void applyTextColors(Button button) {

		// ColorStateList picks the first entry whose states match. A button that is both selected
		// and focused therefore gets the selected color, and the empty set must stay last as the
		// catch-all.
		int[][] states = new int[][] {
			new int[] { android.R.attr.state_selected}, // selected
		    new int[] { android.R.attr.state_focused},
			new int[] { }// default
		};
		int[] colors = new int[] {
			titleStyle.pressTextColor,
			titleStyle.textColorValue,
		    titleStyle.textColorValue
		};        
		ColorStateList myColorStateList = new ColorStateList(states, colors);

		button.setTextColor(myColorStateList);
	}

	/**
	 * Factory that builds the ResultAdapter with the view and its page.
	 */
	static SearchAdapterBase createSearchCallback(SearchView view) {
		return new ResultAdapter(view, view.page);
	}
	
	protected final String getSearchText() {
		// The trimmed and Arabic-normalized text is written back into the box, so the field shows
		// exactly what is searched, e.g. "  word " becomes "word".
		String text = searchInput.getText().toString().trim();
		text = PersianTextUtils.normalizeArabic(text);
		searchInput.setText(text);
		return text;
	}
	
}
