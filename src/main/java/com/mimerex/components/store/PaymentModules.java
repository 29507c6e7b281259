package com.mimerex.components.store;

/** The store's payment modules that an order names: the module and the payment's name. */
final class PaymentModules {
	static final PaymentModules[] items = { new PaymentModules("zarinpalzg", "Zarinpal"), new PaymentModules("bankmellat", "Bank Mellat") };

	final String moduleName;
	final String paymentName;

	private PaymentModules(String moduleName, String paymentName) {
		this.moduleName = moduleName;
		this.paymentName = paymentName;
	}
}
