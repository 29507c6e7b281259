/*
 * Counterpart of FromPlaceCallback for the destination. It copies the picker's selected name into
 * the search dialog's to field, reached through the task, its lookup callback and the button
 * listener, then closes the picker.
 */
package com.mimerex.components.travel.city;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class ToPlaceCallback implements DialogCallback {
	final ShowPlaceListTask task;

	ToPlaceCallback(ShowPlaceListTask task) {
		this.task = task;
	}

	
	@Override
	public final void onConfirm(Dialog d) {
		// Focus is off while the text is set and back on afterwards, in the same order as for the
		// from field.
		task.callback.toButtonListener.dialog.toField.setFocusable(false);
		task.callback.toButtonListener.dialog.toField.setFocusableInTouchMode(false);
		task.callback.toButtonListener.dialog.toField.setText(((PlaceListDialog)d).getSelected());
		task.callback.toButtonListener.dialog.toField.setFocusable(true);
		task.callback.toButtonListener.dialog.toField.setFocusableInTouchMode(true);
		d.dismiss();
	}
}
