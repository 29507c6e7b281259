/*
 * Shows an education course as a section list in which only the reader's current item opens and
 * later items are locked. bind loads the items and then loads or creates the page's
 * EducationRecord. It moves currentPosition past the last read item with resetTouch, which skips
 * section headers, FAQ items and passed tests, and stops on tests not taken or failed. Once the
 * next item's activeTime has passed, bind advances and saves the progress. It then restyles or
 * unlinks every item after currentPosition before the base class builds the list. createItemView
 * wires click listeners to the current and next rows and adds a lock or marker icon.
 */
package com.mimerex.components.library;

import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.components.SectionListView;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.EducationDao;
import com.mimerex.storage.EducationRecord;
import com.mimerex.storage.NotificationDao;
import com.mimerex.storage.TestingDao;
import com.mimerex.storage.TestingRecord;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EducationBookListView extends SectionListView  {

	/**
	 * Progress for this page, loaded or created in bind; init and isVisibleItem write the next
	 * title and the read fraction into it before it is inserted or updated.
	 */
	EducationRecord progress;
	
	String updateLink;
	
	public EducationBookListView(FirstPage context) {
		super(context);
	}

	final void init()
	{
		// Stores the text attribute of the first child of the item after the last read one; for
		// example, lastReadSubSection 1 reads items[2]. Past the end, the end string is stored
		// instead, and a JSON failure leaves the old title.
		int index = progress.lastReadSubSection + 1;
		if(items == null ||  items.length() <= index)
		{
			progress.lastReadSubSectionTitle = page.getString(StringIds.end);
			return;
		}
		
		try {
			JSONObject object = items.getJSONObject(index);
			object = object.getJSONArray("items").getJSONObject(0).getJSONObject("attributs");
			
			progress.lastReadSubSectionTitle = object.getString("text");
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	final void isVisibleItem(int index)
	{
		if(items == null || items.length() <= 0)
			return;
		
		// Stores the fraction read as a string, e.g. index 3 with 10 items gives "0.4". bind
		// passes lastReadSubSection + 1, so a new record over 10 items starts at "0.3".
		progress.readPercent = "" + ( ( (float)(index + 1)) / items.length());
	}
	
	
	/**
	 * Index of the item the reader may open. bind sets it from progress, and resetTouch and
	 * getCurrentItem advance it.
	 */
	private int currentPosition;
	
	/**
	 * activeTime of the item after currentPosition, in milliseconds; it keeps its previous value,
	 * 0 at first, when there is no next item.
	 */
	long activeTimeMillis ;
	
	private boolean resetTouch()
	{
		
		try {
			// At or past the end it returns true without moving.
			if(items == null || items.length() <= currentPosition)
				return true;
			
			//Skip to next item to ignore the last item in previous page
			currentPosition++;
			
			// getCurrentItem may itself step past a passed test. A null object means a test not
			// taken, a failed test or an index past the end; currentPosition then stays there and
			// false is returned.
			Object[] res = getCurrentItem();
			
			JSONObject object = (JSONObject) res[0];
			
			if(object == null)
				return false;//next item is locked
			
			// IF current item is a section, mark read in one step next too
			String isSection = ResourceUtils.getStringOr(object, "isSection", "");
			
			// A section header cannot be opened, so the position moves one more step; if that
			// reaches the end, true is returned before the FAQ check.
			if(isSection != null && isSection.compareTo("true") == 0)
			{
				currentPosition++;
				
				if(items.length() <= currentPosition)
				{
					// no more items
					return true;//last item is a section :)
				}
			}
			
			// A JSONException from here, such as a position past the end, is caught below and
			// still returns true.
			skipFaqItem();
			
			return true;
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return true;
	}


	private void skipFaqItem() 
			throws JSONException 
	{
		//If this is FAQ, skip one more time
		JSONObject nextItem = items.getJSONObject(currentPosition);
		
		JSONObject nextItemAttributes = nextItem.getJSONObject("attributs");
		String nextActionKey  = ResourceUtils.getStringOr(nextItemAttributes, "key", "");

		if(nextActionKey != null && nextActionKey.compareTo("FAQ") == 0)
		{
			currentPosition++;
		}
	}
	
	private boolean isTestItem(int index)
	{
		// Only the upper bound is checked. A test is an item whose nextPageId starts with "ts",
		// and a missing nextPageId counts as not a test.
		if(items.length() <= index)
			return false;
		JSONObject item;
		try {
			item = items.getJSONObject(index);
		} catch (JSONException e) {
			item = null;
		}
		JSONObject itemAttributes;
		try {
			itemAttributes = item.getJSONObject("attributs");
		} catch (JSONException e) {
			itemAttributes = null;
		}
		String pageId = "";
		try {
			pageId = itemAttributes.getString("nextPageId");
		} catch (JSONException e) {
		}
		
		if(pageId.startsWith("ts"))
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns {item, waitMillis}, where a null item means the position cannot be opened. For a
	 * failed test, waitMillis holds the remaining wait, which may be zero or negative; otherwise
	 * it is 0L.
	 */
	final Object[] getCurrentItem()
	{
		JSONObject obj ;
		
		try {
			obj = items.getJSONObject(currentPosition);
		} catch (JSONException e1) {
			obj = null;
		}
		
		if(obj == null)
		{
			return new Object[]{null,0L};
		}
		
		JSONObject attr;
		try
		{
			attr = obj.getJSONObject("attributs");
		} catch (JSONException e)
		{
			attr = null;
			e.printStackTrace();
		}
		
		String pageId = ResourceUtils.getStringOr(attr, "nextPageId", "");

		
		//Check if this item is a test
		if(pageId.startsWith("ts"))
		{
			// Tests without a key are treated like ordinary items.
			String key = ResourceUtils.getStringOr(attr, "key", "");

			if(key != null && key.length() > 0)
			{
				//Check if test is done
				TestingRecord getLastTestingResult = TestingDao.getInstance(page).
						findByIndexId(key);
				
				
				if(getLastTestingResult == null)
				{
					//No test is done yet. locked!
					return new Object[]{null,0L};
				}
				else if(getLastTestingResult != null && 
						getLastTestingResult.state == 0)
				{
					//Last test failed: show the remaining waiting time before the test can be taken again.
					long totalActiveTime = CommonUtils.parseLong
							(ResourceUtils.getStringOr(attr, "activeTime", ""));
					
					// Remaining wait: a test failed 1000 ms ago with activeTime 3000 gives
					// (now-1000)-(now-3000) = 2000 ms. The item stays locked even when the result
					// is zero or negative.
					long elapsed = getLastTestingResult.testingDateTime - (System.currentTimeMillis() - totalActiveTime);
					
					if(elapsed > 0)
					{
						// The placeholder sequence in the message string is replaced by the
						// formatted remaining duration.
						String text = page.getString(StringIds.msg_fail).replace("\u061f\u061f\u061f", "" + CommonUtils.formatDuration(elapsed));
						MessageDialog dlg = new MessageDialog(page, text, "", null, (byte) 0);
						dlg.show();
							
					}
					return new Object[]{null,elapsed};
				}
				
				//Succeed. just like sections. continue...
				currentPosition++;
				
				// If no item follows the passed test, the failed lookup is ignored and the test
				// item itself is returned.
				try {
					obj = items.getJSONObject(currentPosition);
				} catch (JSONException e) {
				}
			}
		}
		return new Object[]{obj,0L};
	}


	@Override
	public final void bind( 
			PageFragment2 fragment,
			JSONObject pageData, int sectionIndex, int itemIndex,
			JSONObject styleObject) {
		
		try {
			// A missing items array leaves items unchanged; later steps check items for null.
			items = pageData.getJSONArray("items");
		} catch (JSONException e1) {
		}
		
		updateLink = ResourceUtils.getStringOr(styleObject, "updateLink", "");
		
		EducationDao dao = EducationDao.getInstance(page);
	
		progress = dao.findByPageId(fragment.getPageId());
			
		// On the first visit, progress starts at sub-section 1 with state 0. init and
		// isVisibleItem fill it in, and it is inserted so the generated id is kept for later
		// updates.
		if(progress == null)
		{
			progress = new EducationRecord();
			progress.lastReadDateTime = System.currentTimeMillis();
			progress.pageId = fragment.getPageId();
			progress.previousSubSection = 1;
			progress.lastReadSubSection = 1;
			progress.state = 0;
			progress.isSync = false;
			
			init();
			isVisibleItem(progress.lastReadSubSection + 1);
			progress.id = dao.insert(progress);
		}
		
		// resetTouch steps from the last read item to the next openable one; false means it
		// stopped on an item that getCurrentItem reported as unopenable.
		currentPosition = progress.lastReadSubSection;
		boolean wasProcesed = resetTouch();//Skip to next item
		
		
			if(items != null)
			{
					// Just for lock filters
					try {
						// fails when the current position is out of range
						items.getJSONObject(currentPosition).getJSONObject("attributs");

						// Without a next item, activeTimeMillis keeps the value it already had.
						if(items.length() > currentPosition + 1)
						{
							JSONObject objectLockFilterNext = items.getJSONObject(currentPosition + 1).getJSONObject("attributs");

							activeTimeMillis = CommonUtils.parseLong
									(ResourceUtils.getStringOr(objectLockFilterNext, "activeTime", ""));
						}
						long now = System.currentTimeMillis();
						// Example: lastReadDateTime 10000 and activeTime 5000 make the next item
						// available from time 15000.
						long nextAvailableDateTime = activeTimeMillis + progress.lastReadDateTime;
						
						// Progress advances only when resetTouch succeeded, the wait has passed
						// and state is above zero. lastReadSubSection then moves to
						// currentPosition, state and time are reset, and the title and percent are
						// recalculated. The record is saved unsynced, and resetTouch steps once
						// more.
						if(wasProcesed && nextAvailableDateTime < now && progress.state > 0)
						{
							progress.state = 0;
							progress.lastReadDateTime = now;
							progress.previousSubSection = progress.lastReadSubSection;
							progress.lastReadSubSection = currentPosition;
							
							init();
							progress.isSync = false;
							isVisibleItem(progress.lastReadSubSection + 1);
							
							dao.update(progress);
							resetTouch();
						}
						final String style = ResourceUtils.getStringOr(styleObject, "noneStyle", "");
						final String styleTest = ResourceUtils.getStringOr(styleObject, "noneStyleTest", "");
						//Lock all
						for(int a = 0; a < items.length(); a++)
						{
							JSONObject groupItem = items.getJSONObject(a);
							JSONArray children = groupItem.getJSONArray("items");
							JSONObject item = children.getJSONObject(0);

							// Only items after currentPosition change. With currentPosition 3 and
							// six items, items 4 and 5 get a none style, and only item 5 loses its
							// nextPageId.
							if(a > currentPosition )
							{
								JSONObject attributs = groupItem.getJSONObject("attributs");
								String nextPageId = "";
								try
								{
									nextPageId = attributs.getString("nextPageId");
								} catch (Exception e)
								{
								}
								

								JSONObject itemAttributeObject = item.getJSONObject("attributs");
								// Tests get noneStyleTest and other items noneStyle, written into
								// the first child's attributs.
								if(nextPageId.startsWith("ts"))
								{
									itemAttributeObject.put("style", styleTest);
								}else
								{
									itemAttributeObject.put("style", style);
								}
								if(a > currentPosition + 1)
								{
									JSONObject itemAttributeObject2 = groupItem.getJSONObject("attributs");
									itemAttributeObject2.put("nextPageId", "");
								}
								else if(a == currentPosition + 1 && nextPageId.startsWith("ts") && progress.state > 0)
								{
									// When the next item is a test and state is above zero, a
									// notification keyed by its page id is registered with its
									// activeTime.
									long activeTime = CommonUtils.parseLong(ResourceUtils.getStringOr(attributs, "activeTime", ""));
									String message =  page.getString(StringIds.msg_test_notification);
									
									NotificationDao
										.getInstance(page)
										.addNotification(nextPageId, activeTime, message);
								}
							}
						}
						
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				
			}
		
		
		// The base class builds the list from the items mutated above, so those style and
		// nextPageId changes must happen first.
		super.bind( fragment, pageData, sectionIndex, itemIndex, styleObject);
		
		
		EducationDao.syncInBackground(updateLink, page);
	}
	
	@Override
	protected final View createItemView(final int position)
	{
		// The base row must be a LinearLayout whose first child's first child is the clickable
		// container.
		LinearLayout view = (LinearLayout) super.createItemView(position);
		
		JSONObject attributes = null;
		View container = null;
		String nextPageId = "";
        try {
			attributes = items.getJSONObject(position).getJSONObject("attributs");
			
			container = ((LinearLayout)view.getChildAt(0)).
	    			getChildAt(0);
			
			nextPageId = ResourceUtils.getStringOr(attributes, "nextPageId", "");
			
		} catch (JSONException e) {
		}
        
        String updateLinkOnline = ResourceUtils.getStringOr(attributes, "updateLinkOnline", "");
        
        
        {
        	 // Only the current row opens its page, and only when it has a nextPageId and no
        	 // updateLinkOnline. The row right after it gets the locked-page listener, and other
        	 // rows get no listener here.
        	 if (position ==  currentPosition && nextPageId != null && nextPageId.length() > 0  && updateLinkOnline.length() <= 0)
             {
             	container.setTag(nextPageId);
             	View.OnClickListener listener = new PageClickListener(this, position);
             	container.setOnClickListener(listener);
             	
             	
             }else if(position == currentPosition + 1)
             {
             	container.setTag(nextPageId);
             	View.OnClickListener listener = new LockedPageClickListener(this);
             	container.setOnClickListener(listener);
             }
        }
       
        
        // The row is wrapped in a right-aligned horizontal layout so a status icon can sit beside
        // it.
        LinearLayout finalview = new LinearLayout(page);
        
        finalview.setOrientation(LinearLayout.HORIZONTAL);
        finalview.setGravity(Gravity.RIGHT);
        
        AbsListView.LayoutParams flp = new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.RIGHT;
        
        view.setGravity(Gravity.RIGHT);
       
        finalview.addView(view);
        finalview.setLayoutParams(flp);
        
        boolean isSectionItem = isSectionItem(position);
        
        
        view.setLayoutParams(lp);
        
        // Tests and section headers get no icon. Other rows show a 15 dp lock after
        // currentPosition, or a 5 dp marker at or before it, with a 5 dp left margin.
        if( (!isTestItem(position)) && !isSectionItem )
        {
        	ImageView im = new ImageView(page);
        	
        	int dimen = 15;
        	
        	if (position >  currentPosition)
        	{
        		im.setImageBitmap(BitmapUtils.loadFromAssets("lock.png", page));
        	}
        	else
        	{
        		im.setImageBitmap(BitmapUtils.loadFromAssets("class_ziro.png", page));
        		dimen = 5;
        	}
        	
        	dimen = CommonUtils.dpToPx(dimen, page);
        	
        	LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(dimen, dimen);
            sp.leftMargin = CommonUtils.dpToPx(10, page) / 2;
            sp.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            im.setLayoutParams(sp);
            finalview.addView(im);
        }
		
        
        finalview.setGravity(Gravity.RIGHT);
        
        
        return finalview;
	}

}
