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
        deleteTree(new File(DatabaseHelper.getInstance(app).getDbDirectory()));
        DatabaseHelper.prepareDatabase(app);
        new SettingsStore(app).deleteWhere("1=1");
        File[] cached = new File(ResourceUtils.getCacheDirectory(app)).listFiles();
        for (int i = 0; cached != null && i < cached.length; i++)
            deleteTree(cached[i]);
    }

    /** Lets real time pass (the app's timers run on their own threads) and runs the UI's work. */
    public static void waitFor(FirstPage page, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page on top: the last page fragment added. */
    public static PageFragment top(FirstPage page) {
        PageFragment top = null;
        for (Fragment fragment : page.getSupportFragmentManager().getFragments())
            if (fragment instanceof PageFragment)
                top = (PageFragment) fragment;
        return top;
    }

    /** The first text of the top page's header: its title. */
    public static String title(FirstPage page) {
        return texts(top(page).getHeaderLayout()).get(0);
    }

    /** The first view of that type in the tree, depth first, or null. */
    public static <T extends View> T first(View root, Class<T> type) {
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
        TextView view = find(top(page).getView(), text);
        if (view == null)
            throw new AssertionError("no \"" + text + "\" on " + texts(top(page).getView()));
        view.performClick();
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
        if (view.getVisibility() != View.VISIBLE)
            return;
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

    /**
     * Routes the connections to these fixed hosts (names the code holds) to the stand-in server on
     * this machine, as the network would: http through a proxy at the stand-in, https as plain http
     * to the same host. The hosts are kept in the system property standin.hosts, so the routing
     * outlives one test class; other hosts stay direct, and https to them fails as offline.
     */
    public static void routeToStandIn(String... hosts) {
        String routed = System.getProperty("standin.hosts", ",");
        for (String host : hosts)
            if (!routed.contains("," + host + ","))
                routed += host + ",";
        System.setProperty("standin.hosts", routed);
        final java.net.ProxySelector direct = java.net.ProxySelector.getDefault();
        if (!direct.getClass().getName().startsWith(Screens.class.getName()))
            java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
                @Override
                public List<java.net.Proxy> select(java.net.URI uri) {
                    if (routed(uri.getHost()))
                        return java.util.Collections.singletonList(new java.net.Proxy(java.net.Proxy.Type.HTTP,
                                new java.net.InetSocketAddress("127.0.0.1", standin.StandInServer.PORT)));
                    return direct.select(uri);
                }

                @Override
                public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
                    direct.connectFailed(uri, address, e);
                }
            });
        if (System.getProperty("standin.https") != null)
            return;
        System.setProperty("standin.https", "plain");
        java.net.URL.setURLStreamHandlerFactory(new java.net.URLStreamHandlerFactory() {
            @Override
            public java.net.URLStreamHandler createURLStreamHandler(String protocol) {
                if (!protocol.equals("https"))
                    return null;
                return new java.net.URLStreamHandler() {
                    @Override
                    protected java.net.URLConnection openConnection(java.net.URL url) throws java.io.IOException {
                        if (!routed(url.getHost()))
                            throw new java.net.UnknownHostException(url.getHost());
                        return new java.net.URL("http", url.getHost(), url.getPort(), url.getFile()).openConnection();
                    }
                };
            }
        });
    }

    private static boolean routed(String host) {
        return host != null && System.getProperty("standin.hosts", ",").contains("," + host + ",");
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                deleteTree(child);
        file.delete();
    }
}
