/*
 * Grades an exam on click by walking the TestingView's RadioGroup children and counting checked
 * buttons that match each question's TrueItemIndex, turning wrong picks red. If any group is
 * unanswered it shows a dialog and stops. Otherwise it cancels the timer, writes answers, grade,
 * time and pass state into the view's testState, and passes the message to onTestFailed after
 * three failures or to saveResult otherwise. It then starts a background sync.
 */
package com.mimerex.components.library;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrivo.UI.widget.dialog.MessageDialog;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.storage.EducationDao;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitExamClickListener implements View.OnClickListener
{
	final TestingView view;

	SubmitExamClickListener(TestingView view)
	{
		this.view = view;
	}

	/**
	 * Prefixes every index with a comma and then drops the first one, so {3,1,4} gives "3,1,4" and
	 * an empty array gives "".
	 */
	private String joinAnswers()
	{
		StringBuffer order = new StringBuffer();
		for (int i = 0; i < view.questionIndexes.length; i++)
			order.append("," + view.questionIndexes[i]);
		if (order.length() > 0) order.delete(0, 1);
		return order.toString();
	}

	public final void onClick(View v)
	{
		int rdCount = view.getChildCount();
		RadioGroup group;
		RadioButton rd;
		View child;
		int tag;
		JSONObject item;
		int trueIndex;
		int result = 0;
		Class<?> itsClass;
		StringBuffer answer = new StringBuffer();
		float score;
		boolean answered;
		for (int i = 0; i < rdCount; i++)
		{
			child = view.getChildAt(i);
			itsClass = child.getClass();
			// Compares exact classes, so subclasses of RadioGroup are not graded.
			if (RadioGroup.class == itsClass)
			{
				group = (RadioGroup) child;
				tag = (Integer) group.getTag();
				try
				{
					item = view.questions.getJSONObject(tag);
					trueIndex = CommonUtils.parseInt(item.getString("TrueItemIndex"), 0);
					answered = false;
					for (int j = 0; j < group.getChildCount(); j++)
					{
						rd = (RadioButton) group.getChildAt(j);
						if (rd.isChecked())
						{
							answered = true;
							// Records the checked button's position within its group, not the
							// question's index.
							answer.append("," + j);
							if (j == trueIndex) result++;
							else rd.setTextColor(Color.RED);
						}
					}
					if (!answered)
					{
						String message = view.page.getString(StringIds.msg_fill_exam);
						MessageDialog dialog = new MessageDialog(view.page, message, "", null, (byte) 0);
						dialog.show();
						// Returns before the timer is cancelled or testState is touched, so the
						// user can finish and resubmit.
						return;
					}
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
		}
		if (view.timer != null) view.timer.cancel();
		// For example, 4 correct of 5 questions gives 0.8 here, and 80 for pr below.
		score = (float) result / view.questionCount;
		if (answer.length() > 0) answer.delete(0, 1);
		view.testState.userTestIndexArray = answer.toString();
		view.testState.allTestIndexArray = joinAnswers();
		view.testState.grade = String.valueOf(score);
		view.testState.indexId = view.indexId + "";
		view.testState.testingDateTime = System.currentTimeMillis();
		view.testState.isSync = false;
		String message;
		if (result < view.trueQuestionCount)
		{
			view.testState.failCount++;
			message = view.page.getString(StringIds.msg_nopass_exam);
			// State 0 means failed, 1 means passed, and 2 means the last test was passed.
			view.testState.state = 0;
		} else
		{
			message = view.page.getString(StringIds.msg_pass_exam);
			view.testState.state = 1;
			if (view.isLastTest) view.testState.state = 2;
		}
		int pr = (int) ((float) result / view.questionCount * 100);
		message = message.replace("\u061f\u061f", pr + "");
		if (view.testState.failCount >= 3) TestingView.onTestFailed(view, message);
		else TestingView.saveResult(view, message);
		String updateLink = ResourceUtils.getStringOr(view.attributes, "updateLink", "");
		EducationDao.syncInBackground(updateLink, view.page);
	}
}
