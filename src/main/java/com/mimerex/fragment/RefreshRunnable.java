/*
 * Rebuilds a PageFragment from JSON: it uses jsonContent when set and otherwise loadPageJson,
 * clears the three layouts, then calls layoutPage with the screen size converted to dp.
 */
package com.mimerex.fragment;

import com.welrivo.utils.common.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the page's header, content and footer again from its JSON.
 */
final class RefreshRunnable implements Runnable {
    final PageFragment page;

    RefreshRunnable(PageFragment page) {
        this.page = page;
    }

    @Override
    public final void run() {
        String text = page.jsonContent != null ? page.jsonContent : page.loadPageJson();
        try {
            JSONObject json = new JSONObject(text);
            // Clearing comes after parsing, so malformed JSON leaves the current views in place
            // and the error is dropped silently.
            page.headerLayout.removeAllViews();
            page.contentLayout.removeAllViews();
            page.footerLayout.removeAllViews();
            PageFragment.layoutPage(page, CommonUtils.pxToDp(page.firstPage.getScreenWidth(), page.firstPage),
                    CommonUtils.pxToDp(page.firstPage.getScreenHeight(), page.firstPage), json);
        } catch (JSONException e) {
        }
    }
}
