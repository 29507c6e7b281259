package com.mimerex.components.travel;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.mimerex.ViewIds;

import org.json.JSONObject;

final class ReserveClickListener implements View.OnClickListener {
	final FlightListAdapter adapter;
	final JSONObject item;

	ReserveClickListener(FlightListAdapter adapter, JSONObject item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		FragmentManager fragmentManager = adapter.page.getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

		// The reservation takes the key without its first two characters; the list's key stays as
		// it is for the next tap. A key shorter than two characters throws.
		ReserveFlightFragment fragment = new ReserveFlightFragment(adapter.page, fragmentManager, adapter.page.fragmentStack,
				item, adapter.page.tabKey.substring(2));
		// The fragment is added over the container, not swapped in, and is then pushed on
		// fragmentStack.
		fragmentTransaction.add(ViewIds.container, fragment).commit();
		adapter.page.fragmentStack.addElement(fragment);
	}
}
