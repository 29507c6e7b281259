/*
 * Toggles a hidden column on the list behind the fragment's scroll listener: when none is hidden
 * it hides the column named in the attributes, otherwise it shows all columns again.
 */
package com.mimerex.fragment;

import android.view.View;

import com.welrivo.utils.common.CommonUtils;
import com.welrivo.utils.log.Logger;
import com.mimerex.components.AppListView;
import com.mimerex.style.ResourceUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class HideColumnClickListener implements View.OnClickListener {

    final JSONObject attributes;
    final PageFragment2 owner;

    HideColumnClickListener(PageFragment2 owner, JSONObject attributes) {
        this.owner = owner;

        this.attributes = attributes;
    }

    @Override
    public final void onClick(final View v) {

        // Only an exact AppListView is handled; a missing listener or list, or a list of another
        // class, is logged and ignored.
        if (this.owner.scrollListener == null || this.owner.scrollListener.getListView() == null || AppListView.class != this.owner.scrollListener.getListView().getClass()) {
            Logger.log("Error - List view for hide list column not exists .");
        } else {
            final AppListView listView = (AppListView) this.owner.scrollListener.getListView();
            // A negative index means no column is hidden at present.
            if (listView.getHideColumnIndex() < 0) {
                final JSONObject obj;

                try {
                    // Without an "attributs" object, the click does nothing.
                    obj = this.attributes.getJSONObject("attributs");
                } catch (JSONException e1) {
                    return;
                }

                final String columnIndexStr = ResourceUtils.getStringOr(obj, "columnIndex", "");
                // columnIndex is read as text and parsed with 0 as the default argument; for
                // example "3" hides column 3.
                final int columnIndex = CommonUtils.parseInt(columnIndexStr, 0);

                listView.setHideColumnIndex(columnIndex);
            } else
                listView.setHideColumnIndex(-1);
        }
    }
}
