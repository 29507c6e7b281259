/*
 * Builds a multiple-choice test screen from the first element of the JSON "items" array. parseTest
 * reads the settings and either restores a stored TestingRecord's question order and answers
 * (positive state) or draws a random order. buildQuestions then adds a numbered label and a
 * RadioGroup for each chosen question, plus a save button only for a new attempt. The constructor
 * then puts the description label on top and, for a logged-in user, starts a Timer with
 * TimeoutTask when a new attempt has a positive TimeOut. The static saveResult and onTestFailed,
 * called from the listener classes, persist results through the shared testDao and testState.
 */
package com.mimerex.components.library;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mimerex.ColorRes;
import com.mimerex.DrawableIds;
import com.mimerex.FirstPage;
import com.mimerex.LayoutIds;
import com.mimerex.StringIds;
import com.mimerex.components.Label;
import com.mimerex.fragment.PageFragment;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.storage.EducationDao;
import com.mimerex.storage.EducationRecord;
import com.mimerex.storage.NotificationDao;
import com.mimerex.style.StyleManager;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestingView extends LinearLayout {
    /**
     * timeNeed is passed to the notification that saveResult adds.
     */
    int timeNeed;
    /**
     * This is capped at the number of available questions by generateRandomIndexes.
     */
    int questionCount;
    /**
     * The stored record is looked up and saved under this value.
     */
    int indexId;
    /**
     * The delay in milliseconds given to Timer.schedule; zero or less starts no timer.
     */
    private int timeOut;

    JSONArray questions;
    private JSONObject testData;

    JSONObject attributes;

    /**
     * Positions into questions in display order, so display number n shows
     * questions[questionIndexes[n-1]].
     */
    int[] questionIndexes;
    private String description;
    int trueQuestionCount;
    /**
     * A positive state marks a stored attempt: options are disabled, and neither the save button
     * nor the timer is added.
     */
    com.mimerex.storage.TestingRecord testState;
    com.mimerex.storage.TestingDao testDao;
    com.mimerex.fragment.PageFragment2 host;
    FirstPage page;
    private boolean rtl;
    boolean isLastTest;
    Timer timer;

    /**
     * The chosen option index for each displayed question, parallel to questionIndexes; it is
     * filled only when restoring.
     */
    private int[] answers;
    private JSONObject testItem;
    private View.OnClickListener saveClickListener;
    private int index;
    private int position;
    private com.mimerex.style.ElementStyle style;
    private com.mimerex.style.ElementStyle styleTitle;
    private com.mimerex.style.ElementStyle itemStyle;

    public TestingView(FirstPage firstPage, JSONObject jSONObject, int i, int i2, PageFragment2 pageFragment2) {
        super(firstPage);
        this.isLastTest = false;
        this.saveClickListener = new SubmitExamClickListener(this);

        this.page = firstPage;
        this.testData = jSONObject;
        this.host = pageFragment2;
        try {
            // A missing "attributs" or style key abandons the remaining style lookups.
            this.attributes = jSONObject.getJSONObject("attributs");
            this.style = StyleManager.getInstance(this.page).getStyle(this.attributes.getString("style"));
            this.itemStyle = StyleManager.getInstance(this.page).getStyle(this.attributes.getString("itemStyle"));
            this.styleTitle = StyleManager.getInstance(this.page).getStyle(this.attributes.getString("styleTitle"));
        } catch (JSONException ignored) {
        }
        this.position = i;
        this.index = i2;

        // parseTest must come first, since buildQuestions reads questions, questionIndexes,
        // testState and answers.
        parseTest();
        buildQuestions();

        Label label = new Label(this.page);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        label.setLayoutParams(layoutParams);
        // The label is added at index 0 after the questions, so it sits above them.
        addView(label, 0);
        label.setText(this.description);
        this.host.applyTextStyle(this.position, this.index, label, this.styleTitle, layoutParams);
        // rtl is set by buildQuestions, which has already run.
        if (this.rtl) {
            label.setGravity(Gravity.LEFT);
        }
        // The user's font size is added to the style size.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.styleTitle.textSize + this.host.userFontSize);

        // A user who is not logged in is sent back and to the login page, and no timer starts.
        if (!com.mimerex.style.ResourceUtils.checkLoggedIn(this.page, false)) {
            this.page.onBackPressed();
            com.mimerex.style.ResourceUtils.openLastLoginPage(this.page);
        } else {
            if (this.testState.state <= 0 && this.timeOut > 0) {
                this.timer = new Timer();
                this.timer.schedule(new TimeoutTask(this), (long) this.timeOut);
            }
        }
    }

    private void parseTest() {
        try {
            // Only the first element of "items" is used.
            this.testItem = this.testData.getJSONArray("items").getJSONObject(0);
            // Unparseable numbers become 0, but a missing key throws and skips the rest of
            // parsing, including question selection.
            this.timeNeed = com.welrivo.utils.common.CommonUtils.parseInt(this.testItem.getString("TimeNeed"), 0);
            this.questionCount = com.welrivo.utils.common.CommonUtils.parseInt(this.testItem.getString("QuestionCount"), 0);
            this.indexId = com.welrivo.utils.common.CommonUtils.parseInt(this.testItem.getString("IndexID"), 0);
            this.description = com.mimerex.style.ResourceUtils.getStringOr(this.testItem, "Description", "");
            this.trueQuestionCount = com.welrivo.utils.common.CommonUtils.parseInt(this.testItem.getString("TrueQuestionCount"), 0);
            this.timeOut = com.welrivo.utils.common.CommonUtils.parseInt(this.testItem.getString("TimeOut"), 0);
            this.questions = this.testItem.getJSONArray("quetions");
            String stringOr = com.mimerex.style.ResourceUtils.getStringOr(this.testItem, "IsLastTest", "");
            this.isLastTest = stringOr != null && stringOr.compareTo("true") == 0;
            this.testDao = com.mimerex.storage.TestingDao.getInstance(this.page);
            // When no record exists, a new one stands in for a fresh attempt.
            this.testState = this.testDao.findByIndexId("" + this.indexId);
            if (this.testState == null) {
                this.testState = new com.mimerex.storage.TestingRecord();
            }
            String[] split;
            int i;
            if (this.testState.state > 0) {
                // Both stored fields are comma lists, e.g. "4,0,2" gives [4, 0, 2]; entries that
                // are not numbers become 0.
                split = this.testState.allTestIndexArray.split(",");
                this.questionIndexes = new int[split.length];
                for (i = 0; i < split.length; i++) {
                    this.questionIndexes[i] = com.welrivo.utils.common.CommonUtils.parseInt(split[i], 0);
                }
                split = this.testState.userTestIndexArray.split(",");
                this.answers = new int[split.length];
                for (i = 0; i < split.length; i++) {
                    this.answers[i] = com.welrivo.utils.common.CommonUtils.parseInt(split[i], 0);
                }
                return;
            }
            this.questionIndexes = generateRandomIndexes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Drops the stored result, resets the book's progress and reports the failure.
    static void onTestFailed(TestingView view, String message) {
        // The book is the education book page beneath the test; it is reset only when there is
        // one. The failure message is posted either way.
        PageFragment bookFragment = view.page.getPreviousFragment(view.host.getHost());
        if (bookFragment != null) {
            // The stored result is deleted by its record id.
            view.testDao.deleteById(view.testState.id);
            EducationDao bookDao = EducationDao.getInstance(view.page);
            EducationRecord book = bookDao.findByPageId(bookFragment.pageName);
            // The book's progress returns to sub-section 1 with state 0, and it is marked
            // unsynced.
            book.lastReadSubSection = book.previousSubSection = 1;
            book.lastReadDateTime = System.currentTimeMillis();
            book.state = 0;
            book.isSync = false;
            bookDao.update(book);
        }
        String text = message + " " + view.page.getString(StringIds.msg_maximum_fail).replace("\u061f\u061f\u061f", "3");
        // bookFragment is passed on even when it is null.
        view.page.runOnUiThread(new ConfirmExitRunnable(view, text, bookFragment));
    }

    /**
     * This is a linear scan, used by generateRandomIndexes to reject indexes already drawn.
     */
    private static boolean contains(int[] iArr, int i) {
        for (int i2 = 0; i2 < iArr.length; i2++) {
            if (iArr[i2] == i) {
                return true;
            }
        }
        return false;
    }

    private void buildQuestions() {
        LayoutInflater layoutInflater = this.page.getLayoutInflater();

        try {
            if (this.questions.length() > 0) {
                // The layout direction is decided from the first question's text alone and applies
                // to every question.
                this.rtl = com.mimerex.style.ResourceUtils.isLikelyWord(this.questions.getJSONObject(0).getString("Question"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This is the display number; it only advances after a question is fully built, so a
        // question that fails to parse does not use up a number.
        int i = 1;
        for (int i2 : this.questionIndexes) {
            try {
                JSONObject jSONObject = this.questions.getJSONObject(i2);
                String string = jSONObject.getString("Question");
                Label label = new Label(this.page);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                label.setLayoutParams(layoutParams);
                addView(label);

                label.setText(i + "-" + string);
                this.host.applyTextStyle(this.position, this.index, label, this.styleTitle, layoutParams);
                label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.styleTitle.textSize + this.host.userFontSize);
                if (this.rtl) {
                    label.setGravity(Gravity.LEFT);
                }

                JSONArray jSONArray = jSONObject.getJSONArray("switches");
                RadioGroup radioGroup = new RadioGroup(this.page);
                // The group is tagged with the question's index in questions, not its display
                // number.
                radioGroup.setTag(i2);
                // The correct option index; a value that cannot be parsed becomes 0.
                int parseInt = com.welrivo.utils.common.CommonUtils.parseInt(jSONObject.getString("TrueItemIndex"), 0);

                for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                    JSONObject jSONObject2 = jSONArray.getJSONObject(i3);

                    RadioButton radioButton = rtl ? new RadioButton(this.page) : (RadioButton) layoutInflater.inflate(LayoutIds.radio_right, null);

                    radioButton.setLineSpacing(0.0f, 1.5f);
                    if (this.testState.state > 0) {
                        radioButton.setEnabled(false);
                    }
                    // In a restored attempt, the chosen option is checked and, if wrong, gets one
                    // background. The correct option then gets the other, so chosen 1 with true 2
                    // colours both, while chosen 2 with true 2 shows only the correct colour.
                    if (this.answers != null && this.answers[i - 1] == i3) {
                        radioButton.setChecked(true);
                        if (parseInt != i3) {
                            radioButton.setBackgroundColor(-855695071);
                        }
                    }
                    if (this.answers != null && i3 == parseInt) {
                        radioButton.setBackgroundColor(-870187231);
                    }
                    LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    radioButton.setText(jSONObject2.getString("SwitchTitle"));
                    radioGroup.addView(radioButton);
                    this.host.applyTextStyle(this.position, this.index, radioButton, this.itemStyle, layoutParams2);
                    this.host.applyDimensions(radioButton, layoutParams2, this.position, this.index, this.itemStyle);
                    // The text size is the item style's size plus the user's font size.
                    radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.itemStyle.textSize + this.host.userFontSize);
                    if (this.rtl) {
                        radioButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    radioButton.setLayoutParams(layoutParams2);
                }
                addView(radioGroup);
                i++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        Button button = new Button(this.page);
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(layoutParams3);
        // The button has 10 dp margins at the bottom, left and right.
        layoutParams3.bottomMargin = com.welrivo.utils.common.CommonUtils.dpToPx(10, this.page);
        layoutParams3.leftMargin = layoutParams3.bottomMargin;
        layoutParams3.rightMargin = layoutParams3.bottomMargin;
        button.setGravity(Gravity.CENTER_HORIZONTAL);
        button.setOnClickListener(this.saveClickListener);
        button.setText(this.page.getString(StringIds.save));
        button.setTextColor(this.page.getResources().getColor(ColorRes.default_button_text_color));
        button.setGravity(Gravity.CENTER);
        button.setTypeface(com.welrivo.utils.font.FontUtils.getTypeface((Context) this.page));
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.welrivo.utils.font.FontUtils.getScale(this.page) * com.welrivo.utils.font.FontUtils.scale);
        button.setBackgroundResource(DrawableIds.btn_bg);

        // A stored attempt gets no save button.
        if (this.testState.state <= 0) {
            addView(button);
        }
    }

    // Stores the test result (updating an existing record for the same index) and schedules its reminder.
    static void saveResult(TestingView view, String message) {
        // The reminder is added under the host page id before the result is stored.
        NotificationDao.getInstance(view.page).addNotification(view.host.getPageId(), view.timeNeed,
                view.page.getString(StringIds.msg_test_notification));
        view.testState.isSync = false;
        com.mimerex.storage.TestingDao testDao = view.testDao;
        com.mimerex.storage.TestingRecord testState = view.testState;
        // Reusing the id of an existing record with the same indexId makes the save an update
        // instead of a second insert.
        Vector existing = testDao.queryWhere("indexId='" + testState.indexId + "'");
        if (existing != null && existing.size() > 0) {
            testState.id = ((com.mimerex.storage.TestingRecord) existing.elementAt(0)).id;
            testDao.update(testState);
        } else {
            // insert's returned id is kept on testState, so later saves update this record.
            testState.id = testDao.insert(testState);
        }
        // With a nonzero state, the page's notifications, including the one just added, are
        // removed, and the book page below is refreshed.
        if (view.testState.state != 0) {
            NotificationDao.getInstance(view.page).deleteByPageId(view.host.getPageId());
            PageFragment bookFragment = view.page.getPreviousFragment(view.host.getHost());
            if (bookFragment != null) {
                bookFragment.refreshView();
            }
        }
        view.page.runOnUiThread(new ShowMessageRunnable(view, message));
    }

    /**
     * Draws questionCount distinct indexes, filling slots from last to first. With 5 questions and
     * a count of 3, draws 3, 3, 4 give [-1,-1,3], then a collision takes the smallest unused index
     * 0 for [-1,0,3], then [4,0,3].
     */
    private int[] generateRandomIndexes() {
        int length = this.questions.length();

        // For example, a count of 10 with 6 questions becomes 6.
        if (length < this.questionCount) {
            this.questionCount = length;
        }

        int[] iArr = new int[this.questionCount];
        for (int i = 0; i < iArr.length; i++) {
            // -1 marks an empty slot because it can never match a real index.
            iArr[i] = -1;
        }

        for (int length2 = iArr.length - 1; length2 >= 0; length2--) {
            // A new Random is created for each draw.
            int nextInt = new Random().nextInt(length);
            if (contains(iArr, nextInt)) {
                for (int i = 0; i < length; i++) {
                    if (!contains(iArr, i)) {
                        nextInt = i;
                        break;
                    }
                }
            }
            iArr[length2] = nextInt;
        }
        return iArr;
    }
}
