/*
 * Shows a library section as a horizontally mirrored grid. Tapping an item opens a page or an
 * online link; a long press asks for confirmation through a GridItemClickListener. The constructor
 * builds the GridView with 3 or 4 columns, spacing, listeners and a GridLibraryAdapter.
 * setLibraryData supplies the items array that the click handlers index by position, and
 * setTextFilter swaps it for a filtered copy. openItem sends priced items to PayInfoDialog and
 * others to downloadItem. saveSectionDownloads stores a section entry and its children through
 * prepareItem, then refreshes the host page and posts LibraryBackRunnable to the UI thread.
 */
package com.mimerex.components.library;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.download.DialogFileDownloader;
import com.mimerex.download.ResultCallback;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.BookDownload;
import com.mimerex.storage.BookDownloadDao;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GridLibrary extends LinearLayout 
	implements AdapterView.OnItemClickListener, 
		AdapterView.OnItemLongClickListener{

	/**
	 * The array the click handlers read by position; setLibraryData and setTextFilter replace it.
	 */
	JSONArray items;
	FirstPage activity;
	private JSONObject config;
	ElementStyle  style;
	PageFragment2 fragment;
	private int itemWidth;
	private int padding;
	private float density;
	private String downloadGroupsKey;
	private GridView gridView;
	private GridLibraryAdapter adapter;
	/**
	 * Unfiltered items, captured on the first setTextFilter call; setLibraryData does not reset
	 * it.
	 */
	private JSONArray allItems;
	ElementStyle itemStyleAlter;
	int spacingPx;
	private int columnCount;
	int columnWidthPx;
	/**
	 * Read by saveSectionDownloads: index 0 is the section entry, and the following entries are
	 * its children up to the next isSection item.
	 */
	JSONArray sectionItems;
	
	public GridLibrary(FirstPage context, JSONObject config, ElementStyle  style,
			PageFragment2 fragment, int itemWidth, int padding ) 
	{
		super(context);
		this.activity = context;
		this.config = config;
		this.style = style;
		this.fragment = fragment;
		this.itemWidth = itemWidth;
		this.padding = padding;
		this.density = FontUtils.getDensity(activity);
		
		downloadGroupsKey = ResourceUtils.getStringOr(
				config, "downloadGroups", "");
		
		ElementStyle itemStyle = 
				StyleManager.getInstance(context).getStyle(
				ResourceUtils.getStringOr(config, "itemStyle", ""));

		itemStyleAlter = 
				StyleManager.getInstance(context).getStyle(
				ResourceUtils.getStringOr(config, "itemStyleAlter", ""));
		
		// The alternate style gets itemStyle's colours swapped: its background becomes itemStyle's
		// pressed colour, and its pressed colour becomes itemStyle's background. This writes into
		// the ElementStyle objects that StyleManager returns.
		itemStyleAlter.pressBackgroundColor = itemStyle.backgroundColor;
		itemStyleAlter.backgroundColor = itemStyle.pressBackgroundColor;
		//Main layout is linear
		
		//Create grid
		gridView  = new GridView (activity);
		
		//Add spacing in pixel
		spacingPx = CommonUtils.dpToPx(10, activity) ;
		gridView.setVerticalSpacing(spacingPx);
		
		//calculate number of columns
		columnCount = 3;
		
		// A screen width above 720, in the units FontUtils reports, gets 4 columns; anything else
		// gets 3.
		if(FontUtils.getScreenWidth(activity) > 720)
		{
			columnCount = 4;
		}
		
		gridView.setNumColumns(columnCount);
		// Each column gets an equal share of itemWidth in pixels; for example, 600 px over 3
		// columns gives 200 px, and integer division drops any remainder.
		columnWidthPx = CommonUtils.dpToPx(itemWidth, activity) / columnCount;
		
		addView(gridView);
		
		//Create adapter
		adapter = new GridLibraryAdapter(this);
		gridView.setAdapter(adapter);
		
		//mirror the grid horizontally
		gridView.setRotationY(180);
		
		
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		gridView.setVerticalScrollbarPosition(SCROLLBAR_POSITION_LEFT);
		
		// A transparent selector removes the pressed highlight from grid cells.
		gridView.setSelector(new ColorDrawable(0));
		gridView.setPadding(0,0,0,spacingPx);
		
		LinearLayout.LayoutParams layoutParams 
		= new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.topMargin = spacingPx;
		gridView.setLayoutParams(layoutParams );
		
		
		setGravity(Gravity.CENTER);
		gridView.setGravity(Gravity.CENTER);
	}
	
	/**
	 * Builds and saves a BookDownload for one item and returns its key, or parentKey when the item
	 * has none. The passed JSON is changed: its nextPageId is set to its own key before it is
	 * serialised.
	 */
	static String prepareItem(JSONObject key,String parentKey, BookDownloadDao dao)
	{
		//Replace price to remove from downloaded books
		
		BookDownload downloadItem = new BookDownload();
		JSONObject attributeObject;
		downloadItem.parentKey = parentKey;
		String originalKey = parentKey;
		try {
			attributeObject = key.getJSONObject("attributs");
			
			downloadItem.key = attributeObject.getString("key");
			originalKey = downloadItem.key;
			
			//Replace next page id
			attributeObject .put("nextPageId", downloadItem.key);
		} catch (JSONException e1) {
		}
		
		String string = key.toString();
		
		// Every quoted visible token in the serialised text becomes the bare word none.
		string = string.replace("\"visible\"", "none");
		
		//download only free. remove price from download groups
		int indexPrice = string.indexOf("\"name\":\"price\"");
		// Walks back from the price name entry to the nearest preceding '}'. It keeps the text up
		// to two characters past that brace and drops everything between there and the price name.
		// Nothing is cut when no '}' is found after index 0.
		if(indexPrice >= 0)
		{
			int startPrice = 0;
			for(int i = indexPrice; i > 0; i--)
			{
				char c = string.charAt(i);
				if(c == '}')
				{
					startPrice = i;
					break;
				}
			}
			
			if(startPrice < indexPrice && startPrice > 0)
			{
				//remove consume field
				string = string.substring(0, startPrice + 2) + string.substring(indexPrice);
			}
			
		}
		
		downloadItem.content = string;
		
		dao.save(downloadItem);
		return originalKey;
	}
	
	/**
	 * Shows the purchase dialog for priced items, otherwise downloads the item.
	 */
	static void openItem(GridLibrary library, int position)
	{
		try {
			JSONObject item = library.items.getJSONObject(position);
			JSONObject attributes = item.getJSONObject("attributs");
			String updateLinkOnline = ResourceUtils.getStringOr(attributes, "updateLinkOnline", "");
			String price = ResourceUtils.getStringOr(attributes, "price", "");
			// Any non-empty price goes to PayInfoDialog and returns, so only free items reach
			// downloadItem; JSON errors are ignored.
			if(price != null && price.length() > 0)
			{
				PayInfoDialog dialog = new PayInfoDialog(library.activity, item,
						new LibraryDismissListener(library, attributes, updateLinkOnline), null, null, library.fragment);
				dialog.attrUpdateLinkOnline = ResourceUtils.getStringOr(item.getJSONObject("attributs"), "link", "");
				dialog.show();
				return;
			}
			library.downloadItem(attributes, updateLinkOnline);
		} catch (JSONException e) {
		}
	}
	
	
	public final void setLibraryData(JSONObject menuObject)
	{
		sectionObject = menuObject;
		try {
			items = menuObject.getJSONArray("items");
		} catch (JSONException e1) {
		}
	}
	
	private void queueSectionDownloads(String key,BookDownloadDao dao)
	{
		// Starts at 1 because index 0 is the section entry saved by saveSectionDownloads. It stops
		// at the next section marker or the first unreadable entry.
		for(int index = 1; index < sectionItems.length(); index++)
		{
			try {
				JSONObject obj = sectionItems.getJSONObject(index);
				
				String isSection = ResourceUtils.getStringOr(obj, "isSection", "");
				
				if(isSection != null && isSection.compareTo("true") == 0)
				{
					//Start Another section
					return;
				}
				//Do save your childs please... 
				prepareItem(obj, key, dao);
				

			} catch (JSONException e) {
				break;
			}
		}
	}
	
	void downloadItem( JSONObject obj ,String key)
	{
		
	
		// key, which openItem fills with updateLinkOnline, is the downloader's first argument. The
		// file name is fixed, and obj is attached as the downloader's tag.
		DialogFileDownloader downloader = new DialogFileDownloader(key,
				activity, "0up1122.lib", new LibraryInfoCallback(this));
		
		downloader.tag = obj;
		
		downloader.showDialog();

		downloader.start();
	}
	
	static ResultCallback createSectionCallback(GridLibrary library)
	{
		return new LibraryArchiveCallback(library);
	}
	
	/**
	 * Saves the items of the first section for offline use, refreshes the page beneath the grid page
	 * and goes back to it.
	 */
	static void saveSectionDownloads(GridLibrary library)
	{
		BookDownloadDao dao = BookDownloadDao.getInstance(library.activity);
		JSONObject section;
		try {
			// Without a first section entry nothing is saved and the page is not refreshed.
			section = library.sectionItems.getJSONObject(0);
		} catch (JSONException e) {
			return;
		}
		String pageId = library.fragment.getPageId();
		// The parent key is the host's pageID parameter, or this page's id, with "updateBooks"
		// removed and "_0" appended, e.g. "updateBooks12" becomes "12_0". The section's own key,
		// as returned by prepareItem, then becomes the parent key of its children.
		library.queueSectionDownloads(prepareItem(section,
				(library.fragment.getHost().params != null
						? library.fragment.getHost().params.get("pageID").toString()
						: pageId).replace("updateBooks", "") + "_0", dao), dao);
		// The host page is refreshed on the calling thread, while the back navigation is posted to
		// the UI thread.
		library.activity.findPage(library.fragment.getHost()).refreshView();
		library.activity.runOnUiThread(new LibraryBackRunnable(library));
	}
	
	private JSONObject sectionObject;
	
	@Override
	public void onItemClick(AdapterView arg0, View view, int position,
			long clickPosition) {
		
	    JSONObject item = null;
		try {
			item = items.getJSONObject(position);
			
			JSONObject pageAttribute = item.getJSONObject("attributs");
			
			String nextPageId = ResourceUtils.getStringOr(
					pageAttribute, "nextPageId", "");
			
			String updateLinkOnline = ResourceUtils.getStringOr(pageAttribute, "updateLinkOnline", "");

			// The online link appends the device id and the stored user id as query parameters. It
			// is built even when updateLinkOnline is empty, and in that case it is not used.
			SettingsStore setting = new SettingsStore(activity);

			// updateLink + "&did=" + device_id + "&uid=" + user_id;
			String onlineLink = updateLinkOnline + "&did=" 
					+ FontUtils.getDeviceId(activity) 
					+ "&uid="
					+ setting.getInt("userID");

			// Without host params, a table holding only this page's id is passed on.
			Hashtable o = fragment.getHost().params; 
			if(o == null)
			{
				o = new Hashtable();
				o.put("pageID", fragment.getPageId());
			}
			//If section have update link post and show online
			if(updateLinkOnline != null && updateLinkOnline.length() > 0)
			{
				fragment.loadRemoteWithParams(onlineLink,nextPageId, false, null, o);
			}
			else
			{
				//Else go to next link
				fragment.replaceFragment(nextPageId);
			}
			
		} catch (JSONException e) {
		}
		
		
	}
	
	@Override
	public boolean onItemLongClick(AdapterView arg0, View view, 
			final int position,
			long clickPosition) {
		
		activity.showConfirmDialog(activity.getString(
					StringIds.msg_confirm_section_download), "",
					
					new GridItemClickListener(this, position));
			

		// Returning true consumes the long press, so onItemClick does not also fire.
		return true;	
	}


	public void setTextFilter(String text) {
		if(allItems == null)
		{
			allItems = items;
		}
		// Null or empty text restores the full list. Otherwise titles are matched as
		// case-sensitive substrings, and entries without attributs text are dropped.
		if(text != null && text.length() > 0)
		{
			JSONArray filteredItems = new JSONArray();
			
			for(int i = 0; i < allItems.length(); i++)
			{
				try {
					JSONObject object = allItems.getJSONObject(i);
					
					JSONObject attributs = object.getJSONObject("attributs"); 
					String title = attributs.getString("text");
					
					int index = title.indexOf(text);
					
					if( index >= 0 )
					{
						filteredItems.put(object);
					}
				} catch (JSONException e) {
				}
			}
			items = filteredItems;
		}
		else
			items = allItems;
		
		adapter.notifyDataSetChanged();
		
	}
}
