package com.mimerex.components.library;

/**	For go back in activity*/
final class LibraryBackRunnable implements Runnable {
	final GridLibrary library;

	/**Creates new instance*/
	
	LibraryBackRunnable(final GridLibrary thiz) {
		super();
		library = thiz;
	}

	/**when a runnable called this method is called*/
	@Override
	public final void run() {
		// Runs the activity's normal back navigation.
		library.activity.onBackPressed();
	}
}
