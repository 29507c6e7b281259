/*
 * Shows the user's downloaded messages in a ListView. loadMessages restores the saved deleted-id
 * list, reads the update and image links from the config, builds the list with a MessagesAdapter
 * and starts the download. The adapter, its listeners and the load callback all read and replace
 * this panel's package-visible fields, chiefly messages and deletedIds, and they trigger the
 * adapter refresh themselves.
 */
package com.mimerex.components;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.ColorRes;
import com.mimerex.FirstPage;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.style.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MessagesPanel implements AdapterView.OnItemClickListener
{
    /**
     * Comma-joined ids of the messages the user deleted, each with a leading comma; saved under
     * DELETED_MESSAGES.
     */
    String deletedIds;
    @SuppressLint("NewApi")
    View.OnClickListener deleteClickListener;
    FirstPage activity;
    private String updateLink;
    /**
     * URL prefix that is joined with each message's image file name.
     */
    String activeLink;
    /**
     * Null until a load succeeds and again after delete-all; the adapter treats null as an empty
     * list.
     */
    JSONArray messages;
    public float scale, textSize;
    MessagesAdapter adapter;
    private ListView listView;
    //===========================================================
    public MessagesPanel(FirstPage act)
    {
        deleteClickListener = new DeleteClickListener(this);
        activity = act;
        scale = FontUtils.getScale(activity);
        // textSize is baseTextSize scaled for this device; for example, a scale of 1.5 turns a
        // base of 20 into 30.
        textSize = FontUtils.baseTextSize * scale;
    }
    //----------------------------
    public final View getListView()
    {
        // Null until loadMessages has built the list.
        return listView;
    }
    //-------------------------------
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long _lid)
    {
    }
    //-----------------------------------------
    /**
     * Builds the messages list and loads the messages into it
     */
    public final void loadMessages(final JSONObject configData)
    {
        // Read before the download starts because the load callback filters messages against it; a
        // missing entry becomes "".
        deletedIds = SettingsStore.getInstance(activity).getString("DELETED_MESSAGES");

        if (deletedIds == null)
            deletedIds = "";
        updateLink = ResourceUtils.getStringOr(configData, "updateLink", "");
        activeLink = ResourceUtils.getStringOr(configData, "activeLink", "");

        listView = new ListView(activity);
        listView.setDivider(new ColorDrawable(activity.getResources().getColor(ColorRes.gray)));
        listView.setDividerHeight(1);
        // The adapter exists before the download starts, so the callback's refresh always has an
        // adapter to notify.
        adapter = new MessagesAdapter(this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        final BaseDownloadTask task = new BaseDownloadTask(updateLink, activity, new MessagesLoadCallback(this));
        task.start();
    }
}
