package com.mimerex;

/** Color resource IDs (type 0x06), pinned in res/values/public.xml. */
public final class ColorRes {
    public static final int default_button_text_color = 0x7f060000;
    public static final int default_clean_button_stroke_color_press = 0x7f060001;
    public static final int default_edit_text_color = 0x7f060002;
    public static final int default_text_color = 0x7f060003;
    public static final int gray = 0x7f060004;
    public static final int scrim_color = 0x7f060005;
}
