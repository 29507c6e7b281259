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

		// Cuts the first two characters on every tap, so repeated taps keep shortening tabKey. A
		// key shorter than two characters throws.
		adapter.page.tabKey = adapter.page.tabKey.substring(2);
		ReserveFlightFragment fragment = new ReserveFlightFragment(adapter.page, fragmentManager, adapter.page.fragmentStack,
				item, adapter.page.tabKey);
		// The fragment is added over the container, not swapped in, and is then pushed on
		// fragmentStack.
		fragmentTransaction.add(ViewIds.container, fragment).commit();
		adapter.page.fragmentStack.addElement(fragment);
	}
}
