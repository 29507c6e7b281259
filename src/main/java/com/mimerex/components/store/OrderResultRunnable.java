package com.mimerex.components.store;

import com.mimerex.StringIds;

/** Tells the user that the order was placed. */
final class OrderResultRunnable implements Runnable {
	final StorePayPreview preview;

	OrderResultRunnable(StorePayPreview preview) {
		this.preview = preview;
	}

	@Override
	public void run() {
		preview.activity1.showMessage(preview.activity1.getString(StringIds.msg_add_success).replace("???", String.valueOf(preview.cartId)));
	}
}
