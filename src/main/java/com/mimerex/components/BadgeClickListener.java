/*
 * Handles taps on the selection badge. It shows a message titled with the app name string, whose
 * body is the tracker's selection summary.
 */
package com.mimerex.components;

import android.view.View;

import com.welrivo.utils.message.MessageUtils;
import com.mimerex.StringIds;

final class BadgeClickListener implements View.OnClickListener {
    final SelectionTracker tracker;

    BadgeClickListener(SelectionTracker selectionTracker) {
        this.tracker = selectionTracker;
    }

    @Override
    public final void onClick(View view) {
        // buildSummary also sorts the tracker's shared selection list in place before joining the
        // titles.
        MessageUtils.showMessage(this.tracker.activity, this.tracker.activity.getString(StringIds.app_name), "", this.tracker.buildSummary());
    }
}
