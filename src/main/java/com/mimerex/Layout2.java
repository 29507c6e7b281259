/*
 * Declares one named int constant per layout so other code can refer to a layout by name instead
 * of by a literal number. Every value shares the upper half 0x7f0c, and the lower halves run from
 * 0x0000 to 0x00e5, so the 230 constants fill that range with no gap and no repeat. Nothing here
 * holds state or runs logic. Each field is a static final int set from a literal, so the compiler
 * copies the value into every class that reads it, and a changed value reaches those callers only
 * after they are recompiled.
 */
package com.mimerex;

/** Layout resource IDs. */
public final class Layout2 {
    /**
     * The abc_ block takes the first 27 slots, 0x0000 through 0x001a, in declaration order. A new
     * entry given the number after its neighbour's would clash with a value further down, so check
     * a new number against the whole class and not just the line above it.
     */
    public static final int abc_action_bar_title_item=0x7f0c0000;
    public static final int abc_action_bar_up_container=0x7f0c0001;
    public static final int abc_action_bar_view_list_nav_layout=0x7f0c0002;
    public static final int abc_action_menu_item_layout=0x7f0c0003;
    public static final int abc_action_menu_layout=0x7f0c0004;
    public static final int abc_action_mode_bar=0x7f0c0005;
    public static final int abc_action_mode_close_item_material=0x7f0c0006;
    public static final int abc_activity_chooser_view=0x7f0c0007;
    public static final int abc_activity_chooser_view_list_item=0x7f0c0008;
    public static final int abc_alert_dialog_button_bar_material=0x7f0c0009;
    public static final int abc_alert_dialog_material=0x7f0c000a;
    public static final int abc_alert_dialog_title_material=0x7f0c000b;
    public static final int abc_dialog_title_material=0x7f0c000c;
    public static final int abc_expanded_menu_layout=0x7f0c000d;
    public static final int abc_list_menu_item_checkbox=0x7f0c000e;
    public static final int abc_list_menu_item_icon=0x7f0c000f;
    public static final int abc_list_menu_item_layout=0x7f0c0010;
    public static final int abc_list_menu_item_radio=0x7f0c0011;
    public static final int abc_popup_menu_header_item_layout=0x7f0c0012;
    public static final int abc_popup_menu_item_layout=0x7f0c0013;
    public static final int abc_screen_content_include=0x7f0c0014;
    public static final int abc_screen_simple=0x7f0c0015;
    public static final int abc_screen_simple_overlay_action_mode=0x7f0c0016;
    public static final int abc_screen_toolbar=0x7f0c0017;
    public static final int abc_search_dropdown_item_icons_2line=0x7f0c0018;
    public static final int abc_search_view=0x7f0c0019;
    public static final int abc_select_dialog_material=0x7f0c001a;

    /**
     * Declared ahead of accept_order but holding the later number, 0x001c against 0x001b, so
     * reading top to bottom does not give ascending values. Code that depends on numeric order,
     * such as a sorted lookup, must sort by value and not assume declaration order.
     */
    public static final int add_to_faq=0x7f0c001c;

    /**
     * Fills 0x001b, the slot skipped by the entry above, which keeps the range unbroken from
     * abc_select_dialog_material (0x001a) to airline_info (0x001d).
     */
    public static final int accept_order=0x7f0c001b;
    public static final int airline_info=0x7f0c001d;
    public static final int albume_pager=0x7f0c001e;
    public static final int ann_image_item=0x7f0c001f;
    public static final int ann_signin_layout=0x7f0c0020;
    public static final int ann_signup_layout=0x7f0c0021;
    public static final int announcement_add=0x7f0c0022;
    public static final int announcements_detail=0x7f0c0023;
    public static final int app_picker_list_item=0x7f0c0024;
    public static final int bad_window=0x7f0c0025;
    /**
     * Takes 0x0026, between bad_window (0x0025) and basket_listview (0x0027), so numbers follow
     * position here even where the names do not group together.
     */
    public static final int mimerex_webview_layout=0x7f0c0026;
    public static final int basket_listview=0x7f0c0027;
    public static final int basket_listview_item=0x7f0c0028;
    public static final int bmi_form=0x7f0c0029;
    public static final int book_download_item=0x7f0c002a;
    public static final int bookmark_picker_list_item=0x7f0c002b;
    public static final int capture=0x7f0c002c;
    /**
     * The cast_ constants run from 0x002d to 0x0032 in unbroken sequence. Removing one would leave
     * a hole in the range, which matters only to code that walks the values by count.
     */
    public static final int cast_expanded_controller_activity=0x7f0c002d;
    public static final int cast_help_text=0x7f0c002e;
    public static final int cast_intro_overlay=0x7f0c002f;
    public static final int cast_mini_controller=0x7f0c0030;
    public static final int cast_tracks_chooser_dialog_layout=0x7f0c0031;
    public static final int cast_tracks_chooser_dialog_row_layout=0x7f0c0032;
    public static final int charter123_detail_item_lay=0x7f0c0033;
    public static final int charter123_detail_lay=0x7f0c0034;
    public static final int charter123_lay=0x7f0c0035;
    public static final int charter123_lay_item=0x7f0c0036;
    public static final int charter123_weather_lay=0x7f0c0037;
    public static final int checkbox_right=0x7f0c0038;
    public static final int city_path_layout=0x7f0c0039;
    public static final int color_selector=0x7f0c003a;
    public static final int crop__activity_crop=0x7f0c003b;
    public static final int crop__layout_done_cancel=0x7f0c003c;
    public static final int custom_toast=0x7f0c003d;
    public static final int date_time_wheel=0x7f0c003e;
    public static final int delete_window=0x7f0c003f;

