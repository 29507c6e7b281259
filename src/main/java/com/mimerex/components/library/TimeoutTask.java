package com.mimerex.components.library;

import com.mimerex.StringIds;
import com.mimerex.storage.EducationDao;
import com.mimerex.style.ResourceUtils;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask
{
	final TestingView view;

	TimeoutTask(TestingView view)
	{
		this.view = view;
	}

	public final void run()
	{
		if (view.page.isNotInBackStack(view.host.getPageId()))
		{
			view.timer.cancel();
			return;
		}
		String timeoutPrompt = view.page.getString(StringIds.msg_timeout);
		view.testState.failCount++;
		view.testState.indexId = view.indexId + "";
		view.testState.timeMillis = System.currentTimeMillis();
		if (view.testState.failCount >= 3) TestingView.showFinalMessage(view, timeoutPrompt);
		else TestingView.showMessage(view, timeoutPrompt);
		String updateLink = ResourceUtils.getStringOr(view.attributes, "updateLink", "");
		EducationDao.syncInBackground(updateLink, view.page);
	}
}
