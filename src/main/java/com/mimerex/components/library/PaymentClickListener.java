/*
 * Starts a payment check. It builds the activation link from the stored user id, the book key and
 * the device id, then runs a download task whose answer goes to PaymentResponseListener.
 */
package com.mimerex.components.library;

import android.view.View;

import com.welrivo.utils.db.SettingsStore;
import com.welrivo.utils.font.FontUtils;
import com.mimerex.download.BaseDownloadTask;

final class PaymentClickListener implements View.OnClickListener
{
	final PayInfoDialog dialog;

	PaymentClickListener(PayInfoDialog dialog)
	{
		this.dialog = dialog;
	}

	public final void onClick(View arg0)
	{
		SettingsStore settings = new SettingsStore(dialog.page);
		String userId = settings.getString("userID");
		String link = dialog.attrActiveLink + "&userId=" + userId + "&bookId=" + dialog.attrKey + "&did=" + FontUtils.getDeviceId(dialog.page);
		BaseDownloadTask task = new BaseDownloadTask(link, dialog.page, new PaymentResponseListener(this));
		// The task is prepared before it is started.
		task.prepare();
		task.start();
	}
}
