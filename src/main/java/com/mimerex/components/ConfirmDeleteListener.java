/*
 * Runs when the user confirms deleting one message. It copies every other message into a new
 * array, adds the removed message's id to the saved deleted-id list and redraws the list.
 */
package com.mimerex.components;

import android.view.View;

import com.welrivo.utils.db.SettingsStore;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmDeleteListener implements View.OnClickListener
{
    final DeleteClickListener parent;
    final View view;

    ConfirmDeleteListener(DeleteClickListener deleteClickListener, View view) {
        this.parent = deleteClickListener; this.view = view;
    }

    @Override
    public final void onClick(final View v)
    {
        final JSONArray newMessages = new JSONArray();
        // The tag is the row position that MessagesAdapter.getView stores on the delete button
        // each time it binds the row.
        final int deletedIdx = (Integer) view.getTag();
        for (int i = 0; i < parent.owner.messages.length(); i++)
        {
            JSONObject article = null;
            try
            {
                article = parent.owner.messages.getJSONObject(i);
            }
            catch (final JSONException e)
            {
                e.printStackTrace();
            }
            // For example, with three messages and a tag of 1, entries 0 and 2 are kept and the id
            // of entry 1 is recorded.
            if (deletedIdx != i)
            {
                newMessages.put(article);
            }
            else
                parent.owner.deletedIds += "," + ResourceUtils.getStringOr(article, "id", "");

        }
        SettingsStore.getInstance(parent.owner.activity).putString("DELETED_MESSAGES", parent.owner.deletedIds);
        // Positions shift after the swap; notifyDataSetChanged makes getView rebind the rows and
        // retag each delete button with its new position.
        parent.owner.messages = newMessages;
        parent.owner.adapter.notifyDataSetChanged();
    }
}
