/*
 * A tapped row picks the path at that position from the selected tab and starts a download of its
 * link. The answer goes to DatesResponseHandler, along with the tab's title and the path's city.
 */
package com.mimerex.components.travel;

import android.view.View;
import android.widget.AdapterView;

import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

/** A tapped route asks its link for the date grid, from the tab's origin to the route's city. */
final class PathClickListener implements AdapterView.OnItemClickListener {
	final TravelAgencyFirstPage page;

	PathClickListener(TravelAgencyFirstPage page) {
		this.page = page;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		JSONObject tab = page.tabs.optJSONObject(page.selectedIndex);
		// The list's position matches the index in paths, because showPath builds the rows in the
		// same order.
		JSONObject path = ResourceUtils.getJSONArrayOr(tab, "paths").optJSONObject(position);
		BaseDownloadTask task = new BaseDownloadTask(ResourceUtils.getStringOr(path, "link", ""), 0, page.activity,
				new DatesResponseHandler(page, ResourceUtils.getStringOr(tab, "title", ""), ResourceUtils.getStringOr(path, "city", "")));
		task.showProgress();
		task.start();
	}
}
