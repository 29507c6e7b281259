/*
 * Sends the clicked view's tag either to an email chooser or to MessageUtils.openLink, depending
 * on its prefix.
 */
package com.mimerex.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrivo.utils.message.MessageUtils;

final class EmailClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    EmailClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view)
    {
        final String email = view.getTag().toString();

        // An empty tag does nothing.
        if (email.length() <= 0) return;

        if (email.startsWith("mailto"))
        {
            String fragmentName = email;

            String[] data = fragmentName.split(":");

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", data[1], null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "---");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "---");
            this.owner.firstPage.startActivity(Intent.createChooser(emailIntent, "Send email..."));
            return;
        }

        // Any other non-empty tag, such as a web address, is handed to openLink.
        MessageUtils.openLink(email, this.owner.firstPage);
    }
}
