package com.welrivo.utils.sms;

import android.content.Context;
import android.telephony.SmsManager;

/**
 * Sends a text message through the phone's SMS service.
 */
public final class SmsSender {

	/** Sends text to phone; a long text goes in parts. */
	public static void sendSms(String phone, String text, Context context) {
		SmsManager sms = SmsManager.getDefault();
		sms.sendMultipartTextMessage(phone, null, sms.divideMessage(text), null, null);
	}
}
