/*
 * Offers two ways to send an SMS: sendSms goes out directly through SmsManager, and
 * openSmsComposer only prepares the message for the user to send.
 */
package com.welrivo.utils.sms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.SmsManager;

/**
 * Sends a text message, or hands it to the user's messaging app.
 */
public final class SmsSender {

	private SmsSender() {
	}

	/**
	 * Sends text to number at once as one message. Needs the SEND_SMS permission.
	 */
	public static void sendSms(String number, String text, Context context) {
		SmsManager manager = SmsManager.getDefault();
		// With a null service centre the default one is used, and with no sent or delivery intents
		// nothing reports success or failure.
		manager.sendTextMessage(number, null, text, null, null);
	}

	/**
	 * Opens the messaging app with number and text filled in; the user sends it.
	 */
	public static void openSmsComposer(Context context, String number, String text) {
		// The smsto scheme addresses the number, and the sms_body extra fills in the text.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.putExtra("sms_body", text);
		context.startActivity(intent);
	}
}
