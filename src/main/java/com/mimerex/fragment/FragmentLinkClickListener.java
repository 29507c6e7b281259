/*
 * Replaces the current page with a PageFragment named by the first element of the clicked view's
 * String[] tag, going back before adding the new fragment.
 */
package com.mimerex.fragment;

import android.support.v4.app.Fragment;
import android.view.View;

final class FragmentLinkClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    FragmentLinkClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {

        // A null tag, or a first element of "-", leaves the page unchanged.
        if (view.getTag() == null) return;

        String fragmentName = (((String[])view.getTag())[0]);

        if (fragmentName != null && fragmentName.compareTo("-") == 0) return;

        this.owner.firstPage.onBackPressed();
        PageFragment pageFragment = new PageFragment(fragmentName, this.owner.firstPage);
        this.owner.firstPage.addFragment((Fragment) pageFragment);
    }
}
