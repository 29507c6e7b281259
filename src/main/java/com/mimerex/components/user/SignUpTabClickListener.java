/*
 * Opens the sign-up page. A pending activation is cleared first and the adapter refreshed, so page
 * 1 is the sign-up form again before the pager scrolls there.
 */
package com.mimerex.components.user;

import android.view.View;

final class SignUpTabClickListener implements View.OnClickListener {
    final LoginView parent;
    SignUpTabClickListener(LoginView loginView) {
        parent=loginView;
    }
    @Override
    public final void onClick(View v) {
        if (parent.registerUserName != null) {
            parent.registerUserName = null;
            parent.pagerAdapter.notifyDataSetChanged();
        }
        parent.pager.setCurrentItem(1, true);
    }
}
