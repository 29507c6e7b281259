package com.mimerex.components.library;

/** A callback after a button or checkout clicked*/
final class LibraryListPurchaseListener implements CheckoutStepPage {
	final LibraryListDownloadClickListener parent;
	final int position;

	/**Creates new instance*/
	
	LibraryListPurchaseListener(final LibraryListDownloadClickListener thiz, final int pos) {
		super();
		parent = thiz;
		position = pos;
	}

	/**
	 * Called whene PayInfoDialog finished.
	 * 
	 * @param dialog
	 *            Ended dialog
	 */
	@Override
	public final void onConfirm(final PayInfoDialog dialog) {
		dialog.dismiss();
		// Uses the index captured at creation, not the view's shared position, which a later click
		// may have changed.
		LibraryListView.startDownload(parent.view, position);
	}

}
