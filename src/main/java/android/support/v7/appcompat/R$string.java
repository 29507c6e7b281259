/*
 * Holds int identifiers for string resources of the appcompat support code, one public static
 * final constant per string, for passing to Android calls such as Resources.getString or
 * Context.getString. Names follow alphabetical order and values rise with them.
 */
package android.support.v7.appcompat;

/**
 * Like the layout table, the class is final and carries no instance state.
 */
public final class R$string {
    /**
     * The abc_ strings take the consecutive range 2131689481 to 2131689511. As compile-time
     * constants, these values are inlined into callers when those callers compile.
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
    /**
     * The twelve font_family entries sit in one unbroken block, 2131689491 through 2131689502,
     * ordered by text style name.
     */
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
    /**
     * abc_search_hint sorts before the abc_searchview_ entries because the underscore character
     * precedes the letter v, so name order and value order still match here.
     */
    public static final int abc_search_hint = 2131689503;
    public static final int abc_searchview_description_clear = 2131689504;
    public static final int abc_searchview_description_query = 2131689505;
    public static final int abc_searchview_description_search = 2131689506;
    public static final int abc_searchview_description_submit = 2131689507;
    public static final int abc_searchview_description_voice = 2131689508;
    public static final int abc_shareactionprovider_share_with = 2131689509;
    public static final int abc_shareactionprovider_share_with_application = 2131689510;
    public static final int abc_toolbar_collapse_description = 2131689511;
    /**
     * The run breaks here: search_menu_title jumps to 2131690049 and the next entry to 2131690079,
     * so neighbouring names need not differ by one.
     */
    public static final int search_menu_title = 2131690049;
    public static final int status_bar_notification_info_overflow = 2131690079;

    /**
     * Empty public constructor; instances hold nothing, and every field is reached statically.
     */
    public R$string() {
    }
}
