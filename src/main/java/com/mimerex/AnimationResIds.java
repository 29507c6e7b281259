/*
 * Constant integer ids for animation resources, one per name, with no methods. The values run from
 * 0x7f010000 to 0x7f01004c and rise by exactly one per entry in the alphabetical order of the
 * names, so the 77 entries have no gaps; inserting a name out of order would break that pattern.
 * FirstPage.startup does not read these constants: it finds animations by name through
 * Resources.getIdentifier, appending _in or _out to a configured base name.
 */
package com.mimerex;

/**
 * Every field is a static final int with a constant initializer, so Java inlines the values into
 * the classes that use them; after a value changes here, those classes must be recompiled to see
 * it.
 */
public final class AnimationResIds {

    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;

    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;

    public static final int alpha_translate = 0x7f01000a;

    public static final int blink = 0x7f01000b;
    public static final int bounce = 0x7f01000c;

    public static final int cycle_7 = 0x7f01000d;

    public static final int default_in_left = 0x7f01000e;
    public static final int default_out_right = 0x7f01000f;

    public static final int dialog_main_hide_amination = 0x7f010010;
    public static final int dialog_main_show_amination = 0x7f010011;
    public static final int dialog_root_hide_amin = 0x7f010012;
    public static final int dialog_root_show_amin = 0x7f010013;

    /**
     * fade_in and fade_out, like the other pairs below that end in a bare _in and _out (quote_,
     * zoom_, push_search_top_ and more), match the name startup builds from a base name; fade on
     * its own is a separate entry with its own id.
     */
    public static final int fade = 0x7f010014;
    public static final int fade_in = 0x7f010015;
    public static final int fade_out = 0x7f010016;
    public static final int flip = 0x7f010017;

    /**
     * left_rotate_in and left_rotate_out pair for a base name of left_rotate, and up_rotate_in and
     * up_rotate_out further down follow the same shape.
     */
    public static final int left_rotate_in = 0x7f010018;
    public static final int left_rotate_in2 = 0x7f010019;
    public static final int left_rotate_out = 0x7f01001a;
    public static final int left_rotate_out2 = 0x7f01001b;

    public static final int move = 0x7f01001c;
    public static final int my_scale_action = 0x7f01001d;

    /**
     * page_in and page_out are the pair startup resolves when page_animation_name or
     * start_animation_name is page, because it looks up the base name plus _in and then plus _out.
     */
    public static final int page_in = 0x7f01001e;
    public static final int page_out = 0x7f01001f;
    public static final int progress_indeterminate_animation = 0x7f010020;
    public static final int push_search_top_in = 0x7f010021;
    public static final int push_search_top_out = 0x7f010022;
    public static final int quote_in = 0x7f010023;
    public static final int quote_out = 0x7f010024;

    /**
     * Names whose suffix is not a bare _in or _out, such as rotate_in2 and rotate_out2, cannot be
     * reached by startup's lookup, because that lookup always ends the name with _in or _out.
     */
    public static final int rotate = 0x7f010025;
    public static final int rotate_in = 0x7f010026;
    public static final int rotate_in2 = 0x7f010027;
    public static final int rotate_out = 0x7f010028;
    public static final int rotate_out2 = 0x7f010029;

    public static final int scale_translate = 0x7f01002a;
    public static final int scale_translate_step_2 = 0x7f01002b;
    public static final int sequential = 0x7f01002c;

    public static final int shake = 0x7f01002d;
    public static final int show_content_intro_btn = 0x7f01002e;
    public static final int show_content_intro_btn2 = 0x7f01002f;

    /**
     * slide_down_in with slide_down_out and slide_up_in with slide_up_out are the pairs in this
     * run that fit the base-name-plus-suffix lookup, for base names slide_down and slide_up.
     */
    public static final int slide_down = 0x7f010030;
    public static final int slide_down_in = 0x7f010031;
    public static final int slide_down_out = 0x7f010032;
    public static final int slide_in_down = 0x7f010033;
    public static final int slide_in_from_left = 0x7f010034;
    public static final int slide_in_from_right = 0x7f010035;
    public static final int slide_in_left = 0x7f010036;
    public static final int slide_in_right = 0x7f010037;
    public static final int slide_in_up = 0x7f010038;
    public static final int slide_left_in = 0x7f010039;
    public static final int slide_out_down = 0x7f01003a;
    public static final int slide_out_left = 0x7f01003b;
    public static final int slide_out_to_left = 0x7f01003c;
    public static final int slide_out_to_right = 0x7f01003d;
    public static final int slide_out_up = 0x7f01003e;
    public static final int slide_right_in = 0x7f01003f;
    public static final int slide_up = 0x7f010040;
    public static final int slide_up_in = 0x7f010041;
    public static final int slide_up_out = 0x7f010042;

    public static final int snackbar_hide_animation = 0x7f010043;
    public static final int snackbar_show_animation = 0x7f010044;

    public static final int toast_in_anim = 0x7f010045;
    public static final int together = 0x7f010046;

    public static final int up_rotate_in = 0x7f010047;
    public static final int up_rotate_in2 = 0x7f010048;
    public static final int up_rotate_out = 0x7f010049;
    public static final int up_rotate_out2 = 0x7f01004a;

    public static final int zoom_in = 0x7f01004b;
    public static final int zoom_out = 0x7f01004c;

}
