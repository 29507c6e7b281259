package com.mimerex.components.library;

import android.view.View;

/**On confirm click of a section download*/
final class LibraryListRetryClickListener implements View.OnClickListener {
	final LibraryListDownloadClickListener parent;
	final int position;

	/**Creates new instance*/
	
	LibraryListRetryClickListener(final LibraryListDownloadClickListener parent, final int pos) {
		super();
		this.parent = parent;
		this.position = pos;
	}

	/**Called when user click on a dialog button*/
	@Override
	public final void onClick(final View v) {
		// Downloads the section at the index captured when the confirm dialog was made.
		LibraryListView.startDownload(parent.view, position);
	}

}
