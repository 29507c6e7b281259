/*
 * Holds int identifiers for layout resources of the appcompat support code, one public static
 * final constant per layout, so callers can pass a layout by number to Android APIs such as
 * LayoutInflater.inflate. Names are in alphabetical order and their values rise with them. Values
 * are consecutive within each run of entries but jump between runs.
 */
package android.support.v7.appcompat;

/**
 * The class is final and has only static constants, so it holds no instance state and serves
 * purely as a namespace for the identifiers.
 */
public final class R$layout {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it when
     * that class is compiled. Changing a number here has no effect on already-compiled callers
     * until they are rebuilt.
     */
    public static final int abc_action_bar_title_item = 2131492864;
    public static final int abc_action_bar_up_container = 2131492865;
    public static final int abc_action_bar_view_list_nav_layout = 2131492866;
    public static final int abc_action_menu_item_layout = 2131492867;
    public static final int abc_action_menu_layout = 2131492868;
    public static final int abc_action_mode_bar = 2131492869;
    public static final int abc_action_mode_close_item_material = 2131492870;
    public static final int abc_activity_chooser_view = 2131492871;
    public static final int abc_activity_chooser_view_list_item = 2131492872;
    public static final int abc_alert_dialog_button_bar_material = 2131492873;
    public static final int abc_alert_dialog_material = 2131492874;
    public static final int abc_alert_dialog_title_material = 2131492875;
    public static final int abc_dialog_title_material = 2131492876;
    public static final int abc_expanded_menu_layout = 2131492877;
    public static final int abc_list_menu_item_checkbox = 2131492878;
    public static final int abc_list_menu_item_icon = 2131492879;
    public static final int abc_list_menu_item_layout = 2131492880;
    public static final int abc_list_menu_item_radio = 2131492881;
    public static final int abc_popup_menu_header_item_layout = 2131492882;
    public static final int abc_popup_menu_item_layout = 2131492883;
    public static final int abc_screen_content_include = 2131492884;
    public static final int abc_screen_simple = 2131492885;
    public static final int abc_screen_simple_overlay_action_mode = 2131492886;
    public static final int abc_screen_toolbar = 2131492887;
    public static final int abc_search_dropdown_item_icons_2line = 2131492888;
    public static final int abc_search_view = 2131492889;
    public static final int abc_select_dialog_material = 2131492890;
    /**
     * The sequence jumps here from 2131492890 to 2131493003, so identifiers are not contiguous
     * across the whole class; only neighbours within a run differ by one.
     */
    public static final int notification_action = 2131493003;
    public static final int notification_action_tombstone = 2131493004;
    public static final int notification_media_action = 2131493005;
    public static final int notification_media_cancel_action = 2131493006;
    public static final int notification_template_big_media = 2131493007;
    public static final int notification_template_big_media_custom = 2131493008;
    public static final int notification_template_big_media_narrow = 2131493009;
    public static final int notification_template_big_media_narrow_custom = 2131493010;
    public static final int notification_template_custom_big = 2131493011;
    public static final int notification_template_icon_group = 2131493012;
    public static final int notification_template_lines_media = 2131493013;
    public static final int notification_template_media = 2131493014;
    public static final int notification_template_media_custom = 2131493015;
    public static final int notification_template_part_chronometer = 2131493016;
    public static final int notification_template_part_time = 2131493017;
    /**
     * Another jump, from 2131493017 to 2131493049; the three select_dialog entries that follow are
     * again consecutive.
     */
    public static final int select_dialog_item_material = 2131493049;
    public static final int select_dialog_multichoice_material = 2131493050;
    public static final int select_dialog_singlechoice_material = 2131493051;
    /**
     * Last and highest identifier, 2131493077, standing alone after the select_dialog run ended at
     * 2131493051.
     */
    public static final int support_simple_spinner_dropdown_item = 2131493077;

    /**
     * Public no-argument constructor with an empty body; an instance gives access to nothing
     * beyond the static fields.
     */
    public R$layout() {
    }
}
