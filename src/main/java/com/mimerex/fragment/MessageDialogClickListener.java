/*
 * Shows the clicked view's tag as a message, with the app name passed as both of the first two
 * text arguments.
 */
package com.mimerex.fragment;

import android.view.View;

import com.welrivo.utils.message.MessageUtils;
import com.mimerex.StringIds;

final class MessageDialogClickListener implements View.OnClickListener {

    final PageFragment2 owner;

    MessageDialogClickListener(PageFragment2 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view)
    {
        // Tags hold line breaks as a backslash followed by n; for example "a\nb" written that way
        // shows as two lines.
        final String text = view.getTag().toString().replace("\\n", "\n");

        MessageUtils.showMessage(this.owner.firstPage,
                this.owner.firstPage.getString(StringIds.app_name),
                this.owner.firstPage.getString(StringIds.app_name),
                text);
    }
}
