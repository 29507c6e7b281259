/*
 * Keeps one downloadable sound list per FirstPage and builds its rows: a header row for each
 * section title, and for each sound a row with its title and a download or play button. configure
 * must run first. It stores the page data, shows a cancelable loading dialog that schedules a
 * SoundScanStarter 1.5 seconds later, installs a SoundListAdapter, loads the styles and starts a
 * timer that refreshes the adapter every second. Items are appended through addItem, and item rows
 * are cached by position. startDownload switches a row's button state and attaches a downloader
 * that reports into the row's progress bar. reset empties the items and the cache and shows the
 * loading dialog again.
 */
package com.mimerex.components.library;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrivo.UI.widget.dialog.ProgressDialog2;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.ViewIds;
import com.mimerex.components.PinnedSectionListView;
import com.mimerex.download.ProgressBarFileDownloader;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;

import java.io.File;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.json.JSONObject;

@SuppressLint({ "NewApi", "ViewConstructor" })
public class BookSoundDownloadListView extends PinnedSectionListView  {

	protected JSONObject pageData;
	protected FirstPage page;
	protected PageFragment2 fragment;
	protected int sectionIndex;
	protected int itemIndex;
	protected SoundListAdapter adapter;
	protected JSONObject styleObject;
	
	private ElementStyle titleStyle;
	private ElementStyle itemStyle;
	private ElementStyle itemStyleAlter;
	
	protected boolean loaded;

	// Maps positions to inflated item rows; section header rows are never stored here, so they are
	// rebuilt on each request.
	private Hashtable viewCache = new Hashtable();
	// SoundItem entries in display order with header rows included, so every position count
	// includes the header rows.
	Vector items = new Vector();
	ProgressDialog2 loadingDialog;
	// Repeating adapter refresh timer; configure and getInstance cancel the old one before
	// replacing it, so one instance does not keep two running.
	Timer refreshTimer ;
	ElementStyle playStyle; 
	public int currentIndex = 0;
	private BookSoundDownloadListView(FirstPage context){
		super(context, null);
		this.page = context;
	}
	
	private static BookSoundDownloadListView instance;

	// Precondition: id must be a valid index into items, otherwise elementAt throws.
	final boolean isSection(int id) {
		return ((SoundItem) items.elementAt(id)).isSection;
	}

	// The view is built on the first call and again whenever a different FirstPage is passed in.
	// Otherwise later calls return that same view, so page is always the latest FirstPage.
	public static BookSoundDownloadListView getInstance(FirstPage firstPage) {
		if(instance == null || instance.page != firstPage)
		{
			if(instance != null && instance.refreshTimer != null)
				instance.refreshTimer.cancel();
			instance = new BookSoundDownloadListView(firstPage);
		}
		return instance;
	}
	
	/**
	 * Marks the button as downloaded and starts downloading its item.
	 */
	@SuppressWarnings("deprecation")
	static void startDownload(BookSoundDownloadListView listView, View button) {
		// The button tag is the two-element Vector built in createItemView, with the SoundItem at
		// 0 and an icon resource id at 1. Replacing index 1 with the delete icon marks the row as
		// holding a downloaded file.
		Vector tag = (Vector) button.getTag();
		SoundItem item = (SoundItem) tag.elementAt(0);
		tag.remove(1);
		tag.addElement(android.R.drawable.ic_menu_delete);
		button.setTag(tag);
		button.setBackgroundDrawable(new BitmapDrawable(listView.playStyle.loadBackgroundBitmap(listView.page)));
		
		// The progress bar is looked up in the button's parent, so the button must stay a direct
		// child of the inflated RelativeLayout row.
		ProgressBar progressBar = (ProgressBar) ((RelativeLayout) button.getParent()).findViewById(ViewIds.downloadProgress);
		progressBar.setVisibility(View.VISIBLE);
		
		ProgressBarFileDownloader downloader = new ProgressBarFileDownloader(item.url, listView.page, item.fileName,
				new DownloadResultListener(listView, button));
		downloader.setProgressBar(progressBar);
		downloader.start();
		// The downloader and the progress bar reference each other through their tags, so code
		// holding either one can reach the other.
		downloader.tag = progressBar;
		progressBar.setTag(downloader);
		
		listView.adapter.notifyDataSetChanged();
	}
	
	/**
	 * Adds an item, preceded by a section header if its section is not listed yet.
	 */
	static void addItem(BookSoundDownloadListView listView, SoundItem item) {
		boolean hasSection = false;
		// Scans from the end for a header with the same title; compareTo == 0 means exact,
		// case-sensitive equality.
		for (int i = listView.items.size() - 1; i >= 0; i--) {
			SoundItem existing = (SoundItem) listView.items.elementAt(i);
			if (existing.isSection && existing.sectionTitle.compareTo(item.sectionTitle) == 0) {
				hasSection = true;
				break;
			}
		}
		// A header is added only the first time a title appears, and later items of that title are
		// still appended at the end. Example: adding A1, B1, A2 yields [A header, A1, B header,
		// B1, A2].
		if (!hasSection) {
			SoundItem section = item.copy();
			section.isSection = true;
			listView.items.addElement(section);
		}
		listView.items.addElement(item);
	}
	
