/*
 * When the cancel view is tapped, the place list dialog closes without changing its selection or
 * calling its callback.
 */
package com.mimerex.components.travel.city;

import android.view.View;

final class PlaceListCancelListener implements View.OnClickListener {
	final PlaceListDialog dialog;

	PlaceListCancelListener(PlaceListDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.dismiss();
	}
}
