/*
 * Fires when the test time runs out. If the test page is no longer in the back stack, only the
 * timer is cancelled. Otherwise the timeout counts as a failure, stamped with the index and the
 * time. The result is saved or, from the third failure on, handled as a failed test, and a
 * background sync follows.
 */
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
		if (view.page.isNotInBackStack(view.host.getHost()))
		{
			// The page is gone, so the timer is cancelled and nothing is recorded for this test.
			view.timer.cancel();
			return;
		}
		String timeoutPrompt = view.page.getString(StringIds.msg_timeout);
		// Unlike a submission, a timeout stores no answers or grade, only the failure count, index
		// and time.
		view.testState.failCount++;
		view.testState.indexId = view.indexId + "";
		view.testState.testingDateTime = System.currentTimeMillis();
		if (view.testState.failCount >= 3) TestingView.onTestFailed(view, timeoutPrompt);
		else TestingView.saveResult(view, timeoutPrompt);
		String updateLink = ResourceUtils.getStringOr(view.attributes, "updateLink", "");
		EducationDao.syncInBackground(updateLink, view.page);
	}
}
