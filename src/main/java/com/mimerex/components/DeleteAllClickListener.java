/*
 * Handles the delete-all button at the end of the messages list by asking for confirmation;
 * ConfirmDeleteAllListener deletes only if the user confirms.
 */
package com.mimerex.components;

import android.view.View;

import com.mimerex.StringIds;

final class DeleteAllClickListener implements View.OnClickListener
{
    final MessagesAdapter owner;

    DeleteAllClickListener(MessagesAdapter adapter) {owner = adapter;
    }

    @Override
    public final void onClick(final View view)
    {
        owner.owner.activity.showConfirmDialog(owner.owner.activity.getString(StringIds.confirm_delete), "",
            new ConfirmDeleteAllListener(this));
    }
}
