/*
 * Drives FirstPage the way a user does and reads the screen back for the tests. start resets the
 * stored data and calls launch, which builds the activity through Robolectric, keeps its
 * controller in a static field and waits out the splash in real time. Every tap or back press then
 * waits briefly so the main looper can run the work it posted. Lookups start from the top
 * PageFragment; texts and find skip hidden subtrees, while first does not. routeHostsToStandIn
 * installs a JVM-wide URL handler that sends every remote address to the local server's port.
 */
package com.mimerex;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.mimerex.fragment.PageFragment;

import android.app.Application;

import com.mimerex.style.ResourceUtils;
import com.welrivo.utils.db.DatabaseHelper;
import com.welrivo.utils.db.SettingsStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts FirstPage as the launcher does and reads what is on screen.
 */
public final class Screens {
    /** The controller of the FirstPage started last. */
    public static ActivityController<FirstPage> controller;

    /** Starts FirstPage on a fresh database and waits until the splash has passed. */
    public static FirstPage start() {
        reset();
        return launch();
    }

    /** Starts FirstPage on the data as it is and waits until the splash has passed. */
    public static FirstPage launch() {
        // setup() takes the activity through create, start and resume and makes it visible before
        // the splash wait begins.
        controller = Robolectric.buildActivity(FirstPage.class).setup();
        FirstPage page = controller.get();
        waitFor(page, 2500);
        return page;
    }

    /**
     * A fresh install: the bundled database copied again, no settings and no downloaded pages.
     * The app keeps these in static fields, which outlive one test.
     */
    public static void reset() {
        Application app = RuntimeEnvironment.getApplication();
        // The whole database directory is removed, and the bundled copy is then put back before
        // any page opens it.
        deleteTree(new File(DatabaseHelper.getInstance(app).getDbDirectory()));
        DatabaseHelper.prepareDatabase(app);
        // The condition 1=1 matches every row, so all settings go.
        new SettingsStore(app).deleteWhere("1=1");
        File[] cached = new File(ResourceUtils.getCacheDirectory(app)).listFiles();
        // listFiles gives null when the cache directory does not exist, and the loop's null check
        // then skips it.
        for (int i = 0; cached != null && i < cached.length; i++)
            deleteTree(cached[i]);
    }

    /** Lets real time pass (the app's timers run on their own threads) and runs the UI's work. */
    public static void waitFor(FirstPage page, long millis) {
        // Each pass idles the main looper and sleeps 50 ms, so UI work posted by the app's timers
        // runs in between; a wait of 0 skips the loop and still idles once.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait at once, without the last idle.
                return;
            }
        }
        // The last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page on top: the last page fragment added. */
    public static PageFragment top(FirstPage page) {
        PageFragment top = null;
        // Fragments are visited in the manager's order and the last PageFragment is kept; with
        // none, the result is null.
        for (Fragment fragment : page.getSupportFragmentManager().getFragments())
            if (fragment instanceof PageFragment)
                top = (PageFragment) fragment;
        return top;
    }

    /** The first text of the top page's header: its title. */
    public static String title(FirstPage page) {
        // Throws IndexOutOfBoundsException when the header shows no text.
        return texts(top(page).getHeaderLayout()).get(0);
    }

    /** The first view of that type in the tree, depth first, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
        // The root itself is tested first, and visibility is not checked, so a hidden view can be
        // returned.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = first(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the view with this text on the top page and lets the UI settle. */
    public static void click(FirstPage page, String text) {
        // Only shown views are searched, and the text must match exactly.
        TextView view = find(top(page).getView(), text);
        if (view == null)
            throw new AssertionError("no \"" + text + "\" on " + texts(top(page).getView()));
        view.performClick();
        // A short real-time wait lets the work the tap posted run.
        waitFor(page, 100);
    }

    /** Presses back and lets the UI settle. */
    public static void back(FirstPage page) {
        page.onBackPressed();
        waitFor(page, 100);
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view drops its whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Buttons and edit fields are TextViews too, so their labels and contents are collected,
        // while empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first shown view whose text is the given text, or null. */
    public static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A private field of the object, as the code set it. */
    public static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class itself, so a field declared on a
        // superclass throws NoSuchFieldException.
        java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static void deleteTree(File file) {
        // listFiles is null for a plain or missing file, which ends the recursion; children go
        // first because a directory must be empty to be deleted, and a failed delete is ignored.
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteTree(child);
        file.delete();
    }

    /**
     * Routes the connections to the fixed hosts the code names (every host but this machine) to
     * the stand-in server, which answers by host and path: http goes there as to a proxy, https
     * as plain http. Once set it holds for the whole JVM.
     */
    public static void routeHostsToStandIn() {
        try {
            // The factory can be set only once per JVM; a second call throws an Error, which is
            // caught below, so repeat calls have no effect.
            URL.setURLStreamHandlerFactory(new StandInRoute());
        } catch (Error alreadySet) {
        } catch (MalformedURLException e) {
            // Only StandInRoute's own URL fields can throw this.
            throw new AssertionError(e);
        }
    }

    /**
     * Serves as both the factory and the handler it hands out, for http and https alike.
     */
    private static final class StandInRoute extends URLStreamHandler implements URLStreamHandlerFactory {
        /** Made before the factory is set, so they keep the JDK's own handlers. */
        private final URL http = new URL("http://127.0.0.1/");
        private final URL https = new URL("https://127.0.0.1/");

        StandInRoute() throws MalformedURLException {
        }

        @Override
        public URLStreamHandler createURLStreamHandler(String protocol) {
            // Returning null leaves every other protocol to the JDK's own handlers.
            return protocol.equals("http") || protocol.equals("https") ? this : null;
        }

        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String host = url.getHost();
            if (host.equals("127.0.0.1") || host.equals("localhost"))
                return new URL(url.getProtocol().equals("https") ? https : http, url.toString()).openConnection();
            return new URL(http, "http://" + host + url.getFile()).openConnection(
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", standin.StandInServer.PORT)));
        }
    }
}
