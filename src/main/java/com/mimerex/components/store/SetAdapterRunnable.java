/*
 * Posted by CategoriesCallback so that the list's grid receives its adapter on the UI thread after
 * items has been set.
 */
package com.mimerex.components.store;

final class SetAdapterRunnable implements Runnable {

	final CategoriesCallback 		callback;
	
	SetAdapterRunnable(CategoriesCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.list.grid.setAdapter(callback.list.adapter);
	}
}
