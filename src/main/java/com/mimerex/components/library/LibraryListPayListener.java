package com.mimerex.components.library;

/**Occurs when payment finished*/
final class LibraryListPayListener implements CheckoutStepPage {
	final LibraryListItemClickListener parent;

	/**Creates new instance*/
	
	LibraryListPayListener(final LibraryListItemClickListener thiz) {
		super();
		parent = thiz;
	}

	/**
	 * Called whene PayInfoDialog finished.
	 * 
	 * @param dialog
	 *            Ended dialog
	 */
	@Override
	public final void onConfirm(final PayInfoDialog dialog) {
		// Downloads the item at the view's current position, which the click stored before the
		// dialog opened.
		dialog.dismiss();
		LibraryListView.startDownload(parent.view, parent.view.position);
	}
}
