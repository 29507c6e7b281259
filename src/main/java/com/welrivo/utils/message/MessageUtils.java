/*
 * Static helpers that show a MessageDialog, start other apps with ACTION_VIEW or with ACTION_SEND
 * through a chooser, and check a permission. None of them catch the exceptions startActivity can
 * throw, so callers receive those directly.
 */
package com.welrivo.utils.message;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;
import android.provider.MediaStore;

import com.welrivo.StringResources;
import com.welrivo.UI.widget.dialog.MessageDialog;

import java.io.FileNotFoundException;

/**
 * Messages to the user and hand-offs to other apps (browser, share sheet).
 */
public final class MessageUtils {

	// messages ===========================================
	/**
	 * Shows text in a MessageDialog whose OK button just closes it. The dialog has one title:
	 * header when it is non-empty, otherwise title.
	 */
	public static void showMessage(Context context, String title, String header, String text) {
		// For example, title "App" with header "" shows "App", while header "Update" shows
		// "Update".
		String dialogTitle = (header != null && header.length() > 0) ? header : title;
		new MessageDialog(context, text, dialogTitle, null).show();
	}

	/**
	 * Shows text under the app name.
	 */
	public static void showMessage(String text, Context context) {
		// Passing "" as the header makes the app name the dialog title.
		showMessage(context, context.getString(StringResources.app_name), "", text);
	}

	// links ==============================================
	/**
	 * Opens the link with ACTION_VIEW, e.g. an http(s) address in the browser.
	 */
	public static void openLink(String link, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
		// When no app can open the link, startActivity throws ActivityNotFoundException. From a
		// context that is not an Activity, the intent also needs FLAG_ACTIVITY_NEW_TASK.
		context.startActivity(intent);
	}

	public static void openUrl(String url, Context context) {
		openLink(url, context);
	}

	public static void open(String link, Context context) {
		openLink(link, context);
	}

	// sharing ============================================
	/**
	 * Offers the text to other apps through the share chooser titled chooserTitle.
	 */
	public static void shareText(Context context, String chooserTitle, String subject, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// Wrapping the intent in a chooser makes the user pick an app every time, even after
		// setting a default.
		context.startActivity(Intent.createChooser(intent, chooserTitle));
	}

	/**
	 * Offers the image file to other apps. A file:// Uri may not leave the app, so the image is
	 * first added to the media store and its content Uri is shared. Nothing is shared when the
	 * file cannot be added.
	 */
	public static void shareImage(Context context, String title, String imagePath) {
		String uri;
		try {
			// insertImage copies the file into the shared image collection and returns its content
			// Uri as a string, or null when the insert fails.
			uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), imagePath, title, null);
		} catch (FileNotFoundException e) {
			return;
		}
		if (uri == null)
			return;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, title);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(uri));
		context.startActivity(Intent.createChooser(intent, title));
	}

	// permissions ========================================
	/**
	 * True when this app holds the permission, e.g. Manifest.permission.SEND_SMS.
	 */
	public static boolean hasPermission(Context context, String permission) {
		// The check uses this process's own pid and uid, so the answer is about this app and not
		// about a caller.
		return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
	}
}
