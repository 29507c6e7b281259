/*
 * Holds named int constants whose literals all start with 0x7F0C, read by other code in place of
 * the raw numbers. The class has no methods or state. Every field is a compile-time constant, so
 * the compiler copies its value into each reader, and a changed value reaches that code only after
 * it is recompiled.
 */
package com.welrivo;

public final class LayoutResources
{
	/**
	 * Values run from 0x7F0C001E for albume_pager to 0x7F0C00E3 for wheel_text_item, so all are
	 * positive ints and all can be used as switch case labels.
	 */
	public static final int notification_action = 0x7F0C008B;
	public static final int notification_action_tombstone = 0x7F0C008C;
	public static final int notification_media_action = 0x7F0C008D;
	public static final int notification_media_cancel_action = 0x7F0C008E;
	public static final int notification_template_big_media = 0x7F0C008F;
	public static final int notification_template_big_media_narrow = 0x7F0C0091;
	public static final int notification_template_custom_big = 0x7F0C0093;
	public static final int notification_template_icon_group = 0x7F0C0094;
	public static final int notification_template_lines_media = 0x7F0C0095;
	public static final int notification_template_media = 0x7F0C0096;
	public static final int notification_template_part_chronometer = 0x7F0C0098;
	public static final int notification_template_part_time = 0x7F0C0099;

	/**
	 * From here the fields are in no value order. The block above ascends from 0x7F0C008B to
	 * 0x7F0C0099, while this one mixes values from across the whole range.
	 */
	public static final int slider_layout = 0x7F0C00BF;
	public static final int render_type_text = 0x7F0C00AD;
	public static final int render_type_default = 0x7F0C00AC;
	public static final int msg_back = 0x7F0C008A;
	public static final int fullscreen_image_slider = 0x7F0C006B;
	public static final int date_time_wheel = 0x7F0C003E;
	public static final int time2_day = 0x7F0C00D8;
	public static final int wheel_text_item = 0x7F0C00E3;
	public static final int albume_pager = 0x7F0C001E;
	/**
	 * Shares its name with IdResources.snackbar but not its value, 0x7F0C00C0 here against
	 * 0x7F0902DA there.
	 */
	public static final int snackbar = 0x7F0C00C0;
	public static final int progress_dialog = 0x7F0C00A2;
	public static final int fragment_menu = 0x7F0C006A;
	/**
	 * This and the other notification_template names ending in _custom further down, valued
	 * 0x7F0C0090, 0x7F0C0092 and 0x7F0C0097, fall numerically between entries of the first block
	 * although they are declared apart from it.
	 */
	public static final int notification_template_big_media_custom = 0x7F0C0090;
	public static final int number_indicator_spinner = 0x7F0C009B;
	public static final int fullscreen_view = 0x7F0C006D;
	public static final int color_selector = 0x7F0C003A;
	public static final int notify_msg = 0x7F0C009A;
	public static final int layout_simple_adapter = 0x7F0C007D;
	public static final int notification_template_big_media_narrow_custom = 0x7F0C0092;
	public static final int dialog_file_explorer = 0x7F0C004D;
	public static final int dialog_call = 0x7F0C0046;
	public static final int image_animation_gallery = 0x7F0C0075;
	public static final int layout_listview = 0x7F0C007B;
	public static final int layout_dial = 0x7F0C007A;
	public static final int splash = 0x7F0C00C2;
	public static final int notification_template_media_custom = 0x7F0C0097;
	public static final int layout_content = 0x7F0C0079;
	public static final int dialog = 0x7F0C0041;
	public static final int dialog_file_explorer_row = 0x7F0C004E;
	public static final int custom_toast = 0x7F0C003D;
	public static final int dialog_date = 0x7F0C004A;
	public static final int dialog_wait_custom = 0x7F0C005D;
	public static final int dialog_date_layout = 0x7F0C004B;
	public static final int dialog_edit_text = 0x7F0C004C;
	public static final int dialog_confirm = 0x7F0C0047;
	public static final int dialog_message = 0x7F0C0050;
	public static final int layout_message = 0x7F0C007C;
	public static final int dialog_message2 = 0x7F0C0051;
	public static final int dialog_message_and_image = 0x7F0C0052;
	public static final int dialog_wait = 0x7F0C005C;
	public static final int dialog_progress0 = 0x7F0C0054;
}
