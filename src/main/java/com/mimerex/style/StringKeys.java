/*
 * Holds string constants used elsewhere as keys. The fields are public and static but not final,
 * so any code can reassign them. notificationMessageKey is set in a static block, which runs once
 * when the class is initialized.
 */
package com.mimerex.style;

public final class StringKeys {
	public static String shareAsBluetoothKey = "shareAsBluetooth";
	public static String animationKey = "animation";
	public static String animationNameKey = "animationName";
	public static String spaceKey = "space";
	public static String durationKey = "duration";
	public static String fadeInLeftKey  = "fadeInLeft";
	public static String fadeInBottomKey  = "fadeInBottom";
	public static String fadeInKey = "fadeIn";
	public static String shakeLeftRightKey = "shakeLeftRight";
	public static String shakeTopDownKey = "shakeTopDown";
	public static String payBillKey  = "pay_bill";
	public static String payToKhedmatKey =  "pay_to_khedmat";
	public static String adsLinkKey = "adsLink";
	public static String policeFineKey  = "police_fine";
	public static String negativePointKey = "negative_point";
	public static String notificationMessageKey;
	static {
		notificationMessageKey = "notificationMessage";
	}
}
