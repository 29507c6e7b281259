/*
 * Walks the quiz, SMS form, force form and RSS news screens from FirstPage's menu under
 * Robolectric, with the rule's server answering. Outcomes are read from the app's SQLite database,
 * opened directly, and from the settings, the default preferences and the shadows. The quiz test
 * covers the login gate, scoring, saving, upload and the follow-up reminder; the SMS test covers
 * button contrast and both ways of sending; the force-form test covers its showing counter. The
 * news tests cover the list, the detail page, link and share, and the cached feed when the server
 * misbehaves or the network is gone.
 */
package com.mimerex;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mimerex.components.competitions.CompetitionsView;
import com.mimerex.components.froceform.ForceForm;
import com.mimerex.notify.BookNotifyReceive;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.utils.db.DatabaseHelper;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Competition quiz, SMS form, force form and RSS news, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class CompetitionsRssTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Taps the menu group, then the named item, and waits a second while the screen loads. The
     * page is returned so calls can be chained.
     */
    private static FirstPage open(FirstPage page, String job) {
        Screens.click(page, "Quiz, SMS, forms and news");
        Screens.click(page, job);
        Screens.waitFor(page, 1000);
        return page;
    }

    /** The app's database, opened beside the app's own connection. */
    private static SQLiteDatabase database(FirstPage page) {
        // Opens the file directly by path with flags 0, which is read-write. Each caller closes it
        // after use.
        return SQLiteDatabase.openDatabase(DatabaseHelper.getInstance(page).getDbDirectory() + DatabaseHelper.getInstance(page).getDbName(), null, 0);
    }

    /** The first row of the query on the app's database, as text, or null. */
    private static String[] row(FirstPage page, String sql) {
        // Only the first row is read. The result is null when nothing matches, which the quiz test
        // uses to show that the reminder row was deleted.
        SQLiteDatabase db = database(page);
        Cursor c = db.rawQuery(sql, null);
        String[] values = null;
        if (c.moveToNext()) {
            values = new String[c.getColumnCount()];
            for (int i = 0; i < values.length; i++)
                values[i] = c.getString(i);
        }
        c.close();
        db.close();
        return values;
    }

    @Test
    public void quizNeedsALoginThenScoresSavesAndUploadsTheResult() throws Exception {
        FirstPage page = Screens.start();
        SettingsStore settings = new SettingsStore(page);
        // The login page the quiz falls back to when no one is logged in.
        settings.putString("LAST_LOGIN_PAGE", "0"); // as the login page records itself when shown
        open(page, "Competition quiz");
        assertEquals("Home", Screens.title(page)); // not logged in: the quiz closes, the last login page opens

        // logged in as the program records it: a password and the user's id in the settings
        settings.putString("password", "secret");
        settings.putString("userID", "7");
        open(page, "Competition quiz");
        CompetitionsView quiz = Screens.first(Screens.top(page).getContentLayout(), CompetitionsView.class);
        Screens.click(page, page.getString(StringIds.save)); // nothing answered: not saved, and the time limit runs on
        ((java.util.Timer) Screens.field(quiz, "timeoutTimer")).schedule(new java.util.TimerTask() { public void run() { } }, 60000);
        int[] right = { 2, 0, 1, 2 }; // TrueItemIndex of the page's four questions; the first shown is answered wrong
        int groups = 0;
        for (int i = 0; i < quiz.getChildCount(); i++)
            if (quiz.getChildAt(i) instanceof RadioGroup) {
                RadioGroup group = (RadioGroup) quiz.getChildAt(i);
                // A group's tag is its question index. (right + 1) % 3 picks another of the three
                // buttons, e.g. 2 becomes 0, so the first group is answered wrong and the others
                // right.
                int answer = groups++ == 0 ? (right[(Integer) group.getTag()] + 1) % 3 : right[(Integer) group.getTag()];
                ((RadioButton) group.getChildAt(answer)).setChecked(true);
            }
        assertEquals(3, groups); // QuestionCount of the four
        Screens.click(page, page.getString(StringIds.save));
        Screens.waitFor(page, 2000);

        String[] saved = row(page, "select grade, state, isSync, pageId from CompetitionsTesting");
        // Two of the three shown answers are right. String.valueOf(2f / 3) gives the float's text,
        // which is the form the column is compared in.
        assertEquals(String.valueOf(2f / 3), saved[0]);
        assertEquals("1", saved[1]);
        assertEquals("1", saved[2]); // the server took it
        // The quiz page's id, which is also written into the reminder row below.
        assertEquals("121", saved[3]);
        String[] reminder = row(page, "select key, pageId, showAttDate from CompetitionsNotification");
        assertEquals("TESTING", reminder[0]);
        assertEquals("121", reminder[1]);
        // The reminder is expected more than 86,000,000 ms ahead, a little under a day
        // (86,400,000), leaving room for the time the test itself has taken.
        assertTrue(Long.parseLong(reminder[2]) > System.currentTimeMillis() + 86000000L);
        // once due, the reminder poster shows it once
        SQLiteDatabase db = database(page);
        // Setting the date to 1 makes the reminder due at once.
        db.execSQL("update CompetitionsNotification set showAttDate='1'");
        db.close();
        // The receiver is called directly instead of waiting for an alarm to fire it.
        new BookNotifyReceive().onReceive(page, new Intent());
        boolean shown = false;
        for (Notification notification : shadowOf((NotificationManager) page.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
            shown |= page.getString(StringIds.msg_test_notification).equals(String.valueOf(shadowOf(notification).getContentText()));
        assertTrue(shown);
        assertNull(row(page, "select key from CompetitionsNotification"));
        // The success text is matched after its ??? has been replaced by 1.
        assertNotNull(Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                page.getString(StringIds.save_success).replace("???", "1")));
        // Once saved, the quiz closes and the menu group's page is on top again.
        assertEquals("Quiz, SMS, forms and news", Screens.title(page));
    }

    @Test
    public void smsFormSendsTheTextOrOpensTheComposer() {
        FirstPage page = open(Screens.start(), "SMS form");
        ViewGroup content = Screens.top(page).getContentLayout();
        EditText question = Screens.first(content, EditText.class);
        TextView send = Screens.find(content, "Send question");
        // The button's colour is sampled at pixel (8, 8) of its background bitmap.
        int background = ((BitmapDrawable) send.getBackground()).getBitmap().getPixel(8, 8);
        // Each luminance has 0.05 added and the text's is divided by the background's, so the
        // check expects text lighter than the button. 4.5 is the usual minimum ratio for normal
        // text.
        float contrast = (Color.luminance(send.getCurrentTextColor()) + 0.05f) / (Color.luminance(background) + 0.05f);
        assertTrue("contrast " + contrast, contrast >= 4.5f); // the button's text can be read
        Screens.click(page, "Send question");
        assertNull(shadowOf(page).getNextStartedActivity()); // an empty text is not sent

        question.setText("When do you open?");
        Screens.click(page, "Send question");
        // Without SEND_SMS granted, the form opens the messaging app with the number and the typed
        // text.
        Intent composer = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, composer.getAction());
        assertEquals("smsto:+15550100", composer.getDataString());
        assertEquals("When do you open?", composer.getStringExtra("sms_body"));

        // Once the permission is granted, the text goes out through SmsManager and no activity is
        // opened.
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        Screens.click(page, "Send question");
        assertEquals("+15550100", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void forceFormCountsItsShowingsUpToTen() {
        FirstPage page = Screens.start();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(page);
        // The counter is kept as a string in the default preferences. It is removed here so that
        // the first showing yields "1".
        prefs.edit().remove("validationFormCount").commit();
        open(page, "Force form");
        assertNotNull(Screens.first(Screens.top(page).getContentLayout(), ForceForm.class));
        assertEquals("1", prefs.getString("validationFormCount", null));
        // Set to the top value, so the next showing shows whether the count stops at ten.
        prefs.edit().putString("validationFormCount", "10").commit();
        // The menu group's page is on top after back, so one tap opens the form again.
        Screens.back(page);
        Screens.click(page, "Force form");
        assertEquals("10", prefs.getString("validationFormCount", null));
    }

    @Test
    public void newsListsTheFeedAndOpensAnItem() {
        FirstPage page = open(Screens.start(), "News");
        Screens.waitFor(page, 1500);
        ListView list = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
        // The feed's three items.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("The new harbour opens", Screens.texts(first).get(0));
        // The row also carries the item's date as the app formats it.
        assertTrue(Screens.texts(first).toString(), Screens.texts(first).contains("1405/09/24 00:00"));
        assertNotNull(((ImageView) first.findViewById(ViewIds.rssImage)).getDrawable()); // the thumbnail

        // Tapping the row opens the item's detail page in the content layout.
        list.performItemClick(first, 0, 0);
        Screens.waitFor(page, 500);
        View detail = Screens.top(page).getContentLayout();
        assertEquals("The new harbour opens", ((TextView) detail.findViewById(ViewIds.rssTitle)).getText().toString());
        assertTrue(((TextView) detail.findViewById(ViewIds.rssContent)).getText().toString().contains("forty ships"));
        assertNotNull(((ImageView) detail.findViewById(ViewIds.rssImage)).getDrawable());
        detail.findViewById(ViewIds.rssNewsLink).performClick();
        assertEquals("http://127.0.0.1:8089/rss/harbour.html", shadowOf(page).getNextStartedActivity().getDataString());
        detail.findViewById(ViewIds.rssShareImage).performClick();
        // The started activity is the share chooser. The intent being shared travels in its
        // EXTRA_INTENT.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:8089/rss/harbour.html"));
    }

    @Test
    public void newsShowsTheCachedFeedOffline() throws Exception {
        FirstPage page = open(Screens.start(), "News");
        Screens.waitFor(page, 1500);
        Screens.back(page);
        // A server on the same PORT then answers every path with an HTML page that holds no feed.
        standIn.stop(); // the news site answers with an error page once: the feed cached stays
        HttpServer errorPage = HttpServer.create(new InetSocketAddress("127.0.0.1", StandInServer.PORT), 0);
        errorPage.createContext("/", exchange -> {
            byte[] body = "<html><body>Busy<br></body></html>".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        errorPage.start();
        Screens.click(page, "News");
        Screens.waitFor(page, 1500);
        errorPage.stop(0);
        Screens.back(page);
        // A null active network makes the app see no connection at all.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Screens.click(page, "News");
        Screens.waitFor(page, 1000);
        ListView list = Screens.first(Screens.top(page).getContentLayout(), ListView.class);
        // Still three items: neither the error page nor the offline opening replaced the feed that
        // was cached first.
        assertEquals(3, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("The new harbour opens", Screens.texts(first).get(0));
        assertNotNull(((ImageView) first.findViewById(ViewIds.rssImage)).getDrawable()); // from the image cache
    }
}
