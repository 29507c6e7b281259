/*
 * Holds int identifiers for the mediarouter package's dimension resources, one public static final
 * field per name. Code passes these to Android Resources lookups such as getDimension or
 * getDimensionPixelSize. Most fields are constant expressions, and the Java compiler copies their
 * values into every class that reads them. The six mr_ fields are instead assigned in the static
 * block at the end, so each read of them goes through this class at run time.
 */
package android.support.v7.mediarouter;

/**
 * Declares no constructor, so Java supplies a public no-argument one, although an instance would
 * hold no state because every field is static. The initialized fields are in alphabetical order of
 * name, and their values rise with that order, from 0x7f070000 to 0x7f0700b1. The six mr_ values,
 * 0x7f07009d to 0x7f0700a2, sort between hint_pressed_alpha_material_light at 0x7f070095 and
 * notification_action_icon_size at 0x7f0700a3, matching where their names would sort.
 */
public final class R$dimen {
	/**
	 * This field has a constant initializer, so a class that reads it gets 0x7f070000 embedded
	 * when that class is compiled. If the value here changes, readers keep the old number until
	 * they are recompiled. The same holds for every field through notification_top_pad_large_text.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f070000;
	public static final int abc_action_bar_content_inset_with_nav = 0x7f070001;
	public static final int abc_action_bar_default_height_material = 0x7f070002;
	public static final int abc_action_bar_default_padding_end_material = 0x7f070003;
	public static final int abc_action_bar_default_padding_start_material = 0x7f070004;
	public static final int abc_action_bar_elevation_material = 0x7f070005;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070006;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f070007;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f070008;
	public static final int abc_action_bar_progress_bar_size = 0x7f070009;
	public static final int abc_action_bar_stacked_max_height = 0x7f07000a;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f07000b;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07000c;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07000d;
	public static final int abc_action_button_min_height_material = 0x7f07000e;
	public static final int abc_action_button_min_width_material = 0x7f07000f;
	public static final int abc_action_button_min_width_overflow_material = 0x7f070010;
	public static final int abc_alert_dialog_button_bar_height = 0x7f070011;
	public static final int abc_button_inset_horizontal_material = 0x7f070012;
	public static final int abc_button_inset_vertical_material = 0x7f070013;
	public static final int abc_button_padding_horizontal_material = 0x7f070014;
	public static final int abc_button_padding_vertical_material = 0x7f070015;
	public static final int abc_cascading_menus_min_smallest_width = 0x7f070016;
	public static final int abc_config_prefDialogWidth = 0x7f070017;
	public static final int abc_control_corner_material = 0x7f070018;
	public static final int abc_control_inset_material = 0x7f070019;
	public static final int abc_control_padding_material = 0x7f07001a;
	public static final int abc_dialog_fixed_height_major = 0x7f07001b;
	public static final int abc_dialog_fixed_height_minor = 0x7f07001c;
	public static final int abc_dialog_fixed_width_major = 0x7f07001d;
	public static final int abc_dialog_fixed_width_minor = 0x7f07001e;
	public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f07001f;
	public static final int abc_dialog_list_padding_top_no_title = 0x7f070020;
	public static final int abc_dialog_min_width_major = 0x7f070021;
	public static final int abc_dialog_min_width_minor = 0x7f070022;
	public static final int abc_dialog_padding_material = 0x7f070023;
	public static final int abc_dialog_padding_top_material = 0x7f070024;
	public static final int abc_dialog_title_divider_material = 0x7f070025;
	/**
	 * The _dark and _light forms are one value apart, 0x7f070026 and 0x7f070027, because the light
	 * name sorts directly after the dark one. The unprefixed disabled_, highlight_ and hint_
	 * entries below pair the same way.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f070026;
	public static final int abc_disabled_alpha_material_light = 0x7f070027;
	public static final int abc_dropdownitem_icon_width = 0x7f070028;
	public static final int abc_dropdownitem_text_padding_left = 0x7f070029;
	public static final int abc_dropdownitem_text_padding_right = 0x7f07002a;
	public static final int abc_edit_text_inset_bottom_material = 0x7f07002b;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f07002c;
	public static final int abc_edit_text_inset_top_material = 0x7f07002d;
	public static final int abc_floating_window_z = 0x7f07002e;
	public static final int abc_list_item_padding_horizontal_material = 0x7f07002f;
	public static final int abc_panel_menu_list_width = 0x7f070030;
	public static final int abc_progress_bar_height_material = 0x7f070031;
	public static final int abc_search_view_preferred_height = 0x7f070032;
	public static final int abc_search_view_preferred_width = 0x7f070033;
	public static final int abc_seekbar_track_background_height_material = 0x7f070034;
	public static final int abc_seekbar_track_progress_height_material = 0x7f070035;
	public static final int abc_select_dialog_padding_start_material = 0x7f070036;
	public static final int abc_switch_padding = 0x7f070037;
	public static final int abc_text_size_body_1_material = 0x7f070038;
	public static final int abc_text_size_body_2_material = 0x7f070039;
	public static final int abc_text_size_button_material = 0x7f07003a;
	public static final int abc_text_size_caption_material = 0x7f07003b;
	public static final int abc_text_size_display_1_material = 0x7f07003c;
	public static final int abc_text_size_display_2_material = 0x7f07003d;
	public static final int abc_text_size_display_3_material = 0x7f07003e;
	public static final int abc_text_size_display_4_material = 0x7f07003f;
	public static final int abc_text_size_headline_material = 0x7f070040;
	public static final int abc_text_size_large_material = 0x7f070041;
	public static final int abc_text_size_medium_material = 0x7f070042;
	public static final int abc_text_size_menu_header_material = 0x7f070043;
	public static final int abc_text_size_menu_material = 0x7f070044;
	public static final int abc_text_size_small_material = 0x7f070045;
	public static final int abc_text_size_subhead_material = 0x7f070046;
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f070047;
	public static final int abc_text_size_title_material = 0x7f070048;
	public static final int abc_text_size_title_material_toolbar = 0x7f070049;
	/**
	 * The abc_ entries stop at 0x7f070049, and this field starts at 0x7f07008a, so the values in
	 * this class do not form one unbroken range. A lookup has to go through the named field rather
	 * than an offset from another field.
	 */
	public static final int disabled_alpha_material_dark = 0x7f07008a;
	public static final int disabled_alpha_material_light = 0x7f07008b;
	public static final int highlight_alpha_material_colored = 0x7f07008f;
	public static final int highlight_alpha_material_dark = 0x7f070090;
	public static final int highlight_alpha_material_light = 0x7f070091;
	public static final int hint_alpha_material_dark = 0x7f070092;
	public static final int hint_alpha_material_light = 0x7f070093;
	public static final int hint_pressed_alpha_material_dark = 0x7f070094;
	public static final int hint_pressed_alpha_material_light = 0x7f070095;
	public static final int notification_action_icon_size = 0x7f0700a3;
	public static final int notification_action_text_size = 0x7f0700a4;
	public static final int notification_big_circle_margin = 0x7f0700a5;
	public static final int notification_content_margin_start = 0x7f0700a6;
	public static final int notification_large_icon_height = 0x7f0700a7;
	public static final int notification_large_icon_width = 0x7f0700a8;
	public static final int notification_main_column_padding_top = 0x7f0700a9;
	public static final int notification_media_narrow_margin = 0x7f0700aa;
	public static final int notification_right_icon_size = 0x7f0700ab;
	public static final int notification_right_side_padding_top = 0x7f0700ac;
	public static final int notification_small_icon_background_padding = 0x7f0700ad;
	public static final int notification_small_icon_size_as_large = 0x7f0700ae;
	public static final int notification_subtext_size = 0x7f0700af;
	public static final int notification_top_pad = 0x7f0700b0;
	public static final int notification_top_pad_large_text = 0x7f0700b1;
	/**
	 * These six are blank finals: they are declared without a value, and Java requires the static
	 * block to assign each exactly once, or compilation fails. Because they are not constant
	 * variables, callers do not inline their values. They also cannot serve as case labels in a
	 * switch or as annotation element values.
	 */
	public static final int mr_controller_volume_group_list_item_height;
	public static final int mr_controller_volume_group_list_item_icon_size;
	public static final int mr_controller_volume_group_list_max_height;
	public static final int mr_controller_volume_group_list_padding_top;
	public static final int mr_dialog_fixed_width_major;
	public static final int mr_dialog_fixed_width_minor;

	static {
		// Runs once, when R$dimen is initialized, for example on the first read of any of the six
		// blank finals. The assigned values 0x7f07009d through 0x7f0700a2 are consecutive and
		// follow the declaration order of the six fields.
		mr_controller_volume_group_list_item_height = 0x7f07009d;
		mr_controller_volume_group_list_item_icon_size = 0x7f07009e;
		mr_controller_volume_group_list_max_height = 0x7f07009f;
		mr_controller_volume_group_list_padding_top = 0x7f0700a0;
		mr_dialog_fixed_width_major = 0x7f0700a1;
		mr_dialog_fixed_width_minor = 0x7f0700a2;
	}
}