    /**
     * The count continues at 0x0040 after delete_window (0x003f) with no value skipped, so blank
     * lines only space out the source and carry no numbering meaning.
     */
    public static final int dgcode=0x7f0c0040;
    public static final int dialog=0x7f0c0041;
    /**
     * The dialog_ group spans 0x0041 to 0x005d, twenty-nine consecutive values, with
     * dialog_mimerex_message at 0x0042 between dialog and dialog_book_pay_info.
     */
    public static final int dialog_mimerex_message=0x7f0c0042;
    public static final int dialog_book_pay_info=0x7f0c0043;
    public static final int dialog_book_pay_webview=0x7f0c0044;
    public static final int dialog_buy_confirm=0x7f0c0045;
    public static final int dialog_call=0x7f0c0046;
    public static final int dialog_confirm=0x7f0c0047;
    public static final int dialog_confirm_license=0x7f0c0048;
    public static final int dialog_confirm_share=0x7f0c0049;
    public static final int dialog_date=0x7f0c004a;
    public static final int dialog_date_layout=0x7f0c004b;
    public static final int dialog_edit_text=0x7f0c004c;
    public static final int dialog_file_explorer=0x7f0c004d;
    public static final int dialog_file_explorer_row=0x7f0c004e;
    public static final int dialog_forget_password=0x7f0c004f;
    public static final int dialog_message=0x7f0c0050;
    public static final int dialog_message2=0x7f0c0051;
    public static final int dialog_message_and_image=0x7f0c0052;
    public static final int dialog_pay_webview=0x7f0c0053;
    public static final int dialog_progress0=0x7f0c0054;
    public static final int dialog_send_sms=0x7f0c0055;
    public static final int dialog_share_message=0x7f0c0056;
    public static final int dialog_travel_date_list=0x7f0c0057;
    public static final int dialog_travel_date_list_item=0x7f0c0058;
    public static final int dialog_travel_pay_list=0x7f0c0059;
    public static final int dialog_travel_pay_list_item=0x7f0c005a;
    public static final int dialog_travel_place_list=0x7f0c005b;
    public static final int dialog_wait=0x7f0c005c;
    public static final int dialog_wait_custom=0x7f0c005d;
    public static final int dress_up=0x7f0c005e;

    /**
     * The three entries set apart by blank lines, 0x005f, 0x0060 and 0x0061, still continue the
     * same count as their neighbours.
     */
    public static final int dress_up_game=0x7f0c005f;

    public static final int encode=0x7f0c0060;

    public static final int estelam_activity_main=0x7f0c0061;

