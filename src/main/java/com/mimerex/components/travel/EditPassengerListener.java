/*
 * Edits a passenger chosen by row: the row's index picks the passenger in the fragment's list, and
 * the form opens on it.
 */
package com.mimerex.components.travel;

import android.view.View;

import com.mimerex.components.travel.city.Passenger;

/** Opens the form on the passenger of the tapped row; the row index is the view's tag. */
final class EditPassengerListener implements View.OnClickListener {
	final PassengerAdapter adapter;

	EditPassengerListener(PassengerAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		// The tag must be an Integer set on the row's view; a view with no tag fails here when it
		// is unboxed.
		int position = (Integer) view.getTag();
		new PassengerInfoDialog(adapter.fragment.activity, adapter.fragment,
				(Passenger) adapter.fragment.passengers.get(position), position).show();
	}
}
