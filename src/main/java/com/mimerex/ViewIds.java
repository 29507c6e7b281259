/*
 * Holds a fixed table of named int constants and nothing else: no method runs, no state changes,
 * and the data is the number bound to each name. Other code reads them as ViewIds.name. Because
 * each is a static final int set by a literal, javac copies the number into the reading class at
 * compile time, so a changed value reaches a caller once that caller is recompiled. The 831 values
 * are distinct and lie between 2131296256 and 2131297093. Apart from VideoView, declaration order
 * matches ascending value order.
 */
package com.mimerex;

/**
 * Marked final, so no subclass can add or shadow constants. It declares no constructor, so Java
 * supplies a public no-argument one, but every member is static and an instance would hold no data
 * of its own. Every name here is a constant expression and can serve as a switch case label.
 * Because no two fields share a value, any mix of them in one switch compiles without a
 * duplicate-label error. A new field given an existing value would break that for any switch
 * listing both.
 */
public  final class ViewIds   {

    /**
     * Declared first but numbered between its neighbours in value order: Tablet is 2131296268,
     * this is 2131296269 and ZoomIn is 2131296270. Code that sorts these constants by value meets
     * this one after Tablet, not ahead of Accordion. Code that relies on declaration position
     * would see a different order from code that relies on the numbers.
     */
    public static final int VideoView = 2131296269;
    /**
     * The smallest value in the class. From here to the largest, 2131297093, there are 838
     * possible numbers: 2131297093 − 2131296256 + 1 = 838. Of these, 831 are used and the other
     * seven fall in three runs noted further down. A bounds test such as min <= v && v <= max
     * therefore does not prove that v matches a field.
     */
    public static final int Accordion = 2131296256;
    /**
     * The seventeen capitalised names, counting VideoView, fill 2131296256 to 2131296272 with no
     * hole: seventeen names, seventeen consecutive numbers. Inside that block the step from one
     * line to the next is one, except where VideoView's number is skipped.
     */
    public static final int Background2Foreground = 2131296257;
    public static final int CubeIn = 2131296258;
    public static final int Default = 2131296259;
    public static final int DepthPage = 2131296260;
    public static final int Fade = 2131296261;
    public static final int FlipHorizontal = 2131296262;
    public static final int FlipPage = 2131296263;
    public static final int Foreground2Background = 2131296264;
    public static final int RotateDown = 2131296265;
    public static final int RotateUp = 2131296266;
    public static final int Stack = 2131296267;
    public static final int Tablet = 2131296268;
    /**
     * Follows Tablet in declaration order but sits two above it, 2131296270 against 2131296268,
     * because VideoView holds the number in between.
     */
    public static final int ZoomIn = 2131296270;
    public static final int ZoomOut = 2131296271;
    public static final int ZoomOutSlide = 2131296272;
    /**
     * First lowercase name. Values resume at 2131296273, one above ZoomOutSlide, and rise by one
     * per line in declaration order until the break after center.
     */
    public static final int about = 2131296273;
    /**
     * accept_msg1 to accept_msg3 hold 2131296274 to 2131296276 in a row. As the values stand,
     * accept_msg1 + k equals the constant with suffix k + 1 for k from 0 to 2, for example
     * 2131296274 + 2 = 2131296276. That identity lasts while no field is inserted among them.
     */
    public static final int accept_msg1 = 2131296274;
    public static final int accept_msg2 = 2131296275;
    public static final int accept_msg3 = 2131296276;
    public static final int action0 = 2131296277;
    /**
     * action_bar through action_bar_title take seven consecutive numbers, 2131296278 to
     * 2131296284. Names that only share a prefix are not grouped by the language: each is a
     * separate int, and the run is contiguous just because the lines are adjacent.
     */
    public static final int action_bar = 2131296278;
    public static final int action_bar_activity_content = 2131296279;
    public static final int action_bar_container = 2131296280;
    public static final int action_bar_root = 2131296281;
    public static final int action_bar_spinner = 2131296282;
    public static final int action_bar_subtitle = 2131296283;
    public static final int action_bar_title = 2131296284;
    public static final int action_container = 2131296285;
    public static final int action_context_bar = 2131296286;
    public static final int action_divider = 2131296287;
    public static final int action_image = 2131296288;
    public static final int action_menu_divider = 2131296289;
    public static final int action_menu_presenter = 2131296290;
    public static final int action_mode_bar = 2131296291;
    public static final int action_mode_bar_stub = 2131296292;
    public static final int action_mode_close_button = 2131296293;
    public static final int action_settings = 2131296294;
    public static final int action_text = 2131296295;
    public static final int actions = 2131296296;
    public static final int activity_chooser_view_content = 2131296297;
    public static final int ad_container = 2131296298;
    public static final int ad_image_view = 2131296299;
    public static final int ad_in_progress_label = 2131296300;
    public static final int ad_label = 2131296301;
    public static final int add = 2131296302;
    public static final int addPassengers = 2131296303;
    public static final int address = 2131296304;
    public static final int adjust_height = 2131296305;
    public static final int adjust_width = 2131296306;
    public static final int adsOnlineImage = 2131296307;
    public static final int adultRB = 2131296308;
    public static final int age = 2131296309;
    public static final int ageHint = 2131296310;
    public static final int agesTV = 2131296311;
    public static final int alGame = 2131296312;
    public static final int alertTitle = 2131296313;
    public static final int all = 2131296314;
    public static final int always = 2131296315;
    /**
     * The four android_pay names occupy 2131296316 to 2131296319. All are plain int, so the
     * compiler does not stop one variant being passed where another was intended.
     */
    public static final int android_pay = 2131296316;
    public static final int android_pay_dark = 2131296317;
    public static final int android_pay_light = 2131296318;
    public static final int android_pay_light_with_border = 2131296319;
    public static final int app_picker_list_item_icon = 2131296320;
    public static final int app_picker_list_item_label = 2131296321;
    public static final int asPrice = 2131296322;
    public static final int asTime = 2131296323;
    public static final int asUsers = 2131296324;
    public static final int async = 2131296325;
    public static final int audio_list_view = 2131296326;
    public static final int auto = 2131296327;
    public static final int babyRB = 2131296328;
    public static final int background_image_view = 2131296329;
    public static final int background_place_holder_image_view = 2131296330;
    /**
     * Not the same constant as webview: this is 2131296331, webview is 2131297080. Both have type
     * int, so using one in place of the other still compiles and yields a different number.
     */
    public static final int mimerex_webview = 2131296331;
    public static final int barcode_image_view = 2131296332;
    public static final int basic = 2131296333;
    public static final int beginning = 2131296334;
    public static final int blocking = 2131296335;
    public static final int blue = 2131296336;
    public static final int blurred_background_image_view = 2131296337;
    public static final int bmiNote = 2131296338;
    public static final int bmiResult = 2131296339;
    public static final int body_bottom = 2131296340;
    public static final int body_bottom_menu = 2131296341;
    public static final int body_up = 2131296342;
    public static final int body_up_menu = 2131296343;
    public static final int book_now = 2131296344;
    public static final int bookmark_title = 2131296345;
    public static final int bookmark_url = 2131296346;
    public static final int bottom = 2131296347;
    /**
     * btn is 2131296348, btnCamera is 2131296354 and btn_camera is 2131296399. Java identifiers
     * are case-sensitive and an underscore is a real character, so names that differ in this way
     * are separate fields with separate values.
     */
    public static final int btn = 2131296348;
    public static final int btnActive = 2131296349;
    public static final int btnAddAddress = 2131296350;
    public static final int btnAddImage = 2131296351;
    public static final int btnBack = 2131296352;
    public static final int btnBuy = 2131296353;
    public static final int btnCamera = 2131296354;
    /**
     * Four cancel-like names carry four different numbers: btnCancel 2131296355, btn_cancel
     * 2131296400, button_cancel 2131296409 and cancel 2131296417. Picking the wrong one
     * type-checks and yields a number meant for another name.
     */
    public static final int btnCancel = 2131296355;
    public static final int btnChangeAddress = 2131296356;
    public static final int btnChangeCategory = 2131296357;
    public static final int btnChangePassword = 2131296358;
    public static final int btnChangeSettings = 2131296359;
    public static final int btnConfirmCancel = 2131296360;
    public static final int btnConfirmOk = 2131296361;
    public static final int btnContinueImg = 2131296362;
    public static final int btnContinuePay = 2131296363;
    public static final int btnDelete = 2131296364;
    /**
     * The down triple takes 2131296365 to 2131296367 and the up triple takes 2131296396 to
     * 2131296398. btnUpDay − btnDownDay = 2131296396 − 2131296365 = 31, and the month and year
     * pairs differ by the same 31. That offset comes from the count of fields declared between the
     * two triples and shifts if one is added there.
     */
    public static final int btnDownDay = 2131296365;
    public static final int btnDownMonth = 2131296366;
    public static final int btnDownYear = 2131296367;
    public static final int btnDownload = 2131296368;
    public static final int btnEnter = 2131296369;
    public static final int btnExit = 2131296370;
    public static final int btnFavorite = 2131296371;
    public static final int btnForgetPassword = 2131296372;
    public static final int btnGallery = 2131296373;
    public static final int btnHijabSound = 2131296374;
    public static final int btnLink = 2131296375;
    public static final int btnLoginGuest = 2131296376;
    public static final int btnOk = 2131296377;
    public static final int btnOkContinue = 2131296378;
    public static final int btnOkContinuePay = 2131296379;
    public static final int btnPayCancel = 2131296380;
    public static final int btnPlay = 2131296381;
    public static final int btnRefresh = 2131296382;
    public static final int btnSave = 2131296383;
    public static final int btnSaveContinue = 2131296384;
    public static final int btnSearch = 2131296385;
    public static final int btnSend = 2131296386;
    public static final int btnSendCall = 2131296387;
    public static final int btnSendIn = 2131296388;
    public static final int btnSendSms = 2131296389;
    public static final int btnShare = 2131296390;
    public static final int btnShowFaq = 2131296391;
    public static final int btnSignIn = 2131296392;
    public static final int btnSignUp = 2131296393;
    public static final int btnSlideShow = 2131296394;
    public static final int btnState = 2131296395;
    public static final int btnUpDay = 2131296396;
    public static final int btnUpMonth = 2131296397;
    public static final int btnUpYear = 2131296398;
    public static final int btn_camera = 2131296399;
    public static final int btn_cancel = 2131296400;
    public static final int btn_done = 2131296401;
    public static final int button = 2131296402;
    public static final int buttonPanel = 2131296403;
    /**
     * button_0 to button_3 are 2131296404 to 2131296407. As the values stand, button_0 + n gives
     * the constant named with suffix n for n from 0 to 3, for example 2131296404 + 3 = 2131296407.
     * Past n = 3 the sum lands on button_accept at 2131296408.
     */
    public static final int button_0 = 2131296404;
    public static final int button_1 = 2131296405;
    public static final int button_2 = 2131296406;
    public static final int button_3 = 2131296407;
    public static final int button_accept = 2131296408;
    public static final int button_cancel = 2131296409;
    public static final int button_play_pause_toggle = 2131296410;
    public static final int buttonflat = 2131296411;
    public static final int buyButton = 2131296412;
    public static final int buy_now = 2131296413;
    public static final int buy_with = 2131296414;
    public static final int buy_with_google = 2131296415;
    public static final int calcBMI = 2131296416;
    public static final int cancel = 2131296417;
    public static final int cancel_action = 2131296418;
    public static final int captcha = 2131296419;
    public static final int captchaValue = 2131296420;
    /**
     * Nine cast_button_type names run from 2131296421 to 2131296429 in a row. Code that loops from
     * the first to the last by adding one visits exactly these nine while the block stays
     * contiguous.
     */
    public static final int cast_button_type_closed_caption = 2131296421;
    public static final int cast_button_type_custom = 2131296422;
    public static final int cast_button_type_empty = 2131296423;
    public static final int cast_button_type_forward_30_seconds = 2131296424;
    public static final int cast_button_type_mute_toggle = 2131296425;
    public static final int cast_button_type_play_pause_toggle = 2131296426;
    public static final int cast_button_type_rewind_30_seconds = 2131296427;
    public static final int cast_button_type_skip_next = 2131296428;
    public static final int cast_button_type_skip_previous = 2131296429;
    public static final int cast_featurehighlight_help_text_body_view = 2131296430;
    public static final int cast_featurehighlight_help_text_header_view = 2131296431;
    public static final int cast_featurehighlight_view = 2131296432;
    public static final int cast_notification_id = 2131296433;
    public static final int cbxAcceptLicense = 2131296434;
    /**
     * After center at 2131296435 the next value is 2131296438. No field here holds 2131296436 or
     * 2131296437, so a reverse lookup from number to name finds nothing for them.
     */
    public static final int center = 2131296435;
    public static final int chador = 2131296438;
    public static final int chador_menu = 2131296439;
    public static final int chains = 2131296440;
    public static final int change_back_layout = 2131296441;
    public static final int changing = 2131296442;
    public static final int check_place = 2131296443;
    public static final int check_place_layout = 2131296444;
    public static final int checkbox = 2131296445;
    public static final int childRB = 2131296446;
    public static final int chronometer = 2131296447;
    public static final int city = 2131296448;
    /**
     * city is 2131296448 and city1 to city9 follow at 2131296449 to 2131296457. As the values
     * stand, city + n equals the constant for n from 1 to 9, for example 2131296448 + 9 =
     * 2131296457. One step further, 2131296458, is cityFromName.
     */
    public static final int city1 = 2131296449;
    public static final int city2 = 2131296450;
    public static final int city3 = 2131296451;
    public static final int city4 = 2131296452;
    public static final int city5 = 2131296453;
    public static final int city6 = 2131296454;
    public static final int city7 = 2131296455;
    public static final int city8 = 2131296456;
    public static final int city9 = 2131296457;
    public static final int cityFromName = 2131296458;
    /**
     * cityPath1 to cityPath3 run from 2131296459 to 2131296461, and cityPathList follows at
     * 2131296462. An index loop over cityPath1 + i must stop at i = 2, or the next step reaches
     * cityPathList.
     */
    public static final int cityPath1 = 2131296459;
    public static final int cityPath2 = 2131296460;
    public static final int cityPath3 = 2131296461;
    public static final int cityPathList = 2131296462;
    public static final int city_from = 2131296463;
    public static final int city_to = 2131296464;
    public static final int classic = 2131296465;
    public static final int clickRemove = 2131296466;
    /**
     * After clickRemove at 2131296466 the values skip to 2131296469. No field here holds
     * 2131296467 or 2131296468.
     */
    public static final int codeED = 2131296469;
    public static final int collapseActionView = 2131296470;
    public static final int compareLayout = 2131296471;
    public static final int confirm = 2131296472;
    public static final int contact = 2131296473;
    public static final int container = 2131296474;
    public static final int container_all = 2131296475;
    public static final int container_current = 2131296476;
    public static final int contentDialog = 2131296477;
    public static final int contentPanel = 2131296478;
    public static final int contentSelector = 2131296479;
    public static final int contents_supplement_text_view = 2131296480;
    public static final int contents_text_view = 2131296481;
    public static final int controllers = 2131296482;
    public static final int crash_reporting_present = 2131296483;
    public static final int crop_image = 2131296484;
    public static final int custom = 2131296485;
    public static final int customPanel = 2131296486;
    public static final int custom_indicator = 2131296487;
    public static final int custom_indicator2 = 2131296488;
    public static final int custom_toast_root = 2131296489;
    public static final int daimajia_slider_image = 2131296490;
    public static final int daimajia_slider_viewpager = 2131296491;
    public static final int dark = 2131296492;
    public static final int date = 2131296493;
    public static final int day = 2131296494;
    public static final int decode = 2131296495;
    public static final int decode_failed = 2131296496;
    public static final int decode_succeeded = 2131296497;
    public static final int decor_content_parent = 2131296498;
    public static final int default_activity_button = 2131296499;
    /**
     * The six default indicator names take 2131296500 to 2131296505 consecutively, from
     * default_bottom_left_indicator to default_center_top_right_indicator.
     */
    public static final int default_bottom_left_indicator = 2131296500;
    public static final int default_bottom_right_indicator = 2131296501;
    public static final int default_center_bottom_indicator = 2131296502;
    public static final int default_center_top_indicator = 2131296503;
    public static final int default_center_top_left_indicator = 2131296504;
    public static final int default_center_top_right_indicator = 2131296505;
    public static final int delete = 2131296506;
    public static final int deleteForm = 2131296507;
    public static final int demote_common_words = 2131296508;
    public static final int demote_rfc822_hostnames = 2131296509;
    public static final int description = 2131296510;
    public static final int description_layout = 2131296511;
    public static final int dialog_rootView = 2131296512;
    public static final int disableHome = 2131296513;
    public static final int donate_with = 2131296514;
    public static final int donate_with_google = 2131296515;
    public static final int done_cancel_bar = 2131296516;
    public static final int downloadProgress = 2131296517;
    public static final int dpBirthDate = 2131296518;
    public static final int drag_handle = 2131296519;
    public static final int drawer_layout = 2131296520;
    public static final int dress_grid = 2131296521;
    public static final int dress_up = 2131296522;
    public static final int edit = 2131296523;
    public static final int edit_query = 2131296524;
    public static final int email = 2131296525;
    public static final int end = 2131296526;
    public static final int end_padder = 2131296527;
    public static final int end_text = 2131296528;
    /**
     * etAddress, etAddress1 and etAddress2 are 2131296529, 2131296530 and 2131296531, so as things
     * stand etAddress + n matches the numbered name for n of 1 and 2.
     */
    public static final int etAddress = 2131296529;
    public static final int etAddress1 = 2131296530;
    public static final int etAddress2 = 2131296531;
    public static final int etAlias = 2131296532;
    public static final int etArea = 2131296533;
    public static final int etAreaFrom = 2131296534;
    public static final int etAreaTo = 2131296535;
    public static final int etBillId = 2131296536;
    public static final int etCaptcha = 2131296537;
    public static final int etCompany = 2131296538;
    public static final int etCount = 2131296539;
    /**
     * Unlike the btnDown and btnUp triples, these date names are not adjacent: etDay is
     * 2131296540, etMonth 2131296547 and etYear 2131296563. No fixed step links them, so they
     * cannot be reached from one another by arithmetic.
     */
    public static final int etDay = 2131296540;
    public static final int etDescription = 2131296541;
    public static final int etEmail = 2131296542;
    public static final int etFirstName = 2131296543;
    public static final int etFullName = 2131296544;
    public static final int etKey = 2131296545;
    public static final int etLastName = 2131296546;
    public static final int etMonth = 2131296547;
    public static final int etOther = 2131296548;
    public static final int etPassword = 2131296549;
    /**
     * etPasswordNew, etPasswordNew_retype and etPasswordOld are three distinct constants,
     * 2131296550 to 2131296552. A comparison that mixes up the new and retype names still compiles
     * but tests a different number.
     */
    public static final int etPasswordNew = 2131296550;
    public static final int etPasswordNew_retype = 2131296551;
    public static final int etPasswordOld = 2131296552;
    public static final int etPayId = 2131296553;
    public static final int etPhone = 2131296554;
    public static final int etPhone_mobile = 2131296555;
    public static final int etPostcode = 2131296556;
    public static final int etSearch = 2131296557;
    public static final int etSenddata = 2131296558;
    public static final int etSerialcar = 2131296559;
    public static final int etText = 2131296560;
    public static final int etTitle = 2131296561;
    public static final int etUserName = 2131296562;
    public static final int etYear = 2131296563;
    public static final int expand_activities_button = 2131296564;
    public static final int expanded_controller_layout = 2131296565;
    public static final int expanded_menu = 2131296566;
    public static final int familyED = 2131296567;
    public static final int familyED_persian = 2131296568;
    /**
     * After familyED_persian at 2131296568 the values skip to 2131296572. No field here holds
     * 2131296569, 2131296570 or 2131296571, which is the widest of the three breaks in the table.
     */
    public static final int flightClass = 2131296572;
    public static final int flightImg = 2131296573;
    public static final int flightInformation = 2131296574;
    public static final int flight_list = 2131296575;
    public static final int flingRemove = 2131296576;
    public static final int foot = 2131296577;
    public static final int forcePostcode = 2131296578;
    public static final int forever = 2131296579;
    public static final int format_text_view = 2131296580;
    public static final int from = 2131296581;
    public static final int fullscreen = 2131296582;
    public static final int gallery_layout = 2131296583;
    public static final int gallery_view = 2131296584;
    public static final int gender = 2131296585;
    public static final int google_wallet_classic = 2131296586;
    public static final int google_wallet_grayscale = 2131296587;
    public static final int google_wallet_monochrome = 2131296588;
    public static final int grayscale = 2131296589;
    public static final int green = 2131296590;
    public static final int grid = 2131296591;
    public static final int hand = 2131296592;
    public static final int head = 2131296593;
    public static final int head_menu = 2131296594;
    public static final int header = 2131296595;
    public static final int height = 2131296596;
    public static final int heightHint = 2131296597;
    public static final int help_contents = 2131296598;
    public static final int history_detail = 2131296599;
    public static final int history_title = 2131296600;
    public static final int holo_dark = 2131296601;
    public static final int holo_light = 2131296602;
    public static final int home = 2131296603;
    public static final int homeAsUp = 2131296604;
    public static final int hour = 2131296605;
    public static final int html = 2131296606;
    public static final int hybrid = 2131296607;
    public static final int icon = 2131296608;
    public static final int icon_group = 2131296609;
    public static final int icon_only = 2131296610;
    public static final int icon_uri = 2131296611;
    public static final int icon_view = 2131296612;
    public static final int id_code = 2131296613;
    public static final int ifRoom = 2131296614;
    public static final int iivStore = 2131296615;
    public static final int image = 2131296616;
    public static final int imageView = 2131296617;
    public static final int image_gallery = 2131296618;
    public static final int image_view = 2131296619;
    public static final int imageview_forecast_info = 2131296620;
    public static final int img1 = 2131296621;
    public static final int imgAir = 2131296622;
    public static final int imgSender = 2131296623;
    public static final int index_entity_types = 2131296624;
    public static final int info = 2131296625;
    public static final int instagram = 2131296626;
    public static final int instant_message = 2131296627;
    public static final int intent_action = 2131296628;
    public static final int intent_activity = 2131296629;
    public static final int intent_data = 2131296630;
    public static final int intent_data_id = 2131296631;
    public static final int intent_extra_data = 2131296632;
    public static final int invisible = 2131296633;
    public static final int italic = 2131296634;
    public static final int iv = 2131296635;
    public static final int iv1 = 2131296636;
    public static final int iv2 = 2131296637;
    public static final int iv3 = 2131296638;
    public static final int iv4 = 2131296639;
    public static final int iv5 = 2131296640;
    public static final int ivBgGallery = 2131296641;
    public static final int ivCount = 2131296642;
    public static final int ivGirl = 2131296643;
    public static final int ivIcon = 2131296644;
    public static final int ivImage = 2131296645;
    public static final int ivItem = 2131296646;
    public static final int ivLg = 2131296647;
    public static final int ivNone = 2131296648;
    public static final int ivNotifyMessage = 2131296649;
    public static final int ivPageBack = 2131296650;
    public static final int ivPageNext = 2131296651;
    public static final int ivParent = 2131296652;
    public static final int ivPrice = 2131296653;
    public static final int ivTime = 2131296654;
    /**
     * ivW1 to ivW3 take 2131296655 to 2131296657 in a row, so ivW1 + k matches the name with
     * suffix k + 1 for k from 0 to 2 while nothing is inserted among them.
     */
    public static final int ivW1 = 2131296655;
    public static final int ivW2 = 2131296656;
    public static final int ivW3 = 2131296657;
    public static final int ivWeather = 2131296658;
    public static final int large_icon_uri = 2131296659;
    public static final int launch_product_query = 2131296660;
    public static final int lay1 = 2131296661;
    public static final int lay2 = 2131296662;
    public static final int layout = 2131296663;
    public static final int lbl = 2131296664;
    public static final int lblAircraft = 2131296665;
    public static final int lblAirline = 2131296666;
    public static final int lblAirlineTitle = 2131296667;
    public static final int lblCat = 2131296668;
    public static final int lblCatTitle = 2131296669;
    public static final int lblColor = 2131296670;
    public static final int lblConfirmHeader = 2131296671;
    public static final int lblConfirmText = 2131296672;
    public static final int lblContent = 2131296673;
    public static final int lblCount = 2131296674;
    public static final int lblCountImage = 2131296675;
    public static final int lblCountT = 2131296676;
    public static final int lblCountTitle = 2131296677;
    public static final int lblDate = 2131296678;
    public static final int lblDateTitle = 2131296679;
    public static final int lblDay = 2131296680;
    public static final int lblDayWeek = 2131296681;
    public static final int lblDefaultAddress = 2131296682;
    public static final int lblDes = 2131296683;
    public static final int lblDescription = 2131296684;
    public static final int lblDiscount = 2131296685;
    public static final int lblFNumber = 2131296686;
    public static final int lblHead = 2131296687;
    public static final int lblHeadMsg = 2131296688;
    public static final int lblHeadState = 2131296689;
    public static final int lblHeader = 2131296690;
    public static final int lblImage = 2131296691;
    public static final int lblItemPath = 2131296692;
    public static final int lblLocation = 2131296693;
    public static final int lblMessage = 2131296694;
    public static final int lblMore = 2131296695;
    public static final int lblPayHeader = 2131296696;
    public static final int lblPayText = 2131296697;
    public static final int lblPhone = 2131296698;
    public static final int lblPrice = 2131296699;
    public static final int lblPriceDiscount = 2131296700;
    public static final int lblPriceTitle = 2131296701;
    public static final int lblScroll = 2131296702;
    public static final int lblSpliter = 2131296703;
    public static final int lblStatus = 2131296704;
    public static final int lblSum = 2131296705;
    public static final int lblSumAmount = 2131296706;
    public static final int lblSumAmountTitle = 2131296707;
    public static final int lblSumCount = 2131296708;
    public static final int lblSumCountTitle = 2131296709;
    public static final int lblText = 2131296710;
    public static final int lblTime = 2131296711;
    public static final int lblTitle = 2131296712;
    /**
     * The lblW1, lblW2 and lblW3 groups each have five names in the same suffix order, Date, Max,
     * Min, State, Title, and start at 2131296713, 2131296718 and 2131296723. The name for group g
     * and a given suffix is therefore the group-1 value plus 5 × (g − 1). For example, lblW1Min
     * 2131296715 + 10 = 2131296725, which is lblW3Min.
     */
    public static final int lblW1Date = 2131296713;
    public static final int lblW1Max = 2131296714;
    public static final int lblW1Min = 2131296715;
    public static final int lblW1State = 2131296716;
    public static final int lblW1Title = 2131296717;
    public static final int lblW2Date = 2131296718;
    public static final int lblW2Max = 2131296719;
    public static final int lblW2Min = 2131296720;
    public static final int lblW2State = 2131296721;
    public static final int lblW2Title = 2131296722;
    public static final int lblW3Date = 2131296723;
    public static final int lblW3Max = 2131296724;
    public static final int lblW3Min = 2131296725;
    public static final int lblW3State = 2131296726;
    public static final int lblW3Title = 2131296727;
    /**
     * lblhead (2131296728) and lblHead (2131296687) differ only in letter case and are separate
     * fields. Either spelling compiles, and each gives its own number.
     */
    public static final int lblhead = 2131296728;
    public static final int lblpath = 2131296729;
    public static final int left = 2131296730;
    public static final int left_drawer = 2131296731;
    public static final int light = 2131296732;
    public static final int line1 = 2131296733;
    public static final int line3 = 2131296734;
    public static final int linearLayout1 = 2131296735;
    public static final int list = 2131296736;
    public static final int listMode = 2131296737;
    public static final int list_item = 2131296738;
    public static final int live_stream_indicator = 2131296739;
    public static final int live_stream_seek_bar = 2131296740;
    public static final int ll = 2131296741;
    /**
     * ll1 to ll4 are 2131296742 to 2131296745, a contiguous run of four.
     */
    public static final int ll1 = 2131296742;
    public static final int ll2 = 2131296743;
    public static final int ll3 = 2131296744;
    public static final int ll4 = 2131296745;
    public static final int llAccept = 2131296746;
    public static final int llAddImages = 2131296747;
    public static final int llAirLine = 2131296748;
    public static final int llAnimationType = 2131296749;
    public static final int llAnnBottom = 2131296750;
    public static final int llBackPage = 2131296751;
    public static final int llBase = 2131296752;
    public static final int llCalls = 2131296753;
    public static final int llColor = 2131296754;
    public static final int llColors = 2131296755;
    public static final int llColorsP = 2131296756;
    public static final int llConfirm = 2131296757;
    public static final int llContent = 2131296758;
    public static final int llDate = 2131296759;
    public static final int llDefaultAddress = 2131296760;
    public static final int llDetail = 2131296761;
    public static final int llDialogFileExplorer = 2131296762;
    public static final int llFooter = 2131296763;
    public static final int llHeader = 2131296764;
    public static final int llHijab = 2131296765;
    public static final int llIcons = 2131296766;
    public static final int llImage = 2131296767;
    public static final int llInfo = 2131296768;
    public static final int llItems = 2131296769;
    public static final int llLeft = 2131296770;
    public static final int llList = 2131296771;
    public static final int llListCarriers = 2131296772;
    public static final int llListCarriersBase = 2131296773;
    public static final int llNextPage = 2131296774;
    public static final int llPay = 2131296775;
    public static final int llPhone = 2131296776;
    public static final int llPhotoTake = 2131296777;
    public static final int llPrice = 2131296778;
    public static final int llProgress = 2131296779;
    public static final int llRight = 2131296780;
    public static final int llRss = 2131296781;
    public static final int llSearch = 2131296782;
    public static final int llSmal = 2131296783;
    public static final int llSplash = 2131296784;
    public static final int llState = 2131296785;
    /**
     * llTTommorrowTitle, llTommorrowTitle, llTomorrow and llTopTomorrow hold 2131296786,
     * 2131296789, 2131296790 and 2131296791. They differ by a letter or two in the name. Since
     * each is a plain int, a slip between them compiles and selects a different number.
     */
    public static final int llTTommorrowTitle = 2131296786;
    public static final int llToday = 2131296787;
    public static final int llTodayTitle = 2131296788;
    public static final int llTommorrowTitle = 2131296789;
    public static final int llTomorrow = 2131296790;
    public static final int llTopTomorrow = 2131296791;
    public static final int llUpdateToast = 2131296792;
    public static final int llstore_basket_item_bg = 2131296793;
    public static final int llstore_bg_up = 2131296794;
    public static final int loading_bar = 2131296795;
    public static final int loading_indicator = 2131296796;
    public static final int logo_only = 2131296797;
    public static final int lstTravel = 2131296798;
    public static final int lvFileExplorer = 2131296799;
    public static final int lvListView = 2131296800;
    public static final int lvSearch = 2131296801;
    public static final int main_layout = 2131296802;
    public static final int manRB = 2131296803;
    public static final int mapview = 2131296804;
    public static final int match_global_nicknames = 2131296805;
    public static final int match_parent = 2131296806;
    public static final int media_actions = 2131296807;
    public static final int menu_encode = 2131296808;
    public static final int menu_help = 2131296809;
    public static final int menu_history = 2131296810;
    public static final int menu_history_clear_text = 2131296811;
    public static final int menu_history_send = 2131296812;
    public static final int menu_layout = 2131296813;
    public static final int menu_settings = 2131296814;
    public static final int menu_share = 2131296815;
    public static final int message = 2131296816;
    public static final int message_scrollView = 2131296817;
    public static final int meta_text_view = 2131296818;
    public static final int meta_text_view_label = 2131296819;
    public static final int middle = 2131296820;
    public static final int mins = 2131296821;
    public static final int mnuRight = 2131296822;
    public static final int mnuTop = 2131296823;
    public static final int mobile = 2131296824;
    public static final int monochrome = 2131296825;
    /**
     * Twenty-five mr_ names run without a break from mr_art at 2131296826 to mr_volume_slider at
     * 2131296850.
     */
    public static final int mr_art = 2131296826;
    public static final int mr_chooser_list = 2131296827;
    public static final int mr_chooser_route_desc = 2131296828;
    public static final int mr_chooser_route_icon = 2131296829;
    public static final int mr_chooser_route_name = 2131296830;
    public static final int mr_chooser_title = 2131296831;
    public static final int mr_close = 2131296832;
    public static final int mr_control_divider = 2131296833;
    public static final int mr_control_play_pause = 2131296834;
    public static final int mr_control_subtitle = 2131296835;
    public static final int mr_control_title = 2131296836;
    public static final int mr_control_title_container = 2131296837;
    public static final int mr_custom_control = 2131296838;
    public static final int mr_default_control = 2131296839;
    public static final int mr_dialog_area = 2131296840;
    public static final int mr_expandable_area = 2131296841;
    public static final int mr_group_expand_collapse = 2131296842;
    public static final int mr_media_main_control = 2131296843;
    public static final int mr_name = 2131296844;
    public static final int mr_playback_control = 2131296845;
    public static final int mr_title_bar = 2131296846;
    public static final int mr_volume_control = 2131296847;
    public static final int mr_volume_group_list = 2131296848;
    public static final int mr_volume_item_icon = 2131296849;
    public static final int mr_volume_slider = 2131296850;
    public static final int multiply = 2131296851;
    public static final int name = 2131296852;
    public static final int nameED = 2131296853;
    public static final int nameED_pesian = 2131296854;
    public static final int never = 2131296855;
    public static final int next_background = 2131296856;
    public static final int none = 2131296857;
    public static final int normal = 2131296858;
    public static final int notification_background = 2131296859;
    public static final int notification_main_column = 2131296860;
    public static final int notification_main_column_container = 2131296861;
    public static final int number_indicator_spinner_content = 2131296862;
    public static final int ok = 2131296863;
    public static final int omnibox_title_section = 2131296864;
    public static final int omnibox_url_section = 2131296865;
    public static final int onDown = 2131296866;
    public static final int onLongPress = 2131296867;
    public static final int onMove = 2131296868;
    /**
     * one is 2131296869. Numeric order here follows declaration order, not what the words mean.
     */
    public static final int one = 2131296869;
    public static final int oval = 2131296870;
    public static final int packed = 2131296871;
    public static final int page_number_view = 2131296872;
    public static final int pager = 2131296873;
    public static final int parent = 2131296874;
    public static final int parentPanel = 2131296875;
    public static final int passenger = 2131296876;
    public static final int passengersList = 2131296877;
    /**
     * The eight place_autocomplete names sit at 2131296878 to 2131296885 in a row, from the clear
     * button name to the separator name.
     */
    public static final int place_autocomplete_clear_button = 2131296878;
    public static final int place_autocomplete_powered_by_google = 2131296879;
    public static final int place_autocomplete_prediction_primary_text = 2131296880;
    public static final int place_autocomplete_prediction_secondary_text = 2131296881;
    public static final int place_autocomplete_progress = 2131296882;
    public static final int place_autocomplete_search_button = 2131296883;
    public static final int place_autocomplete_search_input = 2131296884;
    public static final int place_autocomplete_separator = 2131296885;
    public static final int plain = 2131296886;
    public static final int play = 2131296887;
    public static final int preview_view = 2131296888;
    public static final int previous_background = 2131296889;
    public static final int price = 2131296890;
    public static final int production = 2131296891;
    public static final int progress = 2131296892;
    public static final int progressBar = 2131296893;
    public static final int progressBar1 = 2131296894;
    public static final int progressBarCircularIndetermininate = 2131296895;
    public static final int progress_circular = 2131296896;
    public static final int progress_horizontal = 2131296897;
    public static final int query_button = 2131296898;
    public static final int query_text_view = 2131296899;
    public static final int quit = 2131296900;
    public static final int radio = 2131296901;
    /**
     * rb1 to rb3 are 2131296902 to 2131296904, and rbAll follows at 2131296905. So rb1 + 3 lands
     * on rbAll, and no rb4 exists to match it.
     */
    public static final int rb1 = 2131296902;
    public static final int rb2 = 2131296903;
    public static final int rb3 = 2131296904;
    public static final int rbAll = 2131296905;
    public static final int rbCheck = 2131296906;
    public static final int rbContent = 2131296907;
    public static final int rbTitle = 2131296908;
    public static final int recommendedTravel = 2131296909;
    public static final int rect = 2131296910;
    public static final int red = 2131296911;
    public static final int register = 2131296912;
    public static final int remove = 2131296913;
    public static final int reserve = 2131296914;
    public static final int restart_preview = 2131296915;
    public static final int result_button_view = 2131296916;
    public static final int result_list_view = 2131296917;
    public static final int result_view = 2131296918;
    public static final int return_scan_result = 2131296919;
    public static final int rfc822 = 2131296920;
    public static final int rgSelect = 2131296921;
    public static final int right = 2131296922;
    public static final int right_icon = 2131296923;
    public static final int right_side = 2131296924;
    public static final int rlContent = 2131296925;
    public static final int rlFullScreen = 2131296926;
    public static final int rlMain = 2131296927;
    public static final int rlMainFirst = 2131296928;
    public static final int rlMainX = 2131296929;
    public static final int rlPager = 2131296930;
    public static final int rmIv = 2131296931;
    public static final int rmMan = 2131296932;
    public static final int rmWoman = 2131296933;
    public static final int rootSelector = 2131296934;
    public static final int rssContent = 2131296935;
    public static final int rssDate = 2131296936;
    public static final int rssImage = 2131296937;
    public static final int rssNewsLink = 2131296938;
    public static final int rssShareImage = 2131296939;
    public static final int rssTitle = 2131296940;
    public static final int rss_list = 2131296941;
    public static final int rsstime = 2131296942;
    public static final int sandbox = 2131296943;
    public static final int satellite = 2131296944;
    public static final int sbButton = 2131296945;
    public static final int sbButtonFrom = 2131296946;
    public static final int sbButtonTo = 2131296947;
    public static final int sbDialog = 2131296948;
    public static final int screen = 2131296949;
    /**
     * scrollIndicatorDown (2131296950) sits one below scrollIndicatorUp (2131296951). The lower
     * value belongs to Down because Down is declared first, not because of anything the names
     * mean.
     */
    public static final int scrollIndicatorDown = 2131296950;
    public static final int scrollIndicatorUp = 2131296951;
    public static final int scrollView = 2131296952;
    public static final int scrollView1 = 2131296953;
    public static final int search = 2131296954;
    /**
     * search is 2131296954 and the ten names from search_badge to search_voice_btn follow at
     * 2131296955 to 2131296964 with no break.
     */
    public static final int search_badge = 2131296955;
    public static final int search_bar = 2131296956;
    public static final int search_button = 2131296957;
    public static final int search_close_btn = 2131296958;
    public static final int search_edit_frame = 2131296959;
    public static final int search_go_btn = 2131296960;
    public static final int search_mag_icon = 2131296961;
    public static final int search_plate = 2131296962;
    public static final int search_src_text = 2131296963;
    public static final int search_voice_btn = 2131296964;
    public static final int seek_bar = 2131296965;
    public static final int seek_bar_controls = 2131296966;
    public static final int select_dialog_listview = 2131296967;
    public static final int selectionDetails = 2131296968;
    public static final int send_btn = 2131296969;
    public static final int senddata = 2131296970;
    public static final int serialcar = 2131296971;
    public static final int shape_bacground = 2131296972;
    public static final int share = 2131296973;
    public static final int share_app_button = 2131296974;
    public static final int share_bookmark_button = 2131296975;
    public static final int share_clipboard_button = 2131296976;
    public static final int share_contact_button = 2131296977;
    public static final int share_text_view = 2131296978;
    public static final int shoe_menu = 2131296979;
    public static final int shortcut = 2131296980;
    public static final int showCustom = 2131296981;
    public static final int showHome = 2131296982;
    public static final int showTitle = 2131296983;
    public static final int slide = 2131296984;
    public static final int slider = 2131296985;
    public static final int snackbar = 2131296986;
    public static final int snippet_view = 2131296987;
    public static final int socks = 2131296988;
    public static final int socks_menu = 2131296989;
    public static final int spCity = 2131296990;
    public static final int spCount = 2131296991;
    public static final int spCountry = 2131296992;
    public static final int spId_country = 2131296993;
    public static final int spId_state = 2131296994;
    public static final int spOperator = 2131296995;
    public static final int spPrice = 2131296996;
    public static final int spState = 2131296997;
    public static final int spacer = 2131296998;
    /**
     * split_action_bar is 2131296999 and spread is 2131297000. They are numeric neighbours even
     * though their decimal text differs in the last four digits, so grouping these numbers by
     * string prefix would separate adjacent entries.
     */
    public static final int split_action_bar = 2131296999;
    public static final int spread = 2131297000;
    public static final int spread_inside = 2131297001;
    public static final int src_atop = 2131297002;
    public static final int src_in = 2131297003;
    public static final int src_over = 2131297004;
    public static final int stPassword = 2131297005;
    public static final int standard = 2131297006;
    public static final int start = 2131297007;
    public static final int start_text = 2131297008;
    public static final int status_bar_latest_event_content = 2131297009;
    public static final int status_text = 2131297010;
    public static final int status_view = 2131297011;
    public static final int strict_sandbox = 2131297012;
    public static final int submenuarrow = 2131297013;
    public static final int submit_area = 2131297014;
    public static final int subtitle_view = 2131297015;
    public static final int svAnimationType = 2131297016;
    public static final int svCarrier = 2131297017;
    public static final int svDescription = 2131297018;
    public static final int svDialog = 2131297019;
    public static final int svIcon = 2131297020;
    public static final int svMain = 2131297021;
    public static final int svRight = 2131297022;
    public static final int tabMode = 2131297023;
    public static final int tab_host = 2131297024;
    public static final int tag_transition_group = 2131297025;
    public static final int temp = 2131297026;
    public static final int tempBG = 2131297027;
    public static final int terrain = 2131297028;
    public static final int test = 2131297029;
    public static final int text = 2131297030;
    public static final int text1 = 2131297031;
    public static final int text2 = 2131297032;
    public static final int textSpacerNoButtons = 2131297033;
    public static final int textSpacerNoTitle = 2131297034;
    public static final int textTitle = 2131297035;
    public static final int text_list_view = 2131297036;
    public static final int textview_forecast_info = 2131297037;
    public static final int thing_proto = 2131297038;
    /**
     * three is 2131297039, below two at 2131297068 and above one at 2131296869. Sorting these
     * three by value gives one, three, two.
     */
    public static final int three = 2131297039;
    public static final int time = 2131297040;
    public static final int time2_monthday = 2131297041;
    public static final int time_text_view = 2131297042;
    public static final int title = 2131297043;
    public static final int titleDividerNoCustom = 2131297044;
    public static final int title_template = 2131297045;
    public static final int title_view = 2131297046;
    public static final int toolbar = 2131297047;
    public static final int top = 2131297048;
    public static final int topPanel = 2131297049;
    public static final int touchImageView = 2131297050;
    public static final int travel_agency_first_page = 2131297051;
    public static final int tvArea = 2131297052;
    public static final int tvColor = 2131297053;
    public static final int tvDate = 2131297054;
    public static final int tvDg = 2131297055;
    public static final int tvDown = 2131297056;
    public static final int tvGrade = 2131297057;
    public static final int tvHumidity = 2131297058;
    public static final int tvLg = 2131297059;
    public static final int tvNotifyTitle = 2131297060;
    public static final int tvPageText = 2131297061;
    public static final int tvPageTitle = 2131297062;
    public static final int tvRain = 2131297063;
    public static final int tvSimple = 2131297064;
    public static final int tvTitle = 2131297065;
    public static final int tvWeather = 2131297066;
    public static final int tvWind = 2131297067;
    public static final int two = 2131297068;
    public static final int type_text_view = 2131297069;
    public static final int up = 2131297070;
    public static final int url = 2131297071;
    public static final int useLogo = 2131297072;
    public static final int user = 2131297073;
    public static final int viewColor = 2131297074;
    public static final int viewfinder_view = 2131297075;
    public static final int visible = 2131297076;
    public static final int volume_item_container = 2131297077;
    public static final int vwSpace = 2131297078;
    public static final int weather_infos = 2131297079;
    /**
     * webview is 2131297080, not the same number as mimerex_webview (2131296331) or the wv names
     * that follow.
     */
    public static final int webview = 2131297080;
    public static final int weight = 2131297081;
    public static final int weightHint = 2131297082;
    public static final int wide = 2131297083;
    public static final int withText = 2131297084;
    public static final int womanRB = 2131297085;
    public static final int wrap = 2131297086;
    public static final int wrap_content = 2131297087;
    public static final int wrapper_buttons = 2131297088;
    public static final int wrapper_text = 2131297089;
    /**
     * wvDay, wvMonth and wvYear are not a clean run: wvDay is 2131297090 and wvMonth is
     * 2131297091, but wvTesting takes 2131297092 and wvYear is 2131297093. So wvDay + 2 gives
     * wvTesting, not wvYear.
     */
    public static final int wvDay = 2131297090;
    public static final int wvMonth = 2131297091;
    public static final int wvTesting = 2131297092;
    /**
     * The largest value in the class, and the end of the range begun by Accordion. It is positive
     * and fits in an int. Integer.MAX_VALUE − 2131297093 = 16186554, so adding 16186555 or more to
     * this constant overflows to a negative number.
     */
    public static final int wvYear = 2131297093;
}