    /**
     * The run from estelam_dialog_layout (0x0062) to number_indicator_spinner (0x009b) is 58
     * entries with no break. Inserting a constant anywhere in it with the next number in sequence
     * would clash with the entry that already holds that number. Appending a value above 0x00e5
     * avoids the clash.
     */
    public static final int estelam_dialog_layout=0x7f0c0062;
    public static final int favorite_layout=0x7f0c0063;
    public static final int flight_list_item=0x7f0c0064;
    public static final int flight_list_page=0x7f0c0065;
    public static final int force_form=0x7f0c0066;
    public static final int form=0x7f0c0067;
    public static final int fragment_main=0x7f0c0068;
    public static final int fragment_main_none_scrollview=0x7f0c0069;
    public static final int fragment_menu=0x7f0c006a;
    public static final int fullscreen_image_slider=0x7f0c006b;
    public static final int fullscreen_image_slideronline=0x7f0c006c;
    public static final int fullscreen_view=0x7f0c006d;
    public static final int gallerylist_item=0x7f0c006e;
    public static final int gallerylist_itemdetail=0x7f0c006f;
    public static final int grid_item=0x7f0c0070;
    public static final int grid_list_item=0x7f0c0071;
    public static final int grid_view=0x7f0c0072;
    public static final int help=0x7f0c0073;
    public static final int history_list_item=0x7f0c0074;
    public static final int image_animation_gallery=0x7f0c0075;
    public static final int lay_buy_charg=0x7f0c0076;
    public static final int lay_first_page_drticket=0x7f0c0077;
    public static final int lay_pay_bill=0x7f0c0078;
    public static final int layout_content=0x7f0c0079;
    public static final int layout_dial=0x7f0c007a;
    public static final int layout_listview=0x7f0c007b;
    public static final int layout_message=0x7f0c007c;
    public static final int layout_simple_adapter=0x7f0c007d;
    public static final int main=0x7f0c007e;
    public static final int map_lay=0x7f0c007f;
    public static final int master_drawer_list_item=0x7f0c0080;
    public static final int master_drawer_list_item_left=0x7f0c0081;
    public static final int menu_pager=0x7f0c0082;
    public static final int messages_item=0x7f0c0083;
    /**
     * The mr_ entries occupy 0x0084 to 0x0089.
     */
    public static final int mr_chooser_dialog=0x7f0c0084;
    public static final int mr_chooser_list_item=0x7f0c0085;
    public static final int mr_controller_material_dialog_b=0x7f0c0086;
    public static final int mr_controller_volume_item=0x7f0c0087;
    public static final int mr_playback_control=0x7f0c0088;
    public static final int mr_volume_control=0x7f0c0089;
    public static final int msg_back=0x7f0c008a;
    /**
     * The notification_ group is fifteen consecutive values, 0x008b to 0x0099.
     */
    public static final int notification_action=0x7f0c008b;
    public static final int notification_action_tombstone=0x7f0c008c;
    public static final int notification_media_action=0x7f0c008d;
    public static final int notification_media_cancel_action=0x7f0c008e;
    public static final int notification_template_big_media=0x7f0c008f;
    public static final int notification_template_big_media_custom=0x7f0c0090;
    public static final int notification_template_big_media_narrow=0x7f0c0091;
    public static final int notification_template_big_media_narrow_custom=0x7f0c0092;
    public static final int notification_template_custom_big=0x7f0c0093;
    public static final int notification_template_icon_group=0x7f0c0094;
    public static final int notification_template_lines_media=0x7f0c0095;
    public static final int notification_template_media=0x7f0c0096;
    public static final int notification_template_media_custom=0x7f0c0097;
    public static final int notification_template_part_chronometer=0x7f0c0098;
    public static final int notification_template_part_time=0x7f0c0099;
    public static final int notify_msg=0x7f0c009a;
    public static final int number_indicator_spinner=0x7f0c009b;

    /**
     * ok_window takes 0x009c, directly after number_indicator_spinner (0x009b).
     */
    public static final int ok_window=0x7f0c009c;

    public static final int passenger_info_dialog=0x7f0c009d;
    /**
     * The place_autocomplete_ entries take 0x009e to 0x00a1.
     */
    public static final int place_autocomplete_fragment=0x7f0c009e;
    public static final int place_autocomplete_item_powered_by_google=0x7f0c009f;
    public static final int place_autocomplete_item_prediction=0x7f0c00a0;
    public static final int place_autocomplete_progress=0x7f0c00a1;
    public static final int progress_dialog=0x7f0c00a2;

    /**
     * radio_right (0x00a3) comes just before the rahian_ entries, which run from 0x00a4 to 0x00ab.
     */
    public static final int radio_right=0x7f0c00a3;
    public static final int rahian_about=0x7f0c00a4;
    public static final int rahian_camera_page=0x7f0c00a5;
    public static final int rahian_gallery_layout=0x7f0c00a6;
    public static final int rahian_gallery_pager=0x7f0c00a7;
    public static final int rahian_image_layout=0x7f0c00a8;
    public static final int rahian_info=0x7f0c00a9;
    public static final int rahian_main=0x7f0c00aa;
    public static final int rahian_pager_item=0x7f0c00ab;
    /**
     * render_type_default and render_type_text hold adjacent values, 0x00ac and 0x00ad.
     */
    public static final int render_type_default=0x7f0c00ac;
    public static final int render_type_text=0x7f0c00ad;

