/*
 * Holds named int constants, each set to a literal, so other code can use a readable name in place
 * of a bare identifier number. Every value here starts with 0x7F09, which sets it apart from the
 * sibling constant classes whose values start with 0x7F0A, 0x7F0C, 0x7F0F and 0x7F10. The class
 * has no methods or state, and callers only read its fields. Each field is a static final int with
 * a constant initializer, so the Java compiler copies its value into the code that reads it, and a
 * changed value takes effect there only after that code is recompiled.
 */
package com.welrivo;

/**
 * Declared final so it cannot be subclassed, and every field is static, so no instance is needed
 * to read any of them.
 */
public final class IdResources
{
	/**
	 * All literals in this class lie between 0x7F090000 and 0x7F090345, so every one is a positive
	 * int because the top byte 0x7F leaves the sign bit clear. As compile-time constants they can
	 * also serve as case labels in a switch over an int.
	 */
	public static final int action0 = 0x7F090015;
	public static final int action_container = 0x7F09001D;
	public static final int action_divider = 0x7F09001F;
	public static final int action_image = 0x7F090020;
	public static final int action_text = 0x7F090027;
	public static final int actions = 0x7F090028;
	public static final int async = 0x7F090045;
	public static final int blocking = 0x7F09004F;
	public static final int blue = 0x7F090050;
	public static final int bottom = 0x7F09005B;
	public static final int button_accept = 0x7F090098;
	public static final int button_cancel = 0x7F090099;
	public static final int buttonflat = 0x7F09009B;
	public static final int cancel_action = 0x7F0900A2;
	public static final int chronometer = 0x7F0900BF;
	public static final int contentDialog = 0x7F0900DD;
	public static final int contentSelector = 0x7F0900DF;
	public static final int custom_toast_root = 0x7F0900E9;
	public static final int dialog_rootView = 0x7F090100;
	public static final int end = 0x7F09010E;
	public static final int end_padder = 0x7F09010F;
	public static final int flingRemove = 0x7F090140;
	public static final int forever = 0x7F090143;
	public static final int green = 0x7F09014E;
	public static final int icon = 0x7F090160;
	public static final int icon_group = 0x7F090161;
	public static final int info = 0x7F090171;
	public static final int invisible = 0x7F090179;
	public static final int italic = 0x7F09017A;
	public static final int ivIcon = 0x7F090184;
	public static final int lblContent = 0x7F0901A1;
	public static final int lblDescription = 0x7F0901AC;
	public static final int lblItemPath = 0x7F0901B4;
	public static final int lblpath = 0x7F0901D9;
	public static final int left = 0x7F0901DA;
	public static final int line1 = 0x7F0901DD;
	public static final int line3 = 0x7F0901DE;
	public static final int llCalls = 0x7F0901F1;
	public static final int llDialogFileExplorer = 0x7F0901FA;
	public static final int lvFileExplorer = 0x7F09021F;
	public static final int lvListView = 0x7F090220;
	public static final int media_actions = 0x7F090227;
	public static final int message = 0x7F090230;
	public static final int message_scrollView = 0x7F090231;
	public static final int none = 0x7F090259;
	public static final int normal = 0x7F09025A;
	public static final int notification_background = 0x7F09025B;
	public static final int notification_main_column = 0x7F09025C;
	public static final int notification_main_column_container = 0x7F09025D;
	public static final int onDown = 0x7F090262;
	public static final int onLongPress = 0x7F090263;
	public static final int onMove = 0x7F090264;
	public static final int oval = 0x7F090266;
	public static final int progressBarCircularIndetermininate = 0x7F09027F;
	public static final int rect = 0x7F09028E;
	public static final int red = 0x7F09028F;
	public static final int right = 0x7F09029A;
	public static final int right_icon = 0x7F09029B;
	public static final int right_side = 0x7F09029C;
	public static final int rlFullScreen = 0x7F09029E;
	public static final int rootSelector = 0x7F0902A6;
	public static final int sbDialog = 0x7F0902B4;
	/**
	 * The name snackbar also appears in LayoutResources with a different value, 0x7F0C00C0 there
	 * against 0x7F0902DA here, so the class name must be kept in any reference where both are in
	 * scope.
	 */
	public static final int snackbar = 0x7F0902DA;
	public static final int start = 0x7F0902EF;
	public static final int status_bar_latest_event_content = 0x7F0902F1;
	public static final int tag_transition_group = 0x7F090301;
	public static final int text2 = 0x7F090308;
	public static final int time = 0x7F090310;
	public static final int title = 0x7F090313;
	public static final int top = 0x7F090318;
	public static final int touchImageView = 0x7F09031A;
	public static final int tvSimple = 0x7F090328;
	public static final int tvTitle = 0x7F090329;
	public static final int viewColor = 0x7F090332;
	public static final int visible = 0x7F090334;
	/**
	 * These sixteen fields hold the lowest values in the class, running from 0x7F090000 for
	 * Accordion up to 0x7F090010 for ZoomOutSlide.
	 */
	public static final int Accordion = 0x7F090000;
	public static final int Background2Foreground = 0x7F090001;
	public static final int CubeIn = 0x7F090002;
	public static final int DepthPage = 0x7F090004;
	public static final int Fade = 0x7F090005;
	public static final int FlipHorizontal = 0x7F090006;
	public static final int FlipPage = 0x7F090007;
	public static final int Foreground2Background = 0x7F090008;
	public static final int Stack = 0x7F09000B;
	public static final int Tablet = 0x7F09000C;
	public static final int ZoomIn = 0x7F09000E;
	public static final int ZoomOut = 0x7F09000F;
	public static final int ZoomOutSlide = 0x7F090010;
	/**
	 * Default, RotateDown and RotateUp are listed after the rest of this group, though their
	 * values 0x7F090003, 0x7F090009 and 0x7F09000A fall among the others; declaration order has no
	 * effect on any value.
	 */
	public static final int Default = 0x7F090003;
	public static final int RotateDown = 0x7F090009;
	public static final int RotateUp = 0x7F09000A;

