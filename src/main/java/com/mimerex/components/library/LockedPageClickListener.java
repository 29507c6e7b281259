/*
 * Handles taps on a locked education page. It tells the user to read first or how long to wait, or
 * opens the page once the wait is over. The remaining wait is the active period plus the last read
 * time minus now.
 */
package com.mimerex.components.library;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.storage.NotificationDao;

final class LockedPageClickListener implements View.OnClickListener
{
	final EducationBookListView view;

	LockedPageClickListener(EducationBookListView view)
	{
		this.view = view;
	}

	public final void onClick(View v)
	{
		long curMillis = System.currentTimeMillis();
		// Example: activeTimeMillis 3600000, last read at 1000000 and now 4000000 leave 600000 ms
		// to wait.
		long remainMillis = view.activeTimeMillis + view.progress.lastReadDateTime - curMillis;
		String formattedTime = CommonUtils.formatDuration(remainMillis);
		String message = "";
		if (view.progress.state == 0) message = view.page.getString(StringIds.msg_please_read);
		else if (formattedTime.length() > 0)
		{
			message = view.page.getString(StringIds.msg_active_after_time);
			// The three-character placeholder in the resource text is replaced by the formatted
			// remaining time.
			message = message.replace("\u061f\u061f\u061f", formattedTime);
		} else
		{
			// Reached only when formatDuration gave an empty string. The page opens only if the
			// wait is used up, reading has started and the tag holds a page id.
			if (remainMillis <= 0 && view.progress.state > 0)
			{
				String id = v.getTag().toString();
				if (id.length() > 0)
				{
					NotificationDao notificationDao = NotificationDao.getInstance(view.page);
					notificationDao.deleteByPageId(id);
					view.fragment.getHost().refreshView();
					view.fragment.openPage(id);
				}
			}
			// Returns without any message, whether or not the page was opened.
			return;
		}
		view.page.showMessage(message);
	}
}
