package com.welrivo.utils.share;

import android.content.Context;

import com.welrivo.utils.message.MessageUtils;

/**
 * Hands a text or a link to other apps.
 */
public final class ShareUtils {

	private ShareUtils() {
	}

	/** Offers the text through the share chooser titled chooserTitle. */
	public static void shareText(Context context, String chooserTitle, String subject, String text) {
		MessageUtils.shareText(context, chooserTitle, subject, text);
	}

	/** Opens the link, e.g. an http(s) address in the browser. */
	public static void openLink(String link, Context context) {
		MessageUtils.openLink(link, context);
	}
}
