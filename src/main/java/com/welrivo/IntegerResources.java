/*
 * Holds four named int constants whose literals all start with 0x7F0A, read by callers as fixed
 * identifiers.
 */
package com.welrivo;

public final class IntegerResources
{
	public static final int cancel_button_image_alpha = 0x7F0A0002;
	public static final int status_bar_notification_info_maxnum = 0x7F0A0010;

	public static final int default_fiv_rotations = 0x7F0A0007;
	public static final int default_fiv_duration = 0x7F0A0006;
}
