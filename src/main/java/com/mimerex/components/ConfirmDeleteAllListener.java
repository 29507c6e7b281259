/*
 * Runs when the user confirms delete-all. It records the id of every shown message as deleted,
 * saves that list and empties the panel's messages.
 */
package com.mimerex.components;

import android.view.View;

import com.welrivo.utils.db.SettingsStore;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ConfirmDeleteAllListener implements View.OnClickListener
{
    final DeleteAllClickListener owner;

    ConfirmDeleteAllListener(DeleteAllClickListener deleteAllClickListener) {
        owner = deleteAllClickListener;
    }

    @Override
    public final void onClick(final View v)
    {
        for (int i = 0; i < owner.owner.owner.messages.length(); i++)
        {
            JSONObject message = null;
            try
            {
                message = owner.owner.owner.messages.getJSONObject(i);
            }
            catch (final JSONException e)
            {
                e.printStackTrace();
            }
            // Each id is added with a leading comma, so adding ids 4 and 9 to an empty list gives
            // ",4,9", the form MessagesLoadCallback splits on.
            owner.owner.owner.deletedIds += "," + ResourceUtils.getStringOr(message, "id", "");
        }
        // Saving the ids lets a later load drop these messages again, even when the server still
        // returns them.
        SettingsStore.getInstance(owner.owner.owner.activity).putString("DELETED_MESSAGES", owner.owner.owner.deletedIds);
        // Null messages make MessagesAdapter.getCount return 0, which hides both the rows and the
        // delete-all button.
        owner.owner.owner.messages = null;
        owner.owner.owner.adapter.notifyDataSetChanged();
    }
}
