/*
 * Grades a multiple-choice competition when submit is pressed. It scans the CompetitionsView's
 * children for radio groups, each tagged with its index into view.questions, compares the checked
 * button with that question's "TrueItemIndex" and colours wrong picks red. If every group has an
 * answer, it stops the timer, fills view.testing with the chosen indexes, question order, score
 * and time, saves it and calls CompetitionTestingDb.sendTestings with the "updateLink" attribute.
 */
package com.mimerex.components.competitions;

import android.graphics.Color;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrivo.utils.common.CommonUtils;
import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SubmitClickListener implements View.OnClickListener {
	final CompetitionsView	view;

	SubmitClickListener(CompetitionsView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// Kept as a float so the score division below keeps its fraction.
		float correctCount = 0;
		int childCount = view.getChildCount();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < childCount; i++) {
			View child = view.getChildAt(i);

			// Exact class match, so subclasses of RadioGroup are not graded.
			if (RadioGroup.class == child.getClass()) {
				boolean select = false;
				RadioGroup group = (RadioGroup) child;
				int questionIndex = (Integer) group.getTag();
				try {
					JSONObject questionJson = view.questions.getJSONObject(questionIndex);
					// An unparsable value falls back to 0, which makes the first button the
					// correct one.
					int trueAnswer = CommonUtils.parseInt(questionJson.getString("TrueItemIndex"), 0);
					for (int j = 0; j < group.getChildCount(); j++) {
						RadioButton radioButton = (RadioButton) group.getChildAt(j);
						if (radioButton.isChecked()) {
							// Each answer is prefixed with a comma, and the leading one is
							// stripped after the loop.
							sb.append("," + j);
							select = true;
							if (j == trueAnswer)
								correctCount++;
							else
								radioButton.setTextColor(Color.RED);

						}
					}
					// If any group has no checked button, the submit stops here and nothing is
					// saved; the timer runs on.
					if (!select)
						return;

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}
		if (view.timeoutTimer != null)
			view.timeoutTimer.cancel();
		// For example, 3 correct of 4 questions gives 0.75, stored as "0.75", and 75 goes into the
		// message text.
		float score = correctCount / view.questionCount;
		if (sb.length() > 0)
			sb.delete(0, 1);
		view.testing.userTestIndexArray = sb.toString();
		view.testing.allTestIndexArray = joinAnswers();
		view.testing.grade = String.valueOf(score);
		view.testing.pageId = "" + view.pageId;
		view.testing.testingTime = System.currentTimeMillis();
		view.testing.synced = false;
		String text = view.activity.getString(StringIds.save_success);
		view.testing.state = 1;
		// The placeholder characters in the saved-success string are replaced by the whole-number
		// percentage.
		text = text.replace("؟؟", "" + (int) ((correctCount / view.questionCount) * 100));
		view.saveTesting();
		CompetitionTestingDb.sendTestings(ResourceUtils.getStringOr(view.attributes, "updateLink", ""), view.activity);

	}

	/**
	 * Comma-joins view.questionOrder the same way as the chosen answers; an empty order gives "".
	 */
	private String joinAnswers() {

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < view.questionOrder.length; i++)
			sb.append("," + view.questionOrder[i]);
		if (sb.length() > 0)
			sb.delete(0, 1);
		return sb.toString();
	}
}
