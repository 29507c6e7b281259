package com.welrivo.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands content to the apps that take it, through the system's share chooser.
 */
public final class ShareUtils {

	/**
	 * Offers the file at path to the apps that take a sent file, under the chooser title.
	 */
	public static void shareFile(Activity activity, String title, String path) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/zip");
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(intent, title));
	}
}
