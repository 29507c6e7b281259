/*
 * A hook that receives a page together with its root layout once its views exist.
 */
package com.mimerex.fragment;

import android.widget.RelativeLayout;

/**
 * Told when a page has built its views.
 */
public interface FragmentCallback {
    void onPageCreated(PageFragment page, RelativeLayout rootLayout);
}
