/*
 * Main activity that opens PageFragment pages on its inherited fragment stack. onCreate prepares
 * the database and layout, then either shows an asset splash image and lets SplashTask run startup
 * on the UI thread 2000 ms later, or runs startup at once. startup resolves the configured
 * animations, registers receivers, shows any saved notification, starts ads, and opens the first
 * page or a pending update page. onBackPressed closes an open drawer or resets page state before
 * popping, and onResume reapplies the saved language, schedules CheckValidReceive and starts a
 * version request.
 */
package com.mimerex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.welrivo.fragment.page.BaseFragmentActivity;
import com.welrivo.network.CheckValidReceive;
import com.welrivo.squareup.picasso.OnlineImageView;
import com.welrivo.UI.widget.boxingMenu.listener.OnMenuSelectedListener;
import com.welrivo.UI.widget.dialog.MessageImageDialog;
import com.welrivo.UI.widget.toast.ToastManager;
import com.welrivo.utils.common.BitmapUtils;
import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.DatabaseHelper;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.components.competitions.AdsRotator;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.fragment.PageFragment;
import com.mimerex.notify.BookNotifyReceive;
import com.mimerex.style.ResourceUtils;
import com.mimerex.style.SoundPlayer;
import com.mimerex.style.StringKeys;
import com.mimerex.style.TimelinePlayer;

import java.util.Locale;
import java.util.Timer;

public class FirstPage extends BaseFragmentActivity implements OnMenuSelectedListener {

    public int launchCount = 0;
    /**
     * onMenuSelected uses this field without a null check, so setContentFragment must run before
     * any menu selection.
     */
    private PageFragment contentFragment;

    /**
     * Runs once per launch, either directly from onCreate or through SplashTask on the UI thread;
     * animations, receivers, the notification and ads are all set up before the page is opened at
     * the end.
     */
    final void startup() {

        // Loading animations
        String aniName = getString(StringIds.page_animation_name) + "_in";
        // getIdentifier returns 0 when no anim resource has that name, so the > 0 test keeps the
        // inherited default; for example, a page_animation_name of page looks up page_in here and
        // page_out in the next block.
        int resId = getResources().getIdentifier(aniName, "anim", getPackageName());
        if (resId > 0)
            pageInAnimation = resId;

        aniName = getString(StringIds.page_animation_name) + "_out";
        resId = getResources().getIdentifier(aniName, "anim", getPackageName());
        if (resId > 0)
            pageOutAnimation = resId;

        aniName = getString(StringIds.start_animation_name) + "_in";
        resId = getResources().getIdentifier(aniName, "anim", getPackageName());
        if (resId > 0)
            startInAnimation = resId;

        aniName = getString(StringIds.start_animation_name) + "_out";
        resId = getResources().getIdentifier(aniName, "anim", getPackageName());
        if (resId > 0)
            startOutAnimation = resId;

        CheckValidReceive.register(this);

        BookNotifyReceive.register(this);
        BookNotifyReceive.schedule(this);

        showPendingNotification();
        initAds();

        // hasUpdate names a page to open instead of the first one. It is blanked before use so the
        // update page opens only on this launch; for example, a value of 12 builds a PageFragment
        // from 12 and the URL saved under pageUpdateURL12.
        final SettingsStore sets = new SettingsStore(this);
        String s = sets.getString("hasUpdate");
        if (s == null || s.length() == 0) {
            hideKeyboard();
            // The first page is opened with false as the last argument, whereas showFragment,
            // which the update branch uses, passes true.
            super.openFragment((Fragment) new PageFragment("0", FirstPage.this), ViewIds.rlMain, false);
        } else {
            sets.putString("hasUpdate", "");
            String url = sets.getString("pageUpdateURL" + s);
            PageFragment pf = new PageFragment(s, url, FirstPage.this);
            // pendingFlag makes onBackPressed call FontUtils.reload when this page is left.
            pf.pendingFlag = true;
            showFragment(pf);
            return;
        }
    }

    private static FirstPage instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        instance = this;
        System.out.println("Source Version 960515");

        DatabaseHelper.getInstance(this);
        DatabaseHelper.prepareDatabase(this);

