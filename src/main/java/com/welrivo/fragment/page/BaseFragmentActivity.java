/*
 * Keeps a stack of fragment pages above a root page in one container, and offers dialogs and
 * screen-size helpers to its pages. openFragment either replaces the container's content with a
 * new root and empties the stack, or adds a page and pushes it. attachFragment always adds and
 * pushes. onBackPressed pops and removes the top page, so a page must have gone through the stack
 * for back to remove it. The dialog methods post to the UI thread, so pages may call them from
 * worker threads.
 */
package com.welrivo.fragment.page;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrivo.UI.widget.dialog.ConfirmDialog;
import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.MessageDialog;

import java.util.Stack;

/**
 * Activity that shows its pages as fragments in one container. The first page is the root and is
 * never pushed; every page opened over it is added on top and pushed on fragmentStack, so a back
 * press removes the top page and shows the one beneath. With the stack empty, back finishes.
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

    /** Pages opened over the root, the current page last. */
    public Stack fragmentStack = new Stack();

    /** Animation resources for page transactions; 0 means none. */
    protected int pageInAnimation;
    protected int pageOutAnimation;
    protected int startInAnimation;
    protected int startOutAnimation;

    /**
     * The last container passed to openFragment or attachFragment, which getRootLayout looks up.
     * It holds 0 until one of them runs.
     */
    private int containerId;
    private Fragment rootFragment;

    public abstract void hideKeyboard();

    public abstract void showFragment(Fragment fragment);

    /**
     * With addToBackStack the fragment is added over the current page and pushed; otherwise it
     * replaces the container's content and becomes the root.
     */
    protected void openFragment(Fragment fragment, int containerId, boolean addToBackStack) {
        // Remembered for getRootLayout.
        this.containerId = containerId;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBackStack) {
            transaction.setCustomAnimations(pageInAnimation, pageOutAnimation);
            transaction.add(containerId, fragment);
            // Pushed at once while the commit runs later, so getCurrentFragment already returns
            // the page before it is attached.
            fragmentStack.push(fragment);
        } else {
            transaction.setCustomAnimations(startInAnimation, startOutAnimation);
            transaction.replace(containerId, fragment);
            // Pages stacked over the old root leave the stack here, and the replace takes them out
            // of the container.
            fragmentStack.clear();
            rootFragment = fragment;
        }
        // Commits even after the activity's state has been saved. Such a transaction can be lost
        // if the activity is recreated.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Adds the page over the current one like openFragment, with the start animations.
     */
    protected void attachFragment(Fragment fragment, int containerId) {
        this.containerId = containerId;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Unlike openFragment, this uses the start animations and never changes the root.
        transaction.setCustomAnimations(startInAnimation, startOutAnimation);
        transaction.add(containerId, fragment);
        fragmentStack.push(fragment);
        transaction.commitAllowingStateLoss();
    }

    /** The first page, which stays beneath the pages opened over it. */
    protected Fragment getRootFragment() {
        return rootFragment;
    }

    public void removeFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(pageInAnimation, pageOutAnimation);
        // fragmentStack is left as it is, so a page removed here but still on the stack is popped
        // again by a later back press.
        transaction.remove(fragment);
        transaction.commitAllowingStateLoss();
    }

    /** The top of fragmentStack, or the root page when the stack is empty. */
    protected Fragment getCurrentFragment() {
        // An empty stack means only the root is shown. rootFragment is null until openFragment has
        // run without addToBackStack.
        if (fragmentStack.size() > 0)
            return (Fragment) fragmentStack.peek();
        return rootFragment;
    }

    @Override
    public void onBackPressed() {
        if (fragmentStack.size() > 0) {
            // Pops before removing, so the next back press sees the page beneath.
            removeFragment((Fragment) fragmentStack.pop());
            return;
        }
        // Back reaches the activity only when no pages are pushed, which normally finishes it.
        super.onBackPressed();
    }

    /** The container the pages are shown in. */
    public RelativeLayout getRootLayout() {
        // The container must be a RelativeLayout for the cast to work. findViewById gives null
        // when the id is not in the layout.
        return (RelativeLayout) findViewById(containerId);
    }

    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * Pages span the whole screen width here.
     */
    public int getPageWidth() {
        return getScreenWidth();
    }

    private DisplayMetrics getDisplayMetrics() {
        // A fresh DisplayMetrics is filled on each call, so the sizes follow the current display,
        // for example after rotation.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    public void showMessage(String message) {
        // Empty title and no callback. showError shows the same dialog.
        showMessageDialog(message, "", null);
    }

    public void showError(String message) {
        showMessageDialog(message, "", null);
    }

    /** Callers may be on a download thread; the dialog is shown on the UI thread. */
    public void showMessageDialog(final String message, final String title, final DialogCallback callback) {
        // runOnUiThread runs the runnable at once when already on the UI thread, and posts it
        // otherwise.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new MessageDialog(BaseFragmentActivity.this, message, title, callback).show();
            }
        });
    }

    /**
     * Same dialog as showMessageDialog.
     */
    public void showDialog(String message, String title, DialogCallback callback) {
        showMessageDialog(message, title, callback);
    }

    /**
     * Same dialog as showMessageDialog.
     */
    public void showAlert(String message, String title, DialogCallback callback) {
        showMessageDialog(message, title, callback);
    }

    /** OK runs the listener with the OK button as its view; cancel only closes. */
    public void showConfirmDialog(final String message, final String title, final View.OnClickListener listener) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ConfirmListenerCallback turns the dialog's confirm into a click on listener.
                new ConfirmDialog(BaseFragmentActivity.this, message, title, new ConfirmListenerCallback(listener)).show();
            }
        });
    }

    public void showConfirm(String message, String title, View.OnClickListener listener) {
        showConfirmDialog(message, title, listener);
    }

    public void openActivity(Intent intent) {
        // Plain startActivity, with no page transaction involved.
        startActivity(intent);
    }

    public void startIntent(Intent intent) {
        // Same as openActivity.
        startActivity(intent);
    }
}
