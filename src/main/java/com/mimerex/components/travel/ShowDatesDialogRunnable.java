/*
 * Opens the date list dialog with the received body and with the first page's activity, style,
 * agency id and key, plus the city values from DatesResponseHandler.
 */
package com.mimerex.components.travel;

final class ShowDatesDialogRunnable implements Runnable {
	final DatesResponseHandler parent;
	final String json;

	ShowDatesDialogRunnable(DatesResponseHandler parent, String json) {
		this.parent = parent;
		this.json = json;
	}

	@Override
	public final void run() {
		// The dialog passes these city values through the city directory's name-to-code lookup.
		new DateListDialog(parent.page.activity, json, parent.page.style, parent.fromCityCode,
				parent.toCityCode, parent.page.id, parent.page.key).show();
	}
}
