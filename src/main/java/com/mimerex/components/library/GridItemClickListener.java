package com.mimerex.components.library;

import android.view.View;

/**Callback for click on listview item*/
final class GridItemClickListener implements View.OnClickListener {
	final GridLibrary library;
	/**
	 * The index is fixed when the listener is made and must still match the item in the grid when
	 * clicked.
	 */
	final int position;

	/**Creates new instance*/
	
	GridItemClickListener(final GridLibrary thiz, final int position) {
		super();
		library = thiz;
		this.position = position;
	}

	/**when user click an item*/
	@Override
	public final void onClick(View v) {
		GridLibrary.openItem(library, this.position);
	}

}
