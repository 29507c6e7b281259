package com.mimerex;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default one, but an instance would carry no instance fields; every use goes through the static
 * names. Because each field is a constant expression, the fields can appear as switch case labels.
 * A switch that listed two of them with the same value would fail to compile.
 */
public final class StringIds {
    /**
     * Start of the first ascending run. Its lowest value, 2131689472, is also the smallest in the
     * class. The highest value in the class, 2131690114 on the last line, is only 642 above it, so
     * every constant sits in that narrow band.
     */
    public static final int CHECK_ACTIVE_USER = 2131689472;
    /**
     * The capitalised first letter only affects how the field is named. It is a public static
     * final int like every other entry. Java names are case-sensitive, so a reference must match
     * this spelling exactly.
     */
    public static final int UseSectionCount = 2131689479;
    /**
     * The gap between addInfo (2131689517) and add_to_favorite_success (2131689522) is filled by
     * the second run. addPassenger, add_address, add_image and add_to_basket take 2131689518 to
     * 2131689521, so neighbouring lines here are not neighbouring numbers.
     */
    public static final int addInfo = 2131689517;
    public static final int add_to_favorite_success = 2131689522;
    /**
     * address and address2 are consecutive at 2131689523 and 2131689524. The next two values,
     * addressLabel (2131689525) and address_define (2131689526), sit in the second run before
     * ads_url resumes at 2131689527. Code that steps from one constant to another by adding 1
     * depends on these exact numbers.
     */
    public static final int address = 2131689523;
    public static final int address2 = 2131689524;
    public static final int ads_url = 2131689527;
    public static final int ads_url_top = 2131689528;
    public static final int air_number = 2131689532;
    public static final int airplan = 2131689534;
    public static final int airport_place = 2131689535;
    /**
     * an_error is 2131689542 and app_name is 2131689545. The values 2131689543 and 2131689544
     * belong to animation_imagegallery and ann_cat further down, so a new entry cannot safely take
     * a number just because this run skips it.
     */
    public static final int an_error = 2131689542;
    public static final int app_name = 2131689545;
    public static final int atmosphere_visibility = 2131689551;
    /**
     * The button_ entries here run 2131689568 to 2131689590. Four values inside that span
     * (2131689581, 2131689582, 2131689585, 2131689586) are the button_share_app,
     * button_share_bookmark, button_share_clipboard and button_share_contact fields in the second
     * run.
     */
    public static final int button_add_calendar = 2131689568;
    public static final int button_add_contact = 2131689569;
    public static final int button_book_search = 2131689570;
    /**
     * button_cancel (2131689571) and cancel (2131689593) are separate constants with different
     * values. Both are plain int, so the compiler cannot tell which one a caller meant; using the
     * wrong name passes a different number without any error.
     */
    public static final int button_cancel = 2131689571;
    public static final int button_custom_product_search = 2131689572;
    public static final int button_dial = 2131689573;
    public static final int button_email = 2131689574;
    public static final int button_get_directions = 2131689575;
    public static final int button_mms = 2131689576;
    /**
     * button_ok holds 2131689577, while ok in the second run holds 2131689932. As with the cancel
     * pair, similar names do not share a value.
     */
    public static final int button_ok = 2131689577;
    public static final int button_open_browser = 2131689578;
    public static final int button_product_search = 2131689579;
    public static final int button_search_book_contents = 2131689580;
    public static final int button_share_by_email = 2131689583;
    public static final int button_share_by_sms = 2131689584;
    public static final int button_show_map = 2131689587;
    public static final int button_sms = 2131689588;
    public static final int button_web_search = 2131689589;
    public static final int button_wifi = 2131689590;
    /**
     * cancel (2131689593) is followed here by city at 2131689641. The 47 values in between belong
     * to the second run, mostly the cast_ group from 2131689599 to 2131689637 plus buy,
     * calculateBMI, captcha, change_address, change_password and child.
     */
    public static final int cancel = 2131689593;
    public static final int city = 2131689641;
    public static final int company = 2131689662;
    public static final int confirm_delete = 2131689664;
    public static final int confirm_will_close_pay = 2131689666;
    public static final int contents_contact = 2131689669;
    public static final int contents_email = 2131689670;
    public static final int contents_location = 2131689671;
    public static final int contents_phone = 2131689672;
    public static final int contents_sms = 2131689673;
    public static final int contents_text = 2131689674;
    /**
     * continute is spelled this way in the code and must be referenced exactly so. Its value,
     * 2131689675, is one below continute_pay (2131689676) in the second run.
     */
    public static final int continute = 2131689675;
    public static final int count = 2131689678;
    /**
     * crop__saving and crop__wait use a double underscore. They are 2131689683 and 2131689684,
     * directly after crop__cancel, crop__done and crop__pick_error (2131689680 to 2131689682) from
     * the second run.
     */
    public static final int crop__saving = 2131689683;
    public static final int crop__wait = 2131689684;
    public static final int date = 2131689687;
    public static final int default_country_id = 2131689695;
    /**
     * Three delete-related names alternate between the runs. delete is 2131689697 here, deleteForm
     * is 2131689698 in the second run, and delete_all is 2131689699 back here.
     */
    public static final int delete = 2131689697;
    public static final int delete_all = 2131689699;
    public static final int delete_favorite_success = 2131689700;
    public static final int destination = 2131689704;
    public static final int destination_weather = 2131689705;
    public static final int drawer_close = 2131689707;
    public static final int drawer_open = 2131689708;
    public static final int ed = 2131689709;
    public static final int email_or_phone = 2131689714;
    public static final int end = 2131689716;
    /**
     * error_recieving_data keeps this spelling. A reference with a different spelling names no
     * field and will not compile.
     */
    public static final int error_recieving_data = 2131689719;
    public static final int fillInfo = 2131689729;
    public static final int fill_form_please = 2131689730;
    public static final int finalization_buy = 2131689731;
    public static final int find_next_preCount = 2131689732;
    /**
     * gcm_register_url (2131689750) lies inside the span of the other gcm_ fields, which run from
     * 2131689745 to 2131689753 in the second run. Its value is an int and no URL text is stored in
     * this class.
     */
    public static final int gcm_register_url = 2131689750;
    public static final int get = 2131689755;
    /**
     * The history_ fields are split between the runs. history_clear_one_history_text is
     * 2131689769, history_clear_text (second run) is 2131689770, and history_email_title resumes
     * here at 2131689771.
     */
    public static final int history_clear_one_history_text = 2131689769;
    public static final int history_email_title = 2131689771;
    public static final int history_empty = 2131689772;
    public static final int history_empty_detail = 2131689773;
    public static final int humidity = 2131689776;
    public static final int id_country = 2131689778;
    public static final int id_state = 2131689779;
    public static final int in_download_file = 2131689782;
    public static final int in_download_file_sound = 2131689783;
    public static final int in_load_video = 2131689784;
    public static final int in_loading_file = 2131689785;
    public static final int internet_error = 2131689790;
    public static final int k1 = 2131689793;
    public static final int last_read_not_saved = 2131689796;
    public static final int last_read_saved = 2131689797;
    public static final int library_use_code = 2131689798;
    public static final int maket = 2131689801;
    public static final int max_grade = 2131689803;
    public static final int menu_encode_mecard = 2131689804;
    public static final int menu_encode_vcard = 2131689805;
    public static final int min_grade = 2131689813;
    public static final int minimum_search_message = 2131689814;
    public static final int mobileLabel = 2131689816;
    public static final int more_share_text = 2131689820;
    public static final int msg_active_after_time = 2131689841;
    public static final int msg_add_success = 2131689843;
    public static final int msg_add_to_basket = 2131689844;
    public static final int msg_add_to_count = 2131689845;
    public static final int msg_ask_download = 2131689846;
    public static final int msg_ask_for_add = 2131689847;
    public static final int msg_ask_question = 2131689848;
    public static final int msg_befor_pay = 2131689850;
    public static final int msg_bulk_mode_scanned = 2131689851;
    public static final int msg_buy = 2131689852;
    public static final int msg_camera_framework_bug = 2131689853;
    public static final int msg_carrier = 2131689854;
    public static final int msg_carrier_type = 2131689855;
    public static final int msg_confirm_section_download = 2131689856;
    public static final int msg_default_mms_subject = 2131689859;
    public static final int msg_default_status = 2131689860;
    public static final int msg_email_exits = 2131689863;
    public static final int msg_empty_store_favorite = 2131689864;
    public static final int msg_encode_contents_failed = 2131689865;
    public static final int msg_error = 2131689866;
    public static final int msg_exit_ask = 2131689867;
    public static final int msg_fail = 2131689868;
    public static final int msg_fill_exam = 2131689869;
    public static final int msg_get_success = 2131689870;
    public static final int msg_google_books = 2131689871;
    public static final int msg_google_product = 2131689872;
    public static final int msg_insert_organization_code = 2131689873;
    public static final int msg_intent_failed = 2131689874;
    public static final int msg_invalid_login = 2131689875;
    public static final int msg_invalid_value = 2131689876;
    public static final int msg_maximum_fail = 2131689877;
    public static final int msg_no_basket_item = 2131689878;
    public static final int msg_nopass_exam = 2131689879;
    public static final int msg_notlogined = 2131689880;
    /**
     * msg_pass_exam is 2131689881. The next value, 2131689882, is msg_pass_exam_last in the second
     * run, and msg_pay_as_sms continues here at 2131689883.
     */
    public static final int msg_pass_exam = 2131689881;
    public static final int msg_pay_as_sms = 2131689883;
    public static final int msg_please_read = 2131689884;
    public static final int msg_post_type = 2131689885;
    public static final int msg_redirect = 2131689886;
    public static final int msg_retype_password = 2131689888;
    public static final int msg_sbc_book_not_searchable = 2131689889;
    public static final int msg_sbc_failed = 2131689890;
    public static final int msg_sbc_no_page_returned = 2131689891;
    public static final int msg_sbc_page = 2131689892;
    public static final int msg_sbc_results = 2131689893;
    public static final int msg_sbc_searching_book = 2131689894;
    public static final int msg_sbc_snippet_unavailable = 2131689895;
    public static final int msg_share = 2131689897;
    public static final int msg_sure = 2131689900;
    public static final int msg_test_notification = 2131689901;
    public static final int msg_timeout = 2131689902;
    public static final int msg_unmount_usb = 2131689903;
    public static final int night_notify = 2131689912;
    public static final int no_announcement = 2131689914;
    public static final int no_find = 2131689915;
    public static final int no_message = 2131689917;
    public static final int no_orders = 2131689918;
    public static final int no_sign_up_msg = 2131689919;
    public static final int ok_pay = 2131689933;
    public static final int order = 2131689935;
    public static final int order_code = 2131689936;
    public static final int page_animation_name = 2131689940;
    public static final int phone = 2131689955;
    public static final int please_select = 2131689959;
    /**
     * please_wait (2131689960) and wait_please (2131690102, in the second run) have the same words
     * in reverse order but different values. A caller must pick the one it means, since the
     * compiler accepts either.
     */
    public static final int please_wait = 2131689960;
    public static final int post_address = 2131689962;
    public static final int postcode = 2131689965;
    public static final int pre_code = 2131689966;
    /**
     * presta_forget_pass is 2131690008, far above pre_code's 2131689966 on the line before. Every
     * value from 2131689967 to 2131690007 is one of the preferences_ fields in the second run.
     */
    public static final int presta_forget_pass = 2131690008;
    public static final int registerDone = 2131690015;
    /**
     * The result_ fields occupy the consecutive values 2131690017 to 2131690027, so within this
     * group a line-by-line step of 1 matches the numbers.
     */
    public static final int result_address_book = 2131690017;
    public static final int result_calendar = 2131690018;
    public static final int result_email_address = 2131690019;
    public static final int result_geo = 2131690020;
    public static final int result_isbn = 2131690021;
    public static final int result_product = 2131690022;
    public static final int result_sms = 2131690023;
    public static final int result_tel = 2131690024;
    public static final int result_text = 2131690025;
    public static final int result_uri = 2131690026;
    public static final int result_wifi = 2131690027;
    /**
     * rial is 2131690028 and save is 2131690043. rotate, rssDate, rssTime, rt_enable and the
     * s-numbered fields of the second run fill most of the gap. The values 2131690029 to
     * 2131690031 and 2131690036 appear in neither run.
     */
    public static final int rial = 2131690028;
    /**
     * save (2131690043), save_continue (2131690044, second run) and save_success (2131690045) are
     * consecutive but belong to separate declarations. Nothing links them beyond their current
     * numbers.
     */
    public static final int save = 2131690043;
    public static final int save_success = 2131690045;
    public static final int sbc_name = 2131690046;
    public static final int search = 2131690047;
    public static final int select = 2131690051;
    public static final int share = 2131690067;
    public static final int share_message = 2131690068;
    public static final int show_result = 2131690070;
    public static final int skip_login = 2131690074;
    public static final int splash_file = 2131690077;
    public static final int start_animation_name = 2131690078;
    public static final int store_light = 2131690080;
    public static final int success_payment = 2131690081;
    public static final int sum = 2131690082;
    public static final int terminal = 2131690087;
    public static final int time = 2131690089;
    public static final int timeInterval = 2131690090;
    public static final int today = 2131690094;
    public static final int tomans = 2131690095;
    public static final int tommorrow = 2131690096;
    public static final int weather = 2131690107;
    public static final int wifi_changing_network = 2131690109;
    public static final int wind_speed = 2131690110;
    /**
     * Last entry of the first run, at 2131690111. The three values above it, 2131690112 to
     * 2131690114, are woman, year and yes at the end of the second run.
     */
    public static final int wind_unit = 2131690111;
    /**
     * Start of the second ascending run. Its first value, 2131689474, is smaller than every
     * first-run value except CHECK_ACTIVE_USER. Declaration order in this file therefore does not
     * follow numeric order, and a lookup that assumed sorted order across the whole file would go
     * wrong.
     */
    public static final int IDCode = 2131689474;
    /**
     * The abc_ fields take the unbroken range 2131689481 to 2131689511, so none of the first run's
     * values fall inside this group.
     */
    public static final int abc_action_bar_home_description = 2131689481;
    public static final int abc_action_bar_home_description_format = 2131689482;
    public static final int abc_action_bar_home_subtitle_description_format = 2131689483;
    public static final int abc_action_bar_up_description = 2131689484;
    public static final int abc_action_menu_overflow_description = 2131689485;
    public static final int abc_action_mode_done = 2131689486;
    public static final int abc_activity_chooser_view_see_all = 2131689487;
    public static final int abc_activitychooserview_choose_application = 2131689488;
    public static final int abc_capital_off = 2131689489;
    public static final int abc_capital_on = 2131689490;
    public static final int abc_font_family_body_1_material = 2131689491;
    public static final int abc_font_family_body_2_material = 2131689492;
    public static final int abc_font_family_button_material = 2131689493;
    public static final int abc_font_family_caption_material = 2131689494;
    public static final int abc_font_family_display_1_material = 2131689495;
    public static final int abc_font_family_display_2_material = 2131689496;
    public static final int abc_font_family_display_3_material = 2131689497;
    public static final int abc_font_family_display_4_material = 2131689498;
    public static final int abc_font_family_headline_material = 2131689499;
    public static final int abc_font_family_menu_material = 2131689500;
    public static final int abc_font_family_subhead_material = 2131689501;
    public static final int abc_font_family_title_material = 2131689502;
    public static final int abc_search_hint = 2131689503;
    public static final int abc_searchview_description_clear = 2131689504;
    public static final int abc_searchview_description_query = 2131689505;
    public static final int abc_searchview_description_search = 2131689506;
    public static final int abc_searchview_description_submit = 2131689507;
    public static final int abc_searchview_description_voice = 2131689508;
    public static final int abc_shareactionprovider_share_with = 2131689509;
    public static final int abc_shareactionprovider_share_with_application = 2131689510;
    public static final int abc_toolbar_collapse_description = 2131689511;
    public static final int accept = 2131689512;
    public static final int accept_msg1 = 2131689513;
    public static final int accept_msg2 = 2131689514;
    public static final int accept_msg3 = 2131689515;
    public static final int action_settings = 2131689516;
    public static final int addPassenger = 2131689518;
    public static final int add_address = 2131689519;
    public static final int add_image = 2131689520;
    public static final int add_to_basket = 2131689521;
    public static final int addressLabel = 2131689525;
    public static final int address_define = 2131689526;
    /**
     * adult, age and ages hold 2131689529 to 2131689531. The first run's air_number takes the next
     * value, 2131689532, before airline continues here at 2131689533.
     */
    public static final int adult = 2131689529;
    public static final int age = 2131689530;
    public static final int ages = 2131689531;
    public static final int airline = 2131689533;
    public static final int alias = 2131689536;
    public static final int all = 2131689537;
    public static final int animation_imagegallery = 2131689543;
    public static final int ann_cat = 2131689544;
    public static final int app_picker_name = 2131689546;
    public static final int app_version_id = 2131689547;
    public static final int asPrice = 2131689548;
    public static final int asTime = 2131689549;
    public static final int asUser = 2131689550;
    public static final int baby = 2131689552;
    public static final int basket = 2131689554;
    public static final int basket_count = 2131689555;
    public static final int basket_state = 2131689556;
    public static final int basket_sum_price = 2131689557;
    public static final int birthdate = 2131689560;
    public static final int blackAndWhite = 2131689561;
    public static final int bmiNote = 2131689562;
    public static final int bmiResult = 2131689563;
    public static final int bookmark_picker_name = 2131689564;
    public static final int brightness = 2131689565;
    public static final int button_share_app = 2131689581;
    public static final int button_share_bookmark = 2131689582;
    public static final int button_share_clipboard = 2131689585;
    public static final int button_share_contact = 2131689586;
    public static final int buy = 2131689591;
    public static final int calculateBMI = 2131689592;
    public static final int captcha = 2131689595;
    /**
     * The cast_ fields fill 2131689599 to 2131689637 with no gaps. Entries with a trailing number,
     * such as cast_forward_10 and cast_forward_30, are still separate constants whose numbers do
     * not relate to that suffix.
     */
    public static final int cast_ad_label = 2131689599;
    public static final int cast_casting_to_device = 2131689600;
    public static final int cast_closed_captions = 2131689601;
    public static final int cast_closed_captions_unavailable = 2131689602;
    public static final int cast_disconnect = 2131689603;
    public static final int cast_expanded_controller_ad_image_description = 2131689604;
    public static final int cast_expanded_controller_ad_in_progress = 2131689605;
    public static final int cast_expanded_controller_background_image = 2131689606;
    public static final int cast_expanded_controller_live_stream_indicator = 2131689607;
    public static final int cast_expanded_controller_loading = 2131689608;
    public static final int cast_expanded_controller_skip_ad_label = 2131689609;
    public static final int cast_forward = 2131689610;
    public static final int cast_forward_10 = 2131689611;
    public static final int cast_forward_30 = 2131689612;
    public static final int cast_intro_overlay_button_text = 2131689613;
    public static final int cast_invalid_stream_duration_text = 2131689614;
    public static final int cast_invalid_stream_position_text = 2131689615;
    public static final int cast_mute = 2131689616;
    public static final int cast_notification_connected_message = 2131689617;
    public static final int cast_notification_connecting_message = 2131689618;
    public static final int cast_notification_disconnect = 2131689619;
    public static final int cast_pause = 2131689620;
    public static final int cast_play = 2131689621;
    public static final int cast_rewind = 2131689622;
    public static final int cast_rewind_10 = 2131689623;
    public static final int cast_rewind_30 = 2131689624;
    public static final int cast_seek_bar = 2131689625;
    public static final int cast_skip_next = 2131689626;
    public static final int cast_skip_prev = 2131689627;
    public static final int cast_stop = 2131689628;
    public static final int cast_stop_live_stream = 2131689629;
    public static final int cast_tracks_chooser_dialog_audio = 2131689630;
    public static final int cast_tracks_chooser_dialog_cancel = 2131689631;
    public static final int cast_tracks_chooser_dialog_closed_captions = 2131689632;
    public static final int cast_tracks_chooser_dialog_default_track_name = 2131689633;
    public static final int cast_tracks_chooser_dialog_none = 2131689634;
    public static final int cast_tracks_chooser_dialog_ok = 2131689635;
    public static final int cast_tracks_chooser_dialog_subtitles = 2131689636;
    public static final int cast_unmute = 2131689637;
    public static final int change_address = 2131689638;
    public static final int change_password = 2131689639;
    public static final int child = 2131689640;
    public static final int cm = 2131689642;
    public static final int color = 2131689643;
    /**
     * The common_ fields span 2131689645 to 2131689661 without gaps. The value 2131689644 lies
     * between color and this group and appears in neither run.
     */
    public static final int common_google_play_services_enable_button = 2131689645;
    public static final int common_google_play_services_enable_text = 2131689646;
    public static final int common_google_play_services_enable_title = 2131689647;
    public static final int common_google_play_services_install_button = 2131689648;
    public static final int common_google_play_services_install_text = 2131689649;
    public static final int common_google_play_services_install_title = 2131689650;
    public static final int common_google_play_services_notification_ticker = 2131689651;
    public static final int common_google_play_services_unknown_issue = 2131689652;
    public static final int common_google_play_services_unsupported_text = 2131689653;
    public static final int common_google_play_services_update_button = 2131689654;
    public static final int common_google_play_services_update_text = 2131689655;
    public static final int common_google_play_services_update_title = 2131689656;
    public static final int common_google_play_services_updating_text = 2131689657;
    public static final int common_google_play_services_wear_update_text = 2131689658;
    public static final int common_open_on_phone = 2131689659;
    public static final int common_signin_button_text = 2131689660;
    public static final int common_signin_button_text_long = 2131689661;
    public static final int confirm = 2131689663;
    public static final int contentDescription = 2131689667;
    public static final int contents = 2131689668;
    public static final int continute_pay = 2131689676;
    public static final int contrast = 2131689677;
    public static final int country_code = 2131689679;
    public static final int crop__cancel = 2131689680;
    public static final int crop__done = 2131689681;
    public static final int crop__pick_error = 2131689682;
    public static final int crup = 2131689685;
    public static final int date_dot = 2131689688;
    public static final int day = 2131689690;
    /**
     * db_name and db_version_name hold the ints 2131689691 and 2131689693, not a name or a
     * version. Any text tied to them is not stored in this class. The value between them,
     * 2131689692, appears in neither run.
     */
    public static final int db_name = 2131689691;
    public static final int db_version_name = 2131689693;
    public static final int decraseNoise = 2131689694;
    public static final int deleteForm = 2131689698;
    public static final int description = 2131689701;
    public static final int double_exit = 2131689706;
    public static final int edit = 2131689710;
    public static final int email = 2131689712;
    public static final int emailLabel = 2131689713;
    public static final int empty_pdu = 2131689715;
    public static final int enter = 2131689717;
    public static final int error_in_pay = 2131689718;
    public static final int exit = 2131689720;
    public static final int exit_message = 2131689723;
    public static final int family = 2131689724;
    public static final int familyPersian = 2131689725;
    public static final int favorite = 2131689726;
    public static final int fcm_fallback_notification_channel_label = 2131689727;
    public static final int first_name = 2131689734;
    public static final int forget_password = 2131689735;
    public static final int free = 2131689736;
    public static final int from_camera = 2131689737;
    public static final int from_gallery = 2131689738;
    public static final int from_place = 2131689739;
    public static final int full_name = 2131689740;
    /**
     * ga_trackingId and gcm_sender_id, like nodeJS_URL further down, are ints here (2131689742,
     * 2131689752 and 2131689920). Code that needs the text behind them has to resolve it
     * elsewhere; reading the field gives only the number.
     */
    public static final int ga_appName = 2131689741;
    public static final int ga_trackingId = 2131689742;
    public static final int gcm_deleted = 2131689745;
    public static final int gcm_display_message_ac = 2131689746;
    public static final int gcm_error = 2131689747;
    public static final int gcm_message = 2131689748;
    public static final int gcm_recoverable_error = 2131689749;
    public static final int gcm_registered = 2131689751;
    public static final int gcm_sender_id = 2131689752;
    public static final int gcm_unregistered = 2131689753;
    public static final int gender = 2131689754;
    public static final int get_password = 2131689756;
    public static final int get_title_please = 2131689757;
    public static final int gray = 2131689762;
    public static final int height = 2131689763;
    public static final int hello_world = 2131689764;
    public static final int hijab_body_bottom = 2131689765;
    public static final int hijab_body_up = 2131689766;
    public static final int hijab_head_menu = 2131689767;
    public static final int hijab_shoe = 2131689768;
    public static final int history_clear_text = 2131689770;
    public static final int history_send = 2131689774;
    public static final int history_title = 2131689775;
    /**
     * idCodeLabel (2131689777) and IDCode (2131689474) differ in case and in value. A caller that
     * mixes them up gets a number several hundred apart, with no compile error.
     */
    public static final int idCodeLabel = 2131689777;
    public static final int im_old_customer = 2131689780;
    public static final int in_download = 2131689781;
    public static final int input_error = 2131689786;
    public static final int instagramLabel = 2131689788;
    public static final int install = 2131689789;
    public static final int invalid_test_pack = 2131689792;
    public static final int kg = 2131689794;
    public static final int last_name = 2131689795;
    public static final int license = 2131689799;
    public static final int login_guest = 2131689800;
    public static final int man = 2131689802;
    public static final int menu_help = 2131689806;
    public static final int menu_history = 2131689807;
    public static final int menu_settings = 2131689808;
    public static final int menu_share = 2131689809;
    public static final int minse = 2131689815;
    public static final int month = 2131689818;
    public static final int more_info = 2131689819;
    /**
     * The mr_ fields run without gaps from 2131689821 to 2131689840. The first run's
     * msg_active_after_time follows at 2131689841.
     */
    public static final int mr_button_content_description = 2131689821;
    public static final int mr_cast_button_connected = 2131689822;
    public static final int mr_cast_button_connecting = 2131689823;
    public static final int mr_cast_button_disconnected = 2131689824;
    public static final int mr_chooser_searching = 2131689825;
    public static final int mr_chooser_title = 2131689826;
    public static final int mr_controller_album_art = 2131689827;
    public static final int mr_controller_casting_screen = 2131689828;
    public static final int mr_controller_close_description = 2131689829;
    public static final int mr_controller_collapse_group = 2131689830;
    public static final int mr_controller_disconnect = 2131689831;
    public static final int mr_controller_expand_group = 2131689832;
    public static final int mr_controller_no_info_available = 2131689833;
    public static final int mr_controller_no_media_selected = 2131689834;
    public static final int mr_controller_pause = 2131689835;
    public static final int mr_controller_play = 2131689836;
    public static final int mr_controller_stop = 2131689837;
    public static final int mr_controller_volume_slider = 2131689838;
    public static final int mr_system_route_name = 2131689839;
    public static final int mr_user_route_category_name = 2131689840;
    public static final int msg_add_competition = 2131689842;
    public static final int msg_default_format = 2131689857;
    public static final int msg_default_meta = 2131689858;
    public static final int msg_default_time = 2131689861;
    public static final int msg_default_type = 2131689862;
    public static final int msg_pass_exam_last = 2131689882;
    public static final int msg_register_key = 2131689887;
    public static final int msg_select_address = 2131689896;
    public static final int msg_share_explanation = 2131689898;
    public static final int msg_share_text = 2131689899;
    /**
     * name, nameLabel and namePersian take 2131689904 to 2131689906 in order. The same pattern
     * holds for email and emailLabel at 2131689712 and 2131689713.
     */
    public static final int name = 2131689904;
    public static final int nameLabel = 2131689905;
    public static final int namePersian = 2131689906;
    public static final int new_customer = 2131689907;
    public static final int new_pack_received = 2131689908;
    public static final int new_pack_received_downloaded = 2131689909;
    public static final int new_pack_received_force = 2131689910;
    public static final int next = 2131689911;
    public static final int no = 2131689913;
    public static final int no_flight = 2131689916;
    public static final int nodeJS_URL = 2131689920;
    public static final int ok = 2131689932;
    public static final int openImage = 2131689934;
    public static final int originalImage = 2131689937;
    public static final int other = 2131689938;
    public static final int our_suggestion = 2131689939;
    public static final int password = 2131689942;
    public static final int password_new = 2131689943;
    public static final int password_new_retype = 2131689944;
    public static final int password_old = 2131689945;
    public static final int pay_is_ok = 2131689947;
    public static final int pay_online = 2131689948;
    public static final int pay_place = 2131689949;
    public static final int place_autocomplete_clear_button = 2131689957;
    public static final int place_autocomplete_search_hint = 2131689958;
    public static final int plus = 2131689961;
    public static final int post_type = 2131689963;
    /**
     * The preferences_ fields are the longest unbroken range here, 2131689967 to 2131690007. Each
     * name maps to exactly one number, so reordering these lines leaves every value unchanged.
     */
    public static final int preferences_actions_title = 2131689967;
    public static final int preferences_auto_focus_title = 2131689968;
    public static final int preferences_auto_open_web_title = 2131689969;
    public static final int preferences_bulk_mode_summary = 2131689970;
    public static final int preferences_bulk_mode_title = 2131689971;
    public static final int preferences_copy_to_clipboard_title = 2131689972;
    public static final int preferences_custom_product_search_summary = 2131689973;
    public static final int preferences_custom_product_search_title = 2131689974;
    public static final int preferences_decode_1D_industrial_title = 2131689975;
    public static final int preferences_decode_1D_product_title = 2131689976;
    public static final int preferences_decode_Aztec_title = 2131689977;
    public static final int preferences_decode_Data_Matrix_title = 2131689978;
    public static final int preferences_decode_PDF417_title = 2131689979;
    public static final int preferences_decode_QR_title = 2131689980;
    public static final int preferences_device_bug_workarounds_title = 2131689981;
    public static final int preferences_disable_barcode_scene_mode_title = 2131689982;
    public static final int preferences_disable_continuous_focus_summary = 2131689983;
    public static final int preferences_disable_continuous_focus_title = 2131689984;
    public static final int preferences_disable_exposure_title = 2131689985;
    public static final int preferences_disable_metering_title = 2131689986;
    public static final int preferences_front_light_auto = 2131689987;
    public static final int preferences_front_light_off = 2131689988;
    public static final int preferences_front_light_on = 2131689989;
    public static final int preferences_front_light_summary = 2131689990;
    public static final int preferences_front_light_title = 2131689991;
    public static final int preferences_general_title = 2131689992;
    public static final int preferences_history_summary = 2131689993;
    public static final int preferences_history_title = 2131689994;
    public static final int preferences_invert_scan_summary = 2131689995;
    public static final int preferences_invert_scan_title = 2131689996;
    public static final int preferences_name = 2131689997;
    public static final int preferences_orientation_title = 2131689998;
    public static final int preferences_play_beep_title = 2131689999;
    public static final int preferences_remember_duplicates_summary = 2131690000;
    public static final int preferences_remember_duplicates_title = 2131690001;
    public static final int preferences_result_title = 2131690002;
    public static final int preferences_scanning_title = 2131690003;
    public static final int preferences_search_country = 2131690004;
    public static final int preferences_supplemental_summary = 2131690005;
    public static final int preferences_supplemental_title = 2131690006;
    public static final int preferences_vibrate_title = 2131690007;
    public static final int price = 2131690009;
    public static final int radio_off = 2131690011;
    public static final int recommendedPath = 2131690012;
    public static final int register = 2131690014;
    public static final int reserve = 2131690016;
    public static final int rotate = 2131690032;
    public static final int rssDate = 2131690033;
    public static final int rssTime = 2131690034;
    public static final int rt_enable = 2131690035;
    /**
     * s1 through s6 are consecutive, 2131690037 to 2131690042, so s1 + 5 equals s6 today. That
     * holds only while these literals stay as written; nothing in the class enforces it.
     */
    public static final int s1 = 2131690037;
    public static final int s2 = 2131690038;
    public static final int s3 = 2131690039;
    public static final int s4 = 2131690040;
    public static final int s5 = 2131690041;
    public static final int s6 = 2131690042;
    public static final int save_continue = 2131690044;
    public static final int search_limit_message = 2131690048;
    public static final int search_menu_title = 2131690049;
    public static final int select_address = 2131690052;
    public static final int send = 2131690054;
    public static final int send_as_call = 2131690055;
    public static final int send_as_sms = 2131690056;
    public static final int send_order = 2131690057;
    public static final int send_sms = 2131690058;
    public static final int sent_message = 2131690059;
    public static final int server_register_error = 2131690060;
    public static final int server_registered = 2131690061;
    public static final int server_registering = 2131690062;
    public static final int server_unregister_error = 2131690063;
    public static final int server_unregistered = 2131690064;
    public static final int service_not_exists = 2131690065;
    public static final int show_faq = 2131690069;
    public static final int sign_in = 2131690071;
    public static final int sign_ined = 2131690072;
    public static final int sign_up = 2131690073;
    public static final int some_email = 2131690075;
    /**
     * sp_wait_dialog is 2131690076, and status_bar_notification_info_overflow is 2131690079. The
     * values between them, splash_file and start_animation_name, belong to the first run, and
     * store_light (2131690080) continues there.
     */
    public static final int sp_wait_dialog = 2131690076;
    public static final int status_bar_notification_info_overflow = 2131690079;
    public static final int tagmanager_preview_dialog_button = 2131690083;
    public static final int tagmanager_preview_dialog_message = 2131690084;
    public static final int tagmanager_preview_dialog_title = 2131690085;
    public static final int title = 2131690091;
    public static final int titles = 2131690092;
    public static final int to_place = 2131690093;
    public static final int user_name = 2131690100;
    public static final int view_news = 2131690101;
    /**
     * wait_please is 2131690102, well above please_wait's 2131689960. See the first-run entry for
     * why the two must not be swapped.
     */
    public static final int wait_please = 2131690102;
    public static final int wait_response = 2131690103;
    public static final int wallet_buy_button_place_holder = 2131690105;
    public static final int weight = 2131690108;
    public static final int woman = 2131690112;
    public static final int year = 2131690113;
    /**
     * yes holds 2131690114, the largest value in the class. It is below Integer.MAX_VALUE by
     * 15,793,533, so adding more than that to any of these constants in int arithmetic would wrap
     * to a negative number.
     */
    public static final int yes = 2131690114;
}
