package com.mimerex.components.store;

/** Once the handling fee is known, the carriers are read (their prices add the fee). */
final class FormParseHandler implements Runnable {
	final ShippingConfigCallback parent;

	FormParseHandler(ShippingConfigCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.owner.reloadCarriers();
	}
}
