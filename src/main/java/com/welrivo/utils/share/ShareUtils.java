package com.welrivo.utils.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.welrivo.utils.message.MessageUtils;

import java.io.File;

/**
 * Hands a text, a link or a file to other apps.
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

	/**
	 * Offers the file at path to the apps that take a sent file, under the chooser title.
	 */
	public static void shareFile(Activity activity, String title, String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/zip");
		// A file: address may not leave the app; the provider named in the manifest serves it.
		intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(activity, activity.getPackageName() + ".files", new File(path)));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
