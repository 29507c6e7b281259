/*
 * Opens a message's sender image full screen. The clicked view's tag is the image URL that
 * MessagesAdapter set, and it is passed on as the fileName extra.
 */
package com.mimerex.components;

import android.content.Intent;
import android.view.View;

final class ImageClickListener implements View.OnClickListener
{
    final MessagesAdapter owner;

    ImageClickListener(MessagesAdapter adapter) {
        owner = adapter;
    }

    @Override
    public final void onClick(final View v)
    {
        final Intent intent = new Intent(owner.owner.activity, FullScreenImageView.class);
        intent.putExtra("fileName", v.getTag().toString());
        owner.owner.activity.startActivity(intent);
    }
}
