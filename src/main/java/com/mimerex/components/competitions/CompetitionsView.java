/*
 * Builds a multiple-choice test screen from a layout JSON and stores the result in the testing
 * table. The constructor reads the styles, then calls loadItems, which restores the stored attempt
 * for the page or picks a fresh question set. Next, buildViews adds a numbered label and a radio
 * group for each chosen question, and the description title goes on top. A finished attempt (state
 * > 0) is shown read-only with the stored answers. An open attempt gets a save button and, if
 * TimeOut is positive, a TimeoutTask. saveTesting writes the attempt and adds a reminder
 * notification.
 */
package com.mimerex.components.competitions;

import android.content.Context;
import android.database.Cursor;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.common.CommonUtils;
import com.mimerex.FirstPage;
import com.mimerex.StringIds;
import com.mimerex.components.Label;
import com.mimerex.fragment.PageFragment2;
import com.mimerex.style.ElementStyle;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.StyleManager;
import com.mimerex.DrawableIds;
import com.mimerex.Layout2;

import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompetitionsView extends LinearLayout {

    FirstPage activity;
    private JSONObject layoutJson;
    PageFragment2 styler;

    private ElementStyle style;
    private ElementStyle itemStyle, titleStyle, textStyle, playStyle;


    /**
     * Kept as a field because TimeoutTask reads the updateLink attribute from it.
     */
    JSONObject attributes;


    private JSONObject itemObject;
    /**
     * timeNeed is added to System.currentTimeMillis() to set the reminder time in saveTesting.
     */
    int timeNeed;
    int questionCount;
    int pageId;
    private String description;
    private int trueQuestionCount;
    private int timeOut;
    JSONArray questions;
    /**
     * questionOrder holds indices into questions in display order. When restored, userAnswers
     * holds the chosen switch index for each displayed position.
     */
    int[] questionOrder;
    private boolean rightToLeft;
    /**
     * A field so that TimeoutTask can cancel it.
     */
    Timer timeoutTimer;
    CompetitionTestingDb testingDb;
    CompetitionTesting testing;
    Button saveButton;
    private int[] userAnswers;

    public CompetitionsView(FirstPage activity, JSONObject layoutJson, int index, int j, PageFragment2 pageFragment2) {
        super(activity);
        this.activity = activity;
        this.layoutJson = layoutJson;
        this.styler = pageFragment2;

        try {
            // Style names come from the "attributs" object; optional ones that are missing are
            // looked up by an empty name.
            attributes = this.layoutJson.getJSONObject("attributs");
            String styleName = attributes.getString("style");
            this.style = StyleManager.getInstance(this.activity).getStyle(styleName);
            this.itemStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(attributes, "itemStyle", ""));
            titleStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(attributes, "styleTitle", ""));
            textStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(attributes, "styleText", ""));
            playStyle = StyleManager.getInstance(this.activity).getStyle(ResourceUtils.getStringOr(attributes, "playstyle", ""));
        } catch (JSONException e1) {
        }
        // position and groupIndex are set before loadItems and buildViews, because every
        // applyTextStyle call passes them to the styler.
        position = index;
        groupIndex = j;
        // loadItems must run first, because buildViews reads questions, questionOrder, testing and
        // userAnswers.
        loadItems();
        buildViews();

        Label title = new Label(this.activity);

        LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(linearLayoutParams2);
        // The title is added at child 0 after buildViews has run, so it sits above the questions.
        addView(title, 0);


        title.setText(description);
        styler.applyTextStyle(position, groupIndex, title, titleStyle, linearLayoutParams2);
        if (rightToLeft) {
            title.setGravity(Gravity.LEFT);
        }
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleStyle.textSize);


        // Without a login the screen is left at once and the last login page opened; returning
        // here also skips the timeout timer.
        if(!ResourceUtils.checkLoggedIn(this.activity, false)) {
            this.activity.onBackPressed();
            ResourceUtils.openLastLoginPage(this.activity);
            return;
        }

        // The timer is armed only for an attempt not yet finished. TimeOut is the delay in
        // milliseconds, so 60000 fires once after one minute.
        if (testing.state <= 0 && timeOut > 0) {
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimeoutTask(this), timeOut);
        }
    }

    private int position, groupIndex;

    private void loadItems() {
        try {

            // Only the first entry of "items" is read; numeric fields are given as strings and
            // parsed with a default of 0.
            itemObject = layoutJson.getJSONArray("items").getJSONObject(0);
            timeNeed = CommonUtils.parseInt(itemObject.getString("TimeNeed"), 0);
            questionCount = CommonUtils.parseInt(itemObject.getString("QuestionCount"), 0);
            pageId = CommonUtils.parseInt(itemObject.getString("PageId"), 0);
            description = ResourceUtils.getStringOr(itemObject, "Description", "");
            trueQuestionCount = CommonUtils.parseInt(itemObject.getString("TrueQuestionCount"), 0);
            timeOut = CommonUtils.parseInt(itemObject.getString("TimeOut"), 0);
            questions = itemObject.getJSONArray("quetions");

            testingDb = CompetitionTestingDb.getInstance(activity);
            // The first stored row for this pageId is used. With no match, a new attempt is made
            // with state 0, so the code below picks fresh questions.
            Vector v = testingDb.queryWhere("pageId='" + this.pageId + "'");
            this.testing = v.size() > 0 ? (CompetitionTesting) v.elementAt(0) : null;
            if (this.testing == null) {
                this.testing = new CompetitionTesting();
            }
            if (testing.state > 0) {
                // A finished attempt keeps its order. allTestIndexArray "4,0,2" gives
                // questionOrder {4,0,2}, and userTestIndexArray "1,3,0" gives userAnswers {1,3,0}.
                String parts[] = testing.allTestIndexArray.split(",");
                questionOrder = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    questionOrder[i] = CommonUtils.parseInt(parts[i], 0);
                }
                parts = testing.userTestIndexArray.split(",");
                userAnswers = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    userAnswers[i] = CommonUtils.parseInt(parts[i], 0);
                }
            } else {
                questionOrder = pickQuestions();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static boolean contains(int[] array, int item) {
        // A linear scan; pickQuestions uses it to test whether an index is already chosen.
        for(int i = 0; i < array.length; i++) {
            if(array[i] == item) {
                return true;
            }
        }
        return false;
    }

    private void
    buildViews() {
        LayoutInflater inflater = activity.getLayoutInflater();
        int index = 1;
        try {
            if (questions.length() > 0) {
                // The text direction is taken from the first question only and applied to every
                // question and option.
                rightToLeft = ResourceUtils.isLikelyWord(questions.getJSONObject(0).getString("Question"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // index counts the displayed questions from 1, so labels read "1-…", "2-…", and
        // userAnswers[index-1] matches the answer stored for that position.
        for (int qIndex : questionOrder) {
            try {
                JSONObject qObject = questions.getJSONObject(qIndex);
                String question = qObject.getString("Question");
                Label questionText = new Label(activity);

                LinearLayout.LayoutParams linearLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                questionText.setLayoutParams(linearLayoutParams2);
                this.addView(questionText);
                questionText.setText(index + "-" + question);
                styler.applyTextStyle(position, groupIndex, questionText, textStyle, linearLayoutParams2);
                questionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textStyle.textSize);
                if (rightToLeft) {
                    questionText.setGravity(Gravity.LEFT);
                }
                JSONArray altJson = qObject.getJSONArray("switches");

                RadioGroup eventGroup = new RadioGroup(activity);
                // The tag holds the question's index in questions, not its display position.
                eventGroup.setTag(Integer.valueOf(qIndex));
                // j is the index of the correct switch for this question.
                int j = (int) CommonUtils.parseInt(qObject.getString("TrueItemIndex"), 0);
                for (int i2 = 0; i2 < altJson.length(); ++i2) {
                    JSONObject object2 = altJson.getJSONObject(i2);

                    RadioButton altRadio;

                    // With rightToLeft a plain RadioButton is used; otherwise the radio_right
                    // layout is inflated.
                    if (rightToLeft) {
                        altRadio = new RadioButton(activity);
                    } else {
                        altRadio = (RadioButton) inflater.inflate(Layout2.radio_right, null);
                    }

                    altRadio.setLineSpacing(0, 1.5f);

                    // Options of a finished attempt are disabled, so the stored answers cannot be
                    // changed.
                    if (testing.state > 0) {
                        altRadio.setEnabled(false);
                    }
                    // userAnswers is set only for a restored attempt. Its stored choice is
                    // checked, and it gets a background color if it differs from TrueItemIndex;
                    // with TrueItemIndex 2 and a stored 1, option 1 is marked.
                    if (userAnswers != null && userAnswers[index-1] == i2) {
                        altRadio.setChecked(true);
                        if(j != i2) {
                            altRadio.setBackgroundColor(0xCCFF2121);
                        }
                    }

                    LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    altRadio.setText(object2.getString("SwitchTitle"));
                    eventGroup.addView(altRadio);
                    styler.applyTextStyle(position, groupIndex, altRadio, itemStyle, lParam);
                    styler.applyDimensions(altRadio, lParam, position, groupIndex, itemStyle);
                    altRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemStyle.textSize);
                    if (rightToLeft) {
                        altRadio.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    }
                    altRadio.setLayoutParams(lParam);

                }
                addView(eventGroup);
                index++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The button is created even when it is not added, because saveTesting disables it.
        saveButton = new Button(activity);


        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        saveButton.setLayoutParams(lParam);

        // A 10dp margin is converted to pixels and used for the bottom, left and right sides.
        lParam.bottomMargin = CommonUtils.dpToPx(10, activity);
        lParam.leftMargin = lParam.bottomMargin;
        lParam.rightMargin = lParam.bottomMargin;


        saveButton.setGravity(Gravity.CENTER_HORIZONTAL);
        saveButton.setOnClickListener(saveClickListener);
        saveButton.setText(activity.getString(StringIds.save));
        saveButton.setTextColor(playStyle.textColorValue);
        saveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, playStyle.textSize);
        saveButton.setGravity(Gravity.CENTER);
        saveButton.setTypeface(FontUtils.getTypeface((Context) activity));
        saveButton.setBackgroundResource(DrawableIds.btn_bg);

        // Only an attempt not yet finished can be saved.
        if (testing.state <= 0) {
            this.addView(saveButton);
        }
    }

    private OnClickListener saveClickListener = new SubmitClickListener(this);


    /**
     * Picks questionCount distinct indices into questions, capping the count at
     * questions.length(). Slots start at -1 and are filled from last to first with a random index.
     * A repeat is replaced by the lowest unused index; since fewer slots are filled than there are
     * questions, one always exists. Example with 3 questions and a count of 2: slot 1 draws 2,
     * slot 0 draws 2 again and takes 0, giving {0,2}. With no questions the array is empty.
     */
    private int[] pickQuestions() {
        int questionTypesCount = questions.length();
        if(questionTypesCount < questionCount) {
            questionCount = questionTypesCount;
        }
        int[] selectedQuestions = new int[questionCount];
        for(int i = 0; i < selectedQuestions.length; i++) {
            selectedQuestions[i] = -1;
        }
        for(int i = selectedQuestions.length-1; i >= 0; i--) {
            int random = new Random().nextInt(questionTypesCount);
            if(contains(selectedQuestions, random)) {
                // try not to put repetitive question
                for(int k = 0; k < questionTypesCount; k++) {
                    if(!contains(selectedQuestions, k)) {
                        random = k;
                        break;
                    }
                }
            }
            selectedQuestions[i] = random;
        }
        return selectedQuestions;
    }

    // Stores the testing result and schedules a reminder notification when a wait time is set
    void saveTesting() {
        // The button is disabled first, so further clicks on it do not save again.
        saveButton.setEnabled(false);
        // insert notification
        CompetitionNotificationDb notificationDb = CompetitionNotificationDb.getInstance(activity);
        // The reminder is keyed by the host's page id from styler, while the testing row below is
        // keyed by testing.pageId.
        String pageId = styler.getPageId();
        long timeNeed = this.timeNeed;
        String text = activity.getString(StringIds.msg_test_notification);
        // With timeNeed at 0 or below, no reminder is created.
        if(timeNeed > 0) {
            CompetitionNotification notification2 = new CompetitionNotification();
            // Only the first matching row is read. An existing reminder for the page is left as it
            // is, so saving again does not push its time later.
            Cursor c = notificationDb.query(notification2.columns(), "pageId='"+pageId+"'", "");
            CompetitionNotification notification = (CompetitionNotification) notification2.copy();
            if (c.moveToNext()) {
                notification.readCursor(c);
            } else {
                notification = null;
            }
            c.close();
            notificationDb.close();
            // not exists
            if(notification == null) {
                notification = new CompetitionNotification();
                notification.key = "TESTING";
                notification.pageId = pageId;
                // The absolute time in milliseconds is stored as text: now 1000 plus timeNeed 500
                // gives "1500".
                notification.showAttDate = "" + (System.currentTimeMillis() + timeNeed);
                notification.message = text;
                notificationDb.insert(notification);
            }
        }
        // End of insert notification

        this.testing.synced = false;
        // synced was reset just above, so the next sendTestings picks this row up through
        // isSync<=0.
        CompetitionTestingDb db = testingDb;
        CompetitionTesting testing = this.testing;
        Vector v = db.queryWhere("pageId='" + testing.pageId + "'");
        // An existing row for the page is updated under its own rowId; otherwise the id returned
        // by insert becomes the rowId.
        if (v != null && v.size() > 0) {
            testing.rowId = ((CompetitionTesting) v.elementAt(0)).rowId;
            db.update(testing);
        } else {
            testing.rowId = db.insert(testing);
        }
    }
}
