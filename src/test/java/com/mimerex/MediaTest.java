/*
 * Robolectric tests that open the media screens from FirstPage and check the slider, gallery,
 * videos, album, sound timeline, web page, chart and quiz. open reaches a screen by its button
 * labels. clickable and slides dig into views whose structure the tests cannot name directly. Each
 * test checks item counts, the intents started with their extras, files written to storage, or the
 * texts shown.
 */
package com.mimerex;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;

import com.github.mikephil.charting.charts.BarChart;
import com.mimerex.components.Activity_VideoView;
import com.mimerex.components.ChartPanel;
import com.mimerex.components.PlaySoundButton;
import com.mimerex.fragment.FullScreenImageSliderOnline;
import com.mimerex.style.ResourceUtils;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.Tricks.InfinitePagerAdapter;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Galleries, video, images, sound, web page, chart and quiz, walked from FirstPage. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** The first view that reacts to a tap. */
    private static View clickable(View root) {
        // Depth-first search: the root first, then each child in order. It gives null when nothing
        // in the tree has a click listener.
        if (root.hasOnClickListeners())
            return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The number of slides in the slider (its pager's adapter repeats them without end). */
    private static int slides(SliderLayout slider) {
        // The infinite adapter repeats the slides, so its real count, not getCount, is the number
        // of slides.
        return ((InfinitePagerAdapter) Screens.first(slider, InfiniteViewPager.class).getAdapter()).getRealCount();
    }

    /**
     * Like the other test class's helper, but it waits 1000 after the last click.
     */
    private static FirstPage open(String... buttons) {
        FirstPage page = Screens.start();
        for (String button : buttons)
            Screens.click(page, button);
        Screens.waitFor(page, 1000);
        return page;
    }

    @Test
    public void sliderShowsTheOnlineImagesAndOpensTheSlideshow() {
        FirstPage page = open("Media", "Picture slider");
        SliderLayout slider = Screens.first(Screens.top(page).getView(), SliderLayout.class);
        assertEquals(3, slides(slider));
        // The fullscreen button must start the slideshow with the same three images.
        Screens.top(page).getView().findViewById(ViewIds.fullscreen).performClick();
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(FullScreenImageSliderOnline.class.getName(), intent.getComponent().getClassName());
        assertEquals(3, ((ArrayList) intent.getSerializableExtra("images")).size());
    }

    @Test
    public void galleryListsSectionsAndASectionOpensItsImages() {
        FirstPage page = open("Media", "Picture gallery");
        android.support.v7.widget.RecyclerView sections = Screens.first(Screens.top(page).getView(), android.support.v7.widget.RecyclerView.class);
        assertEquals(3, sections.getAdapter().getItemCount());
        // The section list is also saved to this file in the app's data directory.
        assertTrue(new File(com.welrivo.utils.file.FileUtils.getDataDirPath(page) + "galleryList32.lib").exists());
        // The test makes and binds the holder for item 0 itself, then clicks the view tagged 0
        // inside it.
        android.support.v7.widget.RecyclerView.ViewHolder holder = sections.getAdapter().createViewHolder(sections, 0);
        sections.getAdapter().bindViewHolder(holder, 0);
        ((View) holder.itemView.findViewWithTag(0)).performClick();
        Screens.waitFor(page, 1000);
        android.support.v7.widget.RecyclerView images = Screens.first(Screens.top(page).getContentLayout(), android.support.v7.widget.RecyclerView.class);
        assertEquals(4, images.getAdapter().getItemCount()); // the section's title and its three images
        // The holder's view type comes from the adapter, so item 1, the first image, gets a holder
        // of its own kind.
        android.support.v7.widget.RecyclerView.ViewHolder image = images.getAdapter().createViewHolder(images, images.getAdapter().getItemViewType(1));
        images.getAdapter().bindViewHolder(image, 1);
        clickable(image.itemView).performClick();
        Intent slideshow = shadowOf(page).getNextStartedActivity();
        assertEquals(3, ((ArrayList) slideshow.getSerializableExtra("images")).size());
        // Building the slideshow from the recorded intent checks that the activity shows all three
        // images.
        FullScreenImageSliderOnline show = org.robolectric.Robolectric.buildActivity(FullScreenImageSliderOnline.class, slideshow).setup().get();
        SliderLayout slider = Screens.first(show.getWindow().getDecorView(), SliderLayout.class);
        assertEquals(3, slides(slider));
    }

    @Test
    public void videosAreListedDownloadedAndPlayed() {
        FirstPage page = open("Media", "Videos");
        android.support.v7.widget.RecyclerView videos = Screens.first(Screens.top(page).getView(), android.support.v7.widget.RecyclerView.class);
        assertEquals(2, videos.getAdapter().getItemCount());
        android.support.v7.widget.RecyclerView.ViewHolder holder = videos.getAdapter().createViewHolder(videos, 0);
        videos.getAdapter().bindViewHolder(holder, 0);
        ((View) holder.itemView.findViewWithTag(0)).performClick();
        Screens.waitFor(page, 500);
        ViewGroup details = (ViewGroup) Screens.top(page).getContentLayout().getChildAt(0);
        // The last child of the details view downloads the video and then plays it.
        details.getChildAt(details.getChildCount() - 1).performClick(); // download, then play
        Screens.waitFor(page, 1500);
        Intent play = shadowOf(page).getNextStartedActivity();
        assertEquals(Activity_VideoView.class.getName(), play.getComponent().getClassName());
        assertTrue(new File(play.getStringExtra("link").substring("file://".length())).length() > 0);
    }

    @Test
    public void albumsShowTheAssetPictures() {
        FirstPage page = open("Media", "Album");
        assertNotNull(Screens.first(Screens.top(page).getView(), SliderLayout.class));
        assertNotNull(Screens.first(Screens.top(page).getView(), android.support.v4.view.ViewPager.class));
    }

    @Test
    public void soundButtonDownloadsThenPlaysItsTimeline() {
        // Each source reports 2000 ms, so the timeline's second line is reached during playback.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(2000, 0);
            }
        });
        FirstPage page = open("Media", "Sound");
        PlaySoundButton play = Screens.first(Screens.top(page).getHeaderLayout(), PlaySoundButton.class);
        play.performClick();
        // Playing first asks to download; OK starts it, and the sound is saved as tone.wav in the
        // cache.
        ShadowDialog.getLatestDialog().findViewById(ViewIds.btnConfirmOk).performClick();
        Screens.waitFor(page, 1500);
        assertTrue(new File(ResourceUtils.getCacheDirectory(page) + "tone.wav").exists()); // and it plays
        com.mimerex.components.AppListView lines = Screens.first(Screens.top(page).getContentLayout(), com.mimerex.components.AppListView.class);
        assertEquals(0, lines.getSelectedItemPosition());
        // Moving the main looper's clock on by 1500 ms advances playback, so the list's selection
        // moves from the first timed line to the second.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500)); // the sound plays on
        Screens.waitFor(page, 500);
        assertEquals(1, lines.getSelectedItemPosition()); // the second timed line is shown
    }

    @Test
    public void webPageLoadsItsAddress() {
        FirstPage page = open("Media", "Web page");
        WebView web = Screens.first(Screens.top(page).getView(), WebView.class);
        assertEquals("http://127.0.0.1:8089/media/page/about.html", shadowOf(web).getLastLoadedUrl());
        Screens.back(page);
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) page.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // With no active network, reopening the page must give the internet_error toast.
        shadowOf(network).setActiveNetworkInfo(null);
        Screens.click(page, "Web page");
        assertEquals(page.getString(StringIds.internet_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void chartDrawsTheTableBars() throws Exception {
        FirstPage page = open("Media", "Chart");
        BarChart chart = Screens.first(Screens.top(page).getView(), BarChart.class);
        assertTrue(chart.getData().getYValCount() > 0);
        View panel = Screens.top(page).getContentLayout();
        java.util.List<String> before = Screens.texts(panel);
        // Taps across the chart in 5 px steps at 80% of its height, with a down and an up for
        // each, until the panel's texts change. The loop also stops at the chart's edge, and then
        // the assert fails.
        for (int x = 0; x < chart.getWidth() && Screens.texts(panel).equals(before); x += 5) {
            chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x, chart.getHeight() * 0.8f, 0));
            chart.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, x, chart.getHeight() * 0.8f, 0));
        }
        assertTrue(Screens.texts(panel).toString(), Screens.texts(panel).contains("2019")); // the tapped bar's row

        // Bound from a description without highlight groups, the panel must build no chart.
        ChartPanel noKey = new ChartPanel(page, Screens.top(page).pageController); // a table without highlight groups: no chart
        noKey.bind(new JSONObject("{\"head\":\"chart.xml\",\"arrowStyle\":\"pageIcon\",\"playstyle\":\"text\"}"), null);
        assertNull(Screens.first(noKey.getView(), BarChart.class));
    }

    @Test
    public void quizScoresTheChosenAnswers() {
        FirstPage page = open("Media", "Quiz");
        CheckBox answer = Screens.first(Screens.top(page).getContentLayout(), CheckBox.class);
        answer.setChecked(true);
        // After showing the result, the title stays "Quiz" and the content holds one child with
        // the text for the chosen answer.
        Screens.click(page, page.getString(StringIds.show_result));
        assertEquals("Quiz", Screens.title(page));
        assertEquals(1, Screens.top(page).getContentLayout().getChildCount());
        String result = Screens.texts(Screens.top(page).getContentLayout()).toString();
        assertTrue(result, result.contains("The reader\nTry a book club.")); // the answer's code, told in words
    }
}
