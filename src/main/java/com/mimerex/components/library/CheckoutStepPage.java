package com.mimerex.components.library;

/**
 * Told by PayInfoDialog when the item may be downloaded: a free item's "get" button, or a priced
 * item whose purchase the server confirmed or whose payment gateway reported success.
 */
interface CheckoutStepPage {
	void onConfirm(PayInfoDialog dialog);
}
