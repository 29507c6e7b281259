/*
 * Shows one RSS feed as a list and opens a detail page for a tapped item. The constructor inflates
 * the layout, builds the wait dialog, derives urlCode from the feed URL and starts
 * FeedLoadRunnable on a new thread. Worker runnables write feed, rssItems and the preference cache
 * back into the package-private fields here. They post UI work through fillRSSList, showToast and
 * showWaittingDialog.
 */
package com.mimerex.components.rss;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.welrivo.UI.widget.dialog.WaitDialog;
import com.mimerex.FirstPage;
import com.mimerex.Layout2;
import com.mimerex.StringIds;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class RSSListView extends RelativeLayout implements
		android.widget.AdapterView.OnItemClickListener {
	private static final String rssLink1 = "http://farsnews.com/RSS";
	private static final String rssLink2 = "http://tabnak.ir/fa/rss/2";

	/**
	 * This is static so RssItem.getImageLink can resolve relative image paths. Each new
	 * RSSListView overwrites it, so it holds the link of the most recently built view.
	 */
	public static String _RSSURL;

	FirstPage context;

	private JSONObject attribute;

	ArrayList rssItems;
	RssFeed feed;
	WaitDialog waitingDialog;
	PageFragment2 pageHelper;
	URL rssURL;

	/**
	 * A short key derived from the feed URL. It names the cached feed text in prefs and is the
	 * prefix of image keys.
	 */
	String urlCode;

	SharedPreferences prefs;
	SharedPreferences.Editor editor;

	ElementStyle itemStyle;
	ElementStyle itemAlterStyle;

	public RSSListView(FirstPage context, ElementStyle listItemStyle,
			ElementStyle listItemAlterStyle, String rssLink,
			PageFragment2 page, ElementStyle listStyle, JSONObject params) {
		super(context);
		this.context = context;
		this.itemStyle = listItemStyle;
		this.itemAlterStyle = listItemAlterStyle;
		this.pageHelper = page;
		this.attribute = params;

		View wrapper = context.getLayoutInflater()
				.inflate(Layout2.rss_layout, null);

		addView(wrapper);

		init();

		waitingDialog = new WaitDialog(context);
		waitingDialog.setCancelable(false);
		waitingDialog.setTitle(context.getString(StringIds.in_download_file));

		// remember the rss link
		_RSSURL = rssLink;

		try {
			rssURL = new URL(rssLink);
			// create url code
			String uri = rssURL.toString();
			// The key is the URL length, then its last two characters, then its middle character.
			// For example, a 20-character URL ending in 'ss' with 'm' at index 10 gives '20ssm'.
			int len = uri.length();
			String partOne = uri.substring(len - 2, len);
			String partTwo = Character.toString((char) uri.charAt(len / 2));
			urlCode = len + partOne + partTwo;
			// Strips every character other than letters, digits and spaces, then turns each run of
			// spaces into '+'.
			urlCode = urlCode.replaceAll("[^\\dA-Za-z ]", "")
					.replaceAll("\\s+", "+").replace("-", "");

		} catch (MalformedURLException e) {

		}

		// Loading starts here, off the UI thread, so construction returns before the feed arrives.
		Thread loadFeed = new Thread(new FeedLoadRunnable(this, context));
		loadFeed.start();
	}

	/**
	 * Called from worker threads once rssItems is set. Views may only be touched on the UI thread,
	 * so the adapter setup is posted there.
	 */
	final void fillRSSList() {
		context.runOnUiThread(new AdapterSetupRunnable(this));
	}

	private void init() {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		editor = prefs.edit();
	}

	final void showToast(final FirstPage page) {
		page.runOnUiThread(new ErrorToastRunnable(this, page));
	}

	final void showWaittingDialog(final boolean show) {
		context.runOnUiThread(new WaitDialogRunnable(this, show));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Builds the detail page from the current page's .lib resource, replacing its content
		// items with a single rssDetail entry that carries this view's attributes. The tapped
		// item's title, date, description, link and image key are passed as parameters.
		String pageCode = pageHelper.getPageId();
		String strResource = ResourceUtils.readFileText(pageCode + ".lib",
				context);
		PageFragment frag = new PageFragment(pageHelper.getPageId(), context);
		JSONObject resultJason = null;
		try {
			resultJason = new JSONObject(strResource);
			JSONObject content = resultJason.getJSONObject("content");
			JSONObject rssDetailJson = new JSONObject();
			rssDetailJson.put("type", "rssDetail");
			rssDetailJson.put("attributs", attribute);
			JSONArray items = new JSONArray();
			items.put(rssDetailJson);
			JSONObject style = new JSONObject();
			JSONObject size = new JSONObject();
			size.put("width", "100%");
			style.put("style", size);
			content.put("items", items);
		} catch (JSONException ignored) {
		}

		Hashtable<String, Object> arg = new Hashtable<String, Object>();
		arg.put("title", ((RssItem) rssItems.get(position)).getTitle());
		Date av = ((RssItem) rssItems.get(position)).getPubDate();
		if (av != null) {
			arg.put("date", av);
		}
		arg.put("content", ((RssItem) rssItems.get(position)).getDescription());
		arg.put("image", urlCode.toLowerCase() + "-" + position);
		arg.put("link", ((RssItem) rssItems.get(position)).getLink());
		frag.params = arg;
		frag.jsonContent = resultJason.toString();
		context.addFragment((Fragment) frag);
	}

	/**
	 * Starts the network download on its own thread. FeedDownloadCallback then parses the result
	 * and caches it.
	 */
	protected void saveData(String url) {
		Thread loadFeed = new Thread(new FeedDownloadRunnable(this, url));
		loadFeed.start();
	}
}
