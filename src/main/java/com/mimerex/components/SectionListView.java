/*
 * SectionListView shows a pinned-section list whose rows come from the "items" array of a JSON
 * object. bind must be called once the view has a parent. It counts section rows, turns off
 * scrolling in the first enclosing LockableScrollView, installs a SectionListAdapter, and takes
 * over any pending search highlight from the fragment. createItemView builds each row through the
 * fragment's layout code, styling section and item rows differently. It also marks the matched
 * text in the one row that holds the highlight, and then drops the highlight. setTextFilter
 * replaces items with the entries whose label text contains a word and refreshes the adapter.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.view.LockableScrollView;
import com.welrivo.utils.log.Logger;
import com.welrivo.utils.string.PersianTextUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({ "NewApi", "ViewConstructor" })
public class SectionListView extends PinnedSectionListView {
	public FirstPage page;
    private ElementStyle sectionStyle;
    public ElementStyle itemStyle;
    public int itemWidth, itemHeight;
    public PageFragment2 fragment;
    public JSONObject data;
    public JSONArray items;
    public SectionListAdapter adapter;
    public JSONObject attributes;
    // Highlight taken from the fragment in bind; it is cleared after its row is drawn, so only
    // that one row is marked.
    SearchResult pendingHighlight;
    int lastReadScrollType;
    private int sectionCount; 

    public SectionListView(FirstPage page) {
        super(page, null);
        this.page = page;
    }
    /**
     * When set, a section header is hidden if the list has at most one section.
     */
    protected boolean useSectionCount = false;
    public void bind(PageFragment2 fragment, JSONObject data, int itemWidth, int itemHeight, JSONObject attributes) {
    	String useSectionCount = page.getString(StringIds.UseSectionCount);
    	// Only the resource value "true" turns the option on; otherwise the field keeps its false
    	// default.
    	if (useSectionCount.compareTo("true")==0) this.useSectionCount = true;
        this.attributes = attributes;
    	this.data = data;
    	try {
			items = this.data.getJSONArray("items");
		} catch (JSONException e) {
		}
    	sectionCount = 0;
    	if (items!=null) {
    		// An item counts as a section only when its "isSection" string is exactly "true";
    		// items without the key are counted as ordinary rows.
    		for (int i=0; i<items.length(); i++) {
    			String sIsSection = null;
    			try {
	                JSONObject itemObject = items.getJSONObject(i);
	                sIsSection = itemObject.getString("isSection");
    			} catch(JSONException e) {
    				
    			}
    			boolean isSection = sIsSection!=null&&sIsSection.compareTo("true")==0;
    			if (isSection) {
            		sectionCount ++;
            	}
    		}
    	}
		setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        this.fragment = fragment;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        // getParent() must not be null here, so the list has to be attached before bind. The loop
        // climbs until it finds a LockableScrollView, or reaches a parent that is not a View, such
        // as the window root.
        View parent = (View)getParent();
        while (true) {
        	if (LockableScrollView.class.isAssignableFrom(parent.getClass())) {
        		((LockableScrollView)parent).setScrollingEnabled(false);
        		break;
        	} else if (parent.getParent()!=null&&View.class.isAssignableFrom(parent.getParent().getClass())) {
        		parent = (View) parent.getParent();
        	} else {
        		break;
        	}
        }
        adapter = new SectionListAdapter(this);
        this.setAdapter(adapter);
        String sectionStyle = ResourceUtils.getStringOr(attributes, "sectionStyle", "");
        this.sectionStyle = StyleManager.getInstance(this.page).getStyle(sectionStyle);
        if (fragment.highlight!=null) {
        	// With one label per row, targetIndex equals position and index % 1 is 0, so the row
        	// whose position equals the highlight index is the one marked. For example, index 7
        	// marks row 7.
        	labelCount = 1;
        	if (labelCount<=0) {
        		Logger.log("ERROR : Section listview has 0 label ");
        		return;
        	}
			final int idx = fragment.highlight.index;
			pendingHighlight = fragment.highlight;
			// Clearing the fragment's highlight means a later bind does not apply it again; from
			// here on this view owns it.
			fragment.highlight = null;
	        // The scroll to idx is deferred until layout, because positions cannot be scrolled to
	        // before the list has measured its rows.
	        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToPositionListener(this, idx));
        }
    }
    protected View createItemView(int position) {
    	View rowView;
    	LinearLayout layout = new LinearLayout(this.page);
        LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT);
        LinearLayout viewLayout = new LinearLayout(this.page);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        viewLayout.setLayoutParams(contentParams);
        layout.addView(viewLayout);
        layout.setLayoutParams(layoutParams);
        rowView = layout;
        boolean isSection = isSectionItem(position);
        // Hidden items still occupy a position, so the adapter's positions stay aligned with
        // items; they are only shrunk to 1px and set to GONE.
        if (!isVisibleItem(position)) {
        	layoutParams.height = 1;
        	layout.setLayoutParams(layoutParams);
        	layout.setVisibility(View.GONE);
        }
        if (isSection) {
        	fragment.applyBackground(viewLayout, sectionStyle);
        	fragment.applyDimensions(viewLayout, contentParams, itemWidth, itemHeight, sectionStyle);
        } else {
        	fragment.applyBackground(viewLayout, itemStyle);
        	fragment.applyDimensions(viewLayout, contentParams, itemWidth, itemHeight, itemStyle);
        }
        try {
    		JSONObject itemObject = items.getJSONObject(position);
            LinearLayout _layout = fragment.createLayout(viewLayout, itemObject, itemWidth, itemHeight);
            if (pendingHighlight!=null) {
            	// Decides whether this row carries pendingHighlight; see the labelCount example in
            	// bind.
            	int targetIndex = position*labelCount;
            	boolean isSample = targetIndex+(pendingHighlight.index%labelCount)==pendingHighlight.index;
            	if (isSample) {
	        		BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(pendingHighlight.lineIndex);
	        		// labelView is reset, so findLabelView finds the first TextView with non-empty
	        		// text in this row, not one left over from an earlier row.
	        		labelView = null;
            		findLabelView(_layout);
            		if (labelView==null)
            			return rowView;
            		TextView labelTextView = labelView;
	        		if (labelTextView!=null) {
	        	    	String label = labelTextView.getText().toString();
	        			SpannableString spannableString = new SpannableString(label);
	        			// setSpan throws when matchStart/matchEnd fall outside the label. Each span
	        			// is caught so the row still shows.
	        			try {
	            			spannableString.setSpan(bgColorSpan, pendingHighlight.matchStart, pendingHighlight.matchEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        			} catch (Exception e) {
	        				e.printStackTrace();
	        			}
	        			try {
	            			spannableString.setSpan(new ForegroundColorSpan(pendingHighlight.pageIndex), pendingHighlight.matchStart, pendingHighlight.matchEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        			} catch (Exception e) {
	        			}
	        			try {
	            			spannableString.setSpan(new StyleSpan(Typeface.ITALIC), pendingHighlight.matchStart, pendingHighlight.matchEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	            			spannableString.setSpan(new RelativeSizeSpan(1.1f), pendingHighlight.matchStart, pendingHighlight.matchEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
	        			} catch (Exception e) {
	        			}
	        			labelTextView.setText(spannableString);
	        		}
	        		// the highlighted row has been shown
	        		pendingHighlight = null;
	    		} 
        	} 
    	} catch (JSONException e) {
    	}
        // With useSectionCount on and at most one section, the header is replaced by an empty
        // View, so a single-section list shows no header.
        if (isSection&&useSectionCount&&sectionCount<=1) {
        	return new View(this.page);
        }
        return rowView;
    }
    private int labelCount;
	TextView labelView = null;
	private void findLabelView(View view) {
    	// Once labelView is set, later TextViews are skipped. The first non-empty one in
    	// depth-first order wins, even though the loop below keeps walking.
    	if (labelView==null&&TextView.class.isAssignableFrom(view.getClass())) {
    		TextView textView = (TextView)view;
    		if (textView.getText().length()>0) {
    			labelView = textView;
    			return;
    		}  
    	}
    	if (ViewGroup.class.isAssignableFrom(view.getClass())) {
    		ViewGroup viewGroup = (ViewGroup)view;
    		for (int i=0; i<viewGroup.getChildCount(); i++) {
    			findLabelView(viewGroup.getChildAt(i));
    		}
    	}
	}
	protected boolean isSectionItem(int position) {
		String sIsSection = null;
		try {
			JSONObject itemObject = items.getJSONObject(position);
		    sIsSection = itemObject.getString("isSection");
		} catch (JSONException e) {
		}
	    // Same rule as the count in bind: only the exact string "true" marks a section.
	    return sIsSection!=null&&sIsSection.length()>0&&sIsSection.compareTo("true")==0;
	}
	public void setLastReadScrollType(int lastRead) {
		this.lastReadScrollType = lastRead;
        // The saved scroll type is used by ScrollRestoreListener once the next layout pass runs.
        getViewTreeObserver().addOnGlobalLayoutListener(new ScrollRestoreListener(this));
	}
	
	String labelText = null;
	public void setTextFilter(String text) {
		// Filtering always starts again from the full "items" array in data, so each call replaces
		// the previous filter instead of narrowing it.
		items = new JSONArray();
		try {
			JSONArray _items = this.data.getJSONArray("items");
	    	for (int i=0; i<_items.length(); i++) {
	    		// findLabelText writes into the labelText field, so the field is cleared for each
	    		// item; otherwise an item without text would reuse the previous item's label.
	    		labelText = null;
	    		JSONObject itemObject = _items.getJSONObject(i);
		    	findLabelText(itemObject);
		    	if (labelText!=null) {
		    		if (PersianTextUtils.indexOfWord(labelText, text, 0)>=0) {
		    			items.put(_items.getJSONObject(i));
		    		}
		    	}
	    	}
	    	// An empty filter restores the original array, so every item, even one without label
	    	// text, is shown again.
	    	if (text.length()<=0) {
	    		items = _items;
	    	}
	    	adapter.notifyDataSetChanged();
		} catch (JSONException e) {
		}
	}
	// Takes the item's own "attributs"."text" when it is non-empty. Otherwise it recurses into the
	// child "items", and because the loop does not stop, the last child with a text sets
	// labelText.
	private void findLabelText(JSONObject itemObject) {
		JSONObject attributes = null;
    	try {
			attributes= itemObject.getJSONObject("attributs");
    	} catch (JSONException e) {
		}
		if (attributes!=null) {
			String txt = ResourceUtils.getStringOr(attributes, "text", "");
			if (txt!=null&&txt.length()>0) {
				labelText = txt;
				return;
			}
		}
		try {
    		JSONArray items = itemObject.getJSONArray("items");
        	for (int i=0; i<items.length(); i++) {
        		JSONObject item = items.getJSONObject(i);
        		findLabelText(item);
        	}
			
		} catch (JSONException e) {
		}
	}
	
	private boolean isVisibleItem(int position) {
		String sVisible = null;
		try {
			JSONObject itemObject = items.getJSONObject(position);
		    sVisible =  itemObject.getString("visible");
    	} catch (JSONException e) {
		}
		// Only an exact "false" hides an item; a missing or empty "visible" value leaves it shown.
		return sVisible==null||sVisible.length()<=0||(sVisible.compareTo("false")!=0);
	}
}
