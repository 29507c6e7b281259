/*
 * Drives the jobs the app runs without a tap on a list item: push messages and token refresh, the
 * hourly news and validity checks, book reminders, the rotating ads, progress sync, sound playback
 * and file download, all under Robolectric with the rule's server answering the app's requests.
 * Most tests start FirstPage through Screens, let the looper and background threads run with
 * Screens.waitFor, and then read the outcome from shadows: posted notifications, scheduled alarms,
 * the latest dialog and started activities, or from the SettingsStore and the DAOs. What the
 * server received is read back through standIn.server.
 */
package com.mimerex;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.firebase.messaging.RemoteMessage;
import com.mimerex.download.DialogFileDownloader;
import com.mimerex.download.ResultCallback;
import com.mimerex.fcm.MyFirebaseInstanceIDService;
import com.mimerex.fcm.MyFirebaseMessagingService;
import com.mimerex.storage.EducationDao;
import com.mimerex.storage.EducationRecord;
import com.mimerex.storage.NotificationDao;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.SoundPlayer;
import com.sun.net.httpserver.HttpServer;
import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingsStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs the program starts by itself, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {
    /**
     * The app's requests to the local port reach this rule's server, and the tests read what it
     * recorded, such as tokens and progress, through standIn.server.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Taken from the Robolectric application context, so notifications posted by services and by
     * the activity land in the same shadow manager.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Gives an empty string when no dialog has been shown, so a contains check fails as a plain
     * assertion instead of a null pointer exception.
     */
    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? "" : Screens.texts(dialog.getWindow().getDecorView()).toString();
    }

    @Test
    public void pushMessageIsNotifiedAndShownOnceAtTheNextStart() throws Exception {
        Screens.reset();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("data",
                "{\"subject\":\"Hello \",\"msg_content\":\"from the office\",\"msg_id\":7}")));
        // The notification is looked up by that msg_id, so one posted under another id leaves
        // nothing here and the next line fails.
        Notification notification = shadowOf(notifications()).getNotification(7);
        assertEquals("Hello ", shadowOf(notification).getContentTitle().toString());
        FirstPage page = Screens.launch();
        Screens.waitFor(page, 1000);
        assertTrue(dialogText().contains("Hello from the office"));
        // The stored message is emptied once it has been shown, which keeps it from showing again
        // at a later start.
        assertEquals("", new SettingsStore(page).getString("notificationMessage"));

        // A token refresh stores the new token in the settings and sends it on. The wait below
        // lets the upload reach the server before the check.
        Robolectric.setupService(MyFirebaseInstanceIDService.class).onTokenRefresh();
        String token = new SettingsStore(page).getString("token");
        Screens.waitFor(page, 1000);
        assertTrue(standIn.server.tokens.containsValue(token));
    }

    @Test
    public void pageNotificationCheckShowsWhatTheServerSays() {
        FirstPage page = Screens.start();
        Screens.click(page, "News check");
        Screens.waitFor(page, 1500);
        assertEquals("News: The summer timetable is out.", new SettingsStore(page).getString("notificationMessage"));
        boolean shown = false;
        // The flag is OR-ed over all notifications, so any one of them that carries the text
        // passes.
        for (Notification notification : shadowOf(notifications()).getAllNotifications())
            shown |= String.valueOf(shadowOf(notification).getContentText()).contains("The summer timetable is out.");
        assertTrue(shown);
        AlarmManager alarms = (AlarmManager) page.getSystemService(Context.ALARM_SERVICE);
        boolean hourly = false;
        // 60 * 60 * 1000 = 3,600,000 ms, one hour, and the alarm's intent action must end in
        // NOTIFY_CHECK.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            hourly |= alarm.interval == 60 * 60 * 1000L && shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("NOTIFY_CHECK");
        assertTrue(hourly);
    }

    @Test
    public void dueBookRemindersAreShownOnceAndLaterOnesWait() throws Exception {
        FirstPage page = Screens.start();
        // Two reminders: the first with the value 1, the second with 24 * 3600 * 1000 =
        // 86,400,000, a day in milliseconds. Only the first is expected to post.
        NotificationDao.getInstance(page).addNotification("5", 1, "Time for the test of chapter 5");
        NotificationDao.getInstance(page).addNotification("6", 24 * 3600 * 1000L, "Chapter 6 test");
        Screens.waitFor(page, 50);
        AlarmManager alarms = (AlarmManager) page.getSystemService(Context.ALARM_SERVICE);
        // The shadow alarm manager never fires alarms by itself, so each BOOK_NOTIFY alarm is sent
        // by hand.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("BOOK_NOTIFY"))
                alarm.operation.send();
        Screens.waitFor(page, 300);
        java.util.List<String> shown = new java.util.ArrayList<String>();
        for (Notification notification : shadowOf(notifications()).getAllNotifications())
            shown.add(String.valueOf(shadowOf(notification).getContentText()));
        // A count of exactly one shows the due reminder is posted once, even if more than one
        // BOOK_NOTIFY alarm was fired.
        assertEquals(1, Collections.frequency(shown, "Time for the test of chapter 5"));
        assertFalse(shown.contains("Chapter 6 test"));
        // Only the later reminder's row is left, so the posted one has been removed from the
        // table.
        assertEquals(1, NotificationDao.getInstance(page).queryRows("", "").size());
    }

    @Test
    public void adsRotateAndOpenTheirLinks() {
        FirstPage page = Screens.start();
        Screens.waitFor(page, 1000);
        View ad = page.findViewById(ViewIds.adsOnlineImage);
        assertEquals(View.VISIBLE, ad.getVisibility());
        // The ad image's tag is a String array whose second entry is the number of the ad shown.
        // It is expected to move from 1 to 2 after the five-second wait.
        assertEquals("1", ((String[]) ad.getTag())[1]);
        ad.performClick();
        assertEquals("https://example.com/first-offer", shadowOf(page).getNextStartedActivity().getDataString());
        Screens.waitFor(page, 5000);
        assertEquals("2", ((String[]) ad.getTag())[1]);
        ad.performClick();
        Screens.waitFor(page, 100);
        assertEquals("Images", Screens.texts(Screens.top(page).getHeaderLayout()).get(0));
        // Once the activity is finished and destroyed, the tag read here must still match 5.5
        // seconds later, a longer wait than the one that moved it from 1 to 2.
        page.finish(); // left: the rotation ends with the activity
        Screens.controller.pause().stop().destroy();
        String shown = ((String[]) ad.getTag())[1];
        Screens.waitFor(page, 5500);
        assertEquals(shown, ((String[]) ad.getTag())[1]);
    }

    @Test
    public void versionCheckStoresTheAnswerAndValidityCheckIsScheduled() {
        // The version check is expected to store the server's answer and to schedule an hourly
        // alarm whose action ends in CHECK_VALID.
        FirstPage page = Screens.start();
        Screens.waitFor(page, 1000);
        assertEquals("1", new SettingsStore(page).getString("version"));
        AlarmManager alarms = (AlarmManager) page.getSystemService(Context.ALARM_SERVICE);
        boolean scheduled = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            scheduled |= alarm.interval == 60 * 60 * 1000L && shadowOf(alarm.operation).getSavedIntent().getAction().endsWith("CHECK_VALID");
        assertTrue(scheduled);
    }

    @Test
    public void progressIsMarkedSyncedOnlyWhenTheServerAnswersOk() throws Exception {
        FirstPage page = Screens.start();
        SettingsStore settings = new SettingsStore(page);
        // The sync only runs for a logged-in user, which here means a password and a userID in the
        // settings.
        settings.putString("password", "secret");
        settings.putString("userID", "42");
        EducationRecord record = new EducationRecord();
        record.pageId = "5";
        record.readPercent = "40";
        EducationDao dao = new EducationDao(page);
        dao.insert(record);
        // The first sync goes to a path the server does not serve, so the record must stay
        // unsynced. The second goes to the sync path and must mark it.
        EducationDao.syncInBackground("http://127.0.0.1:8089/missing", page);
        Screens.waitFor(page, 1500);
        // The filter isSync<=0 counts rows still waiting to be sent; one row means the failed
        // answer left the record unmarked.
        assertEquals(1, dao.queryWhere("isSync<=0").size());
        EducationDao.syncInBackground("http://127.0.0.1:8089/sync", page);
        Screens.waitFor(page, 1500);
        assertEquals(0, dao.queryWhere("isSync<=0").size());
        // The server holds exactly one progress entry under user id 42.
        assertEquals(1, standIn.server.progress.get("42").length());

        // a row saved while the request is on its way was not sent, and stays pending
        final CountDownLatch received = new CountDownLatch(1), answer = new CountDownLatch(1);
        // Port 0 lets the system pick a free port, which is read back through getAddress.
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            received.countDown();
            try {
                answer.await();
            } catch (InterruptedException e) {
            }
            // The length of 2 matches the two bytes of "OK" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("OK".getBytes());
            exchange.close();
        });
        slow.start();
        // This row is pending before the request starts, so it is sent and then marked.
        dao.insert(record);
        EducationDao.syncInBackground("http://127.0.0.1:" + slow.getAddress().getPort() + "/sync", page);
        // Waits up to five seconds for the request to arrive, so the insert below lands while the
        // answer is still held back.
        received.await(5, TimeUnit.SECONDS);
        dao.insert(new EducationRecord());
        answer.countDown();
        Screens.waitFor(page, 1500);
        slow.stop(0);
        // Only the row saved during the request stays pending, so marking must cover just the rows
        // that were sent.
        assertEquals(1, dao.queryWhere("isSync<=0").size());
    }

    @Test
    public void soundPausesWithTheBackKeyAndStopsWithTheActivity() throws Exception {
        // Every data source gets a duration of 2000 ms and a preparation delay of 0, so the shadow
        // player can prepare and play with no real audio.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        FirstPage page = Screens.start();
        File sound = new File(ResourceUtils.getCacheDirectory(page) + "beep.wav");
        sound.getParentFile().mkdirs();
        // A file must exist at the cache path for load to find. Its contents do not matter to the
        // shadow player.
        Files.write(sound.toPath(), new byte[64]);
        SoundPlayer player = SoundPlayer.createTracked(page);
        // Marks the player as one that the back key pauses.
        player.pausable = true;
        player.load("beep.wav");
        player.prepareAndPlay();
        assertTrue(player.isPlaying());
        page.onBackPressed();
        assertFalse(player.isPlaying());
        // Restarted after the pause, so that destroying the activity has a playing player to stop.
        player.start();
        Screens.controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());
    }

    @Test
    public void downloadShowsProgressAndCancelStopsIt() {
        FirstPage page = Screens.start();
        // The one-element array lets the anonymous callback store a value that the test then
        // reads.
        final String[] result = new String[1];
        ResultCallback callback = new ResultCallback() {
            @Override
            public void onResult(NetworkResponse response, String path) {
                result[0] = path == null ? "none" : path;
            }
        };
        DialogFileDownloader download = new DialogFileDownloader("http://127.0.0.1:8089/files/sample.bin", page, "sample.bin", callback);
        download.showDialog();
        Screens.waitFor(page, 100);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        download.start();
        Screens.waitFor(page, 1500);
        // The finished file is expected to hold all 200,000 bytes the server sends.
        assertEquals(200000, new File(result[0]).length());

        DialogFileDownloader cancelled = new DialogFileDownloader("http://127.0.0.1:8089/files/sample.bin", page, "other.bin", callback);
        cancelled.showDialog();
        Screens.waitFor(page, 100);
        // The dialog is cancelled before start, which must keep the second download from
        // finishing. The callback then reports null, and no file is left.
        ShadowDialog.getLatestDialog().cancel();
        cancelled.start();
        Screens.waitFor(page, 1500);
        assertEquals("none", result[0]);
        // When no path was set, "x" names a file that does not exist, so the check passes.
        assertFalse(new File(cancelled.filePath == null ? "x" : cancelled.filePath).exists());
    }
}
