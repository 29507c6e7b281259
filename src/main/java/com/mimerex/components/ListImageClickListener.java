package com.mimerex.components;

import android.content.Intent;
import android.view.View;

/**
 * Opens FullScreenImageView with the image URL from the view tag as the fileName extra.
 */
final class ListImageClickListener implements View.OnClickListener {
	final AppListAdapter adapter;

	ListImageClickListener(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(adapter.listView.firstPage, FullScreenImageView.class);
		intent.putExtra("fileName", view.getTag().toString());
		adapter.listView.firstPage.startActivity(intent);
	}
}
