/*
 * Mirrors the drawer's open state into the page's drawerOpen flag, so code that reads the flag
 * sees swipes as well as taps. Each override calls the superclass first, so the toggle's own icon
 * and accessibility updates still happen.
 */
package com.mimerex.fragment;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Keeps the page's drawerOpen flag in step when the drawer is opened or closed by a swipe.
 */
final class PageDrawerToggle extends ActionBarDrawerToggle {
    final PageFragment page;

    PageDrawerToggle(PageFragment page, Activity activity, DrawerLayout drawerLayout, int drawerImageRes, int openRes, int closeRes) {
        super(activity, drawerLayout, drawerImageRes, openRes, closeRes);
        this.page = page;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        page.drawerOpen = true;
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        page.drawerOpen = false;
    }
}
