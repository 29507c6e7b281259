/*
 * Holds named int constants whose literals all start with 0x7F10, read by other code as fixed
 * identifiers. With no methods or state, each value is copied into its callers at compile time.
 */
package com.welrivo;

public final class StyleResources
{
	/**
	 * Values run from 0x7F100003 to 0x7F10019A in no declared order. The
	 * TextAppearance_Compat_Notification names differ only by suffix, and each has its own value:
	 * for example, _Title is 0x7F100113 and _Title_Media is 0x7F100114.
	 */
	public static final int MenuFragmentStyle = 0x7F1000AD;
	public static final int PauseDialogAnimation = 0x7F1000AF;
	public static final int TextAppearance_Compat_Notification_Title = 0x7F100113;
	public static final int TextAppearance_Compat_Notification = 0x7F10010B;
	public static final int TextAppearance_Compat_Notification_Title_Media = 0x7F100114;
	public static final int AppBaseTheme = 0x7F100007;
	public static final int TextView_DefaultStyle = 0x7F100121;
	public static final int TextAppearance_Compat_Notification_Info = 0x7F10010C;
	public static final int TextView = 0x7F100120;
	public static final int TextAppearance_Compat_Notification_Media = 0x7F100110;
	public static final int TextAppearance_Compat_Notification_Line2 = 0x7F10010E;
	public static final int Widget_Support_CoordinatorLayout = 0x7F10019A;
	public static final int Widget_Compat_NotificationActionText = 0x7F100197;
	public static final int TextAppearance_Compat_Notification_Time = 0x7F100111;
	public static final int Widget_Compat_NotificationActionContainer = 0x7F100196;
	public static final int TextAppearance_Compat_Notification_Info_Media = 0x7F10010D;
	public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7F10010F;
	public static final int TextAppearance_Compat_Notification_Time_Media = 0x7F100112;
	public static final int AppTheme = 0x7F100008;
	public static final int AndroidImageSlider_Corner_Oval_Orange = 0x7F100003;
}
