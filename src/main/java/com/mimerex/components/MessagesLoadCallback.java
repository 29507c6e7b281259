/*
 * Receives the messages download result. A non-empty result is saved as the cached message table;
 * otherwise the cached table is used. The JSON array is parsed into the panel and entries whose id
 * is in the panel's deleted-id list are filtered out. The list is then refreshed on the UI thread,
 * or a no-message dialog is shown when nothing remains.
 */
package com.mimerex.components;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.network.NetworkResponse;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.StringIds;
import com.mimerex.download.ResultCallback;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class MessagesLoadCallback implements ResultCallback
{
    final MessagesPanel owner;

    MessagesLoadCallback(MessagesPanel messagesPanel) {owner = messagesPanel;
    }

    @Override
    public final void onResult(final NetworkResponse response, final String result)
    {
        String data;
        if (result != null && result.length() > 0)
        {
            data = result;
            // Caching lets a later load whose download is empty still show the last messages.
            SettingsStore.getInstance(owner.activity).putString("GCM_MESSAGE_TABLE", result);
        }
        else
        {
            data = SettingsStore.getInstance(owner.activity).getString("GCM_MESSAGE_TABLE");
        }

        if (data != null && data.length() > 0)
        {
            try
            {
                // On a parse error the catch is empty, and owner.messages keeps its earlier value,
                // which is null on a first load.
                owner.messages = new JSONArray(data);
            }
            catch (final JSONException e)
            {}
            {
                // This plain block follows the catch and runs whether or not parsing succeeded. A
                // deletedIds of ",12,15" splits into "", "12" and "15".
                final String[] tmp = owner.deletedIds.split(",");
                if (tmp != null && tmp.length > 0 && owner.messages != null)
                {
                    final JSONArray actualMessages = new JSONArray();
                    for (int i = 0; i < owner.messages.length(); i++)
                    {
                        final JSONObject message = ResourceUtils.getObjectAt(owner.messages, i);
                        boolean isDeleted = false;

                        for (int j = 0; j < tmp.length; j++)
                        {
                            // A message is dropped when its id string equals any split entry; with
                            // the list above, id 15 matches.
                            if (tmp[j].compareTo(ResourceUtils.getStringOr(message, "id", "")) == 0)
                                isDeleted = true;
                        }

                        if (!isDeleted)
                            actualMessages.put(message);
                    }
                    owner.messages = actualMessages;
                }
            }
            if (owner.messages != null && owner.messages.length() > 0)
            {
                // notifyDataSetChanged has to run on the UI thread, so the refresh is posted.
                owner.activity.runOnUiThread(new AdapterRefreshRunnable(this));
            }
            else
                owner.activity.showMessageDialog(owner.activity.getString(StringIds.no_message), "", (DialogCallback) null);
        }

        else
            owner.activity.showMessageDialog(owner.activity.getString(StringIds.no_message), "", (DialogCallback) null);
    }
}
