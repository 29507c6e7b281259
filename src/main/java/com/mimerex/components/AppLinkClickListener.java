/*
 * Routes a tap on a list link by the tag text after "LNK:" is removed. .mp4 and .mp3 links open
 * Activity_VideoView with the link as the "link" extra, links containing "#" open the dialer, and
 * anything else goes to MessageUtils.open.
 */
package com.mimerex.components;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welrivo.utils.message.MessageUtils;

final class AppLinkClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	AppLinkClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		String link = view.getTag().toString().replace("LNK:", "");
		if (link.endsWith(".mp4") || link.endsWith(".mp3")) {
			Intent intent = new Intent(adapter.listView.firstPage,
					Activity_VideoView.class);
			intent.putExtra("link", link);
			adapter.listView.firstPage.startActivity(intent);
			return;
		}
		// The media check runs first, so "x#.mp3" plays instead of dialing. Example: tag
		// "LNK:*100#" becomes "*100#", then "*100%23", then the dial URI "tel:*100%23".
		if (link.indexOf("#") >= 0) {
			link = link.replace("#", Uri.encode("#"));
			Context context = adapter.listView.firstPage;
			String str = link;
			Intent intent = new Intent("android.intent.action.DIAL");
			intent.setData(Uri.parse("tel:" + str));
			context.startActivity(intent);
			return;
		}
		MessageUtils.open(link, adapter.listView.firstPage);
	}
}
