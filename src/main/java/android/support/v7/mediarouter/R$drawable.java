/*
 * Maps the mediarouter package's drawable resource names to int identifiers, one public static
 * final field each. Code passes these to Android APIs that load a drawable by ID, such as
 * Resources.getDrawable or ImageView.setImageResource. Fields with initializers are compile-time
 * constants that readers copy in when they are compiled. mr_group_collapse and mr_group_expand get
 * their values from the static block at the end instead, so reads of those two go through this
 * class at run time, and the first such read triggers its initialization.
 */
package android.support.v7.mediarouter;

/**
 * Declares no constructor, so Java supplies a public no-argument one, though every field is static
 * and an instance holds nothing. All fields, including the two blank finals, are in alphabetical
 * order of their full names, and their values rise with that order, from 0x7f080000 to 0x7f08019b.
 * Because the sort uses the whole name, ic_vol_type_speaker_group_dark and
 * ic_vol_type_speaker_group_light (0x7f080175, 0x7f080176) fall between ic_vol_type_speaker_dark
 * (0x7f080174) and ic_vol_type_speaker_light (0x7f080177), rather than each dark field sitting
 * next to its light one.
 */
public final class R$drawable {
	/**
	 * Has a constant initializer, so a reading class embeds 0x7f080000 at its own compile time and
	 * keeps that number until it is recompiled, even if the value here changes. Every field in
	 * this class except mr_group_collapse and mr_group_expand behaves this way.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080000;
	public static final int abc_action_bar_item_background_material = 0x7f080001;
	public static final int abc_btn_borderless_material = 0x7f080002;
	public static final int abc_btn_check_material = 0x7f080003;
	/**
	 * The suffixes 000 and 015 do not show up in the values. The two fields are 0x7f080004 and
	 * 0x7f080005, one apart, because no other name sorts between them.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080004;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080005;
	public static final int abc_btn_colored_material = 0x7f080006;
	public static final int abc_btn_default_mtrl_shape = 0x7f080007;
	public static final int abc_btn_radio_material = 0x7f080008;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080009;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000a;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000b;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000c;
	public static final int abc_cab_background_internal_bg = 0x7f08000d;
	public static final int abc_cab_background_top_material = 0x7f08000e;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f08000f;
	public static final int abc_control_background_material = 0x7f080010;
	public static final int abc_dialog_material_background = 0x7f080011;
	public static final int abc_edit_text_material = 0x7f080012;
	public static final int abc_ic_ab_back_material = 0x7f080013;
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080014;
	public static final int abc_ic_clear_material = 0x7f080015;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080016;
	public static final int abc_ic_go_search_api_material = 0x7f080017;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080018;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080019;
	public static final int abc_ic_menu_overflow_material = 0x7f08001a;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001b;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001c;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08001d;
	public static final int abc_ic_search_api_material = 0x7f08001e;
	public static final int abc_ic_star_black_16dp = 0x7f08001f;
	public static final int abc_ic_star_black_36dp = 0x7f080020;
	public static final int abc_ic_star_black_48dp = 0x7f080021;
	public static final int abc_ic_star_half_black_16dp = 0x7f080022;
	public static final int abc_ic_star_half_black_36dp = 0x7f080023;
	public static final int abc_ic_star_half_black_48dp = 0x7f080024;
	public static final int abc_ic_voice_search_api_material = 0x7f080025;
	public static final int abc_item_background_holo_dark = 0x7f080026;
	public static final int abc_item_background_holo_light = 0x7f080027;
	public static final int abc_list_divider_mtrl_alpha = 0x7f080028;
	public static final int abc_list_focused_holo = 0x7f080029;
	public static final int abc_list_longpressed_holo = 0x7f08002a;
	public static final int abc_list_pressed_holo_dark = 0x7f08002b;
	public static final int abc_list_pressed_holo_light = 0x7f08002c;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f08002d;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f08002e;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f08002f;
	public static final int abc_list_selector_disabled_holo_light = 0x7f080030;
	public static final int abc_list_selector_holo_dark = 0x7f080031;
	public static final int abc_list_selector_holo_light = 0x7f080032;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080033;
	public static final int abc_popup_background_mtrl_mult = 0x7f080034;
	public static final int abc_ratingbar_indicator_material = 0x7f080035;
	public static final int abc_ratingbar_material = 0x7f080036;
	public static final int abc_ratingbar_small_material = 0x7f080037;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080038;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080039;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003a;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003b;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f08003c;
	public static final int abc_seekbar_thumb_material = 0x7f08003d;
	public static final int abc_seekbar_tick_mark_material = 0x7f08003e;
	public static final int abc_seekbar_track_material = 0x7f08003f;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f080040;
	public static final int abc_spinner_textfield_background_material = 0x7f080041;
	public static final int abc_switch_thumb_material = 0x7f080042;
	public static final int abc_switch_track_mtrl_alpha = 0x7f080043;
	public static final int abc_tab_indicator_material = 0x7f080044;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f080045;
	public static final int abc_text_cursor_material = 0x7f080046;
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080047;
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f080048;
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080049;
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08004a;
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08004b;
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f08004c;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f08004d;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f08004e;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08004f;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080050;
	public static final int abc_textfield_search_material = 0x7f080051;
	public static final int abc_vector_test = 0x7f080052;
	/**
	 * After abc_vector_test at 0x7f080052, the next value is 0x7f0800e3, so the identifiers here
	 * are not one dense range. Code must name the field it wants rather than add an offset to
	 * another field's value.
	 */
	public static final int ic_audiotrack_dark = 0x7f0800e3;
	public static final int ic_audiotrack_light = 0x7f0800e4;
	public static final int ic_dialog_close_dark = 0x7f0800e5;
	public static final int ic_dialog_close_light = 0x7f0800e6;
	/**
	 * ic_group_collapse_00 through _15 are 16 fields with consecutive values, from 0x7f0800e8 to
	 * 0x7f0800f7 (0xe8 + 15 = 0xf7). This works because the zero-padded two-digit suffixes sort in
	 * the same order as their numbers; an unpadded suffix would put _10 before _2.
	 * ic_group_expand_00 through _15 follow at once, from 0x7f0800f8 to 0x7f080107.
	 */
	public static final int ic_group_collapse_00 = 0x7f0800e8;
	public static final int ic_group_collapse_01 = 0x7f0800e9;
	public static final int ic_group_collapse_02 = 0x7f0800ea;
	public static final int ic_group_collapse_03 = 0x7f0800eb;
	public static final int ic_group_collapse_04 = 0x7f0800ec;
	public static final int ic_group_collapse_05 = 0x7f0800ed;
	public static final int ic_group_collapse_06 = 0x7f0800ee;
	public static final int ic_group_collapse_07 = 0x7f0800ef;
	public static final int ic_group_collapse_08 = 0x7f0800f0;
	public static final int ic_group_collapse_09 = 0x7f0800f1;
	public static final int ic_group_collapse_10 = 0x7f0800f2;
	public static final int ic_group_collapse_11 = 0x7f0800f3;
	public static final int ic_group_collapse_12 = 0x7f0800f4;
	public static final int ic_group_collapse_13 = 0x7f0800f5;
	public static final int ic_group_collapse_14 = 0x7f0800f6;
	public static final int ic_group_collapse_15 = 0x7f0800f7;
	public static final int ic_group_expand_00 = 0x7f0800f8;
	public static final int ic_group_expand_01 = 0x7f0800f9;
	public static final int ic_group_expand_02 = 0x7f0800fa;
	public static final int ic_group_expand_03 = 0x7f0800fb;
	public static final int ic_group_expand_04 = 0x7f0800fc;
	public static final int ic_group_expand_05 = 0x7f0800fd;
	public static final int ic_group_expand_06 = 0x7f0800fe;
	public static final int ic_group_expand_07 = 0x7f0800ff;
	public static final int ic_group_expand_08 = 0x7f080100;
	public static final int ic_group_expand_09 = 0x7f080101;
	public static final int ic_group_expand_10 = 0x7f080102;
	public static final int ic_group_expand_11 = 0x7f080103;
	public static final int ic_group_expand_12 = 0x7f080104;
	public static final int ic_group_expand_13 = 0x7f080105;
	public static final int ic_group_expand_14 = 0x7f080106;
	public static final int ic_group_expand_15 = 0x7f080107;
	/**
	 * ic_media_pause and ic_media_play each have a _dark and a _light field, one value apart,
	 * running from 0x7f08010a to 0x7f08010d. Pause comes first because its name sorts before play.
	 */
	public static final int ic_media_pause_dark = 0x7f08010a;
	public static final int ic_media_pause_light = 0x7f08010b;
	public static final int ic_media_play_dark = 0x7f08010c;
	public static final int ic_media_play_light = 0x7f08010d;
	/**
	 * ic_mr_button_connected_00 to _22 give 23 numbered steps, each with a _dark and a _light
	 * field, for 46 fields in all. The dark field of step n is 0x7f08010e + 2n, and its light
	 * field is one more. For example, step 22 gives 0x7f08010e + 44 = 0x7f08013a for dark and
	 * 0x7f08013b for light.
	 */
	public static final int ic_mr_button_connected_00_dark = 0x7f08010e;
	public static final int ic_mr_button_connected_00_light = 0x7f08010f;
	public static final int ic_mr_button_connected_01_dark = 0x7f080110;
	public static final int ic_mr_button_connected_01_light = 0x7f080111;
	public static final int ic_mr_button_connected_02_dark = 0x7f080112;
	public static final int ic_mr_button_connected_02_light = 0x7f080113;
	public static final int ic_mr_button_connected_03_dark = 0x7f080114;
	public static final int ic_mr_button_connected_03_light = 0x7f080115;
	public static final int ic_mr_button_connected_04_dark = 0x7f080116;
	public static final int ic_mr_button_connected_04_light = 0x7f080117;
	public static final int ic_mr_button_connected_05_dark = 0x7f080118;
	public static final int ic_mr_button_connected_05_light = 0x7f080119;
	public static final int ic_mr_button_connected_06_dark = 0x7f08011a;
	public static final int ic_mr_button_connected_06_light = 0x7f08011b;
	public static final int ic_mr_button_connected_07_dark = 0x7f08011c;
	public static final int ic_mr_button_connected_07_light = 0x7f08011d;
	public static final int ic_mr_button_connected_08_dark = 0x7f08011e;
	public static final int ic_mr_button_connected_08_light = 0x7f08011f;
	public static final int ic_mr_button_connected_09_dark = 0x7f080120;
	public static final int ic_mr_button_connected_09_light = 0x7f080121;
	public static final int ic_mr_button_connected_10_dark = 0x7f080122;
	public static final int ic_mr_button_connected_10_light = 0x7f080123;
	public static final int ic_mr_button_connected_11_dark = 0x7f080124;
	public static final int ic_mr_button_connected_11_light = 0x7f080125;
	public static final int ic_mr_button_connected_12_dark = 0x7f080126;
	public static final int ic_mr_button_connected_12_light = 0x7f080127;
	public static final int ic_mr_button_connected_13_dark = 0x7f080128;
	public static final int ic_mr_button_connected_13_light = 0x7f080129;
	public static final int ic_mr_button_connected_14_dark = 0x7f08012a;
	public static final int ic_mr_button_connected_14_light = 0x7f08012b;
	public static final int ic_mr_button_connected_15_dark = 0x7f08012c;
	public static final int ic_mr_button_connected_15_light = 0x7f08012d;
	public static final int ic_mr_button_connected_16_dark = 0x7f08012e;
	public static final int ic_mr_button_connected_16_light = 0x7f08012f;
	public static final int ic_mr_button_connected_17_dark = 0x7f080130;
	public static final int ic_mr_button_connected_17_light = 0x7f080131;
	public static final int ic_mr_button_connected_18_dark = 0x7f080132;
	public static final int ic_mr_button_connected_18_light = 0x7f080133;
	public static final int ic_mr_button_connected_19_dark = 0x7f080134;
	public static final int ic_mr_button_connected_19_light = 0x7f080135;
	public static final int ic_mr_button_connected_20_dark = 0x7f080136;
	public static final int ic_mr_button_connected_20_light = 0x7f080137;
	public static final int ic_mr_button_connected_21_dark = 0x7f080138;
	public static final int ic_mr_button_connected_21_light = 0x7f080139;
	public static final int ic_mr_button_connected_22_dark = 0x7f08013a;
	public static final int ic_mr_button_connected_22_light = 0x7f08013b;
	/**
	 * The connecting run repeats the connected layout from a new base: 23 steps, dark at
	 * 0x7f08013c + 2n and light one higher. Step 22 works out to 0x7f08013c + 44 = 0x7f080168,
	 * which matches ic_mr_button_connecting_22_dark. It follows the connected run because
	 * "connected" sorts before "connecting".
	 */
	public static final int ic_mr_button_connecting_00_dark = 0x7f08013c;
	public static final int ic_mr_button_connecting_00_light = 0x7f08013d;
	public static final int ic_mr_button_connecting_01_dark = 0x7f08013e;
	public static final int ic_mr_button_connecting_01_light = 0x7f08013f;
	public static final int ic_mr_button_connecting_02_dark = 0x7f080140;
	public static final int ic_mr_button_connecting_02_light = 0x7f080141;
	public static final int ic_mr_button_connecting_03_dark = 0x7f080142;
	public static final int ic_mr_button_connecting_03_light = 0x7f080143;
	public static final int ic_mr_button_connecting_04_dark = 0x7f080144;
	public static final int ic_mr_button_connecting_04_light = 0x7f080145;
	public static final int ic_mr_button_connecting_05_dark = 0x7f080146;
	public static final int ic_mr_button_connecting_05_light = 0x7f080147;
	public static final int ic_mr_button_connecting_06_dark = 0x7f080148;
	public static final int ic_mr_button_connecting_06_light = 0x7f080149;
	public static final int ic_mr_button_connecting_07_dark = 0x7f08014a;
	public static final int ic_mr_button_connecting_07_light = 0x7f08014b;
	public static final int ic_mr_button_connecting_08_dark = 0x7f08014c;
	public static final int ic_mr_button_connecting_08_light = 0x7f08014d;
	public static final int ic_mr_button_connecting_09_dark = 0x7f08014e;
	public static final int ic_mr_button_connecting_09_light = 0x7f08014f;
	public static final int ic_mr_button_connecting_10_dark = 0x7f080150;
	public static final int ic_mr_button_connecting_10_light = 0x7f080151;
	public static final int ic_mr_button_connecting_11_dark = 0x7f080152;
	public static final int ic_mr_button_connecting_11_light = 0x7f080153;
	public static final int ic_mr_button_connecting_12_dark = 0x7f080154;
	public static final int ic_mr_button_connecting_12_light = 0x7f080155;
	public static final int ic_mr_button_connecting_13_dark = 0x7f080156;
	public static final int ic_mr_button_connecting_13_light = 0x7f080157;
	public static final int ic_mr_button_connecting_14_dark = 0x7f080158;
	public static final int ic_mr_button_connecting_14_light = 0x7f080159;
	public static final int ic_mr_button_connecting_15_dark = 0x7f08015a;
	public static final int ic_mr_button_connecting_15_light = 0x7f08015b;
	public static final int ic_mr_button_connecting_16_dark = 0x7f08015c;
	public static final int ic_mr_button_connecting_16_light = 0x7f08015d;
	public static final int ic_mr_button_connecting_17_dark = 0x7f08015e;
	public static final int ic_mr_button_connecting_17_light = 0x7f08015f;
	public static final int ic_mr_button_connecting_18_dark = 0x7f080160;
	public static final int ic_mr_button_connecting_18_light = 0x7f080161;
	public static final int ic_mr_button_connecting_19_dark = 0x7f080162;
	public static final int ic_mr_button_connecting_19_light = 0x7f080163;
	public static final int ic_mr_button_connecting_20_dark = 0x7f080164;
	public static final int ic_mr_button_connecting_20_light = 0x7f080165;
	public static final int ic_mr_button_connecting_21_dark = 0x7f080166;
	public static final int ic_mr_button_connecting_21_light = 0x7f080167;
	public static final int ic_mr_button_connecting_22_dark = 0x7f080168;
	public static final int ic_mr_button_connecting_22_light = 0x7f080169;
	/**
	 * disabled, disconnected and the single ic_mr_button_grey close the ic_mr_button_ run, from
	 * 0x7f08016a to 0x7f08016e. grey is the only ic_mr_button_ field without a _dark or _light
	 * form.
	 */
	public static final int ic_mr_button_disabled_dark = 0x7f08016a;
	public static final int ic_mr_button_disabled_light = 0x7f08016b;
	public static final int ic_mr_button_disconnected_dark = 0x7f08016c;
	public static final int ic_mr_button_disconnected_light = 0x7f08016d;
	public static final int ic_mr_button_grey = 0x7f08016e;
	/**
	 * The ic_vol_type_ fields run from 0x7f080174 to 0x7f080179, with the speaker group pair
	 * between the two plain speaker fields and the tv pair last.
	 */
	public static final int ic_vol_type_speaker_dark = 0x7f080174;
	public static final int ic_vol_type_speaker_group_dark = 0x7f080175;
	public static final int ic_vol_type_speaker_group_light = 0x7f080176;
	public static final int ic_vol_type_speaker_light = 0x7f080177;
	public static final int ic_vol_type_tv_dark = 0x7f080178;
	public static final int ic_vol_type_tv_light = 0x7f080179;
	/**
	 * The mr_ fields keep the dark and light pairing one value apart; for example,
	 * mr_button_connected_dark is 0x7f08017d and mr_button_connected_light is 0x7f08017e.
	 * mr_button_dark and mr_button_light come after the connecting pair because "connecting_"
	 * sorts before "dark".
	 */
	public static final int mr_button_connected_dark = 0x7f08017d;
	public static final int mr_button_connected_light = 0x7f08017e;
	public static final int mr_button_connecting_dark = 0x7f08017f;
	public static final int mr_button_connecting_light = 0x7f080180;
	public static final int mr_button_dark = 0x7f080181;
	public static final int mr_button_light = 0x7f080182;
	public static final int mr_dialog_close_dark = 0x7f080183;
	public static final int mr_dialog_close_light = 0x7f080184;
	public static final int mr_dialog_material_background_dark = 0x7f080185;
	public static final int mr_dialog_material_background_light = 0x7f080186;
	/**
	 * These two are blank finals, declared without a value and assigned exactly once in the static
	 * block, which Java requires for a static final with no initializer. Because they are not
	 * constant variables, callers do not inline them, and they cannot be case labels in a switch.
	 * Their names still sit in alphabetical place, between mr_dialog_material_background_light and
	 * mr_media_pause_dark.
	 */
	public static final int mr_group_collapse;
	public static final int mr_group_expand;
	/**
	 * Resumes at 0x7f080189, directly after the static-block values 0x7f080187 and 0x7f080188, so
	 * the rising order holds across both kinds of field.
	 */
	public static final int mr_media_pause_dark = 0x7f080189;
	public static final int mr_media_pause_light = 0x7f08018a;
	public static final int mr_media_play_dark = 0x7f08018b;
	public static final int mr_media_play_light = 0x7f08018c;
	public static final int mr_vol_type_audiotrack_dark = 0x7f08018d;
	public static final int mr_vol_type_audiotrack_light = 0x7f08018e;
	/**
	 * The notification_ fields run from 0x7f080190 to 0x7f08019a.
	 * notify_panel_notification_icon_bg closes the class at 0x7f08019b because "notification"
	 * sorts before "notify".
	 */
	public static final int notification_action_background = 0x7f080190;
	public static final int notification_bg = 0x7f080191;
	public static final int notification_bg_low = 0x7f080192;
	public static final int notification_bg_low_normal = 0x7f080193;
	public static final int notification_bg_low_pressed = 0x7f080194;
	public static final int notification_bg_normal = 0x7f080195;
	public static final int notification_bg_normal_pressed = 0x7f080196;
	public static final int notification_icon_background = 0x7f080197;
	public static final int notification_template_icon_bg = 0x7f080198;
	public static final int notification_template_icon_low_bg = 0x7f080199;
	public static final int notification_tile_bg = 0x7f08019a;
	public static final int notify_panel_notification_icon_bg = 0x7f08019b;

	static {
		// Runs once, when R$drawable is initialized, for example on the first read of either blank
		// final. The two values are adjacent, 0x7f080187 for collapse and 0x7f080188 for expand,
		// following the alphabetical order of the names.
		mr_group_collapse = 0x7f080187;
		mr_group_expand = 0x7f080188;
	}
}
