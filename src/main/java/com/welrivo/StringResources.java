/*
 * Holds named int constants whose literals all start with 0x7F0F, giving callers fixed identifiers
 * by name. The class has no methods or state, and the compiler copies each value into the code
 * that reads it.
 */
package com.welrivo;

public final class StringResources
{
	/**
	 * Values in this block range from 0x7F0F002C for action_settings to 0x7F0F0282 for yes and are
	 * not declared in order.
	 */
	public static final int plus = 0x7F0F01E9;
	public static final int minse = 0x7F0F0157;
	public static final int month = 0x7F0F015A;
	public static final int cancel = 0x7F0F0079;
	public static final int radio_off = 0x7F0F021B;
	public static final int empty_pdu = 0x7F0F00F3;
	public static final int new_pack_received = 0x7F0F01B4;
	public static final int send_sms = 0x7F0F024A;
	public static final int wait_response = 0x7F0F0277;
	public static final int service_not_exists = 0x7F0F0251;
	public static final int new_pack_received_force = 0x7F0F01B6;
	public static final int please_wait = 0x7F0F01E8;
	public static final int sp_wait_dialog = 0x7F0F025C;
	public static final int an_error = 0x7F0F0046;
	public static final int exit_message = 0x7F0F00FB;
	public static final int yes = 0x7F0F0282;
	public static final int no = 0x7F0F01B9;
	public static final int in_download = 0x7F0F0135;
	public static final int db_version_name = 0x7F0F00DD;
	public static final int wait_please = 0x7F0F0276;
	public static final int sent_message = 0x7F0F024B;
	public static final int action_settings = 0x7F0F002C;
	public static final int db_name = 0x7F0F00DB;
	public static final int app_name = 0x7F0F0049;

	public static final int status_bar_notification_info_overflow = 0x7F0F025F;

	/**
	 * This block is in ascending value order, from 0x7F0F0059 to 0x7F0F0281, unlike the fields
	 * above it.
	 */
	public static final int blackAndWhite = 0x7F0F0059;
	public static final int brightness = 0x7F0F005D;
	public static final int contrast = 0x7F0F00CD;
	public static final int crup = 0x7F0F00D5;
	/**
	 * Same name as IdResources.day but a different value, 0x7F0F00DA here against 0x7F0900EE
	 * there, so references need the class qualifier when both are imported statically.
	 */
	public static final int day = 0x7F0F00DA;
	public static final int decraseNoise = 0x7F0F00DE;
	public static final int double_exit = 0x7F0F00EA;
	public static final int error_in_pay = 0x7F0F00F6;
	public static final int gray = 0x7F0F0122;
	public static final int hello_world = 0x7F0F0124;
	public static final int new_pack_received_downloaded = 0x7F0F01B5;
	public static final int next = 0x7F0F01B7;
	public static final int ok = 0x7F0F01CC;
	public static final int openImage = 0x7F0F01CE;
	public static final int originalImage = 0x7F0F01D1;
	public static final int our_suggestion = 0x7F0F01D3;
	public static final int pay_is_ok = 0x7F0F01DB;
	public static final int rotate = 0x7F0F0230;
	public static final int timeInterval = 0x7F0F026A;
	public static final int year = 0x7F0F0281;
}