	/**
	 * From here the fields follow no value order: progressBar1 is 0x7F09027E and the next field,
	 * wvDay, is 0x7F090342. Only each name and its literal matter, so a new field can be placed
	 * anywhere in the class.
	 */
	public static final int progressBar1 = 0x7F09027E;
	public static final int wvDay = 0x7F090342;
	public static final int slider = 0x7F0902D9;
	public static final int wvMonth = 0x7F090343;
	public static final int wvYear = 0x7F090345;
	public static final int wrapper_buttons = 0x7F090340;
	public static final int wrapper_text = 0x7F090341;
	public static final int btnDownYear = 0x7F09006F;
	public static final int btnDownMonth = 0x7F09006E;
	public static final int btnDownDay = 0x7F09006D;
	public static final int fullscreen = 0x7F090146;
	public static final int text = 0x7F090306;
	/**
	 * Shares its name with StringResources.day but not its value, 0x7F0900EE here against
	 * 0x7F0F00DA there.
	 */
	public static final int day = 0x7F0900EE;
	public static final int mins = 0x7F090235;
	public static final int hour = 0x7F09015D;
	public static final int time2_monthday = 0x7F090311;
	public static final int btnOk = 0x7F090079;
	public static final int btnCancel = 0x7F090063;
	public static final int btnConfirmCancel = 0x7F090068;
	public static final int btnConfirmOk = 0x7F090069;
	public static final int ivNotifyMessage = 0x7F090189;
	public static final int tvNotifyTitle = 0x7F090324;
	/**
	 * lblHead and lblhead further down differ only in letter case and hold different values,
	 * 0x7F0901AF and 0x7F0901D8, so a case slip in a reference silently picks the other constant
	 * instead of failing to compile.
	 */
	public static final int lblHead = 0x7F0901AF;
	public static final int ivPageBack = 0x7F09018A;
	public static final int ivPageNext = 0x7F09018B;
	public static final int tvPageText = 0x7F090325;
	public static final int tvPageTitle = 0x7F090326;
	public static final int daimajia_slider_image = 0x7F0900EA;
	public static final int daimajia_slider_viewpager = 0x7F0900EB;
	public static final int loading_bar = 0x7F09021B;
	public static final int shape_bacground = 0x7F0902CC;
	public static final int ll = 0x7F0901E5;
	public static final int number_indicator_spinner_content = 0x7F09025E;
	public static final int default_center_top_right_indicator = 0x7F0900F9;
	public static final int default_center_top_left_indicator = 0x7F0900F8;
	public static final int default_center_top_indicator = 0x7F0900F7;
	public static final int default_center_bottom_indicator = 0x7F0900F6;
	public static final int default_bottom_right_indicator = 0x7F0900F5;
	public static final int default_bottom_left_indicator = 0x7F0900F4;
	public static final int ivImage = 0x7F090185;
	public static final int image = 0x7F090168;
	/**
	 * Counterpart of lblHead above; see the note there on their different values.
	 */
	public static final int lblhead = 0x7F0901D8;
	public static final int lblMessage = 0x7F0901B6;
	public static final int lblConfirmText = 0x7F0901A0;
	public static final int lblConfirmHeader = 0x7F09019F;
	public static final int llConfirm = 0x7F0901F5;
	public static final int llProgress = 0x7F09020B;
	public static final int btnUpYear = 0x7F09008E;
	public static final int btnUpMonth = 0x7F09008D;
	public static final int btnUpDay = 0x7F09008C;
	public static final int etYear = 0x7F090133;
	public static final int etDay = 0x7F09011C;
	public static final int etMonth = 0x7F090123;
	public static final int llDate = 0x7F0901F7;
	public static final int etText = 0x7F090130;
	public static final int llSplash = 0x7F090210;
	public static final int clickRemove = 0x7F0900D2;
	public static final int description = 0x7F0900FE;
	public static final int description_layout = 0x7F0900FF;
	public static final int pager = 0x7F090269;
}