        setContentView(Layout2.main);
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());

        RelativeLayout mainFirstLayout = getMainFirstLayout();

        // When splash_file is set, startup is deferred: the Timer fires SplashTask after 2000 ms,
        // and SplashTask posts startup to the UI thread, because views and fragments must not be
        // touched from the Timer's own thread.
        String splashPath = getResources().getString(StringIds.splash_file);
        if (splashPath.length() > 0) {
            Bitmap bitmap = BitmapUtils.loadFromAssets(splashPath, this);
            mainFirstLayout.setBackgroundDrawable(new BitmapDrawable(bitmap));

            final Timer timer = new Timer();
            timer.schedule(new SplashTask(this), 2000);

        } else
            startup();

    }


    /**
     * Scans the stack by identity: for a stack A, B, C it returns B for C, and null for A or for a
     * page not on the stack; findPage turns that null into the root fragment.
     */
    public final PageFragment getPreviousFragment(PageFragment thisPF) {
        for (int i = 0; i < fragmentStack.size(); i++) {

            Fragment thisFragment = (Fragment) fragmentStack.get(i);
            if (thisFragment == thisPF) {
                if (i - 1 >= 0)
                    return (PageFragment) fragmentStack.get(i - 1);
            }

        }
        return null;
    }


    /**
     * The page shown beneath thisPF: the entry before it on the stack, or the first page when
     * thisPF is the first entry.
     */
    public final PageFragment findPage(PageFragment thisPF) {
        PageFragment previous = getPreviousFragment(thisPF);
        return previous != null ? previous : (PageFragment) getRootFragment();
    }

    @Override
    public final void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus; the exception that follows is
        // swallowed, so the call then does nothing instead of crashing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus()
                    .getWindowToken(), 0);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onDestroy() {
        // sp and tp are fetched before the release calls, so the instances that may still be
        // playing are the ones checked and stopped. A failure in stop is ignored, so the method
        // still goes on to stopAll and super.onDestroy.
        SoundPlayer sp = SoundPlayer.getInstance(this);
        SoundPlayer.releaseInstance();
        if (sp.isPlaying())
            try {
                sp.stop();
            } catch (Exception e1) {
            }
        TimelinePlayer tp = TimelinePlayer.getTimelineInstance(this);
        TimelinePlayer.release2();
        if (tp.isPlaying())
            try {
                tp.stop();
            } catch (Exception e1) {
            }
        SoundPlayer.stopAll();
        super.onDestroy();
    }

    private final BroadcastReceiver broadcastReceiver = new FirstPageReceiver(this);

    @Override
    public void onBackPressed() {
        // The listener is cleared first, so onActivityResult drops any result that arrives after
        // the page is left.
        activityResultListener = null;
        PageFragment pageFragment = null;
        final Fragment f = super.getCurrentFragment();
        // Only a fragment whose class is exactly PageFragment, not a subclass, gets the drawer,
        // tracking, toast and back handling below; for any other fragment, sounds and downloads
        // are still reset and the superclass handles back.
        if (f != null)
            if (f.getClass() == PageFragment.class) {
                pageFragment = (PageFragment) f;
                // An open drawer consumes the press: the drawer is closed and nothing else in this
                // method runs.
                if (pageFragment.drawerOpen) {
                    pageFragment.drawerOpen = false;
                    pageFragment.closeDrawer();
                    return;
                }
            }

        if (pageFragment != null)
            pageFragment.initTracking(FirstPage.this);

        if (pageFragment != null && pageFragment.updateToast != null) {
            ToastManager.cancel(pageFragment.updateToast);
            pageFragment.updateToast = null;
        }

        // Pausing sounds and resetting pending downloads happen before handleBack, so they take
        // effect even when the page then keeps the press.
        SoundPlayer.pauseAllPausable();
        BaseDownloadTask.resetPending();

        // When handleBack returns false the method stops here and the page stays.
        if (pageFragment != null)
            if (pageFragment.handleBack() == false) {
                return;
            }

        // A backAndroidValue of exactly home empties the whole stack through clearBackStack
        // instead of delegating to super.onBackPressed.
        if (pageFragment != null)
            if (pageFragment.backAndroidValue != null
                    && pageFragment.backAndroidValue.compareTo("home") == 0)
                clearBackStack();
            else
                super.onBackPressed();
        else
            super.onBackPressed();

        if (pageFragment != null)
            if (pageFragment.pendingFlag)
                FontUtils.reload(this);
    }


    public final RelativeLayout getMainFirstLayout() {
        return (RelativeLayout) findViewById(ViewIds.rlMainFirst);
    }


    /**
     * Pops every entry, including the first page, and removes each non-null fragment, which leaves
     * fragmentStack empty.
     */
    public final void clearBackStack() {

        while (fragmentStack.size() > 0) {
            Fragment f = (Fragment) fragmentStack.pop();

            if (f != null) {
                removeFragment(f);
            }
        }

    }

    /**
     * A single slot: the last object assigned gets every result, and onBackPressed clears it.
     */
    public ActivityResultListener activityResultListener;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to activityResultListener; with no listener set, they are dropped.
        if (activityResultListener != null)
            activityResultListener.handleActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Any exception from these calls is swallowed so that onStart always completes; onStop
        // does the same.
        try {
            com.google.analytics.tracking.android.p.a((Context) this)
                    .a(this);
            com.google.analytics.tracking.android.p.a(FontUtils.getTrackingParam(this));
        } catch (Exception e) {
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            com.google.analytics.tracking.android.p.a((Context) this)
                    .a();
        } catch (Exception e) {
        }
    }

    /**
     * Shows a saved notification message once: the key is blanked before the dialog is built, so
     * the message does not come back on the next launch, even if showing it fails.
     */
    public final void showPendingNotification() {
        SettingsStore st = new SettingsStore(FirstPage.this);
        String value = st.getString(StringKeys.notificationMessageKey);
        if (value == null)
            return;
        else if (value.length() <= 0)
            return;
        st.putString(StringKeys.notificationMessageKey, "");

        Bitmap image = null;
        String img = st.getString("base64NotifyImage");
        String url = st.getString("imageURL");
        // A stored base64 image that is not empty and not the literal text null is decoded and
        // shown at once; otherwise NotifyImageLoader fetches imageURL on a new thread and posts
        // the dialog back to the UI thread.
        if (img != null && img.length() > 0 && !img.equals("null")) {
            image = BitmapUtils.decodeBase64(img);
            MessageImageDialog mp = new MessageImageDialog(FirstPage.this, value, "", image);
            mp.show();
        } else {
            new Thread(new NotifyImageLoader(FirstPage.this, url, value)).start();
        }

    }


    /**
     * Created at most once per activity: initAds returns early once this is set, and it stays null
     * while ads_url is empty.
     */
    private AdsRotator adsController;

    public final void initAds() {
        if (adsController != null)
            return;

        if (getString(StringIds.ads_url).length() > 0) {
            View view = findViewById(ViewIds.adsOnlineImage);
            adsController = new AdsRotator((OnlineImageView) view, this);
            adsController.loadAds();
        }
    }

    /**
     * Hides the keyboard first, as showFragment and startup's first page also do, then attaches
     * through attachFragment rather than openFragment.
     */
    public final void addFragment(Fragment fragment) {
        hideKeyboard();
        super.attachFragment(fragment, ViewIds.rlMain);
    }

    public final void setContentFragment(PageFragment f) {
        contentFragment = f;
    }


    @Override
    public final void onMenuSelected(int position) {
        contentFragment.openPageAt(position);
    }


    @Override
    public final void showFragment(Fragment fragment) {
        hideKeyboard();
        super.openFragment(fragment, ViewIds.rlMain, true);
    }


    /**
     * Identity scan of fragmentStack; returns true for an empty stack.
     */
    public final boolean isNotInBackStack(PageFragment thisPF) {

        for (int i = 0; i < fragmentStack.size(); i++) {

            Fragment thisFragment = (Fragment) fragmentStack.get(i);

            if (thisFragment == thisPF)
                return false;

        }

        return true;
    }

    @Override
    protected void onResume() {
        String locCode = ResourceUtils.getLanguageCode(this);
        // An empty code leaves the configuration alone. A code of fa becomes the empty code, so
        // new Locale("") gives the root locale and Android falls back to the unqualified
        // resources, while en gives Locale en.
        if (locCode.length() > 0) {
            if (locCode.compareTo("fa") == 0)
                locCode = "";
            Locale locale = new Locale(locCode);
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getResources().updateConfiguration(config,
                    getResources().getDisplayMetrics());
        }

        super.onResume();

        // The check interval comes from the timeInterval string, with 0 passed to parseInt as the
        // fallback value.
        CheckValidReceive.schedule(this, CommonUtils.parseInt(getResources().getString(StringIds.timeInterval), 0));

        // A new VersionCheckTask starts on every resume, with this activity passed as the owner,
        // the Activity and the Context.
        new VersionCheckTask(this, this, this).start();
    }

}
