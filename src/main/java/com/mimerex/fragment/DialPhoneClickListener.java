/*
 * Opens the phone app for the number in the clicked view's tag by firing ACTION_VIEW on a tel:
 * URI, so the user still places the call themselves.
 */
package com.mimerex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class DialPhoneClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    DialPhoneClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view)
    {
        String phone = view.getTag().toString();

        Uri number = Uri.parse("tel:" + phone);
        Intent callIntent = new Intent(Intent.ACTION_VIEW, number);
        this.owner.firstPage.startActivity(callIntent);
    }
}