	private void showLoadingDialog() {
		loadingDialog = new ProgressDialog2(page, 
				page.getString(StringIds.in_loading_file));
		
		loadingDialog.setCancelable(true);
		
		loadingDialog.setOnCancelListener(new DownloadCancelListener(this));
		
		loadingDialog.show();
		
		TimerTask task = new SoundScanStarter(this);
		
		// The scan runs on a one-shot Timer thread 1500 ms after the dialog is shown, and every
		// call creates another Timer.
		new Timer().schedule(task, 1500);
	}

	public final void configure(PageFragment2 fragment, JSONObject pageData, int sectionIndex, 
			int itemIndex, JSONObject styleObject) {
		
		this.styleObject = styleObject;
		
		this.pageData = pageData;
        
        setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_LEFT);
        
        this.fragment = fragment;
        
        this.sectionIndex = sectionIndex;
		this.itemIndex = itemIndex;
        
        showLoadingDialog();
		
		//Create adapter
		adapter = new SoundListAdapter(this);
		setAdapter(adapter);
		
		applyStyles(styleObject);
		
		// Cancelling first stops repeated configure calls from leaving older refresh timers
		// running.
		if(refreshTimer != null)
			refreshTimer.cancel();
		refreshTimer =  new Timer();
		// The first refresh comes after 1500 ms, the same delay as the scan scheduled by
		// showLoadingDialog, and then one follows every 1000 ms.
		refreshTimer.schedule(new AdapterRefreshTask(this), 1500, 1000);

	}
	
	public final void applyStyles(JSONObject styleObject) {
		//Load styles
		String styleTitle = ResourceUtils.getStringOr(styleObject, "styleTitle", "");
		
		this.titleStyle = StyleManager.getInstance(page).getStyle(styleTitle);
		itemStyle = StyleManager.getInstance(page).getStyle( ResourceUtils.getStringOr(styleObject, "itemStyle", ""));
		itemStyleAlter = StyleManager.getInstance(page).getStyle( ResourceUtils.getStringOr(styleObject, "itemStyleAlter", ""));
		playStyle = StyleManager.getInstance(page).getStyle( ResourceUtils.getStringOr(styleObject, "playstyle", ""));
	}
	
	
	
	/**
	 * Create and return view for an item.
	 * 
	 * @param pos the index
	 * @return the view
	 */
	@SuppressWarnings("deprecation")
	protected final View createItemView(int pos) {
		// Keys are autoboxed Integer positions. A cache hit returns the row as first built, so its
		// button only changes when startDownload updates it.
		RelativeLayout v = (RelativeLayout) viewCache.get(pos);
		if (v != null) {
			return v;
		}

		SoundItem f = (SoundItem) items.elementAt(pos);
		// Header rows get the title style through the fragment and are not cached.
		if (isSection(pos)) {
			TextView sectionView = new TextView(page);
			sectionView.setText(f.sectionTitle);
			LinearLayout.LayoutParams tvLayoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			fragment.applyTextStyle(sectionIndex, itemIndex, sectionView, titleStyle, tvLayoutParams);
			
			return sectionView;
		}
		v = ( RelativeLayout) page.getLayoutInflater().inflate(
				Layout2.book_download_item, null);
		viewCache.put(pos, v);
		
		FontUtils.applyFont(v);

		TextView tv = (TextView)v.findViewById(ViewIds.tvTitle);
		tv.setText(f.title);
		
		tv.setTypeface(itemStyle.getTypeface(page));
		tv.setTextColor(itemStyle.textColorValue);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemStyle.textSize);
		
		
		final View btn = v.findViewById(ViewIds.btnDownload);

		Vector vct = new Vector();
		vct.addElement(f);

		btn.setOnClickListener( new DeleteClickListener(this) );
		
		// The initial button state depends on whether the file already exists in the cache
		// directory. An existing file gets the play background and the delete icon; a missing one
		// gets the pressed background and the save icon. The same DeleteClickListener is attached
		// in both cases.
		File file = new File(ResourceUtils.getCacheDirectory(page) + f.fileName);
		
		if (file.exists()) {
			btn.setBackgroundDrawable( new BitmapDrawable(playStyle.loadBackgroundBitmap(page)));
			vct.addElement(android.R.drawable.ic_menu_delete);
		} else {
			vct.addElement(android.R.drawable.ic_menu_save);
			btn.setBackgroundDrawable( new BitmapDrawable(playStyle.loadPressBackgroundBitmap(page)));
		}
		
		btn.setTag(vct);
		
		// Row colour alternates by position parity: position 0 uses itemStyle and 1 uses
		// itemStyleAlter. Header positions count too, so the alternation does not restart per
		// section.
		ElementStyle effectiveStyle = pos % 2 == 0 ? itemStyle : itemStyleAlter;

		v.setBackgroundColor(effectiveStyle.backgroundColor);
		return v;
	}
	
	public final void reset() {
		// New containers replace the old ones. The adapter is not recreated, and the refresh timer
		// keeps running.
		items = new Vector();
		viewCache = new Hashtable();
		showLoadingDialog();

	}
	 
	 
	 


}
