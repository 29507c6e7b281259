/*
 * Opens the target of a message's link button; the tag holds the link text that MessagesAdapter
 * stored.
 */
package com.mimerex.components;

import android.view.View;

import com.welrivo.utils.message.MessageUtils;

final class LinkClickListener implements View.OnClickListener
{
    final MessagesAdapter owner;

    LinkClickListener(MessagesAdapter adapter) { owner = adapter; }

    @Override
    public final void onClick(final View v)
    {
        final String link = v.getTag().toString();

        if (link.length() > 0)
            MessageUtils.openUrl((!link.startsWith("http://") && !link.startsWith("https://")) ? ("http://" + link) : link, owner.owner.activity);
    }
}
