/*
 * Sends the question typed into an EditTextDialog to the server. On confirm it builds request
 * parameters from the question text, the stored user id and the device id. It then starts a
 * download task to onlineUpdateLink, whose RequestCallback gets this listener and the dialog.
 */
package com.mimerex.components;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;
import com.welrivo.UI.widget.dialog.EditTextDialog;
import com.welrivo.utils.font.FontUtils;
import com.welrivo.utils.db.SettingsStore;
import com.mimerex.download.BaseDownloadTask;
import com.mimerex.download.RequestParam;

import java.util.Vector;

final class QuestionSubmitListener implements DialogCallback
{
    final AskQuestionDialog owner;

    QuestionSubmitListener(AskQuestionDialog askQuestionDialog) { owner = askQuestionDialog;
    }

    @Override
    public final void onConfirm(Dialog dialog)
    {
        final EditTextDialog d = (EditTextDialog) dialog;
        final String question = d.getInputText().toString();

        final Vector<RequestParam> param = new Vector<RequestParam>();
        param.addElement(new RequestParam("question", question));
        // The user id is read from the "userID" setting, and the request carries whatever value
        // that returns.
        SettingsStore store = new SettingsStore(owner.activity);
        param.addElement(new RequestParam("userId",  store.getString("userID")));
        param.addElement(new RequestParam("deviceId", FontUtils.getDeviceId(owner.activity)));

        final BaseDownloadTask details = new BaseDownloadTask(owner.onlineUpdateLink, 1, owner.activity,
            new RequestCallback(this, d),
            param);
        // The task is built with the extra argument 1 and the parameter vector, and prepare is
        // called before start.
        details.prepare();
        details.start();
    }
}
