/*
 * Handles a row's delete button by showing a confirm dialog. The tapped button is passed on so
 * that ConfirmDeleteListener can read its position tag.
 */
package com.mimerex.components;

import android.view.View;

import com.mimerex.StringIds;

final class DeleteClickListener implements View.OnClickListener
{
    final MessagesPanel owner;

    DeleteClickListener(MessagesPanel messagesPanel) {owner = messagesPanel;
    }

    @Override
    public final void onClick(final View view)
    {
        owner.activity.showConfirmDialog(owner.activity.getString(StringIds.confirm_delete), "", new ConfirmDeleteListener(this, view));
    }
}