    public static final int reserve_flight_dialog=0x7f0c00ae;
    public static final int reserve_flight_page=0x7f0c00af;
    public static final int rss_adapter_layout=0x7f0c00b0;
    public static final int rss_adapter_layout_en=0x7f0c00b1;
    public static final int rss_content_layout=0x7f0c00b2;
    public static final int rss_content_layout_en=0x7f0c00b3;
    public static final int rss_layout=0x7f0c00b4;
    public static final int search_book_contents=0x7f0c00b5;
    public static final int search_book_contents_header=0x7f0c00b6;
    public static final int search_book_contents_list_item=0x7f0c00b7;
    public static final int search_layout=0x7f0c00b8;
    public static final int select_dialog_item_material=0x7f0c00b9;
    public static final int select_dialog_multichoice_material=0x7f0c00ba;
    public static final int select_dialog_singlechoice_material=0x7f0c00bb;

    /**
     * This share is a layout value, 0x7f0c00bc. Menu2 also declares share, capture and encode with
     * different numbers, so callers must qualify these names by class to get the right value.
     */
    public static final int share=0x7f0c00bc;
    public static final int simple_spinner_dropdown_choice=0x7f0c00bd;
    public static final int simple_spinner_dropdown_item=0x7f0c00be;
    public static final int slider_layout=0x7f0c00bf;
    public static final int snackbar=0x7f0c00c0;
    /**
     * As with the earlier pair, splash (0x00c2) is declared before sortable_row_bookmark (0x00c1),
     * the second place where declaration order and numeric order disagree. Both values stay
     * unique, since snackbar holds 0x00c0 and store_address_edit holds 0x00c3.
     */
    public static final int splash=0x7f0c00c2;
    public static final int sortable_row_bookmark=0x7f0c00c1;
    /**
     * The store_ entries run from 0x00c3 to 0x00d4, eighteen values.
     */
    public static final int store_address_edit=0x7f0c00c3;
    public static final int store_address_list=0x7f0c00c4;
    public static final int store_basket_buttons=0x7f0c00c5;
    public static final int store_basket_item=0x7f0c00c6;
    public static final int store_carrier=0x7f0c00c7;
    public static final int store_carrier_item=0x7f0c00c8;
    public static final int store_detail=0x7f0c00c9;
    public static final int store_favorite_item=0x7f0c00ca;
    public static final int store_follow_item=0x7f0c00cb;
    public static final int store_item=0x7f0c00cc;
    public static final int store_item_simple=0x7f0c00cd;
    public static final int store_pay_preview=0x7f0c00ce;
    public static final int store_pay_preview_item=0x7f0c00cf;
    public static final int store_payment_pager=0x7f0c00d0;
    public static final int store_products_item=0x7f0c00d1;
    public static final int store_signin_layout=0x7f0c00d2;
    public static final int store_signup_layout=0x7f0c00d3;
    public static final int store_state=0x7f0c00d4;
    public static final int support_simple_spinner_dropdown_item=0x7f0c00d5;

    /**
     * The last block, 0x00d6 to 0x00e5, closes the range.
     */
    public static final int tab_indicator=0x7f0c00d6;
    public static final int take_a_photo_form=0x7f0c00d7;
    public static final int time2_day=0x7f0c00d8;
    public static final int travel_agency_first_page=0x7f0c00d9;
    public static final int travel_agency_lay=0x7f0c00da;
    public static final int travel_agency_passager_item=0x7f0c00db;
    public static final int travel_agency_payment_page=0x7f0c00dc;
    public static final int user_login_pager=0x7f0c00dd;
    public static final int user_setkey_layout=0x7f0c00de;
    public static final int user_settings_layout=0x7f0c00df;
    public static final int user_signin_layout=0x7f0c00e0;
    public static final int user_signup_layout=0x7f0c00e1;
    public static final int videoview_main=0x7f0c00e2;
    public static final int wheel_text_item=0x7f0c00e3;
    public static final int yahoo_weather_forecastinfo=0x7f0c00e4;
    /**
     * Holds the highest value in the class, 0x7f0c00e5. Every lower value down to 0x7f0c0000 is
     * already taken, so the next free number for a new constant is 0x7f0c00e6.
     */
    public static final int yahoo_weather_lay=0x7f0c00e5;
}
