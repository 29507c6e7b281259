/*
 * Runs once, on the timer's thread, when the TimeOut of an open attempt has passed.
 */
package com.mimerex.components.competitions;

import com.mimerex.StringIds;
import com.mimerex.style.ResourceUtils;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    final CompetitionsView view;

    TimeoutTask(CompetitionsView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // If the host fragment is no longer in the back stack, the timer is stopped and nothing is
        // saved.
        if(view.activity.isNotInBackStack(view.styler.getHost())) {
            view.timeoutTimer.cancel();
            return;
        }
        view.activity.getString(StringIds.msg_timeout);
        // Otherwise the attempt counts as failed: fail count, page id and time are set, the
        // attempt is saved, and it is uploaded to the updateLink attribute.
        view.testing.failCount++;
        view.testing.pageId = "" + view.pageId;
        view.testing.testingTime = System.currentTimeMillis();

        view.saveTesting();
        CompetitionTestingDb.sendTestings(ResourceUtils.getStringOr(view.attributes, "updateLink", ""), view.activity);
    }

}
