/*
 * Confirms a choice made in a PlaceListDialog by copying its selected name into the search
 * dialog's from field and closing the picker.
 */
package com.mimerex.components.travel.city;

import android.app.Dialog;

import com.welrivo.UI.widget.dialog.DialogCallback;

final class FromPlaceCallback implements DialogCallback {
	final FromButtonClickListener buttonListener;

	FromPlaceCallback(FromButtonClickListener buttonListener) {
		this.buttonListener = buttonListener;
	}

	
	@Override
	public final void onConfirm(Dialog d) {
		// Focus is off before setText and restored after it, so the text changes while the field
		// cannot be focused.
		buttonListener.dialog.fromField.setFocusable(false);
		buttonListener.dialog.fromField.setFocusableInTouchMode(false);
		buttonListener.dialog.fromField.setText(((PlaceListDialog)d).getSelected());
		buttonListener.dialog.fromField.setFocusable(true);
		buttonListener.dialog.fromField.setFocusableInTouchMode(true);
		d.dismiss();
	}
}
