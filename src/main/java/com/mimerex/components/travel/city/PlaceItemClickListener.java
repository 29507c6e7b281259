/*
 * Handles a tap in a place list by storing the tapped entry's name on the dialog and then asking
 * the dialog's callback to confirm it.
 */
package com.mimerex.components.travel.city;

import android.view.View;
import android.widget.AdapterView;

import com.mimerex.style.ResourceUtils;

import org.json.JSONObject;

/** A tapped place becomes the selection and goes to the dialog's callback. */
final class PlaceItemClickListener implements AdapterView.OnItemClickListener {
	final PlaceListDialog dialog;

	PlaceItemClickListener(PlaceListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The position indexes dialog.places directly, and an entry with no name stores an empty
		// string instead of null.
		dialog.selected = ResourceUtils.getStringOr((JSONObject) dialog.places.elementAt(position), "name", "");
		dialog.callback.onConfirm(dialog);
	}
}
