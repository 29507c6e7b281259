/*
 * Opens an education page from the list and records reading progress. Taps are ignored while the
 * current item still has waiting time. Progress is marked in progress, or finished on the last
 * item, and saved. If the next item points to a page id starting with "ts", a notification is
 * scheduled for it. Finally, notifications for the opened page are cleared, a background sync
 * starts and the page opens.
 */
package com.mimerex.components.library;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.storage.EducationDao;
import com.mimerex.storage.NotificationDao;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class PageClickListener implements View.OnClickListener
{
	final EducationBookListView view;
	final int index;

	PageClickListener(EducationBookListView view, int index)
	{
		this.view = view;
		this.index = index;
	}

	public final void onClick(View v)
	{
		Object[] currentItem = view.getCurrentItem();
		// Element 1 of the current item is the remaining wait in milliseconds; any positive value
		// blocks the tap.
		long waitMillis = (Long) currentItem[1];
		if (waitMillis > 0) return;
		// The read time is stamped only on the first read, so later taps do not restart the wait
		// that LockedPageClickListener measures from it.
		if (view.progress.state == 0) view.progress.lastReadDateTime = System.currentTimeMillis();
		// Example: with 5 items, tapping index 4 sets state 2, and indexes 0 to 3 set state 1.
		if (index + 1 == view.items.length()) view.progress.state = 2;
		else view.progress.state = 1;
		EducationDao dao = EducationDao.getInstance(view.page);

		view.isVisibleItem(index);
		// Progress is marked unsynced before it is saved and the background sync below runs.
		view.progress.isSync = false;
		view.init();
		dao.update(view.progress);
		String id = v.getTag().toString();
		int nextIndex = index + 1;
		JSONObject jsonItem;
		JSONObject eduItem;
		String pageId = "";
		// Only a following item can add a notification; the last item skips this block.
		if (view.items.length() > nextIndex)
		{
			try
			{
				jsonItem = view.items.getJSONObject(nextIndex);
			} catch (JSONException e)
			{
				e.printStackTrace();
				jsonItem = null;
			}
			try
			{
				eduItem = jsonItem.getJSONObject("attributs");
			} catch (JSONException e)
			{
				e.printStackTrace();
				eduItem = null;
			}

			try
			{
				if (eduItem != null) pageId = eduItem.getString("nextPageId");
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
			// Only next page ids starting with "ts" get a notification, using the next item's
			// activeTime parsed as a long.
			if (pageId.startsWith("ts"))
			{
				String sActiveTime = ResourceUtils.getStringOr(eduItem, "activeTime", "");
				long activeTime = CommonUtils.parseLong(sActiveTime);
				String message = view.page.getString(StringIds.msg_test_notification);
				NotificationDao notificationDao = NotificationDao.getInstance(view.page);
				notificationDao.addNotification(pageId, activeTime, message);
			}
		}

		NotificationDao notificationDao = NotificationDao.getInstance(view.page);
		notificationDao.deleteByPageId(id);
		EducationDao.syncInBackground(view.updateLink, view.page);
		view.fragment.openPage(id);

		view.fragment.getHost().refreshView();
	}
}
